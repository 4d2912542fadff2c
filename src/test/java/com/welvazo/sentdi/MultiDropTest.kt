/*
 * Covers a multi-drop round from import to end. The rider is online on the stub and, unless told
 * not to, has a GPS fix at the round's import point. The tests cover import by code, delivering
 * and holding drops, and the summary whose OK ends the round. They also cover stored drops shown
 * while the drop list fails, and the failures when no fix exists. The helpers open screens through
 * the drawer and the lists, wait until frame_content shows a given fragment, press OK on the
 * latest dialog and idle the looper after each click. They also lay lists out by hand so that rows
 * can be found by their text.
 */
package com.welvazo.sentdi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.welvazo.sentdi.base.AppDatabase
import com.welvazo.sentdi.feature.multidrop.presentation.images.ImagesMultiDropFragment
import com.welvazo.sentdi.feature.multidrop.presentation.main.MultiDropMainFragment
import com.welvazo.sentdi.feature.multidrop.presentation.reason.ReasonFragment
import com.welvazo.sentdi.feature.multidrop.presentation.sign.CustomerSignFragment
import com.welvazo.sentdi.feature.multidrop.presentation.summary.SummaryFragment
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailFragment
import com.welvazo.sentdi.feature.multidrop.presentation.taskHistory.MultiDropTaskHistoryFragment
import com.welvazo.sentdi.feature.multidrop.presentation.taskList.MultiDropTaskListFragment
import com.welvazo.sentdi.feature.multidrop.pagList.PageListMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.pagList.PageListSuccessMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListFragment
import com.welvazo.sentdi.tracking.location.LocationService
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Robolectric.buildService
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

class MultiDropTest : AppTest() {

    @Test
    fun importByCodeGivesTheRiderTheRound() {
        val main = onlineRider()
        // An empty code is refused in the app, and the stub logs no import request.
        importCode(main, "")
        assertEquals("กรุณากรอกรหัสอ้างอิงให้ถูกต้อง", dialogText())
        assertTrue(server.state.requests().none { "ImportMultiDropTask" in it })
        confirm()
        importCode(main, "MDREF404")
        // An unknown code does reach the stub, and its refusal, which names that code, is shown.
        waitFor("the server's refusal") { dialogText() == "ไม่พบรหัสอ้างอิง MDREF404" }
        confirm()

        importRound(main)
        val round = server.state.round(9001)!!
        // After the import, the stub's round 9001 belongs to A001, is in its receive status and
        // was imported at the fix's latitude of 13.668.
        assertEquals(listOf("A001", "MultiDropReceiveTask", 13.668), listOf(round.accId, round.status, round.importLat))
    }

    @Test
    fun riderDeliversHoldsAndEndsTheRound() {
        val main = onlineRider()
        val round = importRound(main).openRound()
        // The open tab lists the round's three drops in the stub's order.
        waitFor("the open drops") { round.drops<MultiDropTaskListFragment>() == listOf("TRK-501", "TRK-502", "TRK-503") }

        // TRK-501 is cash on delivery: refused before the payment, then delivered with a signature and a photo.
        round.open("TRK-501")
        val detail = main.shown<MutiDropTaskDetailFragment>()
        detail.click(R.id.btn_ok)
        // OK on this drop is refused with the payment message until ln_payment is tapped and its
        // dialog confirmed.
        assertEquals("กรุณาเก็บเงินปลายทาง", dialogText())
        confirm()
        detail.click(R.id.ln_payment)
        confirm()
        detail.click(R.id.ln_signature)
        // A stroke leaves a signature on the pad, and back returns to the drop's detail.
        main.shown<CustomerSignFragment>().view!!.findViewById<View>(R.id.signature_pad).stroke()
        main.onBackPressed()
        main.shown<MutiDropTaskDetailFragment>().click(R.id.ln_image)
        // The photo screen's type comes from takePhoto's parameter.
        takePhoto(main.shown())
        main.onBackPressed()
        main.shown<MutiDropTaskDetailFragment>().click(R.id.btn_ok)
        confirm()
        waitFor("the delivered alert") { dialogText() == "ส่งพัสดุเรียบร้อย" }
        // The stub's record of the delivery shows the payment, a signature and the one photo.
        val delivered = server.state.drop(501)!!.delivered!!
        assertEquals(listOf(true, true, 1), listOf(delivered.isPayment, delivered.signature != null, delivered.images.size))
        confirm()
        // The delivered drop leaves the open tab and shows in the finished tab.
        waitFor("TRK-501 to move to the finished tab") {
            round.drops<MultiDropTaskListFragment>() == listOf("TRK-502", "TRK-503") && round.drops<MultiDropTaskHistoryFragment>() == listOf("TRK-501")
        }

        // Hold TRK-502: refused without a reason, then sent with the chosen reason and a note.
        round.open("TRK-502")
        main.shown<MutiDropTaskDetailFragment>().click(R.id.btn_hold)
        val reason = main.shown<ReasonFragment>()
        val reasons = reason.view!!.findViewById<RecyclerView>(R.id.rv_reason)
        // The reasons load in the background, so the adapter of the list is waited for before OK
        // is pressed without a choice.
        waitFor("the reasons") { reasons.adapter != null }
        reason.click(R.id.btn_ok)
        assertEquals("กรุณาเลือกเหตุผล", dialogText())
        confirm()
        // The reason row is found by its text and its radio button is tapped; the note goes in
        // et_reason.
        reasons.row("ผู้รับไม่อยู่", R.id.rb_check_reason).performClick()
        reason.view!!.findViewById<EditText>(R.id.et_reason).setText("ร้านปิด")
        reason.click(R.id.btn_ok)
        confirm()
        waitFor("the hold") { dialogText() == main.getString(R.string.txt_activity_done) }
        val held = server.state.drop(502)!!
        // The stub stores the hold status, the chosen reason's code, and the reason text joined to
        // the note with a comma.
        assertEquals(listOf("MultiDropItemHold", "R02", "ผู้รับไม่อยู่, ร้านปิด"), listOf(held.status, held.holdReasonCode, held.holdReason))
        confirm()

        // The summary shows the server's totals; OK ends the round there and restarts the main screen.
        main.shown<MultiDropMainFragment>().click(R.id.iv_summary)
        val summary = main.shown<SummaryFragment>()
        waitFor("the totals") { summary.text(R.id.tv_task_id) == "MD-9001" }
        val totals = server.state.summary("9001")
        // Each total the stub computes for round 9001 is compared with its field on screen, by
        // position in the two lists, with the unit suffix the screen adds removed.
        assertEquals(listOf("completeDrop", "actualPayText", "inCompleteDrop", "inCompleteCoD", "inCompleteNonCoD").map { totals[it].asString },
            listOf(R.id.tv_send_success, R.id.tv_payment_price, R.id.tv_send_failed, R.id.tv_number_of_cod, R.id.tv_number_of_none_cod)
                .map { summary.text(it).removeSuffix(" บาท") })
        summary.click(R.id.btn_ok)
        confirm()
        waitFor("the end") { dialogText() == "ทำรายการเรียบร้อย" }
        val ended = server.state.round(9001)!!
        // The stub's round is complete and ended at the fix's latitude.
        assertEquals("MultiDropComplete" to 13.668, ended.status to ended.endLat)
        confirm()
        // After the final OK, the app starts a new MainActivity, finishes this one and clears the
        // stored round id.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        assertEquals("", prefs.multiDropId)
    }

    @Test
    fun storedDropsShowWhileTheServerFailsAndAPullReloadsBothTabs() {
        // The phone keeps TRK-501 from an earlier run, in its database at the app's schema version (3).
        Room.databaseBuilder(app, AppDatabase::class.java, "instant.db").allowMainThreadQueries().build().apply {
            // Only the first drop of the stub's list goes into the stored database; close releases
            // the file before the app opens the same name.
            multiDropDao().insert(Gson().fromJson(server.state.dropList("9001"), Array<TaskMultiDropModel>::class.java).take(1))
            openHelper.writableDatabase.version = 3
            close()
        }
        val main = onlineRider()
        val myTasks = importRound(main)
        // From here the stub fails GetDropList, so both tabs can only show stored drops.
        server.state.setDown("/api/MobileMultiDropTask/GetDropList", true)
        val round = myTasks.openRound()
        // Both tabs get the round id as their id argument.
        assertEquals(listOf("9001", "9001"), listOf(round.page<MultiDropTaskListFragment>(), round.page<MultiDropTaskHistoryFragment>()).map { it.arguments?.getString("id") })
        // clearMultiDropPaging gives both callbacks' failure LiveData no value before each test,
        // so a value here means each tab's request failed.
        waitFor("both tabs' failed requests") {
            PageListMultiDropBoundaryCallback.callServiceFail.value != null && PageListSuccessMultiDropBoundaryCallback.callServiceFail.value != null
        }
        // The open tab still shows the stored TRK-501 alone.
        assertEquals(listOf("TRK-501"), round.drops<MultiDropTaskListFragment>())

        server.state.setDown("/api/MobileMultiDropTask/GetDropList", false)
        round.page<MultiDropTaskListFragment>().pull()
        // With GetDropList back, a pull on the open tab shows all three drops.
        waitFor("the drops") { round.drops<MultiDropTaskListFragment>() == listOf("TRK-501", "TRK-502", "TRK-503") }
        val asked = server.state.requests().size
        round.page<MultiDropTaskHistoryFragment>().pull()
        // Only requests logged after the count taken here are searched, so a GetDropList among
        // them comes from the finished tab's own reload.
        waitFor("the finished tab to ask again") { server.state.requests().drop(asked).any { "GetDropList" in it } }
    }

    @Test
    fun withoutAFixHoldAndEndSayTheyFailed() {
        // The rider imported the round earlier and opens the app before the GPS has a fix.
        server.state.importRound("A001", "MDREF001", "13.668", "100.605")
        // The round was seeded on the stub at the same point, so no import needs a fix, and the
        // GPS stays silent here.
        val main = onlineRider(fix = false)
        val round = myTasks(main).openRound()
        round.click(R.id.iv_summary)
        val summary = main.shown<SummaryFragment>()
        waitFor("the totals") { summary.text(R.id.tv_task_id) == "MD-9001" }
        summary.click(R.id.btn_ok)
        confirm()
        // Ending the round without a fix shows the generic error and leaves the round in its
        // receive status.
        assertEquals("เกิดข้อผิดพลาดกรุณาลองอีกครั้ง", dialogText())
        // FLAG_NOT_TOUCHABLE is clear, so the screen takes touches again after the failed attempt.
        assertEquals(0, main.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        assertEquals("MultiDropReceiveTask", server.state.round(9001)!!.status)
        confirm()

        // Back from the summary, the round's open tab lists its three drops again.
        main.onBackPressed()
        waitFor("the open drops") { main.shown<MultiDropMainFragment>().drops<MultiDropTaskListFragment>().size == 3 }
        round.open("TRK-502")
        main.shown<MutiDropTaskDetailFragment>().click(R.id.btn_hold)
        val reason = main.shown<ReasonFragment>()
        val reasons = reason.view!!.findViewById<RecyclerView>(R.id.rv_reason)
        waitFor("the reasons") { reasons.adapter != null }
        reasons.row("ผู้รับไม่อยู่", R.id.rb_check_reason).performClick()
        reason.click(R.id.btn_ok)
        confirm()
        // The hold without a fix shows the ask-to-wait message, and drop 502 stays open on the
        // stub.
        assertEquals("ไม่พบตำแหน่งปัจจุบัน-กรุณารอสักครู่แล้วลองใหม่อีกครั้ง", dialogText())
        assertEquals("MultiDropItemOpen", server.state.drop(502)!!.status)
    }

    /** A rider signed in earlier and online on the server opens the app; the GPS gives a fix unless told not to. */
    private fun onlineRider(fix: Boolean = true): MainActivity {
        // The rider is online on the stub, and the prefs hold the account as after an earlier
        // login, so the splash hands straight over to MainActivity.
        server.state.setOnline("A001", true)
        prefs.accId = "A001"
        prefs.empCode = "EMP001"
        val main = buildActivity(MainActivity::class.java, launch()).setup().get()
        // Robolectric only records the service start the app makes, so the service is built from
        // that intent and its start command is run here.
        buildService(LocationService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The fix is at the seeded round's import point.
        if (fix) gpsFix(13.668, 100.605)
        return main
    }

    /** Drawer → import a multi-drop round → the code → OK. */
    private fun importCode(main: MainActivity, code: String) {
        main.view<View>(R.id.ln_import_multidrop).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_code).setText(code)
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        // Runs what the OK click posted, including the check of the code.
        idle()
    }

    /** Imports the seeded round and waits for "my tasks" to list it. */
    private fun importRound(main: MainActivity): TaskListFragment {
        importCode(main, "MDREF001")
        return myTasks(main)
    }

    /** "My tasks", once it lists the round. */
    private fun myTasks(main: MainActivity): TaskListFragment {
        val myTasks = main.supportFragmentManager.findFragmentById(R.id.frame_content)!!
            .childFragmentManager.fragments.filterIsInstance<TaskListFragment>().first()
        // Waits on the view model's data rather than on rows, since rows only exist after layout.
        waitFor("my tasks to list the round") { myTasks.viewModel.data.value?.data?.any { it.refCode == "MDREF001" } == true }
        return myTasks
    }

    private fun TaskListFragment.openRound(): MultiDropMainFragment {
        // The round's row is found by its ref code, and its tv_ref_code view is clicked.
        view!!.findViewById<RecyclerView>(R.id.rv_my_task).row("MDREF001", R.id.tv_ref_code).performClick()
        return (activity as MainActivity).shown()
    }

    /**
     * A pull on the tab's list: the refresh listener that the pull's spinner calls as its animation
     * ends (animations do not run here), then the screen's 3 s pause before it reloads.
     */
    private fun Fragment.pull() {
        // The layout is the fragment's root view; its listener field is read by reflection and
        // called directly.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(view as SwipeRefreshLayout, "mListener").onRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    }

    /**
     * Opens a drop by tapping the row whose tv_task_id equals trackingNo.
     */
    private fun MultiDropMainFragment.open(trackingNo: String) = page<MultiDropTaskListFragment>().list().row(trackingNo).performClick()

    /** The camera writes its picture where the screen's file provider points ("dcim") and answers OK. */
    private fun takePhoto(images: ImagesMultiDropFragment) {
        val main = images.requireActivity()
        images.click(R.id.tv_add_photo)
        // The camera intent the screen started for a result carries the output Uri.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Only the Uri's last path segment is used, as the file name inside the app's external
        // DCIM dir; a 64 by 48 PNG is written there.
        File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), output.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Answers the request with RESULT_OK as the camera would, after which the screen lists one
        // image.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent())
        waitFor("the photo") { images.view!!.findViewById<RecyclerView>(R.id.rv_images).adapter!!.itemCount == 1 }
    }

    /** The tracking numbers that the tab's list shows. */
    private inline fun <reified T : Fragment> MultiDropMainFragment.drops() =
        page<T>().list().rows().map { it.findViewById<TextView>(R.id.tv_task_id).text.toString() }

    /**
     * The tab pages and my tasks use the same rv_my_task id for their lists.
     */
    private fun Fragment.list() = view!!.findViewById<RecyclerView>(R.id.rv_my_task)

    /** The tab's page on screen (the pager makes new ones each time the round's view comes back). */
    private inline fun <reified T : Fragment> MultiDropMainFragment.page(): T =
        childFragmentManager.fragments.filterIsInstance<T>().last { it.view != null }

    private inline fun <reified T : Fragment> MainActivity.shown(): T {
        val shown = { supportFragmentManager.findFragmentById(R.id.frame_content) }
        // Waits until frame_content holds a T whose view exists, so callers get a screen they can
        // click.
        waitFor(T::class.java.simpleName) { shown().let { it is T && it.view != null } }
        return shown() as T
    }

    private fun Fragment.click(id: Int) {
        view!!.findViewById<View>(id).performClick()
        // Idling runs what the click posted before the next check.
        idle()
    }

    private fun Fragment.text(id: Int) = view!!.findViewById<TextView>(id).text.toString()

    /** OK on the dialog on top (a confirmation or an alert). */
    private fun confirm() {
        // OK is found in whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        idle()
    }

    /** Lays the list out and returns its rows. */
    private fun RecyclerView.rows(): List<View> {
        // Without a window the list has no size; measuring it at 480 by 4000 px lays out all rows
        // of these short lists at once.
        measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY))
        layout(0, 0, 480, 4000)
        return (0 until childCount).map(::getChildAt)
    }

    /**
     * first throws when no row has this text at id, which fails the test at once.
     */
    private fun RecyclerView.row(text: String, id: Int = R.id.tv_task_id) = rows().first { it.findViewById<TextView>(id)?.text == text }

    /** A finger stroke across the view. */
    private fun View.stroke() {
        val t = SystemClock.uptimeMillis()
        // Three events 20 ms apart, at a quarter, a half and three quarters of the width and
        // height, draw one diagonal stroke.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, width * (i + 1) / 4f, height * (i + 1) / 4f, 0))
        }
    }

    /**
     * Runs the tasks due now on the main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
