/*
 * Submits a multi-drop delivery task to the server in four variants: with signature and images,
 * with signature only, with images only, or with neither. The outcome is reported through two
 * LiveData fields. Each call builds multipart parts from local files and reads the drop id,
 * account id and employee code from injected preferences. It passes these to the repository
 * together with the location and the payment flag. The repository result is observed with
 * observeForever. A SUCCESS status whose body has no error posts true to callServiceSuccess, while
 * an error body or any other status posts the message to callServiceFail.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.sign

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.multidrop.service.repository.MultiTaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource
import com.ttawatchai.networklibrary.model.Status
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Has no constructor parameters, so the nested Factory can create it directly; its dependencies
 * arrive by field injection instead.
 */
class CustomerSignViewModel : ViewModel() {

    @Inject
    lateinit var multiTaskRepository: MultiTaskRepository

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    init {
        // Injection must run here, before any method reads the lateinit repository or prefs
        // fields; reading either one earlier throws UninitializedPropertyAccessException.
        MainApplication.dataComponent.inject(this)
    }

    /*
     *   ------------------------------------------------------------------------------------------
     *   Service call results.
     *   ------------------------------------------------------------------------------------------
     */

    var callServiceSuccess : MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Holds the failure message; callServiceSuccess only ever receives true, so observers tell the
     * two outcomes apart by which field emits.
     */
    var callServiceFail : MutableLiveData<String> = MutableLiveData()

    /*
     *   ------------------------------------------------------------------------------------------
     *   API CALLS
     *   ------------------------------------------------------------------------------------------
     */

    fun sentMultiDropTaskAll(location: Location?, signature : File,
                             images: ArrayList<String>, id: Int, payment: Boolean) {

        // The signature is sent under the part name "Signature", with its absolute path as the
        // filename and a generic image media type.
        val signImageFile = MultipartBody.Part
            .createFormData("Signature", signature.absolutePath, RequestBody.create(MediaType.parse("image/*"), signature))

        // multiDropId is converted with toInt(), so a non-numeric stored value throws before any
        // request is made. location must be non-null, or the !! throws. Coordinates are sent as
        // decimal strings; for example, latitude 13.75 becomes "13.75".
        multiTaskRepository
            .receiveItemAll(
                prefsHelperModule.multiDropId.toInt(),
                id,
                location!!.latitude.toString(),
                location.longitude.toString(),
                prefsHelperModule.accId,
                prefsHelperModule.empCode,
                payment,
                signImageFile,
                getMultipartList(images))
            .observeForever(object : Observer<Resource<BaseResponse>> {
                override fun onChanged(resource: Resource<BaseResponse>?) {
                    if (resource!!.status == Status.SUCCESS) {
                        // A SUCCESS status only covers the transport; the body's isError flag can
                        // still turn the call into a failure reported with the resource message.
                        if (resource.data!!.isError) {
                            callServiceFail.value = resource.message
                        } else {
                            callServiceSuccess.value = true
                        }
                    } else {
                        // Every status other than SUCCESS ends here and forwards the resource
                        // message unchanged.
                        callServiceFail.value = resource.message
                    }
                }
            })
    }

    /**
     * Follows the same flow as sentMultiDropTaskAll, but calls receiveItem with the signature part
     * only and no image parts.
     */
    fun sentMultiDropTaskNoImages(location: Location?, signature : File,
                             id: Int, payment: Boolean) {

        val signImageFile = MultipartBody.Part
            .createFormData("Signature", signature.absolutePath, RequestBody.create(MediaType.parse("image/*"), signature))

        multiTaskRepository
            .receiveItem(
                prefsHelperModule.multiDropId.toInt(),
                id,
                location!!.latitude.toString(),
                location.longitude.toString(),
                prefsHelperModule.accId,
                prefsHelperModule.empCode,
                payment,
                signImageFile)
            .observeForever(object : Observer<Resource<BaseResponse>> {
                override fun onChanged(resource: Resource<BaseResponse>?) {
                    if (resource!!.status == Status.SUCCESS) {
                        if (resource.data!!.isError) {
                            callServiceFail.value = resource.message
                        } else {
                            callServiceSuccess.value = true
                        }
                    } else {
                        callServiceFail.value = resource.message
                    }
                }
            })
    }

    // Wraps each image path as an "Images" multipart form part.
    private fun getMultipartList(images: ArrayList<String>): Array<MultipartBody.Part> {
        // The array has one slot per path and is filled in list order; for example, three paths
        // give parts at indices 0, 1 and 2, all named "Images".
        val imagesFile = arrayOfNulls<MultipartBody.Part>(images.size)
        var index = 0
        for (image in images) {
            val file = File(image)
            imagesFile[index] = MultipartBody.Part
                .createFormData("Images", file.absolutePath, RequestBody.create(MediaType.parse("image/*"), file))
            index++
        }
        // Narrows Array<Part?> to Array<Part>; the loop has filled every slot by this point, and
        // an empty list gives an empty array.
        return imagesFile.requireNoNulls()
    }

    /**
     * This variant builds no signature part and sends only the image parts through
     * receiveItemNoSignature; the location rule is the same as in the other variants.
     */
    fun sentMultiDropTaskNoSign(location: Location?, images: ArrayList<String>, id: Int, payment: Boolean) {

        multiTaskRepository
            .receiveItemNoSignature(prefsHelperModule.multiDropId.toInt(),
                id,
                location!!.latitude.toString(),
                location.longitude.toString(),
                prefsHelperModule.accId,
                prefsHelperModule.empCode,
                payment,
                getMultipartList(images))
            .observeForever(object : Observer<Resource<BaseResponse>> {
                override fun onChanged(resource: Resource<BaseResponse>?) {
                    if (resource!!.status == Status.SUCCESS) {
                        if (resource.data!!.isError) {
                            callServiceFail.value = resource.message
                        } else {
                            callServiceSuccess.value = true
                        }
                    } else {
                        callServiceFail.value = resource.message
                    }
                }
            })
    }

    /**
     * Sends only the ids, the coordinates, the account and employee fields and the payment flag,
     * with no file parts at all.
     */
    fun sentMultiDropTask(location: Location?, id: Int, payment: Boolean) {
        multiTaskRepository.receiveItemNoImage(prefsHelperModule.multiDropId.toInt(),
            id,
            location!!.latitude.toString(),
            location.longitude.toString(),
            prefsHelperModule.accId,
            prefsHelperModule.empCode,
            payment)
            .observeForever(object : Observer<Resource<BaseResponse>> {
                override fun onChanged(resource: Resource<BaseResponse>?) {

                    // The result is handled exactly as in the other variants: an error body or any
                    // non-SUCCESS status goes to callServiceFail.
                    if (resource!!.status == Status.SUCCESS) {
                        if (resource.data!!.isError) {
                            callServiceFail.value = resource.message
                        } else {
                            callServiceSuccess.value = true
                        }
                    } else {
                        callServiceFail.value = resource.message

                    }
                }
            })
    }

    /*
    *   ------------------------------------------------------------------------------------------
    *   View Model Factory
    *   ------------------------------------------------------------------------------------------
    */
    class Factory : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns a new CustomerSignViewModel cast to T, so the
            // factory only fits requests for this class.
            return CustomerSignViewModel() as T
        }
    }
}
