/*
 * Copies the "exhibitionId" string extra from the launching Intent into ExhibitionDetailActivity's
 * exhibitionId field when ARouter injects that activity; a missing extra leaves the field null.
 */
package cn.com.alledex.activity.find;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExhibitionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExhibitionDetailActivity substitute = (ExhibitionDetailActivity)target;
    substitute.exhibitionId = substitute.getIntent().getStringExtra("exhibitionId");
  }
}
