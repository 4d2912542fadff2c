/*
 * Shows one receive task's details and handles taking, listing, previewing and deleting up to five
 * check-in photos. onCreate gets the view model, reads the task arguments, reloads saved photo
 * paths from Room and subscribes to the service results. onCreateView binds the layout and fills
 * it through initData, which starts a detail fetch if no detail is present yet. Photos are kept in
 * a companion-object list shared by every instance; each photo is also stored in Room, keyed by
 * the task code with its absolute path. The adapter holds that same list, so any change to it
 * needs a redraw.
 */
package com.welvazo.sentdi.feature.operation.presentation.receivecheckin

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
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReceiveDetailFragment : Fragment(),
    PreviewImageFragment.DeleteCallback {
    companion object {
        /**
         * Lives in the companion object, so it outlasts any one fragment and is shared by all of
         * them; getImageTask clears it, capture adds to it, preview delete and receive success
         * remove from it.
         */
        val images: ArrayList<File> = ArrayList()

        fun newInstance() : ReceiveDetailFragment {
            return ReceiveDetailFragment()
        }
    }

    init {
        // Injection runs in the constructor, so imageTaskDao is set before onCreate's getImageTask
        // uses it.
        MainApplication.dataComponent.inject(this)
    }

    private lateinit var viewModel: ReceiveDetailViewModel
    private lateinit var binding: FragmentTaskOperationCheckinBinding

    @Inject
    lateinit var imageTaskDao: ImageTaskDao

    private var queryImageUrl: String = ""

    private var imageUri: Uri? = null

    /**
     * Written by setImageUri when the camera intent is built, then read back in handleImageRequest
     * once the camera returns.
     */
    private var imgPath: String = ""

    private val TAKE_PHOTO_REQUEST = 101

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_operation_checkin,container, false)

        with(binding) { viewModel = this@ReceiveDetailFragment.viewModel }

        binding.rvImages.adapter?.notifyDataSetChanged()

        initData()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must exist before onCreateView, because the binding and initData both
        // read it.
        viewModel= getViewModel(this, ReceiveDetailViewModel::class.java, ReceiveDetailViewModel.Factory())

        arguments?.let {
            viewModel.infoDetail.value = it.getParcelable(TASK)
            viewModel.info.value = it.getParcelable(TASK_INFO)

            // Refills the shared list with the saved photo paths: they are read on a background
            // coroutine, then added and drawn on the main thread.
            getImageTask()
        }

        // The observers are tied to the fragment's lifecycle and not to the view's, so they stay
        // attached across view recreation.
        subscribeToModel()
    }

    private fun handleImageRequest() {
        // The empty exception handler swallows any failure in resizing or drawing, so a bad
        // capture adds nothing and shows no error.
        GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            queryImageUrl = imgPath

            val imageFile = File(queryImageUrl)

            // Source and destination are the same file, so the captured photo is replaced in place
            // by its resized version.
            ImageManager.resizeImageFileWithGlide(imageFile, imageFile, requireContext())

            images.add(imageFile)

            setPicture()

            // The path is stored only after the list and the view are updated, so a failed insert
            // still leaves the photo on screen.
            insertImageToRoom(file = imageFile)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only a successful capture is handled; a cancelled capture does nothing here, and other
        // request codes go to the superclass.
        if (requestCode == TAKE_PHOTO_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                handleImageRequest()
            }
        }
        else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun subscribeToModel() {
        // Fires after getTaskDetailFirst; initData runs again, now that infoDetail is set, and
        // fills the view.
        viewModel.callServiceFirstSuccess.observe(this@ReceiveDetailFragment, Observer {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                initData()
            }
        })

        viewModel.callServiceReceiveSuccess.observe(this@ReceiveDetailFragment, Observer {
            if (it) {
                // A successful receive removes every stored image row for this task code, and
                // the listed photos.
                deleteImageById()
                images.clear()

                binding.rvImages.adapter?.notifyDataSetChanged()

                DialogManager.dismissLoading(binding.progressBar, requireActivity())

                initData()
            }
        })

        // A completed payment starts a detail reload, and the callServiceAfterPaymentSuccess
        // observer below then redraws the view with the new detail.
        viewModel.callServicePaymentSuccess.observe(this@ReceiveDetailFragment, Observer {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())

                viewModel.getTaskDetailAfterPayment()
            }
        })

        viewModel.callServiceAfterPaymentSuccess.observe(this@ReceiveDetailFragment, Observer {
            if (it) {
                binding.rvImages.adapter?.notifyDataSetChanged()

                DialogManager.dismissLoading(binding.progressBar, requireActivity())

                initData()
            }
        })

        // Any service failure ends the spinner and shows the message it receives as an error
        // dialog.
        viewModel.callServiceFail.observe(this@ReceiveDetailFragment, Observer {
            DialogManager.dismissLoading(binding.progressBar, requireActivity())

            DialogManager.alertDialog(
                this@ReceiveDetailFragment.requireContext(),
                it,
                null,
                StateDialog.ERROR
            )
        })
    }

    private fun initData() {
        // With no detail yet, the else branch shows the spinner and asks for it; the first-success
        // observer calls back into initData.
        if (viewModel.infoDetail.value != null) {
            val item = viewModel.infoDetail.value!!

            binding.tvName.text = item.receiveName

            binding.tvProductName.text = item.productName

            // The line count is known once the name has been laid out.
            binding.tvProductName.post {
                if (binding.tvProductName.lineCount > 1) {
                    binding.tvProductName.gravity = Gravity.START
                } else {
                    binding.tvProductName.gravity = Gravity.END
                }
            }

            binding.tvDate.text =
                "เวลารับสินค้า: ${item.receiveDateString}"

            binding.tvLandmark.text = item.remark

            // Both values are force-unwrapped, so a null price or distance rate throws here.
            binding.tvPrice.text = " ${item.productPrice!! + item.distanceRate!!} "

            if (item.isPayment!!) {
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

            binding.ivCall.setOnClickListener {
                call(item.receiveTelNo!!)
            }

            binding.tvPaymentType.text = "   ${item.paymentType}"

            binding.tvQr.setOnClickListener {
                DialogManager.alertDialogV(
                    requireContext(),
                    "ชำระค่าบริการ",
                    "ยอดชำระ ${viewModel.infoDetail.value?.totalPrice} บาท",
                    "ชำระ",
                    StateDialog.INFORMATION
                ) {
                    viewModel.setPaymentFlag()
                }

            }

            binding.tvAddPhoto.setOnClickListener {
                // Capture is allowed while fewer than five photos are listed: with four, a fifth
                // can be taken; with five, the limit dialog is shown instead.
                if (images.size < 5)
                    startActivityForResult(
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            setImageUri()
                        ),
                        TAKE_PHOTO_REQUEST
                    )
                else {
                    DialogManager.alertDialog(
                        requireContext(),
                        getString(R.string.txt_five_image_in_total),
                        null,
                        StateDialog.INFORMATION
                    )
                }
            }

            DialogManager.dismissLoading(binding.progressBar, requireActivity())
        }
        else {
            DialogManager.showLoading(binding.progressBar, requireActivity())

            viewModel.getTaskDetailFirst()
        }
    }

    private fun setImageUri(): Uri {
        // External
        val mediaStorageDir = File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        mediaStorageDir.mkdirs()

        val imgFile = File(mediaStorageDir, FileUtil.getCurrentDate())
        // A file with the same date-based name is deleted first, so each capture starts from an
        // empty file.
        if (imgFile.exists()) {
            imgFile.delete()
        }

        imgFile.createNewFile()

        // The authority joins the package name with the string resource and must match the
        // FileProvider declared for the app, or getUriForFile throws.
        this.imageUri = FileProvider.getUriForFile(requireContext(), "com.welvazo.sentdi" + getString(R.string.file_provider_name), imgFile)
        imgPath = imgFile.absolutePath

        return imageUri!!
    }

    private fun call(tel: String) {
        // Without the CALL_PHONE permission the dialer opens with the number instead.
        val intent = Intent(UtillManager.callAction(requireContext()))
        intent.data = Uri.parse("tel:$tel")
        startActivity(intent)
    }

    private fun setPicture() {
        // Builds a new layout manager and adapter on every call; the adapter gets the shared list
        // itself, so notifyDataSetChanged calls elsewhere show later edits.
        binding.rvImages.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter =
            ListImageAdapter(
                images,
                binding.rvImages.context
            ) {
                itemImageClick(it)
            }
    }

    /**
     * The adapter passes the image path at index 0 and the index at index 1, both as strings, for
     * the preview fragment.
     */
    private fun itemImageClick(item: List<String>) {
        val fragment = PreviewImageFragment()

        fragment.setDeleteListener(this@ReceiveDetailFragment)

        val bundle = Bundle()
        bundle.putString("imagefile", item[0])
        bundle.putString("index", item[1])

        fragment.arguments = bundle

        // The preview is added over frame_content and put on the back stack, so Back removes it
        // and shows this screen again.
        activity?.supportFragmentManager!!.beginTransaction().add(R.id.frame_content, fragment, "findThisFragment").addToBackStack(null).commit()
    }

    override fun onResume() {
        // Redraws when coming back, for example from the camera or the preview, because the view
        // may have been recreated while the shared list kept its photos.
        if (images.size > 0)
            setPicture()

        super.onResume()
    }

    override fun onClickDelete(position: Int) {
        // The Room row is removed by absolute path, then the list entry at the same position, so
        // the delete must come first while the index still matches.
        deleteImage(images[position].absoluteFile)

        images.removeAt(position)

        binding.rvImages.adapter?.notifyDataSetChanged()
    }

    fun navigateToMain() {
        startActivity(Intent(activity, MainActivity::class.java))
        // finishAffinity closes every activity of this task below the current one, so MainActivity
        // is left as the only screen.
        requireActivity().finishAffinity()
    }

    private fun insertImageToRoom(file: File) {
        GlobalScope.launch {
            // Runs on GlobalScope's default dispatcher without a try, and reads infoDetail's code
            // when it runs.
            imageTaskDao.insert(ImageTaskEntity(viewModel.infoDetail.value!!.code.toString(), file.absolutePath))
        }
    }

    private fun deleteImage(remove: File) {
        GlobalScope.launch {
            try {
                imageTaskDao.delete(remove.absolutePath)
            }
            catch (e: Exception) {
                // A failed delete is only logged; the photo has already gone from the list.
                Log.e("deleteImage", e.message.toString())
            }
        }
    }

    private fun deleteImageById() {
        GlobalScope.launch {
            // Clears every stored path for the current task code, matching the in-memory clear
            // done by the caller.
            imageTaskDao.deleteById(viewModel.infoDetail.value!!.code.toString())
        }
    }

    private fun getImageTask() {
        // The clear runs at once, but the reload finishes later on the main thread, so for a short
        // time the list is empty.
        images.clear()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The query uses info's code, not infoDetail's; if info is null, the exception is
                // caught and only logged, and no photos are shown.
                withContext(Dispatchers.IO) { imageTaskDao.getImageTaskById(viewModel.info.value!!.code) }.forEach {
                    images.add(File(it.imageUrl.toString()))
                }
                setPicture()
            }  catch (e: Exception) {
                Log.d(LOG_TAG, e.toString())
            }
        }
    }

}
