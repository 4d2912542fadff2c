/*
 * Holds the state for a receive-and-check-in screen: it loads a task's detail, uploads
 * received-item photos with the device location, and marks payment, reporting each outcome through
 * its own LiveData flag. The detail must be loaded first through getTaskDetailFirst, because every
 * later call reads infoDetail.value!! for the task id. A successful receive reloads the detail,
 * and that reload raises callServiceReceiveSuccess. The reload after payment raises its own flag.
 * Every request reports failure through the shared callServiceFail.
 */
package com.welvazo.sentdi.feature.operation.presentation.receivecheckin

import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.operation.data.service.repository.OperationRepository
import com.welvazo.sentdi.feature.task.data.model.TaskDetailModelResponse
import com.welvazo.sentdi.feature.task.data.model.TaskListModel
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.networklibrary.model.Status

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReceiveDetailViewModel : ViewModel() {

    /**
     * Builds the view model with its no-argument constructor, since the repositories come from
     * injection in init rather than from this factory.
     */
    class Factory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T =
            ReceiveDetailViewModel() as T
    }

    @Inject
    lateinit var operationRepository: OperationRepository

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    @Inject
    lateinit var taskRepository: TaskRepository

    /**
     * Injection runs at construction, so the lateinit repositories are set before any public
     * method can touch them.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }

    var infoDetail = MutableLiveData<TaskDetailModelResponse>()
    var info = MutableLiveData<TaskListModel>()
    var callServiceFirstSuccess = MutableLiveData<Boolean>()
    var callServiceReceiveSuccess = MutableLiveData<Boolean>()
    var callServicePaymentSuccess = MutableLiveData<Boolean>()
    var callServiceAfterPaymentSuccess = MutableLiveData<Boolean>()
    /**
     * One channel carries error messages from every request, so an observer cannot tell from the
     * value which call failed.
     */
    var callServiceFail = MutableLiveData<String>()

    /**
     * A receive counts as successful only when the status is SUCCESS and the body's isError is
     * false. The success flag is then raised by the detail reload in getTaskDetail, not here.
     */
    fun receiveProduct(location: Location, images: ArrayList<File>) {
        operationRepository.receiveItem(
            infoDetail.value!!.id.toString(),
            location.latitude.toString(),
            location.longitude.toString(),
            prefsHelperModule.empCode,
            getMultipartList(images)
        ).observeForever { baseResponse ->
            if (baseResponse.status == Status.SUCCESS && !baseResponse.data!!.isError) {
                getTaskDetail()
            } else {
                callServiceFail.value = baseResponse?.message
            }
        }
    }

    private fun getMultipartList(images: ArrayList<File>): Array<MultipartBody.Part> {
        val listImgBody = arrayOfNulls<MultipartBody.Part>(images.size)
        for (i in listImgBody.indices) {
            listImgBody[i] = MultipartBody.Part.createFormData(
                "images",
                images[i].absolutePath,
                RequestBody.create(MediaType.parse("image/*"), images[i])
            )
        }
        // The loop fills every index, so no nulls remain.
        return listImgBody.requireNoNulls()
    }

    fun getTaskDetailFirst() {
        // The task list entry's id takes precedence over the already loaded detail
        val taskId = if (info.value == null) {
            // Falls back to the id of the loaded detail when no list entry was set.
            infoDetail.value!!.id.toString()
        } else {
            info.value!!.id.toString()
        }
        taskRepository.getTaskDeatail(taskId)
            .observeForever { taskDetailModelResponse ->
                if (taskDetailModelResponse != null) {
                    if (taskDetailModelResponse.status == Status.SUCCESS) {
                        infoDetail.value = taskDetailModelResponse.data!!
                        callServiceFirstSuccess.value = true
                    } else {
                        callServiceFail.value = taskDetailModelResponse.message
                    }
                }
            }
    }

    /**
     * Makes the same fetch as the first load but raises callServiceReceiveSuccess. It is called
     * only after a successful receive.
     */
    private fun getTaskDetail() {
        taskRepository.getTaskDeatail(infoDetail.value!!.id.toString())
            .observeForever { taskDetailModelResponse ->
                if (taskDetailModelResponse != null) {
                    if (taskDetailModelResponse.status == Status.SUCCESS) {
                        infoDetail.value = taskDetailModelResponse.data!!
                        callServiceReceiveSuccess.value = true
                    } else {
                        callServiceFail.value = taskDetailModelResponse.message
                    }
                }
            }
    }

    /**
     * Reloads the detail after payment and raises a separate flag, so the screen can react to this
     * reload on its own.
     */
    fun getTaskDetailAfterPayment() {
        taskRepository.getTaskDeatail(infoDetail.value!!.id.toString())
            .observeForever { taskDetailModelResponse ->
                if (taskDetailModelResponse != null) {
                    if (taskDetailModelResponse.status == Status.SUCCESS) {
                        infoDetail.value = taskDetailModelResponse.data!!
                        callServiceAfterPaymentSuccess.value = true
                    } else {
                        callServiceFail.value = taskDetailModelResponse.message
                    }
                }
            }
    }

    /**
     * Checks only the response status, not the body's isError, unlike receiveProduct.
     */
    fun setPaymentFlag() {
        taskRepository.setPaymentFlag(infoDetail.value!!.id.toString())
            .observeForever { baseResponse ->
                if (baseResponse.status == Status.SUCCESS) {
                    callServicePaymentSuccess.value = true
                } else {
                    callServiceFail.value = baseResponse?.message
                }
            }
    }
}
