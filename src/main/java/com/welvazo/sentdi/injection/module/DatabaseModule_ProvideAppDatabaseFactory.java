/*
 * get() resolves the Application through its provider and hands it to the module's
 * provideAppDatabase, and a null result is rejected. The module and provider are fixed at
 * construction, while create() and the static methods give the same path without holding an
 * instance.
 */
package com.welvazo.sentdi.injection.module;

import android.app.Application;

import com.welvazo.sentdi.base.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds AppDatabase from the Application through DatabaseModule. Each get() builds another
 * database object unless the component wraps this factory in a scope.
 */
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  /**
   * Held as a Provider, so the Application is looked up on each get() rather than once when the
   * factory is made.
   */
  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, applicationProvider);
  }

  public static AppDatabase provideInstance(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideAppDatabase(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase proxyProvideAppDatabase(DatabaseModule instance,
      Application application) {
    // A null database from the module ends here in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAppDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
