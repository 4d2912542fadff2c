/*
 * Runs the field steps of one delivery task (arriving, receiving, delivering, pre-receiving and
 * payment) against remote repositories, and reports each outcome through LiveData fields. Each
 * action sends the current task id, GPS coordinates, the employee code from preferences and, where
 * taken, photos. It observes the repository's LiveData with observeForever, then sets that step's
 * success flag or puts the message into callServiceFail. infoDetail holds the current task and
 * must be loaded by getTaskDetailFirst or getTaskDetailById first, because every action reads its
 * id with !!. A successful receive reloads the task detail before it signals success.
 */
package com.welvazo.sentdi.feature.operation.presentation

import android.annotation.SuppressLint
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.fcm.AppFirebaseMessagingService
import com.welvazo.sentdi.feature.operation.data.service.repository.OperationRepository
import com.welvazo.sentdi.feature.splah.service.model.AutoReceiveTaskModel
import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository
import com.welvazo.sentdi.feature.task.data.model.TaskDetailModelResponse
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.networklibrary.model.Status

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TaskOperationViewModel : ViewModel() {
    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    @Inject
    lateinit var operationRepository: OperationRepository

    @Inject
    lateinit var autoReceiveRepository: AutoReceiveRepository

    /**
     * Current task detail; within this class it is written only by the getTaskDetail methods, and
     * every action takes its id from here.
     */
    var infoDetail = MutableLiveData<TaskDetailModelResponse>()
    /**
     * Not assigned in this class; getTaskDetailFirst uses its id only when infoDetail is still
     * null.
     */
    var info = MutableLiveData<TaskListModel>()

    var isAutoReceive = MutableLiveData<Boolean>()

    /**
     * Each of these flags is set only to true, and only when its matching call succeeds, so
     * observers react to the first true.
     */
    var callServiceFirstSuccess = MutableLiveData<Boolean>()
    var callServiceReceiveSuccess = MutableLiveData<Boolean>()
    var callServiceDeliverSuccess = MutableLiveData<Boolean>()
    var callServiceArriveReceive = MutableLiveData<Boolean>()
    var callServiceArriveDestination = MutableLiveData<Boolean>()
    var callServicePaymentSuccess = MutableLiveData<Boolean>()
    var callServiceAfterPaymentSuccess = MutableLiveData<Boolean>()
    /**
     * Shared failure channel for every call; the message can be null when the response carries
     * none.
     */
    var callServiceFail = MutableLiveData<String>()

    var preReceiveTask = MutableLiveData<Boolean>()

    init {
        // Fills the lateinit repositories; calling any method before this would throw
        // UninitializedPropertyAccessException.
        MainApplication.dataComponent.inject(this)
    }

    @SuppressLint("NewApi")
    fun receiveProduct(location: Location, images: ArrayList<File>) {


        // Unlike the other steps, success here does not raise a flag directly; it reloads the task
        // through getTaskDetail, which then sets callServiceReceiveSuccess.
        operationRepository.receiveItem(
            "${infoDetail.value!!.id}",
            "${location.latitude}",
            "${location.longitude}",
            prefsHelperModule.empCode,
            getMultipartList(images)
        ).observeForever {
            // Success needs both Status.SUCCESS and a body not flagged isError; any other status
            // goes to callServiceFail, and a SUCCESS with null data throws on data!!.
            if (it.status == Status.SUCCESS && !it.data!!.isError) {
                getTaskDetail()
            } else {
                callServiceFail.value = it?.message
            }
        }
    }


    @SuppressLint("NewApi")
    fun deliverProductSuccess(location: Location, images: ArrayList<File>) {

        operationRepository.deliverItemSuccess(
            "${infoDetail.value!!.id}",
            "${location.latitude}",
            "${location.longitude}",
            prefsHelperModule.empCode,
            getMultipartList(images)
        ).observeForever {
            if (it.status == Status.SUCCESS && !it.data!!.isError) {
                callServiceDeliverSuccess.value = true
            } else {
                callServiceFail.value = it?.message
            }
        }
    }

    @SuppressLint("NewApi")
    fun arriveReceive(location: Location, images: ArrayList<File>) {

        operationRepository.arriveReceive(
            "${infoDetail.value!!.id}",
            "${location.latitude}",
            "${location.longitude}",
            prefsHelperModule.empCode,
            getMultipartList(images)
        ).observeForever {
            if (it.status == Status.SUCCESS && !it.data!!.isError) {
                callServiceArriveReceive.value = true
            } else {
                callServiceFail.value = it?.message
            }
        }
    }

    @SuppressLint("NewApi")
    fun arriveDestination(location: Location, images: ArrayList<File>) {

        operationRepository.arriveDestination(
            "${infoDetail.value!!.id}",
            "${location.latitude}",
            "${location.longitude}",
            prefsHelperModule.empCode,
            getMultipartList(images)
        ).observeForever {
            if (it.status == Status.SUCCESS && !it.data!!.isError) {
                callServiceArriveDestination.value = true
            } else {
                callServiceFail.value = it?.message
            }
        }
    }

    private fun getMultipartList(images: ArrayList<File>): Array<MultipartBody.Part> {

        val multipartList = arrayOfNulls<MultipartBody.Part>(images.size)
        for ((index, value) in images.withIndex()) {
            multipartList[index] = MultipartBody.Part.createFormData(
                "images", value.absolutePath,
                RequestBody.create(
                    MediaType.parse("image/*"),
                    value
                )
            )

        }
        // The loop fills every slot, so this only turns the nullable array type into a non-null
        // one.
        return multipartList.requireNoNulls()

    }

    /*
    * ส่ง id, lat, lng
    * เมื่อกดปุ่ม ให้ยิงไป service เพื่อตั้งสถานะเป็น เตรียมพร้อมรับงาน
    * */
    @SuppressLint("NewApi")
    fun setPreReceiveTask(id: String, location: Location) {
        // Only the status is checked here; unlike the photo steps, there is no isError test on the
        // body.
        autoReceiveRepository.setAutoReceiveTask(
            AutoReceiveTaskModel(
                id = id,
                empCode = prefsHelperModule.empCode,
                lat = "${location.latitude}",
                lng = "${location.longitude}"
            )
        ).observeForever {
            if (it.status == Status.SUCCESS) {
                preReceiveTask.value = true
            } else {
                callServiceFail.value = it?.message
            }
        }
    }

    fun getTaskDetailFirst() {
        // Picks the id in priority order: infoDetail, then info, then the taskID from the push
        // message when both are null. For example, with info id 5 and infoDetail id 7 it requests
        // "7". A null taskID becomes the text "null" through the template.
        val id = when {
            info.value == null && infoDetail.value == null -> {
                "${AppFirebaseMessagingService.taskID.value}"
            }
            infoDetail.value != null -> {
                "${infoDetail.value!!.id}"
            }
            else -> {
                "${info.value!!.id}"
            }
        }


        taskRepository.getTaskDeatail(
            id
        ).observeForever {
            // Null emissions are ignored rather than treated as failures.
            if (it != null) {
                if (it.status == Status.SUCCESS) {
                    infoDetail.value = it.data!!

                    callServiceFirstSuccess.value = true
                } else {
                    callServiceFail.value = it.message
                }
            }
        }
    }

    /*
    * เรียก task detail อีกรอบหลังรับสินค้าสำเร็จ
    * */
    private fun getTaskDetail() {
        // Called only after a successful receiveProduct, so callServiceReceiveSuccess fires only
        // once the refreshed detail is stored.
        taskRepository.getTaskDeatail(
            "${infoDetail.value!!.id}"
        ).observeForever {
            if (it != null) {
                if (it.status == Status.SUCCESS) {
                    infoDetail.value = it.data!!

                    callServiceReceiveSuccess.value = true
                } else {
                    callServiceFail.value = it.message
                }
            }
        }
    }

    fun getTaskDetailAfterPayment() {
        taskRepository.getTaskDeatail(
            "${infoDetail.value!!.id}"
        ).observeForever {
            if (it != null) {
                if (it.status == Status.SUCCESS) {
                    // Stores the refreshed detail before the flag, so observers of the flag can
                    // read the new infoDetail.
                    infoDetail.value = it.data!!

                    callServiceAfterPaymentSuccess.value = true
                } else {
                    callServiceFail.value = it.message
                }
            }
        }
    }

    fun getTaskDetailById() {
        // The request is skipped when no task id has been received or it is an empty string.
        if (!AppFirebaseMessagingService.taskID.value.isNullOrEmpty()) {
            taskRepository.getTaskDeatail(
                "${AppFirebaseMessagingService.taskID.value}"
            ).observeForever {
                // Sets no success flag; callers learn of the result by observing infoDetail.
                if (it.status == Status.SUCCESS) {
                    infoDetail.value = it.data!!
                } else {
                    callServiceFail.value = it?.message
                }
            }
        }
    }

    fun setPaymentFlag() {
        // Marks the current task as paid on the server; on success it raises only
        // callServicePaymentSuccess and does not reload the detail.
        taskRepository.setPaymentFlag(
            "${infoDetail.value!!.id}"
        ).observeForever {
            if (it.status == Status.SUCCESS) {
                callServicePaymentSuccess.value = true
            } else {
                callServiceFail.value = it?.message
            }
        }
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Returns a TaskOperationViewModel whatever modelClass is asked for; the cast to T is
            // unchecked.
            return TaskOperationViewModel() as T
        }
    }

}
