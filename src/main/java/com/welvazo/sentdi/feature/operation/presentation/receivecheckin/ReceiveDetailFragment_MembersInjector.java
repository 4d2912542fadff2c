/*
 * Gives a receive detail fragment its image task DAO. The DAO is taken from the stored provider
 * each time injectMembers runs and is written through the static setter, which also works without
 * the injector.
 */
package com.welvazo.sentdi.feature.operation.presentation.receivecheckin;

import com.welvazo.sentdi.base.dao.ImageTaskDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveDetailFragment_MembersInjector implements MembersInjector<ReceiveDetailFragment> {
  private final Provider<ImageTaskDao> imageTaskDaoProvider;

  public ReceiveDetailFragment_MembersInjector(Provider<ImageTaskDao> imageTaskDaoProvider) {
    this.imageTaskDaoProvider = imageTaskDaoProvider;
  }

  public static MembersInjector<ReceiveDetailFragment> create(
      Provider<ImageTaskDao> imageTaskDaoProvider) {
    return new ReceiveDetailFragment_MembersInjector(imageTaskDaoProvider);
  }

  @Override
  public void injectMembers(ReceiveDetailFragment instance) {
    injectImageTaskDao(instance, imageTaskDaoProvider.get());
  }

  public static void injectImageTaskDao(ReceiveDetailFragment instance,
      ImageTaskDao imageTaskDao) {
    // This is a direct assignment, so the fragment's field must not be private. A null argument
    // simply clears it.
    instance.imageTaskDao = imageTaskDao;
  }
}
