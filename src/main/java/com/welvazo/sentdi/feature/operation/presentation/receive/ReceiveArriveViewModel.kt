/*
 * Drives the receive step of a task: it uploads a receipt with location and photos, sets a payment
 * flag, and reloads the task detail after each step. Each repository call returns LiveData that is
 * observed forever. Each result is turned into a true value on a step-specific success LiveData,
 * or into a message on callServiceFail. infoDetail is the shared state. getTaskDetailFirst fills
 * it, and the later calls read its id, so it must be set before they run.
 */
package com.welvazo.sentdi.feature.operation.presentation.receive

import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.operation.data.service.repository.OperationRepository
import com.welvazo.sentdi.feature.task.data.model.TaskDetailModelResponse
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.networklibrary.model.Status

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReceiveArriveViewModel : ViewModel() {

    @Inject
    lateinit var operationRepository: OperationRepository
    @Inject
    lateinit var taskRepository: com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository
    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule


    init {
        // Repositories and prefs are injected here, so they must not be touched before
        // construction finishes.
        MainApplication.dataComponent.inject(this)
    }

    /**
     * Current task detail; receiveProduct, setPaymentFlag and both reload methods dereference its
     * id with !! and throw if it is still null.
     */
    var infoDetail = MutableLiveData<TaskDetailModelResponse>()
    var info = MutableLiveData<TaskListModel>()
    var callServiceFirstSuccess = MutableLiveData<Boolean>()
    var callServiceReceiveSuccess = MutableLiveData<Boolean>()
    var callServicePaymentSuccess = MutableLiveData<Boolean>()
    var callServiceAfterPaymentSuccess = MutableLiveData<Boolean>()
    /**
     * Single failure channel shared by every call, so observers cannot tell which step produced
     * the message.
     */
    var callServiceFail = MutableLiveData<String>()

    fun receiveProduct(location: Location, images: ArrayList<File>) {
        // Sends the task id, the latitude and longitude as decimal strings, the employee code from
        // prefs and one multipart part per image.
        operationRepository.receiveItem(
            infoDetail.value!!.id.toString(),
            location.latitude.toString(),
            location.longitude.toString(),
            prefsHelperModule.empCode,
            getMultipartList(images)
        )
            .observeForever {
                // A SUCCESS response whose body has isError set is still treated as a failure. A
                // real success chains into getTaskDetail, which then signals
                // callServiceReceiveSuccess.
                if (it.status == Status.SUCCESS && !it.data!!.isError) {
                    getTaskDetail()
                } else {
                    callServiceFail.value = it?.message
                }
            }
    }

    // One "images" form part per file, named by its absolute path
    private fun getMultipartList(files: ArrayList<File>): Array<MultipartBody.Part> {
        return Array(files.size) {
            files[it].let { file ->
                MultipartBody.Part.createFormData(
                    "images",
                    file.absolutePath,
                    RequestBody.create(MediaType.parse("image/*"), file)
                )
            }
        }
    }

    fun getTaskDetailFirst() {
        // The id from info, when present, takes priority over the id already in infoDetail.
        val id = if (info.value == null) {
            infoDetail.value!!.id.toString()
        } else {
            info.value!!.id.toString()
        }
        taskRepository.getTaskDeatail(
            id
        )
            .observeForever {
                // A null resource is ignored, so neither success nor failure is reported for it.
                it?.let { resource ->
                    if (resource.status == Status.SUCCESS) {
                        infoDetail.value = resource.data!!
                        callServiceFirstSuccess.value = true
                    } else {
                        callServiceFail.value = resource.message
                    }
                }
            }
    }

    private fun getTaskDetail() {
        taskRepository.getTaskDeatail(infoDetail.value!!.id.toString())
            .observeForever {
                it?.let { resource ->
                    if (resource.status == Status.SUCCESS) {
                        infoDetail.value = resource.data!!
                        callServiceReceiveSuccess.value = true
                    } else {
                        callServiceFail.value = resource.message
                    }
                }
            }
    }

    fun getTaskDetailAfterPayment() {
        taskRepository.getTaskDeatail(infoDetail.value!!.id.toString())
            .observeForever {
                it?.let { resource ->
                    if (resource.status == Status.SUCCESS) {
                        infoDetail.value = resource.data!!
                        callServiceAfterPaymentSuccess.value = true
                    } else {
                        callServiceFail.value = resource.message
                    }
                }
            }
    }

    fun setPaymentFlag() {
        // Only signals the flag was set; the detail is not reloaded here, which
        // getTaskDetailAfterPayment does separately.
        taskRepository.setPaymentFlag(infoDetail.value!!.id.toString())
            .observeForever {
                if (it.status == Status.SUCCESS) {
                    callServicePaymentSuccess.value = true
                } else {
                    callServiceFail.value = it?.message
                }
            }
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns a new ReceiveArriveViewModel through an unchecked
         * cast.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = ReceiveArriveViewModel() as T
    }
}
