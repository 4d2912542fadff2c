/*
 * Supplies a receive arrive fragment with its image task DAO. On each injectMembers run it reads
 * the DAO from the provider held since construction and writes it through the static setter.
 */
package com.welvazo.sentdi.feature.operation.presentation.receive;

import com.welvazo.sentdi.base.dao.ImageTaskDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveArriveFragment_MembersInjector implements MembersInjector<ReceiveArriveFragment> {
  private final Provider<ImageTaskDao> imageTaskDaoProvider;

  public ReceiveArriveFragment_MembersInjector(Provider<ImageTaskDao> imageTaskDaoProvider) {
    this.imageTaskDaoProvider = imageTaskDaoProvider;
  }

  public static MembersInjector<ReceiveArriveFragment> create(
      Provider<ImageTaskDao> imageTaskDaoProvider) {
    return new ReceiveArriveFragment_MembersInjector(imageTaskDaoProvider);
  }

  @Override
  public void injectMembers(ReceiveArriveFragment instance) {
    injectImageTaskDao(instance, imageTaskDaoProvider.get());
  }

  public static void injectImageTaskDao(ReceiveArriveFragment instance,
      ImageTaskDao imageTaskDao) {
    // The field is written from outside the fragment, so it must stay visible to this package and
    // cannot be private.
    instance.imageTaskDao = imageTaskDao;
  }
}
