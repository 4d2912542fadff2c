/*
 * Shows a destination task's details and manages up to five check-in photos for it. onCreate
 * builds the view model from the fragment arguments, and its success LiveData events send control
 * back to initData, which fills the views once infoDetail is set or else shows loading and
 * requests the detail. A photo flows from setImageUri to the camera, then through onActivityResult
 * and handleImageRequest, where it is resized, added to the companion list images, redrawn and
 * stored through imageTaskDao. The preview's delete callback, onClickDelete, removes both the
 * stored row and the list entry.
 */
package com.welvazo.sentdi.feature.operation.presentation.destinationcheckin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.base.entity.ImageTaskEntity
import com.welvazo.sentdi.databinding.FragmentTaskOperationCheckinBinding
import com.welvazo.sentdi.feature.operation.customview.customlist.ListImageAdapter
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailViewModel
import com.welvazo.sentdi.feature.previewimage.presentation.PreviewImageFragment
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.ImageManager
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.utills.FileUtil
import com.welvazo.sentdi.utills.LOG_TAG
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.TASK
import com.welvazo.sentdi.utills.TASK_INFO
import com.welvazo.sentdi.utills.extension.getViewModel
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DestinationDetailFragment : Fragment(), PreviewImageFragment.DeleteCallback {

    /**
     * Request code for the camera intent; onActivityResult passes every other code to super.
     */
    private val TAKE_PHOTO_REQUEST = 101

    @Inject
    lateinit var imageTaskDao: ImageTaskDao
    /**
     * Set by setImageUri just before the camera starts, and read by handleImageRequest when the
     * result comes back.
     */
    private var imgPath: String = ""
    private var imageUri: Uri? = null
    private var queryImageUrl: String = ""

    /**
     * Injection runs at construction, so imageTaskDao is set before any lifecycle callback or
     * coroutine uses it.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }

    private lateinit var binding: FragmentTaskOperationCheckinBinding
    private lateinit var viewModel: ReceiveDetailViewModel

    companion object {
        /**
         * Lives in the companion object, so every instance of this fragment shares one list for as
         * long as the class is loaded. ListImageAdapter gets this same list, so
         * notifyDataSetChanged shows removals without building a new adapter.
         */
        val images: ArrayList<File> = ArrayList()

        fun newInstance(): DestinationDetailFragment {
            return DestinationDetailFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_task_operation_checkin, container, false
        )
        // viewModel is already set here because onCreate runs before onCreateView.
        binding.viewModel = viewModel
        binding.rvImages.adapter?.notifyDataSetChanged()

        initData()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(this,ReceiveDetailViewModel::class.java, ReceiveDetailViewModel.Factory())
        //รายละเอียลสินค้า
        arguments?.let {
            // infoDetail drives initData, while the code in info is the key getImageTask reads
            // photos by. With no arguments, neither is set and initData fetches the detail
            // instead.
            viewModel.infoDetail.value = it.getParcelable(TASK)
            viewModel.info.value = it.getParcelable(TASK_INFO)
            // Refills the shared list with the stored photo paths: they are read in the
            // background, then added and drawn on the main thread.
            getImageTask()
        }

        // Observers are tied to the fragment's lifecycle, so they stop when it is destroyed.
        subscribeToModel()
    }

    private fun handleImageRequest() {
        // Runs on the main thread because it touches the views and the shared list; exceptions go
        // to ImageRequestExceptionHandler.
        GlobalScope.launch(Dispatchers.Main + ImageRequestExceptionHandler()) {

            queryImageUrl = imgPath

            // get img from storage
            val file = File(queryImageUrl)

            //compress image
            ImageManager.resizeImageFileWithGlide(file,file,requireContext())

            images.add(file)
            // setPicture builds a new adapter each time, so the new photo appears without a
            // separate notify.
            setPicture()

            // ใส่ path รูป ลง ดาต้าเบส
            insertImageToRoom(file)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            TAKE_PHOTO_REQUEST -> {
                // A cancelled capture adds nothing, but the empty file created by setImageUri
                // stays in the folder.
                if (resultCode == Activity.RESULT_OK) {
                    handleImageRequest()
                }
            } else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun subscribeToModel() {
        // Fires after getTaskDetailFirst; initData is called again to fill the views from
        // infoDetail.
        viewModel.callServiceFirstSuccess.observe(this, Observer {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initData()
            }
        })

        viewModel.callServiceReceiveSuccess.observe(this, Observer {
            if (it) {
                // After a successful receive call, every stored photo row for this task code is
                // removed, and so are the listed photos.
                deleteImageById()
                images.clear()

                binding.rvImages.adapter?.notifyDataSetChanged()
                DialogManager.dismissLoading(binding.progressBar, requireActivity())

                initData()
            }
        })

        // A successful payment leads to a fresh detail request; its result arrives through
        // callServiceAfterPaymentSuccess.
        viewModel.callServicePaymentSuccess.observe(this, Observer {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                viewModel.getTaskDetailAfterPayment()
            }
        })

        viewModel.callServiceAfterPaymentSuccess.observe(this, Observer {
            if (it) {
                binding.rvImages.adapter?.notifyDataSetChanged()

                DialogManager.dismissLoading(binding.progressBar, requireActivity())

                // หลังจากชำระเรียบร้อย set status payment
                initData()
            }
        })

        // Every failed service call is handled by ServiceFailObserver, which gets this fragment.
        viewModel.callServiceFail.observe(this, ServiceFailObserver(this))
    }

    private fun initData() {
        if (viewModel.infoDetail.value != null) {
            val infoDetail = viewModel.infoDetail.value!!

            binding.tvName.text = infoDetail.destinationName
            binding.tvProductName.text = infoDetail.productName
            // Product names that wrap are aligned to the start, and single-line names to the end,
            // once the name has been laid out.
            binding.tvProductName.post {
                if (binding.tvProductName.lineCount > 1) {
                    binding.tvProductName.gravity = Gravity.START

                } else {
                    binding.tvProductName.gravity = Gravity.END

                }
            }
            binding.tvDate.text = "\u0e40\u0e27\u0e25\u0e32\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32: " + infoDetail.destinationDateString
            binding.tvLandmark.text = infoDetail.remark
            //รวมค่าส่ง
            binding.tvPrice.text = " ${infoDetail.productPrice!! + infoDetail.distanceRate!!} "
            // A null isPayment throws; true shows the paid text in green, and false the unpaid
            // text in dark red.
            if (infoDetail.isPayment!!) {
                binding.tvStatusPayment.text = getText(R.string.txt_is_payment)
                binding.tvStatusPayment.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGreen
                    )
                )
            } else {
                binding.tvStatusPayment.text = getText(R.string.txt_not_payment)
                binding.tvStatusPayment.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorDarkRed
                    )
                )
            }

            // The listeners are set again on each initData call, each one replacing the last.
            binding.ivCall.setOnClickListener {
                call(infoDetail.destinationTelNo!!)
            }

            binding.tvPaymentType.text = "   ${infoDetail.paymentType}"

            //QR code
            binding.tvQr.setOnClickListener(TvQrClickListener(this))

            // photo
            binding.tvAddPhoto.setOnClickListener {
                // With four photos listed one more capture is allowed; at five the information
                // alert is shown instead.
                if (images.size < 5) {
                    val callCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // setImageUri creates the target file and records its path before the camera
                    // app starts.
                    callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())
                    startActivityForResult(callCameraIntent, TAKE_PHOTO_REQUEST)
                } else {
                    DialogManager.alertDialog(
                        requireContext(),
                        getString(R.string.txt_five_image_in_total),
                        null,
                        StateDialog.INFORMATION
                    )
                }
            }
            DialogManager.dismissLoading(binding.progressBar, requireActivity())
        } else {
            // With no detail yet, the loading view stays until callServiceFirstSuccess or
            // callServiceFail reports back.
            DialogManager.showLoading(binding.progressBar, requireActivity())
            viewModel.getTaskDetailFirst()
        }
    }

    /**
     * Creates an empty file in the app's external DCIM folder, named by FileUtil.getCurrentDate,
     * deleting any file of that name first, and returns a FileProvider content URI so the camera
     * app can write to it. The authority string must match the FileProvider the app declares, or
     * getUriForFile throws.
     */
    private fun setImageUri(): Uri {
        val folder: File = File(
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()
        )
        // mkdirs does nothing when the folder already exists.
        folder.mkdirs()
        val file = File(folder, FileUtil.getCurrentDate())
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        imageUri = FileProvider.getUriForFile(
            (requireContext()),
            "com.welvazo.sentdi" + getString(
                R.string.file_provider_name
            ),
            file
        )
        imgPath = file.absolutePath
        return imageUri!!
    }

    private fun call(tel: String) {
        // ACTION_CALL places the call without a dialer step and needs CALL_PHONE. Without it,
        // the dialer opens with the number instead.
        val intent = Intent(UtillManager.callAction(requireContext()))
        // The number is put into a tel: URI as it stands, without checking or formatting.
        intent.data = Uri.parse("tel:${tel}")
        startActivity(intent)

    }

    private fun setPicture() {
        // Photos are shown in one horizontal row.
        binding.rvImages.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The click callback gets a list of strings: the first is the image file and the second is
        // its index, as itemImageClick reads them.
        binding.rvImages.adapter = ListImageAdapter(images, binding.rvImages.context) {
            itemImageClick(it)
        }
    }

    /**
     * The preview is added over frame_content rather than replacing this fragment, so this
     * fragment and its list stay alive. The back stack entry lets Back close the preview. The
     * delete listener is set on the instance directly, not passed through arguments.
     */
    private fun itemImageClick(item: List<String>) {
        val fragment = PreviewImageFragment()
        fragment.setDeleteListener(this@DestinationDetailFragment)
        val bundle = Bundle()
        bundle.putString("imagefile", item[0])
        bundle.putString("index", item[1])
        fragment.arguments = bundle

        activity!!.supportFragmentManager.beginTransaction()
            .add(
                R.id.frame_content,
                fragment,
                "findThisFragment"
            ).addToBackStack(null).commit()
    }

    override fun onResume() {
        // Redraws the row when there are photos, for example on returning from the preview after a
        // deletion.
        if (images.size > 0) {
            setPicture()
        }
        super.onResume()
    }

    /**
     * position indexes the shared images list. The stored row is removed by absolute path in the
     * background before the list entry is removed here.
     */
    override fun onClickDelete(position: Int) {
        val file = images[position].absoluteFile
        deleteImage(file)
        images.removeAt(position)
        binding.rvImages.adapter?.notifyDataSetChanged()
    }

    fun navigateToMain() {
        // finishAffinity closes this activity and those below it in the task, so Back does not
        // return to this screen.
        startActivity(Intent(activity, MainActivity::class.java))
        requireActivity().finishAffinity()
    }

    private fun insertImageToRoom(file: File) {
        // Runs on GlobalScope's default dispatcher, keyed by the code of infoDetail as a string; a
        // null infoDetail throws inside the coroutine.
        GlobalScope.launch {
            //default image destination task
            imageTaskDao.insert(
                ImageTaskEntity(
                    viewModel.infoDetail.value!!.code.toString(),
                    file.absolutePath
                )
            )
        }
    }

    private fun deleteImage(file: File) {
        // Errors from the delete are only logged, so the list entry is still removed.
        GlobalScope.launch {
            try {
                imageTaskDao.delete(file.absolutePath)
            } catch (e: Exception) {
                Log.e("deleteImage", e.message.toString())
            }
        }
    }

    private fun deleteImageById() {
        GlobalScope.launch {
            // Removes every stored photo row with this task code in one call.
            imageTaskDao.deleteById(viewModel.infoDetail.value!!.code.toString())
        }
    }


    private fun getImageTask() {
        // The list is cleared at once, before the read, so photos from a previous task are not
        // shown while the read runs.
        images.clear()
        GlobalScope.launch(Dispatchers.Main) {

            try {
                val imageItems =
                    withContext(Dispatchers.IO) { imageTaskDao.getImageTaskById(viewModel.info.value!!.code) }
                imageItems.forEach {
                    images.add(File(it.imageUrl.toString()))
                }
                setPicture()
            } catch (e: Exception) {
                // On failure, images stays empty for this opening.
                Log.d(LOG_TAG, e.toString())
            }

        }
    }

}
