/*
 * Drives the app's push handling end to end under Robolectric. Each test hands
 * AppFirebaseMessagingService a push intent through push(), runs the main looper with settle(),
 * and then checks the task list, dialogs, notifications and the backend's recorded state. The
 * LiveData flags on AppFirebaseMessagingService and FirebaseReceiver's mediaPlayer are shared by
 * the whole process, so clearPushState resets them around every test. Auto-assign tests must start
 * LocationService and feed a GPS fix before confirming, because the confirmation stamps the
 * rider's position.
 */
package com.welvazo.sentdi

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService.Companion.ACTION_MESSAGING_EVENT
import com.google.firebase.messaging.FirebaseMessagingService.Companion.ACTION_NEW_TOKEN
import com.google.firebase.messaging.FirebaseMessagingService.Companion.EXTRA_TOKEN
import com.welvazo.sentdi.fcm.AppFirebaseMessagingService
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationFragment
import com.welvazo.sentdi.feature.task.data.model.TaskDetailModelResponse
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListFragment
import com.welvazo.sentdi.stub.Task
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.utills.FirebaseReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource
import java.time.Duration

class PushTest : AppTest() {

    /** The push flags are process-wide: each test starts them as a new process would. */
    @Before
    @After
    fun clearPushState() {
        // LiveData keeps its observers in this private map; observers left by an earlier test's
        // activities would otherwise still react to values set here.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        // Observers are removed before the value is reset, so setting the initial value notifies
        // none of them.
        listOf(AppFirebaseMessagingService.isReceive to false, AppFirebaseMessagingService.isAutoReceive to false,
            AppFirebaseMessagingService.isCancel to false, AppFirebaseMessagingService.taskID to "").forEach { (live, initial) ->
            @Suppress("UNCHECKED_CAST")
            (observers.get(live) as Iterable<Map.Entry<Observer<Any?>, *>>).map { it.key }.forEach(live::removeObserver)
            (live as MutableLiveData<Any?>).value = initial
        }
        // Cleared so that the player read in the broadcast test is the one its own broadcasts
        // created.
        FirebaseReceiver.mediaPlayer = null
    }

    /** A push as the push server delivers it: data fields plus the notification body. */
    private fun push(vararg data: Pair<String, String>, body: String = "แจ้งเตือน") {
        val intent = Intent(ACTION_MESSAGING_EVENT).putExtra("gcm.notification.body", body)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(AppFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /** Lets frames run (layout of the pager and list) while the app's requests finish. */
    private fun settle(what: String, done: () -> Boolean) = waitFor(what) {
        // Each check advances the main looper by 20 ms, so posted frames and delayed callbacks run
        // between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()
    }

    /**
     * Null until exactly one TaskListFragment under frame_content has a view; otherwise it gives
     * every row's tv_task_id text, such as "เลขงาน SD-0101".
     */
    private fun MainActivity.myTasks(): List<String>? = supportFragmentManager.findFragmentById(R.id.frame_content)
        ?.childFragmentManager?.fragments?.filterIsInstance<TaskListFragment>()?.singleOrNull()
        ?.view?.findViewById<RecyclerView>(R.id.rv_my_task)
        ?.let { list -> (0 until (list.adapter?.itemCount ?: 0)).map { row(list, it).findViewById<TextView>(R.id.tv_task_id).text.toString() } }

    /** Row [position] of [list] as its adapter binds it (the screen shows only the first few). */
    private fun row(list: RecyclerView, position: Int) = list.adapter!!.let { adapter ->
        adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /** Creates LocationService with the start intent the app sent it, as the system would. */
    private fun startLocationService() = generateSequence { shadowOf(app).nextStartedService }
        .first { it.component?.className == LocationService::class.java.name && it.action == null }
        .let { Robolectric.buildService(LocationService::class.java, it).create().startCommand(0, 1) }

    @Test
    fun newTaskReloadsTheListAndPostsANotification() {
        val main = login()
        // The list must be loaded first, or the reload the push causes could not be told apart
        // from the first load.
        settle("my tasks") { main.myTasks()?.size == 6 }
        // A001 is rider1's account, so the new task belongs to the logged-in rider.
        val id = server.state.addTask(Task(accId = "A001", receiveAddress = "1 ถนนสุขุมวิท", destinationAddress = "2 ถนนพหลโยธิน"))
        push("type" to "1000", body = "มีงานใหม่")
        // The list shows the task's server code, not its numeric id.
        settle("the new task in the list") { main.myTasks()?.contains("เลขงาน ${server.state.task(id)!!.code}") == true }

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also asserts that the push posted exactly one notification.
        val notification = shadowOf(manager).allNotifications.single()
        // The push body becomes the notification's title.
        assertEquals("มีงานใหม่", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    /** rider1 logged in, online and tracked, with a GPS fix at 13.7301, 100.5362. */
    private fun onlineRiderWithAFix(): MainActivity {
        // Set before login, so the session starts with the rider online.
        server.state.account("A001")!!.isOnline = true
        val main = login()
        // The service must exist before the fix; a fix with no service running reaches nothing.
        startLocationService()
        gpsFix(13.7301, 100.5362)
        return main
    }

    /** A new task with its pick-up at "9 ถนนวิทยุ ลุมพินี", auto-assigned to rider1. */
    private fun assignedTask(): Int =
        server.state.addTask(Task(receiveAddress = "9 ถนนวิทยุ ลุมพินี", destinationAddress = "4 ถนนราชดำริ")).also { server.state.assignTask(it, "A001") }

    @Test
    fun autoAssignedTaskIsConfirmedWithTheRidersLocationAndOpened() {
        val main = onlineRiderWithAFix()
        val id = assignedTask()

        push("type" to "1001", "task_id" to "$id", body = "งานถูกมอบหมาย")
        // A type 1001 push carrying a task_id opens the receive dialog for that task.
        settle("the receive dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("เลขงาน : ${server.state.task(id)!!.code}", dialog.findViewById<TextView>(R.id.tv_no).text.toString())
        assertEquals("9 ถนนวิทยุ ลุมพินี", dialog.findViewById<TextView>(R.id.tv_address).text.toString())

        // Confirming the dialog sends the pre-receive stamp; the task then moves to ReceiveTask.
        dialog.findViewById<Button>(R.id.btn_ok).performClick()
        settle("the operation screen") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is TaskOperationFragment }
        val task = server.state.task(id)!!
        assertEquals("ReceiveTask", task.status)
        // The stamp carries the fix from onlineRiderWithAFix (13.7301, 100.5362) and the rider's
        // employee code.
        val stamp = task.stamp("StampPreReceiveTask")!!
        assertEquals(13.7301, stamp.lat, 1e-9)
        assertEquals(100.5362, stamp.lng, 1e-9)
        assertEquals("EMP001", stamp.empCode)
        // The operation screen gets the task under the "task" argument with its status already
        // updated.
        val shown = main.supportFragmentManager.findFragmentById(R.id.frame_content)!!.requireArguments().getParcelable<TaskDetailModelResponse>("task")!!
        assertEquals(id, shown.id)
        assertEquals("ReceiveTask", shown.status)
    }

    @Test
    fun secondAutoAssignPushShowsOneDialogForItsOwnTaskOnly() {
        val main = onlineRiderWithAFix()
        // Task 9999 does not exist on the server, so the first push ends in an error dialog.
        push("type" to "1001", "task_id" to "9999", body = "งานถูกมอบหมาย")
        settle("the error for the unknown task") { dialogText() == "ไม่พบงานรหัส 9999" }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_ok).performClick()

        val id = assignedTask()
        // Only dialogs shown after this count are compared below.
        val before = ShadowDialog.getShownDialogs().size
        push("type" to "1001", "task_id" to "$id", body = "งานถูกมอบหมาย")
        // The receive dialog has tv_no; the earlier error dialog does not.
        settle("the receive dialog") { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_no) != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_ok).performClick()
        settle("the operation screen") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is TaskOperationFragment }
        assertEquals("ReceiveTask", server.state.task(id)!!.status)
        // Exactly one dialog followed the second push, and it shows this task's number; neither
        // the 9999 task nor a duplicate reappears.
        assertEquals(listOf("เลขงาน : ${server.state.task(id)!!.code}"),
            ShadowDialog.getShownDialogs().drop(before).map { it.findViewById<TextView>(R.id.tv_no)?.text.toString() })
    }

    @Test
    fun autoAssignConfirmedBeforeAFixAsksToWait() {
        server.state.account("A001")!!.isOnline = true
        // No LocationService start and no gpsFix here, so the app has no position when the rider
        // confirms.
        login()
        val id = assignedTask()
        push("type" to "1001", "task_id" to "$id", body = "งานถูกมอบหมาย")
        settle("the receive dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_ok).performClick()
        settle("the request to wait for a fix") { dialogText()?.startsWith("ไม่พบตำแหน่งปัจจุบัน") == true }
        // Without a fix nothing is sent, and the task stays assigned but unconfirmed.
        assertEquals("PreReceiveTask", server.state.task(id)!!.status)
    }

    @Test
    fun cancelledTaskLeavesTheList() {
        val main = login()
        settle("my tasks") { main.myTasks()?.size == 6 }
        // The task is cancelled on the server first, so the reload the push triggers no longer
        // returns it.
        server.state.cancelTask(101)
        push("type" to "1003", "task_id" to "101", body = "งานถูกยกเลิก")
        // Six rows before the push, five after.
        settle("the list without the task") { main.myTasks()?.size == 5 }
        assertFalse(main.myTasks()!!.contains("เลขงาน SD-0101"))
    }

    @Test
    fun newPushTokenIsSavedToTheBackendAgain() {
        login()
        startLocationService()
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        // The first save follows login and the service start; counting starts only after it.
        waitFor("the first save") { prefs.tokenId == token }
        // Saves are counted from the server's request log by method and path.
        val saves = { server.state.requests().count { it == "POST /api/BikeProfile/SaveNotificationProfile" } }
        val before = saves()
        // The same token delivered again as a new token must still cause one more save.
        Robolectric.buildService(AppFirebaseMessagingService::class.java, Intent(ACTION_NEW_TOKEN).putExtra(EXTRA_TOKEN, token))
            .create().startCommand(0, 1)
        waitFor("the profile saved again") { saves() == before + 1 && prefs.tokenId == token }
        assertEquals(token, server.state.account("A001")!!.notiProfile!!.token)
    }

    @Test
    fun autoAssignBroadcastRingsAndWakesTheScreenOnlyWhileTheAppRuns() {
        // Every media source reports a 3000 ms duration and no preparation delay, so the shadow
        // player can start playing.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(3000, 0) }
        // A fresh intent for each send, carrying the auto-assign type and task 102.
        val broadcast = { Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "1001").putExtra("task_id", "102") }
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The single process entry is kept and changed in place; IMPORTANCE_CACHED marks the app
        // as in the background.
        val background = activityManager.runningAppProcesses.single().apply { importance = IMPORTANCE_CACHED }
        app.sendBroadcast(broadcast())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowPowerManager.getLatestWakeLock())
        // The broadcast still creates a player in the background but does not start it, and takes
        // no wake lock.
        assertFalse(FirebaseReceiver.mediaPlayer!!.isPlaying)

        // The same broadcast, now with the app in the foreground.
        background.importance = IMPORTANCE_FOREGROUND
        app.sendBroadcast(broadcast())
        shadowOf(Looper.getMainLooper()).idle()
        val player = FirebaseReceiver.mediaPlayer!!
        assertEquals(R.raw.auto_assign_sound, shadowOf(player).sourceResId)
        assertTrue(player.isPlaying && player.isLooping)
        // The wake lock is taken exactly once.
        assertEquals(1, shadowOf(ShadowPowerManager.getLatestWakeLock()).timesHeld)
        // The screen stays woken for five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // After 4 s the lock is still held; after 6 s it has been released.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }
}
