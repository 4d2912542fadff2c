/*
 * Gives a SummaryFragment three collaborators: a PrefsHelperModule and two DAOs, one of type
 * MultiDropDao and one of type MultiDropCompleteDao. Each arrives through its own Provider, stored
 * at construction; injectMembers reads all three and sends each value to a static setter that
 * assigns the fragment's field directly. The fragment's fields hold only their initial values
 * until this has run.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.summary;

import com.welvazo.sentdi.base.dao.MultiDropCompleteDao;
import com.welvazo.sentdi.base.dao.MultiDropDao;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryFragment_MembersInjector implements MembersInjector<SummaryFragment> {
  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  private final Provider<MultiDropDao> daoProvider;

  private final Provider<MultiDropCompleteDao> daoCompleteProvider;

  public SummaryFragment_MembersInjector(Provider<PrefsHelperModule> prefsHelperModuleProvider,
      Provider<MultiDropDao> daoProvider, Provider<MultiDropCompleteDao> daoCompleteProvider) {
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
    this.daoProvider = daoProvider;
    this.daoCompleteProvider = daoCompleteProvider;
  }

  public static MembersInjector<SummaryFragment> create(
      Provider<PrefsHelperModule> prefsHelperModuleProvider, Provider<MultiDropDao> daoProvider,
      Provider<MultiDropCompleteDao> daoCompleteProvider) {
    return new SummaryFragment_MembersInjector(prefsHelperModuleProvider, daoProvider, daoCompleteProvider);
  }

  @Override
  public void injectMembers(SummaryFragment instance) {
    // Fields are set in the order prefs helper, dao, daoComplete; an exception from any provider
    // leaves the later fields as they were.
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
    injectDao(instance, daoProvider.get());
    injectDaoComplete(instance, daoCompleteProvider.get());
  }

  public static void injectPrefsHelperModule(SummaryFragment instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }

  public static void injectDao(SummaryFragment instance, MultiDropDao dao) {
    instance.dao = dao;
  }

  public static void injectDaoComplete(SummaryFragment instance, MultiDropCompleteDao daoComplete) {
    instance.daoComplete = daoComplete;
  }
}
