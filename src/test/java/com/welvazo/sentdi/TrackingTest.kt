package com.welvazo.sentdi

import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.tracking.data.model.MqttData
import com.welvazo.sentdi.tracking.data.model.MqttModel
import com.welvazo.sentdi.tracking.location.LocationService
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Collections

class TrackingTest : AppTest() {

    private var subscriber: MqttClient? = null
    private var time = System.currentTimeMillis()

    @After
    fun disconnect() {
        subscriber?.disconnect()
    }

    /** Creates LocationService with the next start intent that the app sent it, as the system would. */
    private fun startedService(): ServiceController<LocationService> {
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == LocationService::class.java.name && it.action == null }
        return Robolectric.buildService(LocationService::class.java, start).create().startCommand(0, 1)
    }

    /** A GPS fix at [lat], LNG, taken [seconds] after the previous one as the device's clock moves on. */
    private fun fixAfter(seconds: Long, lat: Double = LAT, accuracy: Float = 5f) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        time += seconds * 1000
        gpsFix(lat, LNG, time, accuracy)
    }

    /** Topic and text of each message the broker delivers on [topics] from now on (QoS 0: once). */
    private fun subscribe(vararg topics: String): List<Pair<String, String>> {
        val received = Collections.synchronizedList(mutableListOf<Pair<String, String>>())
        subscriber = MqttClient("tcp://127.0.0.1:$brokerPort", MqttClient.generateClientId(), MemoryPersistence()).apply {
            connect()
            topics.forEach { topic -> subscribe(topic, 0) { t, m -> received += t to String(m.payload) } }
        }
        return received
    }

    @Test
    fun onlineRiderIsFollowedAndPublishedOverMqtt() {
        server.state.account("A001")!!.isOnline = true
        login()
        val received = subscribe(LOCATION_TOPIC, TRACK_TOPIC)
        val service = startedService().get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("คุณกำลัง ออนไลน์", notification.extras.getCharSequence(Notification.EXTRA_TITLE)!!.toString())
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // The service fetches one config at a time, the next one on the next fix; it publishes
        // once it has the track info, the track config and the MQTT config. Fixes come every 5 s
        // (SmartLocation keeps one request per context: the later 5 s one); every 12th one, a
        // minute later, also goes out as a plain position.
        waitFor("the rider's track info") { prefs.mqttInfo.isNotEmpty() }
        fixAfter(0)
        waitFor("the track config") { LocationService.mqttDatabehavior.value != null }
        fixAfter(5)
        waitFor("the MQTT config") { LocationService.mqttOld.value != null }
        repeat(11) { fixAfter(5) }
        fixAfter(10, LAT + 0.0005)

        assertEquals(LAT + 0.0005, LocationService.location!!.latitude, 1e-9)
        assertEquals(55.6, LocationService.distanceLocation.value!!, 1e-9)
        assertEquals(5.56, LocationService.lastSpeed.value!!.speed, 1e-9)

        waitFor("the messages") { synchronized(received) { received.count { it.first == TRACK_TOPIC } >= 12 && received.any { it.first == LOCATION_TOPIC } } }
        val messages = synchronized(received) { received.toList() }
        val plain = messages.filter { it.first == LOCATION_TOPIC }.map { Gson().fromJson(it.second, MqttModel::class.java) }
        assertEquals(1, plain.size)
        assertEquals("A001", plain[0].accId)
        assertEquals(LAT, plain[0].latitude.toDouble(), 1e-9)
        assertEquals(LNG, plain[0].longitude.toDouble(), 1e-9)
        val track = messages.filter { it.first == TRACK_TOPIC }.map { Gson().fromJson(it.second, MqttData::class.java) }
        assertEquals(List(11) { LAT } + (LAT + 0.0005), track.map { it.latitude.toDouble() })
        assertEquals("A001", track.last().accId)
        assertEquals("CAR-001", track.last().carId)
        assertEquals("stream-A001", track.last().streamId)
    }

    @Test
    fun fixWithAWideAccuracyRadiusGivesNoSpeed() {
        login()
        startedService()
        fixAfter(0)
        fixAfter(5, LAT + 0.0005, accuracy = 50f)
        assertEquals(55.6, LocationService.distanceLocation.value!!, 1e-9)
        assertEquals(0.0, LocationService.lastSpeed.value!!.speed, 1e-9)
    }

    @Test
    fun saveTokenStoresTheProfileOnTheServerAndInPrefs() {
        // With no token stored yet, the task list calls saveToken(); the service saves the profile.
        login()
        startedService()
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        waitFor("the saved profile") { prefs.tokenId == token }
        val profile = server.state.account("A001")!!.notiProfile!!
        assertEquals(token, profile.token)
        assertEquals("1.1.1", profile.appVersion)
        assertEquals("1.1.1", prefs.currentVersion)
    }

    @Test
    fun stopIntentStopsTheService() {
        // An offline rider: the main screen starts tracking, then sends the stop intent.
        login()
        val controller = startedService()
        val stop: Intent = shadowOf(app).nextStartedService
        assertEquals("1000", stop.action)
        controller.get().onStartCommand(stop, 0, 2)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertTrue(shadowOf(controller.get()).isForegroundStopped)
        // The system then destroys it: later fixes no longer reach it.
        controller.destroy()
        fixAfter(5)
        assertNull(LocationService.location)
    }

    @Test
    fun refusedProfileSaveIsLeftToTheNextTaskList() {
        // The server refuses the first save; the next task list load asks for it again.
        server.state.setDown(SAVE_PROFILE_PATH, true)
        login()
        startedService()
        val saves = { server.state.requests().count { it == SAVE_PROFILE } }
        waitFor("the refused save") { saves() > 0 && prefs.tokenId != "wait" }
        assertEquals(1, saves())
        assertEquals("", prefs.tokenId)
        server.state.setDown(SAVE_PROFILE_PATH, false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the saved profile") { prefs.tokenId == FirebaseInstanceId.getInstance().instanceId.result!!.token }
        assertEquals(2, saves())
    }

    @Test
    fun nextSessionTracksOverOneBrokerConnection() {
        // The first session gets the MQTT config; signing out clears the stored track info, so the
        // next session's service has a client and the config while it fetches the track info.
        server.state.account("A001")!!.isOnline = true
        val main = login()
        val first = startedService()
        waitFor("the rider's track info") { prefs.mqttInfo.isNotEmpty() }
        fixAfter(0)
        waitFor("the track config") { LocationService.mqttDatabehavior.value != null }
        fixAfter(5)
        waitFor("the MQTT config") { LocationService.mqttOld.value != null }
        main.view<View>(R.id.ln_sigout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        waitFor("the login screen") { shadowOf(app).nextStartedActivity != null }
        first.destroy()

        login()
        val received = subscribe(TRACK_TOPIC)
        val before = broker.listConnectedClients().map { it.clientID }
        server.state.setDown("/api/Track/GetDataTrackInfo/A001", true)
        startedService()
        waitFor("the refused track info") { LocationService.callApi.value == false }
        server.state.setDown("/api/Track/GetDataTrackInfo/A001", false)
        fixAfter(5)
        waitFor("the rider's track info") { prefs.mqttInfo.isNotEmpty() }
        fixAfter(5)
        waitFor("the message") { received.isNotEmpty() }
        val added = broker.listConnectedClients().map { it.clientID }.filter { it.startsWith("sentdi-A001-") && it !in before }
        assertEquals(1, added.size)
    }

    companion object {
        const val LAT = 13.7291
        const val LNG = 100.5351
        const val LOCATION_TOPIC = "sentdi/location"
        const val TRACK_TOPIC = "sentdi/track"
        const val SAVE_PROFILE_PATH = "/api/BikeProfile/SaveNotificationProfile"
        const val SAVE_PROFILE = "POST $SAVE_PROFILE_PATH"
    }
}
