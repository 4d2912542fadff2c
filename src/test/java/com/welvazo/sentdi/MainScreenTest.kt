/*
 * Drives the main screen after a real login. It covers both task lists, the empty screen and
 * accepting a task once a GPS fix exists. It also covers opening a task or a round by its status,
 * importing a round without a fix, reloading after a failed request, and the distance and speed
 * maths. The helpers find fragments by type in frame_content and in its child pager, read the
 * codes of the rows that are laid out, scroll until a row appears and fake a pull-to-refresh
 * gesture.
 */
package com.welvazo.sentdi

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.feature.multidrop.presentation.main.MultiDropMainFragment
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationFragment
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.feature.task.presentation.taskDetail.TaskDetailFragment
import com.welvazo.sentdi.feature.task.presentation.taskHistory.HistoryTaskFragment
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListFragment
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.stub.BackendServer
import com.welvazo.sentdi.tracking.location.LocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class MainScreenTest : AppTest() {

    /** Lets frames run (layout of the pager and lists) while the app's requests finish. */
    private fun settle(what: String, done: () -> Boolean) = waitFor(what) {
        // Each pass moves the main looper's clock on by 20 ms, so delayed posts such as layout and
        // animation frames run; the plain idle in waitFor runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()
    }

    private fun MainActivity.current(): Fragment? = supportFragmentManager.findFragmentById(R.id.frame_content)

    /**
     * singleOrNull gives null when the pager holds no page of T or several, so callers get null
     * and keep waiting.
     */
    private inline fun <reified T : Fragment> MainActivity.page(): View? = current()?.childFragmentManager
        ?.fragments?.filterIsInstance<T>()?.singleOrNull()?.view

    private fun View.list(): RecyclerView = findViewById(R.id.rv_my_task)

    /**
     * Null until the list has laid out at least one row, so a settle on a count waits for visible
     * rows; an empty list never matches a number.
     */
    private fun View?.count(): Int? = this?.list()?.takeIf { it.childCount > 0 }?.adapter?.itemCount

    /**
     * Only rows laid out on screen are read, not the whole adapter, which is why tap scrolls.
     */
    private fun RecyclerView.codes(): List<String> = (0 until childCount)
        .map { getChildAt(it).findViewById<TextView>(R.id.tv_task_id).text.toString() }

    /** Scrolls "my tasks" down until the row of [code] shows, and taps its card [card]. */
    private fun MainActivity.tap(code: String, card: Int) {
        val list = page<TaskListFragment>()!!.list()
        // Each pass that misses the row scrolls 50 px further, up to waitFor's 10 s limit.
        settle("the row of $code") { list.codes().contains("เลขงาน $code").also { if (!it) list.scrollBy(0, 50) } }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_task_id).text.toString() == "เลขงาน $code" }
            .findViewById<View>(card).performClick()
    }

    /**
     * The rider's finger pulling the list down from its top. Robolectric draws no frames, so the
     * spinner's animation is then ended as the frame that finishes it would (View.onAnimationEnd
     * of the spinner, the layout's image child).
     */
    private fun View.pullDown() {
        val down = SystemClock.uptimeMillis()
        // Every event shares the one down time, so they form a single gesture; x stays at the
        // middle of the view.
        fun touch(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, width / 2f, y, 0)
            .also { dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 40f) }
        // The moves step 40 px from 50 to 410, so the finger lifts 400 px below where it went
        // down.
        touch(MotionEvent.ACTION_UP, 410f)
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(
            (this as ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt).first { it is ImageView } })
    }

    @Test
    fun myTasksAndHistoryShowTheRidersTasks() {
        val main = login()
        // The stub gives rider1 six open tasks, with SD-0101 first, and one finished task in
        // history.
        settle("both lists") { main.page<TaskListFragment>().count() == 6 && main.page<HistoryTaskFragment>().count() == 1 }
        assertEquals("เลขงาน SD-0101", main.page<TaskListFragment>()!!.list().codes().first())
        assertEquals(listOf("เลขงาน SD-0107"), main.page<HistoryTaskFragment>()!!.list().codes())
    }

    @Test
    fun riderWithoutTasksSeesTheEmptyScreen() {
        val main = login("rider2", "pass2")
        // rider2 has no tasks: the empty view shows and the list is gone.
        settle("the empty screen") { main.page<TaskListFragment>()?.findViewById<View>(R.id.ln_no_car)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.page<TaskListFragment>()!!.list().visibility)
    }

    @Test
    fun acceptingAnOpenTaskStampsItWithTheRidersLocation() {
        // The account is online on the stub before login, so the app starts LocationService.
        // Robolectric only records that start, so the next line builds the service from its intent
        // and runs the start command.
        server.state.account("A001")!!.isOnline = true
        val main = login()
        Robolectric.buildService(LocationService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        settle("my tasks") { main.page<TaskListFragment>().count() == 6 }
        main.tap("SD-0101", R.id.ln_card_task)
        settle("the task detail") {
            (main.current() as? TaskDetailFragment)?.view?.findViewById<TextView>(R.id.tv_order_name)?.text == "เอกสารสัญญา"
        }
        val accept = main.current()!!.requireView().findViewById<View>(R.id.button_get_task)
        // No fix yet: the rider is asked to wait and nothing is sent.
        accept.performClick()
        assertTrue(dialogText()!!.startsWith("ไม่พบตำแหน่งปัจจุบัน"))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_ok).performClick()
        // The fix arrives through the LocationManager; the second tap then shows a confirmation
        // whose OK sends the accept.
        gpsFix(13.7291, 100.5351)
        accept.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_ok).performClick()
        settle("the operation screen") { main.current() is TaskOperationFragment }
        // The stub's task 101 is now received, and its receive stamp carries the fix's coordinates
        // and the rider's employee code.
        val task = server.state.task(101)!!
        assertEquals("ReceiveTask", task.status)
        val stamp = task.stamp("StampReceiveTaskDate")!!
        assertEquals(13.7291, stamp.lat, 1e-9)
        assertEquals(100.5351, stamp.lng, 1e-9)
        assertEquals("EMP001", stamp.empCode)
    }

    @Test
    fun tappingATaskOpensTheScreenOfItsStatus() {
        // Seeds round MDREF001 for A001 on the stub, so my tasks lists seven rows, the round among
        // them. A round's row is tapped on ln_card, a task's row on ln_card_task.
        server.state.importRound("A001", "MDREF001", "13.6680", "100.6050")
        val main = login()
        settle("my tasks") { main.page<TaskListFragment>().count() == 7 }
        main.tap("MD-9001", R.id.ln_card)
        settle("the round's screen") { main.current() is MultiDropMainFragment }
        // Opening the round stores its id 9001 in the prefs.
        assertEquals("9001", prefs.multiDropId)
        main.onBackPressed()
        settle("my tasks again") { main.page<TaskListFragment>().count() == 7 }
        main.tap("SD-0103", R.id.ln_card_task)
        settle("the operation screen") { main.current() is TaskOperationFragment }
        // Task 103 opens the operation screen, and the fragment's taskInfo argument is that task.
        assertEquals(103, main.current()!!.requireArguments().getParcelable<TaskListModel>("taskInfo")!!.id)
    }

    @Test
    fun importingARoundBeforeAFixAsksToWait() {
        val main = login()
        main.view<View>(R.id.ln_import_multidrop).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_code).setText("MDREF001")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without a fix the import is refused in the app: the ask-to-wait message sits on top of
        // the code dialog, which is still open, and the stub's round has no owner.
        assertTrue(dialogText()!!.startsWith("ไม่พบตำแหน่งปัจจุบัน"))
        assertTrue(dialog.isShowing)
        assertNull(server.state.roundByRefCode("MDREF001")!!.accId)
    }

    @Test
    fun failingTaskListShowsTheErrorDialogWhoseOkReloads() {
        val main = login()
        settle("my tasks") { main.page<TaskListFragment>().count() == 6 }
        val port = server.port
        // With the stub stopped, the reload that the pull starts fails and shows the error dialog.
        server.stop()
        main.page<TaskListFragment>()!!.findViewById<View>(R.id.swip_page).pullDown()
        settle("the error dialog") { dialogText() != null }
        // A new stub on the same port answers the reload from the dialog, and it is stored in
        // server so that stopBackend stops it. Task 106 is cancelled first, so the reload shows as
        // the count dropping from 6 to 5.
        server = BackendServer.start(port, "127.0.0.1", brokerPort)
        server.state.cancelTask(106)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_ok).performClick()
        settle("the list to reload") { main.page<TaskListFragment>().count() == 5 }
    }

    @Test
    fun distanceIsInMetresAndSpeedInKilometresPerHour() {
        // One degree along the equator: 6371 km * pi / 180.
        assertEquals(111194.93, UtillManager.convertTo2Digit(UtillManager.distance(0.0, 0.0, 0.0, 1.0)), 1e-9)
        // Half up on the decimal value: 1.005 * 100 in binary is 100.4999...
        assertEquals(1.01, UtillManager.convertTo2Digit(1.005), 1e-9)
        // Below the half, the third decimal is simply dropped.
        assertEquals(12.34, UtillManager.convertTo2Digit(12.344), 1e-9)
        // 50 m in 4 s, as LocationService computes the speed it publishes.
        assertEquals(45.0, UtillManager.mps_to_kmph(50.0 / 4), 1e-9)
    }
}
