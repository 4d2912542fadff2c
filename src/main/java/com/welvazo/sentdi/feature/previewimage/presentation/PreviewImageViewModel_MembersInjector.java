package com.welvazo.sentdi.feature.previewimage.presentation;

import com.welvazo.sentdi.base.dao.ImageTaskDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets imageTaskDao on a view model that already exists. The field is not set before
 * injectMembers or injectImageTaskDao runs.
 */
public final class PreviewImageViewModel_MembersInjector implements MembersInjector<PreviewImageViewModel> {
  private final Provider<ImageTaskDao> imageTaskDaoProvider;

  public PreviewImageViewModel_MembersInjector(Provider<ImageTaskDao> imageTaskDaoProvider) {
    this.imageTaskDaoProvider = imageTaskDaoProvider;
  }

  public static MembersInjector<PreviewImageViewModel> create(
      Provider<ImageTaskDao> imageTaskDaoProvider) {
    return new PreviewImageViewModel_MembersInjector(imageTaskDaoProvider);
  }

  @Override
  public void injectMembers(PreviewImageViewModel instance) {
    injectImageTaskDao(instance, imageTaskDaoProvider.get());
  }

  public static void injectImageTaskDao(PreviewImageViewModel instance,
      ImageTaskDao imageTaskDao) {
    instance.imageTaskDao = imageTaskDao;
  }
}
