package com.welvazo.sentdi

import com.welvazo.sentdi.feature.login.presentation.LoginActivity
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun riderLogsInAndReachesTheMainScreen() {
        login("rider1", "pass1")
        assertEquals("A001", prefs.accId)
        assertEquals("EMP001", prefs.empCode)
        assertFalse(prefs.isOnline)
        assertFalse(prefs.isAutoReceive)
    }

    @Test
    fun storedAccountGoesStraightToTheMainScreen() {
        prefs.accId = "A001"
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
        prefs.accId = ""
        assertEquals(LoginActivity::class.java.name, launch().component!!.className)
    }
}
