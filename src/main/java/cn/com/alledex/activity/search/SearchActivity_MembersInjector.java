/*
 * Dagger members injector that sets SearchActivity's history helper from a Provider. create wraps
 * the provider, and each injectMembers call asks it for a helper and assigns it through the static
 * injectMSearchHistoryHelper.
 */
package cn.com.alledex.activity.search;

import cn.com.alledex.helper.SearchHistoryHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchHistoryHelper> mSearchHistoryHelperProvider;

  public SearchActivity_MembersInjector(Provider<SearchHistoryHelper> mSearchHistoryHelperProvider) {
    this.mSearchHistoryHelperProvider = mSearchHistoryHelperProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchHistoryHelper> mSearchHistoryHelperProvider) {
    return new SearchActivity_MembersInjector(mSearchHistoryHelperProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // get runs on every injection, so whether each activity gets a new helper or a shared one
    // depends on how the provider was bound.
    injectMSearchHistoryHelper(instance, mSearchHistoryHelperProvider.get());
  }

  public static void injectMSearchHistoryHelper(
      SearchActivity instance, SearchHistoryHelper mSearchHistoryHelper) {
    instance.mSearchHistoryHelper = mSearchHistoryHelper;
  }
}
