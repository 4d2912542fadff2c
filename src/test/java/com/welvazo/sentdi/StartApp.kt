package com.welvazo.sentdi

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welvazo.sentdi.feature.login.presentation.LoginActivity
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The start command (README), not a test: runs the app in its host, Robolectric, against the
 * backend replacement, from its launcher activity, and prints what the screen shows. With
 * -Dsentdi.login=USER:PASSWORD it logs in and prints the main screen.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        println("Backend replacement at ${server.url}")
        val account = System.getProperty("sentdi.login")
        val screen: Activity = if (account == null) {
            Robolectric.buildActivity(LoginActivity::class.java, launch()).setup().get()
        } else {
            login(account.substringBefore(':'), account.substringAfter(':'))
        }
        val end = System.currentTimeMillis() + 3000
        waitFor("the screen to load") { System.currentTimeMillis() > end }
        println("Screen: ${screen.javaClass.simpleName}")
        print(screen.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text.ifBlank { view.hint ?: "" }
            if (text.isNotBlank()) println("$indent${view.javaClass.simpleName}: $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
