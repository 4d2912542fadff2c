package com.welvazo.sentdi.feature.multidrop.presentation.images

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
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvazo.sentdi.R
import com.welvazo.sentdi.feature.multidrop.pagList.MultiDropImagesAdapter
import com.welvazo.sentdi.feature.previewimage.presentation.PreviewImageFragment
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.ImageManager
import com.welvazo.sentdi.utills.FileUtil
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.customeView.ToolbarView
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The photos of one drop. The caller passes the drop's photo paths as the "images" argument;
 * MainActivity.onBackPressed hands the companion list back to the target fragment as
 * "imagesMultiDrop".
 */
class ImagesMultiDropFragment : Fragment(), PreviewImageFragment.DeleteCallback {

    companion object {
        /**
         * The paths shown on the screen. A new list is made from the "images" argument each time
         * the screen opens, so the list handed back never is the caller's own.
         */
        var images: ArrayList<String> = ArrayList()
    }

    private val TAKE_PHOTO_REQUEST = 101
    private lateinit var rvImages: RecyclerView
    private var imageUri: Uri? = null
    private var imgPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read only on the first creation; a recreated fragment keeps the photos it already has.
        if (savedInstanceState == null) {
            images = ArrayList(arguments?.getStringArrayList("images") ?: arrayListOf())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_images_multi_drop, container, false)
        rvImages = view.findViewById(R.id.rv_images)
        // No callback: back goes through the activity, which returns the list to the target.
        view.findViewById<ToolbarView>(R.id.toolbar).init(getString(R.string.txt_image), requireActivity(), null)
        view.findViewById<TextView>(R.id.tv_add_photo).setOnClickListener {
            // The same limit of five as on the operation screens.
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
        setPicture()
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            TAKE_PHOTO_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    handleImageRequest()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleImageRequest() {
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e("ImagesMultiDrop", exception.toString())
        }
        GlobalScope.launch(Dispatchers.Main + handler) {
            // The camera wrote into the file that setImageUri made; it is resized in place.
            val file = File(imgPath)
            ImageManager.resizeImageFileWithGlide(file, file, requireContext())
            images.add(file.absolutePath)
            rvImages.adapter?.notifyItemInserted(images.size - 1)
        }
    }

    private fun setImageUri(): Uri {
        val folder = File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        folder.mkdirs()
        // Named from the current date; a file of that name is replaced by an empty one.
        val file = File(folder, FileUtil.getCurrentDate())
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        imageUri = FileProvider.getUriForFile(
            requireContext(), "com.welvazo.sentdi" + getString(R.string.file_provider_name), file
        )
        // The result Intent carries no path with EXTRA_OUTPUT, so it is kept for onActivityResult.
        imgPath = file.absolutePath
        return imageUri!!
    }

    private fun setPicture() {
        rvImages.layoutManager = GridLayoutManager(activity, 3)
        rvImages.adapter = MultiDropImagesAdapter(images, rvImages.context) { itemImageClick(it) }
    }

    private fun itemImageClick(item: List<String>) {
        val previewFragment = PreviewImageFragment()
        previewFragment.setDeleteListener(this)
        val args = Bundle()
        // item holds the file path first and the list index second, both as strings.
        args.putString("imagefile", item[0])
        args.putString("index", item[1])
        previewFragment.arguments = args
        // Added over this screen, so back from the preview returns here with the list intact.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.frame_content, previewFragment, "findThisFragment")
            .addToBackStack(null)
            .commit()
    }

    override fun onClickDelete(position: Int) {
        images.removeAt(position)
        rvImages.adapter?.notifyDataSetChanged()
    }
}
