/*
 * Checks the login path end to end against the backend stub. A good login stores the account the
 * stub returns. A stored account id lets the splash skip the login screen. Empty fields are
 * refused before any request is sent, and a wrong password shows the server's text while storing
 * nothing.
 */
package com.welvazo.sentdi

import com.welvazo.sentdi.feature.login.presentation.LoginActivity
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.EditText
import com.welvazo.sentdi.manager.DialogManager

class LoginTest : AppTest() {

    @Test
    fun riderLogsInAndReachesTheMainScreen() {
        login("rider1", "pass1")
        // After login, the prefs hold rider1's account id and employee code, and the online and
        // auto-receive flags are still false.
        assertEquals("A001", prefs.accId)
        assertEquals("EMP001", prefs.empCode)
        assertFalse(prefs.isOnline)
        assertFalse(prefs.isAutoReceive)
    }

    @Test
    fun storedAccountGoesStraightToTheMainScreen() {
        prefs.accId = "A001"
        // launch() returns the first activity the splash starts, and that choice follows accId:
        // set goes to the main screen, empty goes to login.
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
        prefs.accId = ""
        assertEquals(LoginActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyRequest() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, launch()).setup().get()
        // This is the number of requests the stub has logged so far; the same count at the end
        // proves neither refusal reached the server.
        val requests = server.state.requests().size
        login.findViewById<View>(R.id.btn_register).performClick()
        assertEquals(login.getString(R.string.txt_input_username), dialogText())
        // Clears DialogManager's open flag, as startBackend does before each test, before the
        // second refusal is expected to show its dialog.
        DialogManager.dialogIsopen.value = false
        login.findViewById<EditText>(R.id.et_username).setText("rider1")
        login.findViewById<View>(R.id.btn_register).performClick()
        assertEquals(login.getString(R.string.txt_input_password), dialogText())
        assertEquals(requests, server.state.requests().size)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, launch()).setup().get()
        login.findViewById<EditText>(R.id.et_username).setText("rider1")
        login.findViewById<EditText>(R.id.et_password).setText("wrong")
        login.findViewById<View>(R.id.btn_register).performClick()
        // The answer to the login comes from a background request, so the dialog is waited for.
        waitFor("the error dialog") { dialogText() != null }
        assertEquals("ชื่อผู้ใช้หรือรหัสผ่านไม่ถูกต้อง", dialogText())
        // No activity was started, and the account id stays empty.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("", prefs.accId)
    }
}
