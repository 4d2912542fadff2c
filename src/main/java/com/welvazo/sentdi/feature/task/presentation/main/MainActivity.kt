/*
 * Hosts the task screens in frame_content and turns a pushed task into an accepted one through a
 * chain of LiveData steps. A push sets isAutoReceive and taskID, and getTaskById then loads the
 * detail into infoDetail. callServiceSuccess opens the receive dialog, and confirming it sends the
 * auto-receive with the current location. Success sets preReceiveTask, which reloads the task and
 * opens TaskOperationFragment. Later steps read infoDetail, so each step depends on an earlier one
 * having stored it, and any failing step posts its message to callServiceFail. onBackPressed also
 * routes the back key by the visible fragment, passing signature and image results straight to the
 * target fragment.
 */
package com.welvazo.sentdi.feature.task.presentation.main

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.ActivityFrameBinding
import com.welvazo.sentdi.fcm.AppFirebaseMessagingService
import com.welvazo.sentdi.feature.multidrop.presentation.images.ImagesMultiDropFragment
import com.welvazo.sentdi.feature.multidrop.presentation.sign.CustomerSignFragment
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailFragment
import com.welvazo.sentdi.feature.operation.presentation.TaskOperationFragment
import com.welvazo.sentdi.feature.splah.service.model.AutoReceiveTaskModel
import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository
import com.welvazo.sentdi.feature.task.data.model.TaskDetailModelResponse
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.DialogManager.Companion.ConfirmCallback
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.tracking.manager.LocationServiceManger
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.TASK
import com.ttawatchai.networklibrary.model.Status

import javax.inject.Inject

class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var autoReceiveRepository: AutoReceiveRepository

    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    init {
        MainApplication.dataComponent.inject(this)
    }

    /**
     * Holds the last loaded task detail. Both fetch methods set it, and the dialog, the receive
     * request and the operation fragment's arguments read it.
     */
    var infoDetail: MutableLiveData<TaskDetailModelResponse> = MutableLiveData()

    /**
     * Set to true only when the auto-receive request succeeds, which triggers the reload in
     * subscribeToModel.
     */
    private var preReceiveTask = MutableLiveData<Boolean>()
    /**
     * Carries the error message of any failed step to a single dialog observer.
     */
    var callServiceFail = MutableLiveData<String>()
    /**
     * Set to true only after infoDetail has been filled from a pushed task.
     */
    private var callServiceSuccess = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityFrameBinding>(this, R.layout.activity_frame)
        LocationServiceManger.startTracking(this)

        // Tracking follows the stored online flag, and being offline stops it.
        if (!prefsHelperModule.isOnline){
            LocationServiceManger.stopTracking(this)
        }else{
            LocationServiceManger.startTracking(this)
        }

        // With extras, only a true isAuto goes straight to the operation screen; otherwise nothing
        // is placed here. Without extras, MainFragment is added only on a fresh start, because
        // after recreation the fragment manager restores the fragment.
        val extras = intent.extras
        if (extras != null) {
            if (extras.getBoolean("isAuto", false)) {
                if (extras.getBoolean("isAuto")) {
                    navigateToOperation()
                }
            }
        } else {
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_content, MainFragment.newInstance())
                    .commitNow()
            }
        }
        subscribeToModel()
    }

    private fun subscribeToModel() {
        AppFirebaseMessagingService.isAutoReceive.observe(this, androidx.lifecycle.Observer { isAutoReceive ->
            // One taskID observer fetches each pushed task once. It is added on the first true
            // only: one added later would first get the previous push's task id.
            if (isAutoReceive && !AppFirebaseMessagingService.taskID.hasObservers()) {
                AppFirebaseMessagingService.taskID.observe(this, androidx.lifecycle.Observer { taskID ->
                    if (taskID != null && taskID.isNotEmpty()) {
                        getTaskById(taskID)
                    }
                })
            }
        })

        // A null message shows nothing, and confirming the error dialog only closes it.
        callServiceFail.observe(this, androidx.lifecycle.Observer { message ->
            if (message != null)
                DialogManager.alertDialog(this@MainActivity, message, object : ConfirmCallback {
                    override fun onConfirm() {
                    }
                }, StateDialog.ERROR)
        })

        if (!callServiceSuccess.hasActiveObservers()){
            // Only true opens the dialog. It takes the code and receive address from infoDetail,
            // which getTaskById sets just before posting true.
            callServiceSuccess.observe(this, Observer<Boolean> {
                if (it) {
                    DialogManager.receiveDialog(this@MainActivity, "${infoDetail.value!!.code}", infoDetail.value!!.receiveAddress!!, object : ConfirmCallback {
                        override fun onConfirm() {
                            // Without a location fix this throws, and the rider is asked to wait
                            // for one; the task stays to be confirmed from the list.
                            try {
                                setPreReceiveTask("${infoDetail.value!!.id}",LocationService.location!!)
                            } catch (e: Exception) {
                                UtillManager.loocationNullAlert(this@MainActivity)
                            }
                        }
                    })
                }
            })
        }

        // After a successful auto-receive, the task is fetched again by the same id so the
        // operation screen gets its updated detail.
        preReceiveTask.observe(this, Observer<Boolean> {
            if (it) {
                getUpdateTaskById("${infoDetail.value!!.id}")
            }
        })
    }

    fun getTaskById(id: String) {
        // The answers are observed with this activity's lifecycle, so a destroyed activity is
        // neither kept nor given a dialog.
        this.taskRepository.getTaskDeatail(id).observe(this, Observer { resource ->
            if (resource.status === Status.SUCCESS) {
                // Order matters here: infoDetail must be set before callServiceSuccess, because
                // the success observer reads it at once.
                infoDetail.value = resource.data!!
                callServiceSuccess.value = true
            } else {
                callServiceFail.value = resource.message
            }
        })
    }

    /**
     * Works like getTaskById, except that success opens the operation screen directly instead of
     * asking first.
     */
    private fun getUpdateTaskById(id: String) {
        this.taskRepository.getTaskDeatail(id).observe(this, Observer { resource ->
            if (resource.status === Status.SUCCESS) {
                infoDetail.value = resource.data!!
                navigateToOperation()
            } else {
                callServiceFail.value = resource.message
            }
        })
    }

    /**
     * The fragment is added to the back stack under the tag "findThisFragment", though
     * onBackPressed sends it to navigateToMain instead of popping it.
     */
    private fun navigateToOperation() {
        //fragment to pass the object.
        val fragment = TaskOperationFragment()
        val bundle = Bundle()
        bundle.putParcelable(TASK, infoDetail.value)
        bundle.putBoolean("isAutoReceive",true)
        fragment.arguments = bundle

        supportFragmentManager.beginTransaction().replace(R.id.frame_content, fragment, "findThisFragment").addToBackStack(null).commit()
    }

    /**
     * Coordinates become text through Double.toString, so latitude 13.75 is sent as "13.75". The
     * employee code comes from the stored preferences.
     */
    fun setPreReceiveTask(id:String,location: Location) {
        val latitude = location.latitude.toString()
        val longitude = location.longitude.toString()
        val empCode = prefsHelperModule.empCode
        this.autoReceiveRepository.setAutoReceiveTask(AutoReceiveTaskModel(id,latitude,longitude,empCode)).observe(this, Observer { resource ->
            if (resource!!.status === Status.SUCCESS) {
                preReceiveTask.value = true
            } else {
                this.callServiceFail.value = resource.message
            }
        })
    }

    /**
     * Any exception thrown while routing falls back to the default back behaviour.
     */
    override fun onBackPressed() {
        try {
            val curFragment = supportFragmentManager.findFragmentById(R.id.frame_content)
            if (curFragment is TaskOperationFragment) {
                curFragment.navigateToMain()
                return
            }
            // If the customer signed, the bitmap is written to a file and its path is returned;
            // otherwise the path is an empty string. The result is delivered with FRAGMENT_CODE
            // before the screen is popped.
            if (curFragment is CustomerSignFragment) {
                val data = Intent()

                if (CustomerSignFragment.isSign){
                    data.putExtra("image", UtillManager.bitmapToFile(CustomerSignFragment.bitmapImage,this).absoluteFile.toString())
                }else{
                    data.putExtra("image", "")
                }

                curFragment.targetFragment!!.onActivityResult(MutiDropTaskDetailFragment.FRAGMENT_CODE, Activity.RESULT_OK, data)
                supportFragmentManager.popBackStack()
                return
            }
            if (curFragment is MutiDropTaskDetailFragment) {
                // Leaving needs confirmation, and confirming clears the shared signed flag before
                // popping.
                DialogManager.confirmDialog(this@MainActivity, getString(R.string.txt_want_go_back), object : ConfirmCallback{
                    override fun onConfirm() {
                        CustomerSignFragment.isSign = false
                        supportFragmentManager.popBackStack()
                    }
                },StateDialog.INFORMATION,"")

                return
            }

            // An empty image list is sent as a null extra, not as an empty list, with
            // FRAGMENT_IMAGE_CODE.
            if (curFragment is ImagesMultiDropFragment) {
                val data = Intent()
                if(ImagesMultiDropFragment.images.size > 0) {
                    data.putStringArrayListExtra("imagesMultiDrop", ImagesMultiDropFragment.images)
                }else{
                    data.putStringArrayListExtra("imagesMultiDrop", null)
                }
                curFragment.targetFragment!!.onActivityResult(MutiDropTaskDetailFragment.FRAGMENT_IMAGE_CODE,Activity.RESULT_OK, data)
                supportFragmentManager.popBackStack()
                return
            }

            // Any other fragment gets the default back behaviour.
            super.onBackPressed()
        }catch (e:Exception){
            super.onBackPressed()
        }

    }
}
