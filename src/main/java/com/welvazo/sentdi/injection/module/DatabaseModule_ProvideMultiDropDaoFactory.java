/*
 * Hands out a MultiDropDao made by DatabaseModule.provideMultiDropDao from the AppDatabase its
 * provider returns. get() forwards to provideInstance, which resolves the database, and then to
 * the proxy, which calls the module and refuses a null result. No instance is kept in the factory,
 * so any caching is up to the provider or the module method.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.base.AppDatabase;
import com.welvazo.sentdi.base.dao.MultiDropDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideMultiDropDaoFactory implements Factory<MultiDropDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideMultiDropDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MultiDropDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static MultiDropDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvideMultiDropDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideMultiDropDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMultiDropDaoFactory(module, databaseProvider);
  }

  public static MultiDropDao proxyProvideMultiDropDao(DatabaseModule instance,
      AppDatabase database) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideMultiDropDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
