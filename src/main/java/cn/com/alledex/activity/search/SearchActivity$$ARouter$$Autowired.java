/*
 * ARouter injector for SearchActivity: it reads the "searchKeyWord" string extra from the
 * activity's launching intent into its keyWord field when ARouter's inject is called on the
 * activity.
 */
package cn.com.alledex.activity.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    // If the intent lacks the extra, this is null, and SearchActivity.initView then leaves the
    // input box unfilled.
    substitute.keyWord = substitute.getIntent().getStringExtra("searchKeyWord");
  }
}
