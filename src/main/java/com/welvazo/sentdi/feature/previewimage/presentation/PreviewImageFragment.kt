/*
 * Shows one image file with Glide and lets the user delete it after a confirmation dialog.
 * onCreate reads the file path and index from the arguments and creates the view model, which
 * onCreateView then binds to the layout. The host must call setDeleteListener before a delete is
 * confirmed, because deleteCallback is lateinit. On confirm, the view model deletes the file, the
 * host receives the index as an Int, and the back stack is popped.
 */
package com.welvazo.sentdi.feature.previewimage.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentPreviewImageBinding
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.extension.getViewModel
import com.bumptech.glide.Glide
import java.io.File

class PreviewImageFragment : Fragment() {

    private lateinit var binding: FragmentPreviewImageBinding

    private lateinit var viewModel: PreviewImageViewModel
    private lateinit var deleteCallback: DeleteCallback
    private lateinit var file: File
    /**
     * Kept as the raw argument string and parsed only on delete, so "3" becomes 3, while a
     * non-numeric value throws NumberFormatException at that point.
     */
    private lateinit var position: String

    interface DeleteCallback {
        fun onClickDelete(position: Int)
    }

    fun setDeleteListener(callback: DeleteCallback) {
        deleteCallback = callback
    }

    companion object {
        /**
         * The bundle starts empty, and onCreate needs the "imagefile" and "index" strings in it.
         */
        fun newInstance(): PreviewImageFragment {
            val args = Bundle()

            val fragment = PreviewImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_preview_image,
            container,
            false
        )

        // Safe to read here because onCreate runs before onCreateView and has already assigned
        // viewModel.
        binding.viewModel = this.viewModel

        initializeAction()

        return binding.root
    }

    private fun initializeAction() {
        Glide.with(requireContext())
            .load(file)
            .into(binding.tvImage)

        binding.tvBack.setOnClickListener {
            backPress()
        }

        binding.tvDelete.setOnClickListener {
            DialogManager.confirmDialog(
                requireContext(),
                getString(R.string.txt_confirm_delete_picture),
                object : DialogManager.Companion.ConfirmCallback {
                    override fun onConfirm() {
                        viewModel.deleteImage(file)
                        // Deletion goes to the view model first, then the host is told the index
                        // so it can update its own list.
                        deleteCallback.onClickDelete(position = position.toInt())
                        backPress()
                    }
                },
                StateDialog.INFORMATION,
                ""
            )
        }

        binding.toolbar.init(getString(R.string.txt_image),requireActivity(),null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(PreviewImageViewModel::class.java, PreviewImageViewModel.Factory())

        arguments?.let{ args ->
            file = File(args.getString("imagefile") ?: throw NullPointerException())
            position = args.getString("index") ?: throw NullPointerException()
        }

    }

    private fun backPress() {
        // If the fragment has no activity, this throws instead of silently doing nothing.
        activity?.supportFragmentManager?.popBackStack() ?: throw NullPointerException()
    }

}
