/*
 * On ARouter injection, reads the "coverUrl" string extra of the launching intent into the
 * activity's coverUrl field. Intent.getStringExtra returns null if the extra was never put, so the
 * field can stay null.
 */
package cn.com.alledex.activity.find;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChoicenessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChoicenessActivity substitute = (ChoicenessActivity)target;
    substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
  }
}
