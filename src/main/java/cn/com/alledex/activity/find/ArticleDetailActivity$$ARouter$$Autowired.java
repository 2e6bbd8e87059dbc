/*
 * Copies the articleId and synopsis string extras of the launching intent into the given
 * ArticleDetailActivity's fields, leaving a field null when its extra is absent. The target must
 * be an ArticleDetailActivity, or the cast throws.
 */
package cn.com.alledex.activity.find;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleDetailActivity substitute = (ArticleDetailActivity)target;
    substitute.articleId = substitute.getIntent().getStringExtra("articleId");
    substitute.synopsis = substitute.getIntent().getStringExtra("synopsis");
  }
}
