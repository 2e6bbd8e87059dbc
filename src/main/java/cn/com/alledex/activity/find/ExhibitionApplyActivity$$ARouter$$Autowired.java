/*
 * Copies the "exhibitionId" string extra from the target activity's launch Intent into its
 * exhibitionId field when ARouter injection runs, after first looking up ARouter's
 * SerializationService.
 */
package cn.com.alledex.activity.find;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExhibitionApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExhibitionApplyActivity substitute = (ExhibitionApplyActivity)target;
    substitute.exhibitionId = substitute.getIntent().getStringExtra("exhibitionId");
  }
}
