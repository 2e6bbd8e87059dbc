/*
 * Dagger members injector that writes a BarrageScreenHelper into ProjectDetailActivity's
 * mBarrageScreenHelper field; create wraps a provider, and injectMembers pulls an instance from it
 * and hands it to the static setter.
 */
package cn.com.alledex.activity.project;

import cn.com.alledex.helper.BarrageScreenHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailActivity_MembersInjector implements MembersInjector<ProjectDetailActivity> {
  private final Provider<BarrageScreenHelper> mBarrageScreenHelperProvider;

  public ProjectDetailActivity_MembersInjector(
      Provider<BarrageScreenHelper> mBarrageScreenHelperProvider) {
    this.mBarrageScreenHelperProvider = mBarrageScreenHelperProvider;
  }

  public static MembersInjector<ProjectDetailActivity> create(
      Provider<BarrageScreenHelper> mBarrageScreenHelperProvider) {
    return new ProjectDetailActivity_MembersInjector(mBarrageScreenHelperProvider);
  }

  @Override
  public void injectMembers(ProjectDetailActivity instance) {
    // get() is called on every injection, so whether two activities share one helper depends on
    // how the provider is scoped.
    injectMBarrageScreenHelper(instance, mBarrageScreenHelperProvider.get());
  }

  public static void injectMBarrageScreenHelper(ProjectDetailActivity instance,
      BarrageScreenHelper mBarrageScreenHelper) {
    instance.mBarrageScreenHelper = mBarrageScreenHelper;
  }
}
