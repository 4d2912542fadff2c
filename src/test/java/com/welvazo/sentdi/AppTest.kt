package com.welvazo.sentdi

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.core.content.FileProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import com.welvazo.sentdi.feature.login.presentation.LoginActivity
import com.welvazo.sentdi.feature.multidrop.pagList.PageListMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.pagList.PageListSuccessMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.splah.SplashActivity
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.feature.task.presentation.main.MainFragment
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.stub.BackendServer
import com.welvazo.sentdi.tracking.location.LocationService
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket
import java.util.Properties
import java.util.concurrent.TimeUnit

/**
 * Runs the app as it joins itself under Robolectric: the real application, Dagger component,
 * repositories and Retrofit, against the backend replacement (stubs/) and an in-JVM MQTT broker.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: BackendServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    val prefs: PrefsHelperModule get() = PrefsHelperModule(app)

    @Before
    fun startBackend() {
        server = BackendServer.start(0, "127.0.0.1", brokerPort).useForApp()
        DialogManager.dialogIsopen.value = false
        shadowOf(app).grantPermissions(*PERMISSIONS)
    }

    /**
     * LocationService keeps its state in process-wide LiveData, and this JVM is one process for
     * all tests: each test starts them as a new process would (no value, no observer).
     */
    @Before
    fun clearTrackingState() {
        val notSet = ReflectionHelpers.getStaticField<Any>(LiveData::class.java, "NOT_SET")
        LocationService::class.java.declaredFields.filter { LiveData::class.java.isAssignableFrom(it.type) }.forEach {
            val live = ReflectionHelpers.getStaticField<LiveData<Any?>>(it)
            ReflectionHelpers.getField<Iterable<Map.Entry<Observer<Any?>, *>>>(live, "mObservers").map { e -> e.key }
                .forEach(live::removeObserver)
            ReflectionHelpers.setField(live, "mData", notSet)
            ReflectionHelpers.setField(live, "mPendingData", notSet)
            ReflectionHelpers.setField(live, "mVersion", -1)
        }
        LocationService.callApi.value = false
        LocationService.behaviorFixCount = 12
    }

    /**
     * The drop lists' paging callbacks share their flag and LiveData in companions, kept for the
     * process, and so is the round-import flag (a sticky true reloads every new task list twice).
     */
    @Before
    fun clearMultiDropPaging() {
        MainFragment.importMultiDrop = MutableLiveData(false)
        PageListMultiDropBoundaryCallback.isRequestRunning = false
        PageListMultiDropBoundaryCallback.refresh = MutableLiveData(false)
        PageListMultiDropBoundaryCallback.callServiceFail = MutableLiveData()
        PageListSuccessMultiDropBoundaryCallback.isRequestRunning = false
        PageListSuccessMultiDropBoundaryCallback.refresh = MutableLiveData(false)
        PageListSuccessMultiDropBoundaryCallback.callServiceFail = MutableLiveData()
    }

    /** FileProvider keeps each authority's roots for the process; each test has its own files dir. */
    @Before
    fun clearFileProviderRoots() {
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    private val openActivities = mutableListOf<Activity>()

    @Before
    fun trackActivities() {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { openActivities += activity }
            override fun onActivityDestroyed(activity: Activity) { openActivities -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }

    /**
     * Destroys what the test left open, as the end of its process would: their observers of the
     * app's process-wide LiveData (companion objects) would otherwise act in the next test.
     */
    @After
    fun destroyActivities() {
        openActivities.reversed().forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
    }

    /** Idles the main looper until [done] holds, while the app's background requests finish. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Launches the app at its launcher activity and returns the next activity it starts. */
    fun launch(): Intent {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        waitFor("the splash screen to hand over") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Logs in through the login screen and returns the main screen that login opens. */
    fun login(username: String = "rider1", password: String = "pass1"): MainActivity {
        val next = launch()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        login.findViewById<EditText>(R.id.et_username).setText(username)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<View>(R.id.btn_register).performClick()
        var main: Intent? = null
        waitFor("login to open the main screen") { shadowOf(app).nextStartedActivity?.also { main = it } != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }

    /** A GPS fix, delivered the way the device gives it: through the LocationManager. */
    fun gpsFix(lat: Double, lng: Double, time: Long = System.currentTimeMillis(), accuracy: Float = 5f) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            this.accuracy = accuracy
            this.time = time
            elapsedRealtimeNanos = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime())
        }
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the dialog on top, or null when none shows. */
    fun dialogText(): String? {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        if (!dialog.isShowing) return null
        return dialog.findViewById<TextView>(R.id.tv_error_api)?.text?.toString()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    companion object {
        val PERMISSIONS = arrayOf(
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.FOREGROUND_SERVICE
        )

        /** The broker that [brokerPort] starts. */
        lateinit var broker: Server

        /** One broker for the whole run, on a free port of this machine. */
        val brokerPort: Int by lazy {
            val port = ServerSocket(0).use { it.localPort }
            val properties = Properties().apply {
                setProperty("host", "127.0.0.1")
                setProperty("port", port.toString())
                setProperty("websocket_port", "disabled")
                setProperty("allow_anonymous", "true")
                setProperty("persistence_enabled", "false")
                setProperty("telemetry_enabled", "false")
            }
            broker = Server().apply { startServer(MemoryConfig(properties)) }
            port
        }
    }
}
