/*
 * Sets the image task DAO field of a destination arrive fragment. The constructor stores a
 * provider, and each injectMembers call asks it for one value and hands that value to the static
 * setter. The setter can also be called on its own when a DAO is already at hand.
 */
package com.welvazo.sentdi.feature.operation.presentation.destination;

import com.welvazo.sentdi.base.dao.ImageTaskDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DestinationArriveFragment_MembersInjector implements MembersInjector<DestinationArriveFragment> {
  private final Provider<ImageTaskDao> imageTaskDaoProvider;

  public DestinationArriveFragment_MembersInjector(Provider<ImageTaskDao> imageTaskDaoProvider) {
    this.imageTaskDaoProvider = imageTaskDaoProvider;
  }

  public static MembersInjector<DestinationArriveFragment> create(
      Provider<ImageTaskDao> imageTaskDaoProvider) {
    return new DestinationArriveFragment_MembersInjector(imageTaskDaoProvider);
  }

  @Override
  public void injectMembers(DestinationArriveFragment instance) {
    injectImageTaskDao(instance, imageTaskDaoProvider.get());
  }

  public static void injectImageTaskDao(DestinationArriveFragment instance,
      ImageTaskDao imageTaskDao) {
    // The value is stored without a check, so a null from the provider leaves the field null.
    instance.imageTaskDao = imageTaskDao;
  }
}
