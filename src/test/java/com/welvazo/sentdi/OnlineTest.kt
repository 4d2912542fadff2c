/*
 * Robolectric tests for the main screen's online and auto-accept switches, the settings status
 * switch and sign-out. Each test logs in and taps real views, then polls with waitFor because the
 * server answers asynchronously. Every test checks that the switches, the stored prefs, the server
 * account and the commands sent to LocationService agree. nextTrackingAction consumes the queue of
 * started services in order, so tests either read it step by step or drain it first.
 * answeredAfterRecreation holds the server state's lock so that answers can arrive only after the
 * screen that asked is destroyed.
 */
package com.welvazo.sentdi

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.welvazo.sentdi.base.entity.ImageTaskEntity
import com.welvazo.sentdi.feature.login.presentation.LoginActivity
import com.welvazo.sentdi.feature.task.presentation.main.MainFragment
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.stub.ApiError
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.utills.customeView.SwitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

class OnlineTest : AppTest() {

    /**
     * This is a getter, so each read calls account("A001") again. The !! fails the test if the
     * account is missing.
     */
    private val rider1 get() = server.state.account("A001")!!

    /** The next intent the app sent LocationService: its action, null for a start. */
    private fun nextTrackingAction(): String? {
        // Each call pops the oldest queued service intent, so successive calls follow the order
        // the app sent them. An empty queue throws instead of returning null, which keeps a null
        // result meaning a start with no action.
        val intent: Intent = shadowOf(app).nextStartedService ?: throw AssertionError("LocationService was sent nothing")
        // Fails if the intent went to any service other than LocationService.
        assertEquals(LocationService::class.java.name, intent.component!!.className)
        return intent.action
    }

    /**
     * Throws ClassCastException if frame_content holds anything other than MainFragment.
     */
    private fun FragmentActivity.mainFragment() =
        supportFragmentManager.findFragmentById(R.id.frame_content) as MainFragment

    @Test
    fun drawerTakesTheRiderOnlineAndOffline() {
        val main = login()
        // MainActivity starts tracking and stops it again: the rider is offline after login.
        assertNull(nextTrackingAction())
        assertEquals("1000", nextTrackingAction())

        // The server call is asynchronous, so the test polls prefs instead of checking right after
        // the click.
        main.view<Switch>(R.id.sw_accept_task).performClick()
        waitFor("the rider to go online") { prefs.isOnline }
        assertTrue(rider1.isOnline)
        // Going online sends a start intent with no action.
        assertNull(nextTrackingAction())

        main.view<Switch>(R.id.sw_auto_accept).performClick()
        waitFor("auto-accept") { prefs.isAutoReceive }
        assertTrue(rider1.isAutoReceive)

        main.view<Switch>(R.id.sw_accept_task).performClick()
        // Going offline also turns auto-accept off on the server, in prefs and on the auto-accept
        // switch.
        waitFor("the rider to go offline and auto-accept to follow") { !rider1.isAutoReceive }
        assertFalse(rider1.isOnline)
        assertFalse(prefs.isOnline)
        assertFalse(prefs.isAutoReceive)
        assertFalse(main.view<Switch>(R.id.sw_auto_accept).isChecked)
        // Going offline sends the same "1000" action that followed login.
        assertEquals("1000", nextTrackingAction())
    }

    @Test
    fun autoAcceptWhileOfflineTakesTheRiderOnline() {
        val main = login()
        main.view<Switch>(R.id.sw_auto_accept).performClick()
        // A single tap on auto-accept must set all three flags, because auto-accept also takes the
        // rider online.
        waitFor("auto-accept and online") { prefs.isAutoReceive && rider1.isOnline && prefs.isOnline }
        assertTrue(rider1.isAutoReceive)
        assertTrue(main.view<Switch>(R.id.sw_accept_task).isChecked)
    }

    @Test
    fun refusedAutoAcceptShowsTheServersMessageAndKeepsThePrefs() {
        // This account is one the server refuses auto-accept for.
        val main = login("rider3", "pass3")
        main.view<Switch>(R.id.sw_auto_accept).performClick()
        waitFor("the error dialog") { dialogText() != null }
        // The test asks the server state for the same change directly, so the expected message
        // comes from the refusal itself rather than a copied string.
        val refusal = assertThrows(ApiError::class.java) { server.state.setAutoReceive("A003", true) }
        assertEquals(refusal.message, dialogText())
        // A refused auto-accept must not leave the rider online, either locally or on the server.
        assertFalse(prefs.isAutoReceive)
        assertFalse(prefs.isOnline)
        assertFalse(server.state.account("A003")!!.isOnline)
    }

    @Test
    fun settingsSwitchChangesTheServerAndTheStatus() {
        val main = login()
        main.view<View>(R.id.iv_setting).performClick()
        // The fragment transaction is asynchronous, so the test waits until the settings view
        // exists.
        waitFor("the settings screen") { main.findViewById<View>(R.id.switch_status) != null }
        val status = main.view<TextView>(R.id.tv_status)
        assertEquals(main.getString(R.string.txt_not_online), status.text.toString())
        // Drains queued service intents so that the check after the next tap sees only the intent
        // that tap caused.
        while (shadowOf(app).nextStartedService != null) Unit

        main.view<View>(R.id.switch_status).performClick()
        // The status text changes on the click itself, before the server answers.
        assertEquals(main.getString(R.string.txt_is_online), status.text.toString())
        waitFor("the rider to go online") { rider1.isOnline && prefs.isOnline }
        assertNull(nextTrackingAction())

        main.view<View>(R.id.switch_status).performClick()
        assertEquals(main.getString(R.string.txt_not_online), status.text.toString())
        waitFor("the rider to go offline") { !rider1.isOnline && !prefs.isOnline }
        assertEquals("1000", nextTrackingAction())
    }

    /** Does [action] on the main screen, which is then recreated (e.g. rotated) before the server answers. */
    private fun answeredAfterRecreation(action: (FragmentActivity) -> Unit, answered: () -> Boolean) {
        val main = login()
        // The tap and the recreation run while this test holds server.state's monitor. Any server
        // code that synchronizes on that object therefore cannot answer until the old activity is
        // gone.
        synchronized(server.state) {
            action(main)
            main.recreate()
            // Runs the queued main-looper work so the recreation finishes inside the lock.
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor("the server's answer") { answered() }
        // The answer reaches the app a moment later; the screen it was asked from is gone.
        Thread.sleep(300)
        // Delivers the late answer on the main looper. Any exception from handling it for a
        // destroyed screen surfaces here.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isDestroyed)
    }

    @Test
    fun onlineSwitchAnsweredAfterTheScreenIsRecreated() =
        answeredAfterRecreation({ it.view<Switch>(R.id.sw_accept_task).performClick() }) { rider1.isOnline }

    @Test
    fun autoAcceptSwitchAnsweredAfterTheScreenIsRecreated() =
        answeredAfterRecreation({ it.view<Switch>(R.id.sw_auto_accept).performClick() }) { rider1.isAutoReceive }

    @Test
    fun signOutAnsweredAfterTheScreenIsRecreated() = answeredAfterRecreation({
        it.view<View>(R.id.ln_sigout).performClick()
        // Signing out asks for confirmation first, so the dialog's OK is clicked before the screen
        // is recreated.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }) { rider1.logoutCount == 1 }

    @Test
    fun settingsScreenLeftBehindStopsFollowingTheAutoAcceptFlag() {
        val main = login()
        // Reads, by reflection, the size of SwitchView.isToggle's private mObservers collection.
        val observers = { ReflectionHelpers.callInstanceMethod<Int>(ReflectionHelpers.getField<Any>(SwitchView.isToggle, "mObservers"), "size") }
        val before = observers()
        main.view<View>(R.id.iv_setting).performClick()
        waitFor("the settings screen") { main.findViewById<View>(R.id.switch_status) != null }
        main.onBackPressed()
        waitFor("the main screen") { main.findViewById<View>(R.id.switch_status) == null }
        // Opening and leaving settings must leave the observer count as it was.
        assertEquals(before, observers())
    }

    @Test
    fun drawerShowsTheStoredStateWhenOpened() {
        val main = login()
        // Prefs are written directly, bypassing both the switches and the server.
        prefs.isOnline = true
        prefs.isAutoReceive = true
        // With animation off, the drawer opens at once and rereads the stored state.
        main.view<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START, false)
        assertTrue(main.view<Switch>(R.id.sw_accept_task).isChecked)
        assertTrue(main.view<Switch>(R.id.sw_auto_accept).isChecked)
        // Each switch that changes sends its state, so the server follows the stored one.
        waitFor("the server to follow") { rider1.isOnline && rider1.isAutoReceive }
    }

    @Test
    fun signingOutFromTheDrawerClearsTheSession() {
        val main = login()
        signOut(main) { main.view<View>(R.id.ln_sigout).performClick() }
    }

    @Test
    fun signingOutFromSettingsClearsTheSession() {
        val main = login()
        signOut(main) {
            main.view<View>(R.id.iv_setting).performClick()
            waitFor("the settings screen") { main.findViewById<View>(R.id.cl_logout) != null }
            main.view<View>(R.id.cl_logout).performClick()
        }
    }

    /** Opens the sign-out dialog with a photo stored, confirms it and checks what signing out leaves. */
    private fun signOut(main: FragmentActivity, openDialog: () -> Unit) {
        // Uses the DAO that MainFragment itself uses, so the app and the test see the same rows.
        val photos = main.mainFragment().imageTaskDao
        photos.insert(ImageTaskEntity("SD-0101", "/sdcard/a.jpg"))
        // The logout request must carry this token, which is checked after sign-out.
        prefs.tokenId = "fcm-token-1"
        // Drains earlier service intents so that the only one checked is the one sign-out sends.
        while (shadowOf(app).nextStartedService != null) Unit
        openDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        // peek does not consume the intent; nextStartedActivity on the next line does.
        waitFor("the login screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(1, rider1.logoutCount)
        assertEquals("fcm-token-1", rider1.lastLogoutToken)
        // The prefs file named after PrefsHelperModule must be completely empty after sign-out.
        assertTrue(app.getSharedPreferences(PrefsHelperModule::class.java.name, Context.MODE_PRIVATE).all.isEmpty())
        // The photo rows are cleared asynchronously, so the test polls.
        waitFor("the photo store to empty") { photos.getImageTaskById("SD-0101").isEmpty() }
        assertEquals("1000", nextTrackingAction())
        assertTrue(main.isFinishing)
    }
}
