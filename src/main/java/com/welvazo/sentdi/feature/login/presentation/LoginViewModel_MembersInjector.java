/*
 * Sets the loginRepository and prefsHelperModule fields of a LoginViewModel that has already been
 * constructed. The two Providers are stored once; each injectMembers call asks each one for a
 * value and passes it to a static setter that assigns the field directly, which needs those fields
 * to be visible within this package.
 */
package com.welvazo.sentdi.feature.login.presentation;

import com.welvazo.sentdi.feature.login.data.service.repository.LoginRepository;
import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<PrefsHelperModule> prefsHelperModuleProvider;

  public LoginViewModel_MembersInjector(Provider<LoginRepository> loginRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.prefsHelperModuleProvider = prefsHelperModuleProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<PrefsHelperModule> prefsHelperModuleProvider) {
    return new LoginViewModel_MembersInjector(loginRepositoryProvider, prefsHelperModuleProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // The repository is set before the prefs helper; if the first provider throws,
    // prefsHelperModule is left as it was.
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectPrefsHelperModule(instance, prefsHelperModuleProvider.get());
  }

  public static void injectLoginRepository(LoginViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectPrefsHelperModule(LoginViewModel instance,
      PrefsHelperModule prefsHelperModule) {
    instance.prefsHelperModule = prefsHelperModule;
  }
}
