/*
 * Assigns the image task DAO to a destination detail fragment. A provider is kept from
 * construction, and injectMembers pulls one value from it on each call and passes it to the static
 * setter.
 */
package com.welvazo.sentdi.feature.operation.presentation.destinationcheckin;

import com.welvazo.sentdi.base.dao.ImageTaskDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DestinationDetailFragment_MembersInjector implements MembersInjector<DestinationDetailFragment> {
  private final Provider<ImageTaskDao> imageTaskDaoProvider;

  public DestinationDetailFragment_MembersInjector(Provider<ImageTaskDao> imageTaskDaoProvider) {
    this.imageTaskDaoProvider = imageTaskDaoProvider;
  }

  public static MembersInjector<DestinationDetailFragment> create(
      Provider<ImageTaskDao> imageTaskDaoProvider) {
    return new DestinationDetailFragment_MembersInjector(imageTaskDaoProvider);
  }

  @Override
  public void injectMembers(DestinationDetailFragment instance) {
    // A fresh get call is made for every fragment injected. Whether the same DAO comes back each
    // time depends on the provider.
    injectImageTaskDao(instance, imageTaskDaoProvider.get());
  }

  public static void injectImageTaskDao(DestinationDetailFragment instance,
      ImageTaskDao imageTaskDao) {
    instance.imageTaskDao = imageTaskDao;
  }
}
