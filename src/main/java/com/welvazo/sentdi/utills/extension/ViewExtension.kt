/*
 * Small view helpers for inflating layouts, indexing and listing a group's children, and closing
 * the soft keyboard.
 */
package com.welvazo.sentdi.utills.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot : Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

operator fun ViewGroup.get(pos: Int): View = getChildAt(pos)

/** Returns the views contained in a [ViewGroup]. */
fun ViewGroup.getViews(): List<View> {
    // Maps each index to getChildAt, so the list keeps the children's order.
    return (0 until childCount).map(::getChildAt)
}

/**
 * Uses this view's window token; flag 0 asks for no special hide behavior.
 */
fun View.hideKeyboard() = (context.getSystemService(Context.INPUT_METHOD_SERVICE)
        as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
