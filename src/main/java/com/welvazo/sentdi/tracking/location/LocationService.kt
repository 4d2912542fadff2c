/*
 * A foreground service that requests location fixes at two rates, derives distance and speed
 * between consecutive fixes and publishes them over MQTT. Both SmartLocation listeners in the
 * companion object feed setRawData. setRawData updates LiveData shared by every instance of the
 * service, and its final assignment to lastLocation fires publishObserver, which calls
 * publishMessage. Behaviour fixes become a full tracking payload, and other fixes a small latitude
 * and longitude payload. The MQTT settings come from three repository fetches guarded by the
 * single callApi flag, so each handleMqttConfig pass starts at most one fetch and later passes
 * start the rest.
 */
package com.welvazo.sentdi.tracking.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.base.DateUtility
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.tracking.data.model.DataLocation
import com.welvazo.sentdi.tracking.data.model.DataSpeed
import com.welvazo.sentdi.tracking.data.model.GetDataTrackInfoResponse
import com.welvazo.sentdi.tracking.data.model.InfoBehaviorData
import com.welvazo.sentdi.tracking.data.model.MqttData
import com.welvazo.sentdi.tracking.data.model.MqttModel
import com.welvazo.sentdi.tracking.data.model.NotiProfileModel
import com.welvazo.sentdi.tracking.data.service.repository.NotiRepository
import com.welvazo.sentdi.tracking.manager.LocationServiceManger
import com.welvazo.sentdi.tracking.mqtt.MqttClien
import com.welvazo.sentdi.utills.LOG_TAG
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.ttawatchai.networklibrary.model.Status
import com.ttawatchai.trackingwithmqttlibrary.mqtt.model.MqttResponse
import io.nlopez.smartlocation.OnLocationUpdatedListener
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.config.LocationAccuracy
import io.nlopez.smartlocation.location.config.LocationParams
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider
import javax.inject.Inject

class LocationService : Service() {

    /**
     * Runs at construction, before onCreate, so the injected fields below are filled before any
     * lifecycle method reads them.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }

    @Inject
    lateinit var prefsHelper: PrefsHelperModule
    @Inject
    lateinit var notiRepository: NotiRepository

    /**
     * Built in handleMqttConfig or getMqttConfig. While it is null, publishMessage sends nothing
     * and calls handleMqttConfig instead.
     */
    private var mqttClien: MqttClien? = null

    /**
     * Runs on every assignment to lastLocation while registered, passing along whether the fix
     * came from the behaviour listener.
     */
    private val publishObserver = Observer<DataLocation> { location ->
        publishMessage(location.isBehavior)
    }
    /**
     * Only a true value starts a save. saveToken is what posts true.
     */
    private val saveNotiProfileObserver = Observer<Boolean> {
        if (it) {
            saveNotiProfile()
        }
    }

    companion object {
        private const val TAG = "Claimdi_LOCATION"
        /**
         * Request interval of the behaviour listener in milliseconds. The other listener asks for
         * 60000 ms.
         */
        private const val DATA_BEHAVIOR_INTERVAL = 5000L

        /**
         * Handles the 60000 ms request. Every fix goes to setRawData as a non-behaviour fix.
         */
        private val smartLocationCallback =
            OnLocationUpdatedListener { loc ->
                val dateString = DateUtility.timeNow("kk:mm:ss")
                Log.d(
                    "resultLocation_60",
                    "$loc : $dateString ${loc.accuracy}"
                )
                // On the very first fix lastLocation is seeded with that fix, so setRawData
                // compares the fix with itself: distance 0, time span 0 and speed 0.
                if (lastLocation.value == null) {
                    lastLocation.value = DataLocation(loc, false)
                }

                Log.e("altitude", loc.altitude.toString())
                // lastTime holds wall-clock milliseconds as a string and ends up as the time of
                // the DataSpeed that setRawData builds.
                if (lastTime.value == null) {
                    lastTime.value = System.currentTimeMillis().toString()
                }
                // Still the fix before this one, because setRawData replaces lastLocation only at
                // its end.
                previousLocation.value = lastLocation.value
                lastTime.value = System.currentTimeMillis().toString()

                setRawData(
                    previousLocation.value!!,
                    loc,
                    lastTime.value!!,
                    false
                )
            }
        /**
         * Handles the 5000 ms request. Apart from the periodic extra send, it matches
         * smartLocationCallback but flags fixes as behaviour.
         */
        private val smartLocationCallbackDataBehavior =
            OnLocationUpdatedListener { loc ->
                val dateString = DateUtility.timeNow("kk:mm:ss")

                Log.d("resultLocation_1", "$loc : $dateString ${loc.accuracy}")
                if (lastLocation.value == null) {
                    lastLocation.value = DataLocation(loc, true)
                }

                Log.e("altitude", loc.altitude.toString())

                if (lastTime.value == null) {
                    lastTime.value = System.currentTimeMillis().toString()
                }
                previousLocation.value = lastLocation.value
                lastTime.value = System.currentTimeMillis().toString()
                Log.e("resultLocation", behaviorFixCount.toString())
                // behaviorFixCount starts at 12, so the first fix and then every twelfth one is
                // also sent as a non-behaviour fix. At the 5000 ms request interval that is one
                // extra message about every 60 s.
                if (behaviorFixCount == 12) {
                    behaviorFixCount = 0
                    // The call sets lastLocation and so publishes once. The previousLocation
                    // LiveData is left unchanged, so the call below measures against the same
                    // earlier fix and gets the same distance and speed, and the same location is
                    // published a second time as a behaviour fix.
                    setRawData(
                        previousLocation.value!!,
                        loc,
                        lastTime.value!!,
                        false
                    )
                }

                setRawData(
                    previousLocation.value!!,
                    loc,
                    lastTime.value!!,
                    true
                )
                // Incremented after the sends. After the reset to 0 it reaches 12 again after
                // twelve more fixes. The count lives in the companion, so a recreated service
                // continues from it.
                behaviorFixCount++
            }
        /**
         * Null until the first fix arrives.
         */
        val location: Location?
            get() {
                // Reads the shared LiveData, so it works without a running service instance.
                return lastLocation.value?.location
            }

        /**
         * postValue makes this callable from any thread. Nothing happens unless a service instance
         * has registered saveNotiProfileObserver in onCreate.
         */
        fun saveToken() {
            saveNotiProfile.postValue(true)
        }

        /**
         * The previousLocation parameter shadows the companion LiveData of the same name, and this
         * method never writes that LiveData. Distance goes through UtillManager.distance and is
         * rounded. Speed is that distance divided by whole seconds between the two fix times, in
         * distance units per second. Example: distance 50.0, fixes 10500 ms apart, timeSpan 10,
         * speed 5.0.
         */
        internal fun setRawData(
            previousLocation: DataLocation,
            resultLocation: Location,
            time: String,
            isBehavior : Boolean
        ) {

            // Both listeners seed lastLocation before calling, so from them this test always
            // passes.
            if (null != lastLocation.value) {
                distanceLocation.value =
                    UtillManager.convertTo2Digit(
                        UtillManager.distance(
                            previousLocation.location.latitude,
                            previousLocation.location.longitude,
                            resultLocation.latitude,
                            resultLocation.longitude
                        )
                    )
                // Keeps the reading that the speed below replaces.
                previousSpeed.value = lastSpeed.value
                // Integer division truncates. A gap of 1999 ms gives 1 s, and 999 ms gives 0,
                // which leads to speed 0.
                val timeSpan = ((resultLocation.time - previousLocation.location.time) / 1000).toInt()
                // A fix with accuracy worse than 40 or no whole-second gap records speed 0.0, but
                // the distance above is still stored.
                if (timeSpan > 0 && resultLocation.accuracy <= 40) {
                    lastSpeed.value = DataSpeed(
                        time, UtillManager.convertTo2Digit(
                            (distanceLocation.value!! / timeSpan)
                        )
                    )

                } else {
                    lastSpeed.value = DataSpeed(
                        time, 0.0
                    )
                }
            }
            // Assigned last: this notifies the observeForever in onCreate at once, and the message
            // it publishes carries the distance and speed of this fix.
            lastLocation.value = DataLocation(resultLocation, isBehavior)
        }

        /**
         * Each setValue here triggers one publish through publishObserver.
         */
        val lastLocation = MutableLiveData<DataLocation>()
        val saveNotiProfile = MutableLiveData<Boolean>()
        /**
         * Starts false, so the !! reads in handleMqttConfig cannot hit null. It is true while any
         * of the three fetches is outstanding.
         */
        val callApi = MutableLiveData(false)

        /**
         * mqttOld is the settings used for non-behaviour messages and for building mqttClien.
         * mqttDatabehavior is the settings for behaviour messages.
         */
        val mqttOld = MutableLiveData<MqttResponse>()
        val mqttDatabehavior = MutableLiveData<MqttResponse>()

        /**
         * Distance between the last two fixes as rounded by UtillManager.convertTo2Digit, and the
         * input to the speed calculation.
         */
        var distanceLocation: MutableLiveData<Double> = MutableLiveData()

        val previousSpeed: MutableLiveData<DataSpeed> = MutableLiveData()
        val lastSpeed: MutableLiveData<DataSpeed> = MutableLiveData()
        val previousLocation: MutableLiveData<DataLocation> = MutableLiveData()
        val lastTime: MutableLiveData<String> = MutableLiveData()
        var behaviorFixCount : Int = 12
    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }

    override fun onCreate() {
        // First of two independent requests on the same provider type, this one at a 60000 ms
        // interval.
        SmartLocation.with(this).location(
            LocationGooglePlayServicesWithFallbackProvider(this)
        ).config(
            LocationParams.Builder()
                .setAccuracy(LocationAccuracy.HIGH)
                .setInterval(60000)
                .build()
        ).start(smartLocationCallback)

        SmartLocation.with(this).location(
            LocationGooglePlayServicesWithFallbackProvider(this)
        ).config(
            LocationParams.Builder()
                .setAccuracy(LocationAccuracy.HIGH)
                .setInterval(DATA_BEHAVIOR_INTERVAL)
                .build()
        ).start(smartLocationCallbackDataBehavior)


        // The LiveData live in the companion object and outlive a destroyed service, so onDestroy
        // removes this service's observers and a recreated service adds its own.
        if (!lastLocation.hasObservers()) {
            lastLocation.observeForever(publishObserver)
        }
        // Starts the first missing configuration fetch, if any.
        handleMqttConfig()
        // Added on every onCreate without a check, and onDestroy removes it, so each live instance
        // holds one registration.
        saveNotiProfile.observeForever(saveNotiProfileObserver)
    }

    /**
     * Checks run in a fixed order: track info, then behaviour settings, then old settings. Example
     * on a fresh install: the first pass starts getDataTrackInfo. Once its callback clears
     * callApi, a later pass starts getTrackConfigDataBehavior, and after that getMqttConfig. Later
     * passes come from publishMessage, but only when accId is set.
     */
    private fun handleMqttConfig() {
        if (prefsHelper.mqttInfo == "") {
            if (!callApi.value!!) {
                callApi.value = true
                getDataTrackInfo()
            }
        }

        if (mqttDatabehavior.value == null) {
            if (!callApi.value!!) {
                callApi.value = true
                getTrackConfigDataBehavior()

            }
        }
        if (mqttClien == null || mqttOld.value == null) {
            if (!callApi.value!!) {
                callApi.value = true
                getMqttConfig()
                // Returns only when getMqttConfig has started, because that fetch's callback
                // builds the client itself.
                return
            }
        }
        // When a fetch is pending or the old config is still unset, control reaches here anyway.
        // mqttOld.value!! then throws, and the catch below logs it. Otherwise the client is made
        // once and later passes only connect it again.
        try {
            // An existing client is kept and only reconfigured with the current old settings.
            mqttClien = mqttClien ?: MqttClien(this, mqttOld.value!!)
            mqttClien!!.setClien(mqttOld.value!!)
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message.toString())
        }
    }

    /**
     * Builds the ongoing notification and promotes the service to the foreground with id 200. On
     * Android O and later the channel is created on every call, and creating a channel with an
     * existing id is accepted by the platform.
     */
    private fun getNotification() {
        val notification: Notification

        val mBuilder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_DEFAULT)
            val manager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            channel.setShowBadge(false)
            manager.createNotificationChannel(channel)
            NotificationCompat.Builder(this, channel.id)

        } else {
            NotificationCompat.Builder(this)
        }

        notification = mBuilder
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle("คุณกำลัง ออนไลน์")
            .setDefaults(Notification.DEFAULT_ALL)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        // Reached on every start command that is not a stop.
        startForeground(200, notification)

    }

    /**
     * Behaviour fixes become an MqttData payload sent with mqttDatabehavior, and other fixes an
     * MqttModel payload sent with mqttOld. With no account id nothing happens. With no client or
     * no stored track info, the message is dropped and a configuration pass runs instead.
     */
    private fun publishMessage(isDataBehavior :Boolean) {

        if (lastLocation.value!!.location.latitude.toString()
                .isNotEmpty() && lastLocation.value!!.location.longitude.toString()
                .isNotEmpty()
        ) {

            if (prefsHelper.accId.isNotEmpty()) {
                Log.d(TAG + "istrack", "wait"+isDataBehavior)
                if (mqttClien == null || prefsHelper.mqttInfo.isEmpty()) {
                    handleMqttConfig()
                } else {
                    if(prefsHelper.mqttInfo != ""  && isDataBehavior){
                        // mqttInfo holds the JSON that getDataTrackInfo wrote, parsed again on
                        // every behaviour publish.
                        val dataTrackCar = Gson().fromJson(prefsHelper.mqttInfo,
                            GetDataTrackInfoResponse::class.java)
                        Log.d(TAG + "istrack", isDataBehavior.toString())

                        dataTrackCar?.trackInfo?.let {
                            val mqttData = MqttData(
                                it.carId,
                                UtillManager.stringIsNotNull(
                                    lastLocation.value?.location?.latitude.toString()
                                ),
                                UtillManager.stringIsNotNull(
                                    lastLocation.value?.location?.longitude.toString()
                                ),
                                it.carPlate,
                                it.driverName,
                                it.policyNo,
                                it.companyName,
                                it.companyId,
                                UtillManager.mps_to_kmph(
                                    UtillManager.doubleIsNotNull(lastSpeed.value?.speed)
                                ).toString(),
                                System.currentTimeMillis().toString(),
                                "IDLE",
                                it.streamId,
                                "0",
                                it.driverId,
                                InfoBehaviorData("", "", ""),
                                UtillManager.stringIsNotNull(
                                    lastLocation.value?.location?.accuracy.toString()
                                ),
                                prefsHelper.accId,
                                "false"
                            )

                            val jsonstring = Gson().toJson(mqttData)
                            // Until the behaviour settings arrive, the payload is dropped and a
                            // fetch is attempted.
                            if (mqttDatabehavior.value != null) {
                                mqttClien!!.publishMessage(mqttDatabehavior.value!!, jsonstring)
                            } else {
                                handleMqttConfig()
                            }
                        }
                    }else{
                        if (!isDataBehavior) {
                            Log.d(TAG + "istrack", isDataBehavior.toString())
                            // Carries only coordinates, account id and send time, unlike the
                            // behaviour payload.
                            val mqttModel = MqttModel(
                                lastLocation.value!!.location.latitude.toString(),
                                lastLocation.value!!.location.longitude.toString(),
                                prefsHelper.accId,
                                System.currentTimeMillis().toString()
                            )

                            val jsonstring = Gson().toJson(mqttModel)
                            // Same fallback as the behaviour branch, using the old settings.
                            if (mqttOld.value != null) {
                                mqttClien!!.publishMessage(mqttOld.value!!, jsonstring)
                            } else {
                                handleMqttConfig()
                            }
                        }
                    }
                }

            }
        }

    }

    internal fun saveNotiProfile() {
        // Marks a save in progress. A failed save clears tokenId, so the next task list load asks
        // for the save again.
        prefsHelper.tokenId = "wait"
        // The token arrives asynchronously, so tokenId stays at the marker until the callbacks
        // below finish.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { result ->
            val token = result.token
            Log.e("token", token)

            // Without an account id nothing is sent and tokenId keeps the marker value.
            if (prefsHelper.accId.isNotEmpty()) {
                // At this point tokenId holds the marker set above, so any token that differs from
                // it leads to a save.
                if (token != prefsHelper.tokenId) {
                    val modelnoti = NotiProfileModel(
                        prefsHelper.accId,
                        "ad",
                        Build.MODEL,
                        Build.MANUFACTURER,
                        Build.VERSION.RELEASE,
                        token,
                        "1.1.1"
                    )

                    // On success the token is stored and the recorded version becomes 1.1.1. On
                    // failure tokenId is cleared.
                    notiRepository.saveNotiProfile(modelnoti)
                        .observeForever { result ->
                            if (result.status == Status.SUCCESS) {
                                prefsHelper.tokenId = token
                                Log.d("SentDiSAVE_VER", "update v.${prefsHelper.currentVersion}" +" >>  v.1.1.1")
                                prefsHelper.currentVersion = "1.1.1"
                            } else {
                                Log.e(LOG_TAG, result.message.toString())
                                prefsHelper.tokenId = ""
                            }
                        }
                }
            }
        }
    }

    /**
     * Every fetch clears callApi on any result, success or failure, so a failed fetch is tried
     * again on the next handleMqttConfig pass.
     */
    private fun getTrackConfigDataBehavior() {
        notiRepository.getTrackConfig().observeForever { result ->
            if (result.status == Status.SUCCESS) {
                Log.d(LOG_TAG, result.message.toString())
                mqttDatabehavior.value = result.data
            } else {
                Log.e(LOG_TAG, result.message.toString())
            }
            callApi.value = false
        }
    }

    private fun getMqttConfig() {
        notiRepository.getConfig().observeForever { result ->
            if (result.status == Status.SUCCESS) {
                Log.d(LOG_TAG, result.message.toString())
                mqttOld.value = result.data
                try {
                    // Replaces any existing client with one built from the fresh settings. If
                    // construction throws, the previous client stays.
                    mqttClien = MqttClien(this, mqttOld.value!!)

                } catch (e: Exception) {
                    Log.e(LOG_TAG, e.message.toString())
                }
            } else {
                Log.e(LOG_TAG, result.message.toString())
            }
            callApi.value = false
        }
    }

    private fun getDataTrackInfo() {
        notiRepository.getDataTrackInfo(prefsHelper.accId)
            .observeForever { result ->
                if (result.status == Status.SUCCESS) {
                    Log.d(LOG_TAG, result.message.toString())
                    // Stored in preferences as JSON, so unlike the LiveData it survives a restart,
                    // and a non-empty value stops further getDataTrackInfo calls.
                    prefsHelper.mqttInfo = Gson().toJson(result.data)
                } else {
                    Log.e(LOG_TAG, result.message.toString())
                }
                callApi.value = false
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the location requests of onCreate: both run on this service's one SmartLocation
        // provider. The observers go too, so only a recreated service acts on the LiveData.
        SmartLocation.with(this).location().stop()
        lastLocation.removeObserver(publishObserver)
        saveNotiProfile.removeObserver(saveNotiProfileObserver)
        // On Android N and later the flag form is used, and on older versions the boolean form.
        // Both remove the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            stopForeground(STOP_FOREGROUND_REMOVE)
        else
            stopForeground(true)

    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, and such a restart
     * can deliver a null intent. Then intent!! throws, the catch logs it, and neither branch runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            if (intent!!.action == LocationServiceManger.ACTION_STOP) {
                Log.d(LOG_TAG, "STOP")
                stopForeground(true)
                // stopSelf leads to onDestroy, which stops the location requests and removes this
                // instance's observers.
                stopSelf()
            } else {
                getNotification()
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG, e.message.toString())
        }
        return START_STICKY
    }
}
