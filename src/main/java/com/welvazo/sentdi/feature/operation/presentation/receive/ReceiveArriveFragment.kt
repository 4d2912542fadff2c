/*
 * Shows the receive point of a task and collects photos of it. When task detail is present,
 * initData fills the name, receive time, remark, call button and map; otherwise it shows loading
 * and asks the view model to fetch the detail, whose success event calls initData again. Each
 * camera photo is written to a new file in the app's external DCIM folder, resized in place, added
 * to the shared companion list, drawn in a horizontal list and stored as a row keyed by the task
 * code. onCreate refills the list from the stored rows, a delete from the preview removes one row
 * and entry, and a successful receive removes all rows for the task code and empties the list.
 */
package com.welvazo.sentdi.feature.operation.presentation.receive

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.base.entity.ImageTaskEntity
import com.welvazo.sentdi.databinding.FragmentTaskOperationBinding
import com.welvazo.sentdi.feature.operation.customview.customlist.ListImageAdapter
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
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReceiveArriveFragment : Fragment(), PreviewImageFragment.DeleteCallback,
    OnMapReadyCallback {
    /**
     * The adapter built in setPicture holds this same list, so adding or removing entries followed
     * by notifyDataSetChanged is enough to update the screen.
     */
    companion object {
        // Photos taken for the task, shared between fragment instances
        val images: ArrayList<File> = ArrayList()
    }

    @Inject
    lateinit var imageTaskDao: ImageTaskDao

    init {
        // Running in init means every instance, including one the system recreates, has its DAO
        // before onCreate uses it.
        MainApplication.dataComponent.inject(this)
    }

    /**
     * onActivityResult matches on this code; any other request code is passed to super.
     */
    private val TAKE_PHOTO_REQUEST = 101;
    private lateinit var binding: FragmentTaskOperationBinding
    private lateinit var viewModel: ReceiveArriveViewModel
    private var imageUri: Uri? = null
    private var queryImageUrl: String = ""
    /**
     * Set by setImageUri just before the camera opens and read by handleImageRequest when the
     * result returns, so it always names the most recently created file.
     */
    private var imgPath: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreate has already run, so viewModel is initialized when it is bound here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_operation, container, false)
        binding.let {
            it.viewModel = viewModel
        }
        // The ?. skips the call when no adapter has been set on the freshly inflated list.
        binding.rvImages.adapter?.notifyDataSetChanged()
        Log.e("count_pic", "crate")
        initData()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            getViewModel(this, ReceiveArriveViewModel::class.java, ReceiveArriveViewModel.Factory())
        // infoDetail may arrive null; initData then fetches it. info must be set before
        // getImageTask, which reads its code.
        arguments?.let {
            viewModel.infoDetail.value = it.getParcelable(TASK)
            viewModel.info.value = it.getParcelable(TASK_INFO)
            // Refills the shared list with the stored photo paths for this task code. They are read
            // in the background and then added and drawn on the main thread.
            getImageTask()
        }
        subscribeToModel()
    }


    private fun handleImageRequest() {
        // The handler swallows every exception, so a failed resize leaves the photo out of the
        // list and the database with no message.
        GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            queryImageUrl = imgPath
            val imageFile = File(queryImageUrl)
            // Source and destination are the same file, so the camera output is overwritten by the
            // resized image.
            ImageManager.resizeImageFileWithGlide(
                imageFile,
                imageFile,
                requireContext()
            )
            // The entry is added before the redraw so the new adapter includes it; the row is
            // stored last.
            images.add(imageFile)
            setPicture()
            insertImageToRoom(imageFile)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            TAKE_PHOTO_REQUEST -> {
                // A cancelled capture does nothing here, so the empty file made by setImageUri
                // stays in the folder and is not listed.
                if (resultCode == Activity.RESULT_OK) {
                    handleImageRequest()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    private fun subscribeToModel() {
        viewModel.callServiceFirstSuccess.observe(this, Observer { event ->
            if (event) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initData()
            }
        })
        viewModel.callServiceReceiveSuccess.observe(this, Observer { event ->
            if (event) {
                // The receive step has succeeded, so the stored photo rows for this task code and
                // the listed photos are removed.
                deleteImageById()
                images.clear()
                binding.rvImages.adapter?.notifyDataSetChanged()
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initData()
            }
        })
        // Payment success chains a second detail fetch; its own success event below redraws the
        // views.
        viewModel.callServicePaymentSuccess.observe(this, Observer { event ->
            if (event) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                viewModel.getTaskDetailAfterPayment()
            }
        })
        viewModel.callServiceAfterPaymentSuccess.observe(this, Observer { event ->
            if (event) {
                binding.rvImages.adapter?.notifyDataSetChanged()
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initData()
            }
        })
        // A failure only hides loading; the views keep whatever they showed before.
        viewModel.callServiceFail.observe(this, Observer {
            DialogManager.dismissLoading(binding.progressBar, requireActivity())
        })
    }

    private fun initData() {
        if (viewModel.infoDetail.value != null) {
            val infoItem = viewModel.infoDetail.value!!
            binding.txtName.text = infoItem.receiveName
            binding.tvDate.text = "เวลารับสินค้า: ${infoItem.receiveDateString}"
            binding.tvLandmark.text = infoItem.receiveRemark
            binding.ivCall.setOnClickListener {
                // The !! throws on click if the task has no phone number.
                call(infoItem.receiveTelNo!!)
            }
            binding.tvTitlePicture.text =
                getString(R.string.txt_take_a_photo_receive_point)
            binding.tvAddPhoto.setOnClickListener {
                // Up to five photos: with 0 to 4 listed the camera opens; at 5 an alert is shown
                // instead.
                if (images.size < 5) {
                    startActivityForResult(
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, setImageUri()),
                        TAKE_PHOTO_REQUEST
                    )
                } else {
                    DialogManager.alertDialog(
                        requireContext(),
                        getString(R.string.txt_five_image_in_total),
                        null, StateDialog.INFORMATION
                    )
                }
            }

            // getMapAsync calls onMapReady once the map in the layout is ready.
            val mapFragment =
                childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment.getMapAsync(this)
            DialogManager.dismissLoading(binding.progressBar, requireActivity())
        } else {
            DialogManager.showLoading(binding.progressBar, requireActivity())
            viewModel.getTaskDetailFirst()
        }
    }

    private fun setImageUri(): Uri {
        val folder: File = File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        folder.mkdirs()
        // The name comes from the current date; an existing file with that name is deleted so the
        // camera writes into an empty one.
        val file = File(folder, FileUtil.getCurrentDate())
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        // getUriForFile throws IllegalArgumentException unless a FileProvider is declared with
        // this authority, the package name joined to the string resource.
        imageUri = FileProvider.getUriForFile(
            requireContext(), "com.welvazo.sentdi" + getString(R.string.file_provider_name), file
        )
        imgPath = file.absolutePath
        return imageUri!!
    }

    private fun call(tel: String) {
        val data = Uri.parse("tel:$tel")
        // ACTION_CALL places the call without the dialer and needs the CALL_PHONE permission.
        // Without it, the dialer opens with the number instead.
        val callIntent = Intent(UtillManager.callAction(requireContext()))
        callIntent.data = data
        startActivity(callIntent)
    }

    /**
     * A new adapter over the same list is set on each call instead of notifying the old one.
     */
    private fun setPicture() {
        binding.rvImages.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter =
            ListImageAdapter(images, binding.rvImages.context, listener = { itemImageClick(it) })
    }

    /**
     * item holds the image path at 0 and its index at 1, both passed as strings to the preview.
     */
    private fun itemImageClick(item: List<String>) {
        val previewFragment = PreviewImageFragment()
        // The preview calls back onClickDelete with the position of the photo to remove.
        previewFragment.setDeleteListener(this)
        val args = Bundle()
        args.putString("imagefile", item[0])
        args.putString("index", item[1])

        previewFragment.arguments = args
        // Added over frame_content with a back stack entry, so back returns to this screen.
        activity!!.supportFragmentManager.beginTransaction()
            .add(
                R.id.frame_content,
                previewFragment,
                "findThisFragment"
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onResume() {
        if (images.size > 0) {
            setPicture()
        }
        super.onResume()
    }

    /**
     * position must be within 0 to size minus 1, or removeAt throws; the row is removed by the
     * file's path.
     */
    override fun onClickDelete(position: Int) {
        deleteImage(images[position].absoluteFile)
        images.removeAt(position)
        binding.rvImages.adapter?.notifyDataSetChanged()
    }

    fun navigateToMain() {
        startActivity(Intent(activity, MainActivity::class.java))
        // finishAffinity closes this activity and those below it in the same task with the same
        // affinity, so MainActivity is left alone.
        requireActivity().finishAffinity()
    }

    private fun insertImageToRoom(file: File) {
        // GlobalScope is not bound to the fragment, so the insert finishes even after the screen
        // closes, on the default dispatcher.
        GlobalScope.launch {
            imageTaskDao.insert(
                ImageTaskEntity(
                    taskId = viewModel.infoDetail.value!!.code.toString(),
                    imageUrl = (file.absolutePath)
                )
            )
        }
    }


    private fun deleteImage(remove: File) {
        GlobalScope.launch {
            try {
                imageTaskDao.delete(
                    (remove.absolutePath)
                )
            } catch (e: Exception) {
                // A failed delete is only logged; the list entry is still removed by
                // onClickDelete.
                Log.e("deleteImage", e.message.toString())
            }

        }
    }

    private fun deleteImageById() {
        GlobalScope.launch {
            // Removes all stored rows for this task code.
            imageTaskDao.deleteById(
                viewModel.infoDetail.value!!.code.toString()
            )
        }
    }

    private fun getImageTask() {
        // Cleared first on the calling thread, so the shared list holds only this task's rows.
        images.clear()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The query runs on IO while adding and drawing happen back on the main thread;
                // any exception, including a null info, is logged and leaves the list empty.
                for (data in withContext(Dispatchers.IO) { imageTaskDao.getImageTaskById(
                    viewModel.info.value!!.code
                ) }) {
                    images.add(File(data.imageUrl.toString()))
                }
                setPicture()
            } catch (e: Exception) {
                Log.d(LOG_TAG, e.toString())
            }
        }

    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Passes the receive location as text and the label Receive to draw the point on the map.
        UtillManager.onGoogleMap(
            googleMap,
            viewModel.infoDetail.value!!.receiveLocation.toString(),
            requireContext(),
            "Receive"
        )
    }
}
