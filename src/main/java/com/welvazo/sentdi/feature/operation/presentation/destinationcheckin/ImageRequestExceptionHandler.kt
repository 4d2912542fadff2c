package com.welvazo.sentdi.feature.operation.presentation.destinationcheckin

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Catches a failure while a camera photo is taken in (resized, listed, stored), so a bad photo
 * does not bring the app down; the failure is only logged and the photo is left out.
 */
class ImageRequestExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("ImageRequest", exception.toString())
    }
}
