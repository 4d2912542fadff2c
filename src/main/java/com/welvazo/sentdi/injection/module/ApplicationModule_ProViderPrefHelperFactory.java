/*
 * Produces a PrefsHelperModule by calling the module's proViderPrefHelper with a Context taken
 * from a Provider. get delegates to provideInstance, which resolves the Context, and then to the
 * proxy, which rejects a null result. No value is cached, so every get() repeats both the provider
 * lookup and the module call.
 */
package com.welvazo.sentdi.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProViderPrefHelperFactory implements Factory<PrefsHelperModule> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProViderPrefHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsHelperModule get() {
    return provideInstance(module, contextProvider);
  }

  public static PrefsHelperModule provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProViderPrefHelper(module, contextProvider.get());
  }

  public static ApplicationModule_ProViderPrefHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProViderPrefHelperFactory(module, contextProvider);
  }

  /**
   * A null return from proViderPrefHelper makes checkNotNull throw a NullPointerException with
   * this message instead of passing null on.
   */
  public static PrefsHelperModule proxyProViderPrefHelper(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.proViderPrefHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
