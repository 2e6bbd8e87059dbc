/*
 * Component implementation that injects a ProjectDetailActivity. The Builder must receive a
 * Dagger2Module before build. The component keeps that module, and each injection call asks it for
 * a BarrageScreenHelper, which is stored in the activity through its members injector.
 */
package cn.com.alledex.dagger2;

import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.activity.project.ProjectDetailActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent_ProjectDetailComponent implements ActivityComponent.ProjectDetailComponent {
  private Dagger2Module dagger2Module;

  private DaggerActivityComponent_ProjectDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.dagger2Module = builder.dagger2Module;
  }

  @Override
  public void injectPorjectDetail(ProjectDetailActivity projectDetailActivity) {
    injectProjectDetailActivity(projectDetailActivity);
  }

  private ProjectDetailActivity injectProjectDetailActivity(
      ProjectDetailActivity instance) {
    // The provider builds a new helper on every call, so two injections give two distinct helper
    // instances.
    ProjectDetailActivity_MembersInjector.injectMBarrageScreenHelper(instance, Dagger2Module_ProvideBulletScreenHelperFactory.proxyProvideBulletScreenHelper(dagger2Module));
    return instance;
  }

  public static final class Builder {
    private Dagger2Module dagger2Module;

    private Builder() {
    }

    public ActivityComponent.ProjectDetailComponent build() {
      // The module's only constructor takes a Context, so it cannot be made here; a module that
      // was never set is rejected at build time.
      if (dagger2Module == null) {
        throw new IllegalStateException(Dagger2Module.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent_ProjectDetailComponent(this);
    }

    public Builder dagger2Module(Dagger2Module dagger2Module) {
      this.dagger2Module = Preconditions.checkNotNull(dagger2Module);
      return this;
    }
  }
}
