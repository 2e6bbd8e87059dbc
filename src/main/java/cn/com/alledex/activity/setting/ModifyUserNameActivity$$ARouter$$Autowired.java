/*
 * Fills ModifyUserNameActivity.currNickName from the launching intent's "nickName" string extra
 * when ARouter injects the activity.
 */
package cn.com.alledex.activity.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyUserNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyUserNameActivity substitute = (ModifyUserNameActivity)target;
    // getStringExtra returns null when the extra is absent, so currNickName can be null.
    substitute.currNickName = substitute.getIntent().getStringExtra("nickName");
  }
}
