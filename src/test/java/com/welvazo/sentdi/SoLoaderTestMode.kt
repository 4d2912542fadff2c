package com.welvazo.sentdi

import com.facebook.soloader.SoLoader
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric leaves nativeLibraryDir unset, so Fresco.initialize in MainApplication cannot load
 * its native libraries; SoLoader's test mode lets the app start unchanged.
 */
class SoLoaderTestMode : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        SoLoader.setInTestMode()
    }
}
