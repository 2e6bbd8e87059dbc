/*
 * Dagger factory for SearchHistoryHelper: get, provideInstance and newSearchHistoryHelper each
 * build a fresh helper through its no-argument constructor, while create hands back the one
 * shared, stateless factory instance.
 */
package cn.com.alledex.helper;

import dagger.internal.Factory;

public final class SearchHistoryHelper_Factory
        implements Factory<SearchHistoryHelper> {

  private static final SearchHistoryHelper_Factory INSTANCE = new SearchHistoryHelper_Factory();


  @Override
  public SearchHistoryHelper get() {
    return provideInstance();
  }

  public static SearchHistoryHelper provideInstance() {
    return new SearchHistoryHelper();
  }

  public static SearchHistoryHelper_Factory create() {
    return INSTANCE;
  }

  public static SearchHistoryHelper newSearchHistoryHelper() {
    return new SearchHistoryHelper();
  }
}
