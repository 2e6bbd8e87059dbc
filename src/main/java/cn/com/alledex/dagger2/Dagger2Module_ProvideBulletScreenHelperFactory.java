/*
 * Factory that yields a BarrageScreenHelper from a given Dagger2Module. get, provideInstance and
 * the proxy method all lead to the module's provider method, so each call returns a new helper.
 */
package cn.com.alledex.dagger2;

import cn.com.alledex.helper.BarrageScreenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Dagger2Module_ProvideBulletScreenHelperFactory
    implements Factory<BarrageScreenHelper> {
  private final Dagger2Module module;

  public Dagger2Module_ProvideBulletScreenHelperFactory(Dagger2Module module) {
    this.module = module;
  }

  @Override
  public BarrageScreenHelper get() {
    return provideInstance(module);
  }

  public static BarrageScreenHelper provideInstance(Dagger2Module module) {
    return proxyProvideBulletScreenHelper(module);
  }

  public static Dagger2Module_ProvideBulletScreenHelperFactory create(Dagger2Module module) {
    return new Dagger2Module_ProvideBulletScreenHelperFactory(module);
  }

  public static BarrageScreenHelper proxyProvideBulletScreenHelper(Dagger2Module instance) {
    // A null from the module fails here with a NullPointerException carrying this message, because
    // the provider is not marked nullable.
    return Preconditions.checkNotNull(
        instance.provideBulletScreenHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
