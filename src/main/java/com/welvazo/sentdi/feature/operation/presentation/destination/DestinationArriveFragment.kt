/*
 * Runs the screen for arriving at a delivery destination: it shows the destination's name, time
 * and remark, offers a call button and a map, and lets the user take up to five photos. A captured
 * photo goes from the camera intent into a FileProvider file, is resized in place, appended to the
 * companion-level images list and stored in Room under the task code. When the fragment is
 * created, the list is refilled from Room. The view model drives the screen: initData either fills
 * the views or requests the detail, and each success LiveData observed in subscribeToModel
 * dismisses loading and reruns initData. PreviewImageFragment calls back into onClickDelete to
 * remove a photo.
 */
package com.welvazo.sentdi.feature.operation.presentation.destination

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.base.entity.ImageTaskEntity
import com.welvazo.sentdi.databinding.FragmentTaskOperationBinding
import com.welvazo.sentdi.feature.operation.customview.customlist.ListImageAdapter
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveViewModel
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

class DestinationArriveFragment : Fragment(), PreviewImageFragment.DeleteCallback, OnMapReadyCallback {

    companion object {
        /**
         * Because the list sits in the companion object, every instance of this fragment shares it
         * and it outlives any single view. The adapter is built over this same list, so each
         * change is followed by notifyDataSetChanged or a rebuild in setPicture.
         */
        val images = ArrayList<File>()

        fun newInstance(): DestinationArriveFragment {
            return DestinationArriveFragment()
        }
    }

    init {
        // Injection runs in the instance initializer, so imageTaskDao is set before onCreate or
        // any coroutine in this class reads it.
        MainApplication.dataComponent.inject(this)
    }

    /**
     * onActivityResult matches this code to pick out the camera result; any other code is handed
     * to super.
     */
    private val TAKE_PHOTO_REQUEST = 101

    @Inject lateinit var imageTaskDao: ImageTaskDao

    private lateinit var binding: FragmentTaskOperationBinding
    private var imageUri: Uri? = null
    private lateinit var viewModel: ReceiveArriveViewModel

    private var queryImageUrl = ""
    /**
     * setImageUri sets this path before the camera launches, and handleImageRequest reads it once
     * the camera returns RESULT_OK.
     */
    private var imgPath = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_task_operation,
                        container,
                        false
                )
        // onCreate runs before onCreateView, so viewModel is already initialized here.
        binding.viewModel = viewModel
        binding.rvImages.adapter?.notifyDataSetChanged()

        initData()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(ReceiveArriveViewModel::class.java, ReceiveArriveViewModel.Factory())

        arguments?.let {
            viewModel.infoDetail.value = it.getParcelable(TASK)
            viewModel.info.value = it.getParcelable(TASK_INFO)
            // This must follow the assignment of info, because getImageTask reads info.code. It
            // refills the shared list with this task's stored photos.
            getImageTask()
        }

        subscribeToModel()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled capture leaves the list and Room untouched, but the empty file made by
        // setImageUri stays on disk.
        when (requestCode) {
            TAKE_PHOTO_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    handleImageRequest()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun subscribeToModel() {
        viewModel.callServiceFirstSuccess.observe(this, {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initData()
            }
        })
        viewModel.callServiceReceiveSuccess.observe(this, {
            if (it) {
                // Once the receive call succeeds, every stored image row for this order code is
                // removed, and so are the listed photos.
                deleteImageById()
                images.clear()
                binding.rvImages.adapter?.notifyDataSetChanged()
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initData()
            }
        })
        viewModel.callServicePaymentSuccess.observe(this, {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                // The detail is fetched again after payment, and its success arrives through
                // callServiceAfterPaymentSuccess, which redraws the screen.
                viewModel.getTaskDetailAfterPayment()
            }
        })
        viewModel.callServiceAfterPaymentSuccess.observe(this, {
            if (it) {
                binding.rvImages.adapter?.notifyDataSetChanged()
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initData()
            }
        })
        viewModel.callServiceFail.observe(this, {
            // On failure only the loading indicator is dismissed, and the views keep whatever they
            // showed before.
            DialogManager.dismissLoading(binding.progressBar, requireActivity())
        })
    }

    private fun initData() {
        // initData works in two passes when no detail is held yet. The first pass shows loading
        // and calls getTaskDetailFirst, whose success observer calls initData again, and the
        // second pass takes this branch.
        if (viewModel.infoDetail.value != null) {
            val data = viewModel.infoDetail.value!!
            binding
                    .txtName
                    .text = data.destinationName
            binding
                    .tvDate
                    .text = "เวลาส่งสินค้า: ${data.destinationDateString}"
            binding
                    .tvLandmark
                    .text = data.destinationRemark

            binding.ivCall.setOnClickListener { call(data.destinationTelNo!!) }
            binding
                    .tvTitlePicture
                    .text = getString(R.string.txt_take_a_photo_destination_point)
            binding
                    .tvAddPhoto
                    .setOnClickListener {
                        // With four photos listed the camera still opens and a fifth can be added.
                        // With five, an information dialog appears instead.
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
                                    null,
                                    StateDialog.INFORMATION
                            )
                        }
                    }

            // The layout must hold a SupportMapFragment with the id map in the child fragment
            // manager. getMapAsync later calls onMapReady on this fragment.
            val mapFragment =
                    childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment.getMapAsync(this)
            DialogManager.dismissLoading(binding.progressBar, requireActivity())
        } else {
            DialogManager.showLoading(binding.progressBar, requireActivity())
            viewModel.getTaskDetailFirst()
        }
    }

    /**
     * Makes an empty file in the app's external DCIM folder, named by FileUtil.getCurrentDate(),
     * and wraps it in a content URI so the camera app can write to it. The authority is the
     * package name joined with the file_provider_name string.
     */
    private fun setImageUri(): Uri {
        val tempDirectory =
                File(
                        requireActivity()
                                .getExternalFilesDir(Environment.DIRECTORY_DCIM)
                                .toString()
                )
        tempDirectory.mkdirs()
        val photoFile = File(tempDirectory, FileUtil.getCurrentDate())

        // Deleting and recreating the file means a capture given the same name overwrites the
        // earlier file.
        if (photoFile.exists()) photoFile.delete()
        photoFile.createNewFile()

        imageUri =
                FileProvider.getUriForFile(
                        requireContext(),
                        "com.welvazo.sentdi" + getString(R.string.file_provider_name),
                        photoFile
                )
        imgPath = photoFile.absolutePath
        return imageUri!!
    }

    private fun call(tel: String) {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission. Without it,
        // the dialer opens with the number instead.
        val intent = Intent(UtillManager.callAction(requireContext()))
        intent.data = Uri.parse("tel:$tel")
        startActivity(intent)
    }

    private fun handleImageRequest() {
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e("handleImageRequest", exception.toString())
        }
        // The coroutine runs on Main, and the handler only logs. If the resize throws, the add,
        // the redraw and the Room insert are all skipped.
        GlobalScope.launch(Dispatchers.Main + handler) {
            queryImageUrl = imgPath
            val imageFile = File(queryImageUrl)
            // Source and target are the same file, so the photo is resized in place and the stored
            // absolute path stays valid.
            ImageManager.resizeImageFileWithGlide(imageFile, imageFile, requireContext())
            images.add(imageFile)
            setPicture()
            // The Room row pairs infoDetail's code with the file's absolute path. deleteImage
            // later removes it by that path.
            insertImageToRoom(imageFile)
        }
    }

    /**
     * Each call builds a new horizontal layout manager and a new ListImageAdapter over the shared
     * list. It does not just notify the existing adapter.
     */
    private fun setPicture() {
        binding.rvImages.layoutManager =
                LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                )
        binding.rvImages.adapter =
                ListImageAdapter(
                        images,
                        binding.rvImages.context
                ) {
                    itemImageClick(it)
                }
    }

    /**
     * The click gives a list of strings: the first item is passed as imagefile and the second as
     * index. The preview is added over frame_content on the back stack, so pressing back returns
     * here.
     */
    private fun itemImageClick(item: List<String>) {
        val previewImageFragment = PreviewImageFragment()
        previewImageFragment.setDeleteListener(this)
        val bundle = Bundle()
        bundle.putString("imagefile", item[0])
        bundle.putString("index", item[1])
        previewImageFragment.arguments = bundle
        activity!!.supportFragmentManager
                .beginTransaction()
                .add(R.id.frame_content, previewImageFragment, "findThisFragment")
                .addToBackStack(null)
                .commit()
    }

    override fun onResume() {
        // Coming back to the screen with photos already in the shared list rebuilds the adapter so
        // they show again.
        if (images.size > 0) {
            setPicture()
        }
        super.onResume()
    }

    override fun onClickDelete(position: Int) {
        // The file is read at position before removeAt runs. After removal the same index would
        // point at the next photo, or lie past the end.
        deleteImage(images[position].absoluteFile)
        images.removeAt(position)
        binding.rvImages.adapter?.notifyDataSetChanged()
    }

    fun navigateToMain() {
        startActivity(Intent(activity, MainActivity::class.java))
        // finishAffinity closes every activity in this task, so pressing back from MainActivity
        // cannot return to this screen.
        requireActivity().finishAffinity()
    }

    private fun insertImageToRoom(imageFile: File) {
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, off the main
        // thread. The job is not tied to the fragment and keeps running after the fragment closes.
        GlobalScope.launch {
            imageTaskDao.insert(ImageTaskEntity(viewModel.infoDetail.value!!.code.toString(), imageFile.absolutePath))
        }
    }

    private fun deleteImage(imageFile: File) {
        GlobalScope.launch {
            // A failing delete is logged and ignored, so the photo still leaves the list in
            // onClickDelete.
            try {
                imageTaskDao.delete(imageFile.absolutePath)
            } catch (e: Exception) {
                Log.e("deleteImage", e.message.toString())
            }
        }
    }

    private fun deleteImageById() {
        GlobalScope.launch {
            imageTaskDao.deleteById(viewModel.infoDetail.value!!.code.toString())
        }
    }

    private fun getImageTask() {
        // The shared list is emptied, then refilled on the main thread once Room has answered.
        images.clear()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val info = viewModel.info.value!!
                // The query runs on IO, and the rows come back on Main, where each imageUrl
                // becomes a File. A null info or a failing query is logged, and the list stays
                // empty.
                withContext(Dispatchers.IO) { imageTaskDao.getImageTaskById(info.code) }
                        .forEach { images.add(File(it.imageUrl.toString())) }
                setPicture()
            } catch (e: Exception) {
                Log.d(LOG_TAG, e.toString())
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The destination location is passed as a string, labelled Destination, for UtillManager
        // to place on the map.
        UtillManager.onGoogleMap(
                googleMap,
                viewModel.infoDetail.value!!.destinationLocation.toString(),
                requireContext(),
                "Destination"
        )
    }
}
