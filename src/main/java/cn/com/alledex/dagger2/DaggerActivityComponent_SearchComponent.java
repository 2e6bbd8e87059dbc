/*
 * Component implementation that injects a SearchActivity with a SearchHistoryHelper. It needs no
 * module, so create() is a shortcut for builder().build() and the Builder carries no state.
 */
package cn.com.alledex.dagger2;

import cn.com.alledex.activity.search.SearchActivity;
import cn.com.alledex.activity.search.SearchActivity_MembersInjector;
import cn.com.alledex.helper.SearchHistoryHelper;

public final class DaggerActivityComponent_SearchComponent implements ActivityComponent.SearchComponent {
  private DaggerActivityComponent_SearchComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ActivityComponent.SearchComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    // Each injection builds its own SearchHistoryHelper with the no-argument constructor; nothing
    // is shared between activities or calls.
    SearchActivity_MembersInjector.injectMSearchHistoryHelper(instance, new SearchHistoryHelper());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ActivityComponent.SearchComponent build() {
      return new DaggerActivityComponent_SearchComponent(this);
    }
  }
}
