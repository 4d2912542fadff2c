/*
 * Supplies an OkHttp Cache by passing a Context from its provider to
 * ApplicationModule.providesOkHttpCache. Both the Context lookup and the module call happen inside
 * get(), through provideInstance and then the null-checking proxy, so construction does no work.
 */
package com.welvazo.sentdi.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ApplicationModule_ProvidesOkHttpCacheFactory implements Factory<Cache> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesOkHttpCacheFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Nothing is stored between calls; each get() asks the module again, and whether that yields
    // the same Cache is up to the module method.
    return provideInstance(module, contextProvider);
  }

  public static Cache provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvidesOkHttpCache(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesOkHttpCacheFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesOkHttpCacheFactory(module, contextProvider);
  }

  public static Cache proxyProvidesOkHttpCache(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesOkHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
