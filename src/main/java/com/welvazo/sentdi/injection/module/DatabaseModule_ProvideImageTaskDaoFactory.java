/*
 * Obtains an ImageTaskDao from DatabaseModule.provideImageTaskDao, feeding it the AppDatabase
 * supplied by a provider. The chain runs get, then provideInstance, which resolves the database,
 * then the proxy, which calls the module and checks the result for null. The factory holds only
 * the module and the provider, so each get() resolves the database and asks the module again.
 */
package com.welvazo.sentdi.injection.module;

import com.welvazo.sentdi.base.AppDatabase;
import com.welvazo.sentdi.base.dao.ImageTaskDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideImageTaskDaoFactory implements Factory<ImageTaskDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideImageTaskDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ImageTaskDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static ImageTaskDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvideImageTaskDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideImageTaskDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideImageTaskDaoFactory(module, databaseProvider);
  }

  /**
   * Being static, it can be called with a database already at hand, without a factory or provider;
   * the null check still applies.
   */
  public static ImageTaskDao proxyProvideImageTaskDao(DatabaseModule instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideImageTaskDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
