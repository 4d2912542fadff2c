/*
 * Assigns a PrefsHelperModule, taken from a Dagger Provider, to the prefsHelper field of a
 * TaskListFragment created elsewhere; create only wraps the provider, and injectMembers resolves
 * it and delegates to the static setter.
 */
package com.welvazo.sentdi.feature.task.presentation.taskList;

import com.welvazo.sentdi.injection.module.PrefsHelperModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListFragment_MembersInjector implements MembersInjector<TaskListFragment> {
  private final Provider<PrefsHelperModule> prefsHelperProvider;

  public TaskListFragment_MembersInjector(Provider<PrefsHelperModule> prefsHelperProvider) {
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<TaskListFragment> create(
      Provider<PrefsHelperModule> prefsHelperProvider) {
    return new TaskListFragment_MembersInjector(prefsHelperProvider);
  }

  @Override
  public void injectMembers(TaskListFragment instance) {
    // The provider is queried on every call, so injecting a second fragment fetches the value
    // again.
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  public static void injectPrefsHelper(TaskListFragment instance, PrefsHelperModule prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
