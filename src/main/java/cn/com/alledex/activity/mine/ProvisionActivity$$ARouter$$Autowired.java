/*
 * Sets ProvisionActivity.title from the launching intent's "title" string extra whenever ARouter's
 * inject is called on that activity; it is null if the extra is absent.
 */
package cn.com.alledex.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProvisionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProvisionActivity substitute = (ProvisionActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
