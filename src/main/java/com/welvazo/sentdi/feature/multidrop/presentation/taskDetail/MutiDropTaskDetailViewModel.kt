/*
 * Holds one drop of a multi-drop run and stamps it as received. It picks one of four repository
 * calls by the proof attached: none, a signature only, a signature plus photos, or photos only.
 * Every call sends the same base fields (run id, drop id, coordinates, account, employee and
 * payment flag) and adds the proof as multipart parts built from local file paths. Each result
 * LiveData is observed forever and turned into callServiceSuccess or callServiceFail. Only
 * isPayment is read here; isSignature and isImages start false and are never read in this class.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskDetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.tracking.location.LocationService
import com.ttawatchai.networklibrary.model.Status
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MutiDropTaskDetailViewModel : ViewModel() {

    @Inject
    lateinit var multiTaskRepository: MultiTaskRepository
    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    var data: MutableLiveData<TaskMultiDropModel> = MutableLiveData()
    /**
     * Every stamp call reads this with !!. Because it starts false, that read only fails if
     * something sets it to null.
     */
    var isPayment: MutableLiveData<Boolean> = MutableLiveData(false)
    var isSignature: MutableLiveData<Boolean> = MutableLiveData(false)
    var isImages: MutableLiveData<Boolean> = MutableLiveData(false)
    var callServiceSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var callServiceFail: MutableLiveData<String> = MutableLiveData()

    init {
        // Must run before any stamp call, since the repository and prefs fields are lateinit.
        MainApplication.dataComponent.inject(this)
    }

    /**
     * Every stamp call has the same preconditions. data must already hold the task, since its id
     * is sent as dropId. LocationService.location must be non-null, and multiDropId must parse
     * as an Int. Otherwise the call throws before any request is sent.
     */
    fun stampDropTaskSuccess() {
        multiTaskRepository.receiveItemNoImage(
                id = prefsHelperModule.multiDropId.toInt(),
                dropId = data.value!!.id,
                lat = LocationService.location!!.latitude.toString(),
                lng = LocationService.location!!.longitude.toString(),
                accId = prefsHelperModule.accId,
                empCode = prefsHelperModule.empCode,
                payment = isPayment.value!!
        ).observeForever {
            when(it.status) {
                Status.SUCCESS -> callServiceSuccess.value = true
                else -> callServiceFail.value = it.message
            }
        }
    }

    fun stampDropTaskSuccessNoImage(image: String) {
        // The signature becomes one part named Signature, whose filename is the path string as
        // given and whose body is the file at that path. OkHttp reads the file when the request
        // body is written, not at this line.
        val fileSignature: MultipartBody.Part = MultipartBody.Part.createFormData("Signature", image,
                RequestBody.create(MediaType.parse("image/*"), File(image)))
        // This variant sends the signature through receiveItem with no photo parts.
        multiTaskRepository.receiveItem(
                id = prefsHelperModule.multiDropId.toInt(),
                dropId = data.value!!.id,
                lat = LocationService.location!!.latitude.toString(),
                lng = LocationService.location!!.longitude.toString(),
                accId = prefsHelperModule.accId,
                empCode = prefsHelperModule.empCode,
                payment = isPayment.value!!,
                image = fileSignature
        ).observeForever {
            when(it.status) {
                Status.SUCCESS -> callServiceSuccess.value = true
                else -> callServiceFail.value = it.message
            }
        }
    }

    fun stampDropTaskSuccessAll(image: String, images: ArrayList<String>) {
        val fileSignature: MultipartBody.Part = MultipartBody.Part.createFormData("Signature", image,
                RequestBody.create(MediaType.parse("image/*"), File(image)))
        // Sends the signature part and one Images part per path in a single request.
        multiTaskRepository.receiveItemAll(
                id = prefsHelperModule.multiDropId.toInt(),
                dropId = data.value!!.id,
                lat = LocationService.location!!.latitude.toString(),
                lng = LocationService.location!!.longitude.toString(),
                accId = prefsHelperModule.accId,
                empCode = prefsHelperModule.empCode,
                payment = isPayment.value!!,
                signature = fileSignature,
                images = getMultipartList(images)
        ).observeForever {
            when(it.status) {
                Status.SUCCESS -> callServiceSuccess.value = true
                else -> callServiceFail.value = it.message
            }
        }
    }

    fun stampDropTaskSuccessNoSignature(images: ArrayList<String>) {
        // Photos only: no signature part is built, and the base fields match the other variants.
        multiTaskRepository.receiveItemNoSignature(
                id = prefsHelperModule.multiDropId.toInt(),
                dropId = data.value!!.id,
                lat = LocationService.location!!.latitude.toString(),
                lng = LocationService.location!!.longitude.toString(),
                accId = prefsHelperModule.accId,
                empCode = prefsHelperModule.empCode,
                payment = isPayment.value!!,
                images = getMultipartList(images)
        ).observeForever {
            when(it.status) {
                Status.SUCCESS -> callServiceSuccess.value = true
                else -> callServiceFail.value = it.message
            }
        }
    }

    /**
     * Maps each path to a part named Images whose filename is the absolute path. For example, two
     * paths give an array of two parts in list order. An empty list gives an empty array, which is
     * still passed to the repository.
     */
    private fun getMultipartList(images: ArrayList<String>): Array<MultipartBody.Part> {
        return images.map { path ->
            MultipartBody.Part.createFormData("Images", File(path).absolutePath, RequestBody.create(MediaType.parse("image/*"), File(path)))
        }.toTypedArray()
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass; the new instance injects its own dependencies in init, so it needs
         * no constructor arguments.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MutiDropTaskDetailViewModel() as T
        }

    }

}
