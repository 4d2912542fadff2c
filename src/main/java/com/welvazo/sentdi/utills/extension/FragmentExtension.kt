/*
 * Fetches a ViewModel scoped to a fragment or activity, through the given factory when one is
 * passed and through the default provider otherwise. The top-level function forwards to the
 * fragment extension.
 */
package com.welvazo.sentdi.utills.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

fun <T : ViewModel> Fragment.getViewModel(modelClass: Class<T>, viewModelFactory: ViewModelProvider.Factory? = null): T {
    // The early return inside let skips the default lookup, so the factory is used only when it is
    // non-null.
    viewModelFactory?.let { factory -> return ViewModelProviders.of(this, factory).get(modelClass) }
    return ViewModelProviders.of(this).get(modelClass)
}

/**
 * The same, for callers that pass the fragment as the first argument.
 */
@JvmName("getViewModelOf")
fun <T : ViewModel> getViewModel(fragment: Fragment, modelClass: Class<T>, viewModelFactory: ViewModelProvider.Factory? = null): T =
    fragment.getViewModel(modelClass, viewModelFactory)

fun <T : ViewModel> FragmentActivity.getViewModel(modelClass: Class<T>, viewModelFactory: ViewModelProvider.Factory? = null): T {
    viewModelFactory?.let { factory -> return ViewModelProviders.of(this, factory).get(modelClass) }
    return ViewModelProviders.of(this).get(modelClass)
}
