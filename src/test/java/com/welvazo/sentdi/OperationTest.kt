/*
 * Robolectric tests that carry a delivery task through its operation screens (pickup arrival,
 * pickup detail, destination arrival, destination detail), using a fake camera and one GPS fix,
 * then check what the server recorded. openTask logs in, starts LocationService by hand with the
 * start intent the app queued, feeds it one fix, seeds photo rows and taps the task. step then
 * waits for the expected fragment to resume in R.id.body. takePhoto answers the camera intent by
 * writing an image where the app pointed it. main and dao are set by openTask, so it must run
 * before the other helpers.
 */
package com.welvazo.sentdi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.base.entity.ImageTaskEntity
import com.welvazo.sentdi.feature.operation.presentation.destination.DestinationArriveFragment
import com.welvazo.sentdi.feature.operation.presentation.destinationcheckin.DestinationDetailFragment
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveFragment
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailFragment
import com.welvazo.sentdi.feature.previewimage.presentation.PreviewImageFragment
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.feature.task.presentation.main.MainFragment
import com.welvazo.sentdi.feature.task.presentation.taskList.TaskListFragment
import com.welvazo.sentdi.tracking.location.LocationService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class OperationTest : AppTest() {

    private lateinit var main: MainActivity
    private lateinit var dao: ImageTaskDao
    /**
     * The second, in epoch seconds, of the last photo taken. It starts at 0.
     */
    private var photoSecond = 0L

    /**
     * The fragment currently in the body container, or null if there is none.
     */
    private val body: Fragment? get() = main.supportFragmentManager.findFragmentById(R.id.body)

    /** Logs in with the tracking service fed one fix, and opens [code] from my tasks. */
    private inline fun <reified T : Fragment> openTask(code: String, vararg stored: File): T {
        main = login()
        // Consumes queued intents until the first LocationService intent with no action,
        // discarding the ones before it. The sequence ends at the first null, so if no start was
        // queued, first throws.
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == LocationService::class.java.name && it.action == null }
        // Robolectric only records startService, so the service is built and started by hand. This
        // lets gpsFix reach a running service.
        Robolectric.buildService(LocationService::class.java, start).create().startCommand(0, 1)
        gpsFix(LAT, LNG)
        dao = (main.supportFragmentManager.findFragmentById(R.id.frame_content) as MainFragment).imageTaskDao
        // Stored files become DAO rows for the task before it is opened, so the screen loads them.
        stored.forEach { dao.insert(ImageTaskEntity(code, it.absolutePath)) }
        tapTask(code)
        return step()
    }

    /** My tasks on the main screen, once listed. */
    private fun myTasks(): RecyclerView {
        val mainFragment = main.supportFragmentManager.findFragmentById(R.id.frame_content) as MainFragment
        val list = mainFragment.childFragmentManager.fragments.filterIsInstance<TaskListFragment>().first()
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv_my_task)
        // The list comes from the server asynchronously, so the test waits for at least one row.
        waitFor("my tasks") { (rv.adapter?.itemCount ?: 0) > 0 }
        return rv
    }

    /** Taps [code] in my tasks. */
    private fun tapTask(code: String) {
        val rv = myTasks()
        val adapter = rv.adapter!!
        // Binds a fresh view holder for every position instead of relying on laid-out children,
        // then picks the row whose tv_task_id ends with the code.
        val row = (0 until adapter.itemCount).map { adapter.createViewHolder(rv, adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) } }
            .first { it.itemView.findViewById<TextView>(R.id.tv_task_id).text.endsWith(code) }
        row.itemView.findViewById<View>(R.id.ln_card_task).performClick()
    }

    private inline fun <reified T : Fragment> step(): T {
        // Waiting for isResumed makes sure the fragment transaction has finished. The class name
        // labels the wait.
        waitFor(T::class.java.simpleName) { (body as? T)?.isResumed == true }
        return body as T
    }

    /** The camera: writes a picture where the screen pointed it and answers RESULT_OK. */
    private fun takePhoto(screen: Fragment): File {
        // The app names a photo by the second it was taken.
        while (System.currentTimeMillis() / 1000 == photoSecond) Thread.sleep(10)
        photoSecond = System.currentTimeMillis() / 1000
        drainStarted()
        // The button is wired once the screen has its task detail; until then a tap does nothing.
        var started: ShadowActivity.IntentForResult? = null
        // The button is tapped again on every poll until an activity for result is recorded.
        waitFor("the camera") {
            started = shadowOf(main).nextStartedActivityForResult
            if (started == null) screen.requireView().findViewById<View>(R.id.tv_add_photo).performClick()
            started != null
        }
        val camera = started!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val uri = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Resolves the URI's last path segment inside the app's DCIM files directory.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), uri.lastPathSegment!!)
        // Writes a 1600×1200 PNG.
        ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", file)
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The app rewrites the picture. The test waits until the file starts with FF D8, the JPEG
        // start marker, which the PNG written above lacks.
        waitFor("the photo to be resized") { file.readBytes().let { it.size > 2 && it[0] == 0xFF.toByte() && it[1] == 0xD8.toByte() } }
        return file
    }

    private fun drainStarted() {
        // Drains both the for-result queue and the plain start queue.
        while (shadowOf(main).nextStartedActivityForResult != null || shadowOf(main).nextStartedActivity != null) continue
    }

    private fun clickOk() {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        waitFor("the dialog to close") { !dialog.isShowing }
    }

    private fun sendStep() {
        main.findViewById<View>(R.id.button_operation).performClick()
        clickOk()
    }

    /**
     * The photo paths stored for the task, in DAO order.
     */
    private fun storedPhotos(code: String) = dao.getImageTaskById(code).map { it.imageUrl }

    @Test
    fun taskIsCarriedFromReceiveTaskToComplete() {
        val arrive = openTask<ReceiveArriveFragment>("SD-0103")
        val first = listOf(takePhoto(arrive), takePhoto(arrive))
        // The DAO keeps the paths in the order the photos were taken.
        waitFor("the photos to be stored") { storedPhotos("SD-0103") == first.map { it.absolutePath } }
        assertEquals(2, arrive.requireView().findViewById<RecyclerView>(R.id.rv_images).adapter!!.itemCount)
        sendStep()

        val receive = step<ReceiveDetailFragment>()
        // The payment tap is wired once the screen has its task detail.
        waitFor("the task detail") { receive.requireView().findViewById<TextView>(R.id.tv_name).text.isNotEmpty() }
        receive.requireView().findViewById<View>(R.id.tv_qr).performClick()
        assertEquals("ยอดชำระ 160 บาท", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title_error).text)
        clickOk()
        waitFor("the payment flag") { receive.requireView().findViewById<TextView>(R.id.tv_status_payment).text == main.getText(R.string.txt_is_payment) }
        // Confirming the payment dialog sets isPayment on the server task.
        assertTrue(server.state.task(103)!!.isPayment)
        takePhoto(receive)
        sendStep()
        takePhoto(step<DestinationArriveFragment>())
        sendStep()
        takePhoto(step<DestinationDetailFragment>())
        sendStep()

        waitFor("the completion dialog") { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text == main.getString(R.string.txt_deliver_complete) }
        // Drained so that the next started activity is the one this OK causes.
        drainStarted()
        clickOk()
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        val task = server.state.task(103)!!
        assertEquals("Complete", task.status)
        // There is one stamp per step, in order, with the step names as the server records them.
        assertEquals(listOf("ArriveReceive", "StampReceiveDate", "ArriveDestanation", "StampDestinationDate"), task.stamps.map { it.step })
        // The doubles are compared with ==, so the fix must reach every stamp unchanged.
        assertTrue(task.stamps.all { it.lat == LAT && it.lng == LNG && it.empCode == "EMP001" })
        // Two photos for the pickup arrival and one for each later step.
        assertEquals(listOf(2, 1, 1, 1), task.stamps.map { it.parts.size })
        assertEquals(first.map { it.absolutePath }, task.stamps[0].parts.map { it.filename })
        // The uploaded bytes equal the rewritten file, not the PNG first written.
        assertArrayEquals(first[1].readBytes(), task.stamps[0].parts[1].bytes)
        waitFor("the stored photos to be cleared") { storedPhotos("SD-0103").isEmpty() }
    }

    @Test
    fun sixthPhotoIsRefusedAndPreviewDeletesAPhoto() {
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.apply { mkdirs() }
        // Four placeholder files stored before the task is opened.
        val stored = (1..4).map { File(dir, "stored$it.jpg").apply { writeBytes(byteArrayOf(1)) } }
        val arrive = openTask<ReceiveArriveFragment>("SD-0103", *stored.toTypedArray())
        // ReceiveArriveFragment.images lives in the companion object, so the test reads it without
        // the instance.
        waitFor("the stored photos to reload") { ReceiveArriveFragment.images.size == 4 }
        val taken = takePhoto(arrive)
        // The new photo is appended after the four stored ones, making five.
        assertEquals(stored + taken, ReceiveArriveFragment.images)

        drainStarted()
        // With five photos, a further tap shows the limit dialog and starts no camera.
        arrive.requireView().findViewById<View>(R.id.tv_add_photo).performClick()
        assertEquals(main.getString(R.string.txt_five_image_in_total), dialogText())
        assertNull(shadowOf(main).nextStartedActivityForResult)
        clickOk()

        val rv = arrive.requireView().findViewById<RecyclerView>(R.id.rv_images)
        // Binds position 1, which is stored[1], into a holder of view type 0.
        val holder = rv.adapter!!.createViewHolder(rv, 0).apply { rv.adapter!!.bindViewHolder(this, 1) }
        holder.itemView.findViewById<View>(R.id.iv_image).performClick()
        waitFor("the preview") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is PreviewImageFragment }
        main.findViewById<View>(R.id.tv_delete).performClick()
        clickOk()
        waitFor("the preview to close") { main.supportFragmentManager.findFragmentById(R.id.frame_content) !is PreviewImageFragment }
        // stored[1] is gone, the order of the rest is kept, and its file is deleted.
        assertEquals(listOf(stored[0], stored[2], stored[3], taken), ReceiveArriveFragment.images)
        assertEquals(4, rv.adapter!!.itemCount)
        assertFalse(stored[1].exists())
        waitFor("the stored path to go") { storedPhotos("SD-0103") == ReceiveArriveFragment.images.map { it.absolutePath } }
    }

    @Test
    fun refusedStepShowsTheServersMessageAndStays() {
        val arrive = openTask<ReceiveArriveFragment>("SD-0103")
        takePhoto(arrive)
        // The task is cancelled on the server before the step is sent, so the server refuses it.
        server.state.cancelTask(103)
        sendStep()
        waitFor("the error dialog") { dialogText() != null }
        assertEquals("งาน SD-0103 ถูกยกเลิกแล้ว", dialogText())
        // After the refusal, the screen stays, no stamp is recorded, and the photo row remains.
        assertTrue(body === arrive)
        assertTrue(server.state.task(103)!!.stamps.isEmpty())
        assertEquals(1, storedPhotos("SD-0103").size)
    }

    @Test
    fun reopenedTaskShowsItsStoredPhotosOnce() {
        val first = takePhoto(openTask<ReceiveDetailFragment>("SD-0104"))
        // The rider comes back through the launcher and opens the task again.
        drainStarted()
        // A new MainActivity built from the launch intent replaces main, so the helpers below act
        // on it.
        main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        tapTask("SD-0104")
        val detail = step<ReceiveDetailFragment>()
        val second = takePhoto(detail)
        // images is shared across screen instances. The first photo must appear once, not again
        // after reloading.
        assertEquals(listOf(first, second), ReceiveDetailFragment.images)
        assertEquals(2, detail.requireView().findViewById<RecyclerView>(R.id.rv_images).adapter!!.itemCount)
    }

    @Test
    fun callWithoutThePhonePermissionOpensTheDialer() {
        val detail = openTask<DestinationDetailFragment>("SD-0106")
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)
        val call = detail.requireView().findViewById<View>(R.id.iv_call)
        // The call icon gets its listener only after the task detail arrives.
        waitFor("the task detail") { call.hasOnClickListeners() }
        drainStarted()
        call.performClick()
        val dialer = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dialer.action)
        // Without CALL_PHONE, the app opens the dialer with the task's number instead of calling.
        assertEquals("tel:0820000106", dialer.dataString)
    }

    @Test
    fun taskStillOpenOnTheServerIsFetchedOnce() {
        main = login()
        myTasks()
        // The task is reopened on the server after the list has loaded, so tapping it makes the
        // app fetch its detail.
        server.state.task(103)!!.status = "Open"
        tapTask("SD-0103")
        val detail = "GET /api/MobileTask/GetTaskById/103"
        waitFor("the detail") { detail in server.state.requests() }
        // The test waits one more second, then requires that the detail request was made exactly
        // once.
        val end = System.currentTimeMillis() + 1_000
        waitFor("a second") { System.currentTimeMillis() > end }
        assertEquals(1, server.state.requests().count { it == detail })
    }

    companion object {
        /**
         * The single fix fed to LocationService. The stamps must carry exactly these values.
         */
        const val LAT = 13.7441
        const val LNG = 100.5562
    }
}
