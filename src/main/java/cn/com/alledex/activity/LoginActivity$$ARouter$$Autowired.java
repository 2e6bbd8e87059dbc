/*
 * Sets LoginActivity's mBackCode from the launching intent's "backCode" string extra when ARouter
 * injects into it. The field is null when the extra is absent.
 */
package cn.com.alledex.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.mBackCode = substitute.getIntent().getStringExtra("backCode");
  }
}
