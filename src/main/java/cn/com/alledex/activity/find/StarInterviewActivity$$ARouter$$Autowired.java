/*
 * During ARouter injection, sets the activity's coverUrl from the launch intent's "coverUrl"
 * string extra. When the extra is missing, getStringExtra returns null and the field receives
 * null.
 */
package cn.com.alledex.activity.find;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarInterviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarInterviewActivity substitute = (StarInterviewActivity)target;
    substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
  }
}
