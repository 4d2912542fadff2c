/*
 * Yields a MultiDropCompleteDao by calling DatabaseModule.provideMultiDropCompleteDao with the
 * AppDatabase from databaseProvider. get() runs the whole chain on each call: provideInstance
 * resolves the database, and the proxy invokes the module method and throws if it returned null.
 * The constructor and create merely store the module and provider, so a failing database provider
 * shows up only when get() runs.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.base.AppDatabase;
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideMultiDropCompleteDaoFactory implements Factory<MultiDropCompleteDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideMultiDropCompleteDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MultiDropCompleteDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static MultiDropCompleteDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    // databaseProvider.get() runs before the module method, so a failure there means the module is
    // never invoked.
    return proxyProvideMultiDropCompleteDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideMultiDropCompleteDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMultiDropCompleteDaoFactory(module, databaseProvider);
  }

  public static MultiDropCompleteDao proxyProvideMultiDropCompleteDao(DatabaseModule instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideMultiDropCompleteDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
