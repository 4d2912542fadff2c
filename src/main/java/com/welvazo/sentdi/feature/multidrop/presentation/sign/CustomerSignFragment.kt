/*
 * Collects a customer's signature and sends a multi-drop delivery confirmation, with any photo
 * paths passed in the arguments, through CustomerSignViewModel. onCreate reads the arguments,
 * resets the signed flag and subscribes to the view model. onCreateView then binds the layout and
 * wires the listeners. The signed flag and the last signature bitmap live in the companion object,
 * so every instance shares them. The pad listener sets them, and the toolbar confirm and OK button
 * read them. Send results come back through LiveData, not through the click handlers.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.sign

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentCustomerSignBinding
import com.welvazo.sentdi.feature.multidrop.pagList.PageListMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailFragment
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.customeView.ToolbarView
import com.welvazo.sentdi.utills.extension.getViewModel
import com.github.gcacace.signaturepad.views.SignaturePad
import java.io.File

class CustomerSignFragment : Fragment() {
    lateinit var binding: FragmentCustomerSignBinding
    lateinit var viewModel: CustomerSignViewModel
    /**
     * Read from the arguments in onCreate and only used as the toolbar title.
     */
    private lateinit var trackingNo: String
    /**
     * Assigned only when a signature is written to a file, so reading it before anyone has signed
     * throws.
     */
    lateinit var image: File
    /**
     * Photo paths. When the images argument is absent this stays empty, which selects an upload
     * call without photos.
     */
    var images = arrayListOf<String>()
    /**
     * Converted with toInt at send time. Non-numeric text throws NumberFormatException, which the
     * try block in the OK handler catches and reports as a generic alert.
     */
    lateinit var id: String
    /**
     * Passed unchanged to whichever of the four send calls is chosen.
     */
    var isPayment = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_customer_sign,
            container,
            false
        )
        // onCreate runs before onCreateView, so the lateinit viewModel is already set here.
        binding.viewModel = viewModel
        initializeAction()
        return binding.root
    }

    private fun initializeAction() {
        // The toolbar confirm hands the signature file path back to the target fragment under
        // FRAGMENT_CODE and then pops this fragment. If nothing was signed, it sends an empty
        // string instead of a path.
        binding.toolbar.init(
            trackingNo,
            requireActivity(),
            object : ToolbarView.ConfirmCallback {
                override fun onConfirm() {
                    val intent = Intent(context, CustomerSignFragment::class.java)
                    if (isSign) {
                        // Writes the pad's current bitmap to a file through UtillManager, and the
                        // extra carries that file's absolute path.
                        image = UtillManager.bitmapToFile(binding.signaturePad.signatureBitmap, context!!)
                        intent.putExtra("image", "${image.absoluteFile}")
                    } else {
                        intent.putExtra("image", "")
                    }
                    // Delivers the result by calling the target fragment's onActivityResult
                    // directly. The !! throws if no target fragment was set.
                    targetFragment!!.onActivityResult(
                        MutiDropTaskDetailFragment.FRAGMENT_CODE,
                        Activity.RESULT_OK,
                        intent
                    )
                    activity!!.supportFragmentManager.popBackStack()
                }
            })
        // Once drawing starts, isSign stays true until the reload button clears it. A finished
        // stroke also stores the bitmap in the shared bitmapImage.
        binding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                isSign = true
            }

            override fun onSigned() {
                isSign = true
                bitmapImage = binding.signaturePad.signatureBitmap
            }

            override fun onClear() {

            }
        })
        // Clearing the pad also resets isSign, so a later send treats the customer as unsigned.
        binding.ivReload.setOnClickListener {
            binding.signaturePad.clear()
            isSign = false
        }
        binding
            .btnOk
            .setOnClickListener {
                // Nothing is sent until the user accepts the confirm dialog. After that, the
                // loading indicator is shown and one of four send calls is chosen.
                DialogManager.confirmDialog(
                    requireContext(),
                    resources.getString(R.string.txt_confirm_receive),
                    object : DialogManager.Companion.ConfirmCallback {
                        override fun onConfirm() {
                            DialogManager.showLoading(binding.progressBar, activity!!)
                            // For example, signed with two photos goes to sentMultiDropTaskAll
                            // with the signature file and both paths. Signed with no photos goes
                            // to sentMultiDropTaskNoImages. Unsigned with photos goes to
                            // sentMultiDropTaskNoSign. Neither goes to sentMultiDropTask with only
                            // location, id and the payment flag.
                            try {
                                // Pick the upload call by whether a signature and photos were given
                                if (isSign && images.isNotEmpty()) {
                                    image = UtillManager.bitmapToFile(
                                        binding.signaturePad.signatureBitmap,
                                        context!!
                                    )
                                    viewModel.sentMultiDropTaskAll(
                                        LocationService.location,
                                        image,
                                        images,
                                        id.toInt(),
                                        isPayment
                                    )
                                } else if (isSign && images.isEmpty()) {
                                    image = UtillManager.bitmapToFile(
                                        binding.signaturePad.signatureBitmap,
                                        context!!
                                    )
                                    viewModel.sentMultiDropTaskNoImages(
                                        LocationService.location,
                                        image,
                                        id.toInt(),
                                        isPayment
                                    )
                                } else if (!isSign && images.isNotEmpty()) {
                                    viewModel.sentMultiDropTaskNoSign(
                                        LocationService.location,
                                        images,
                                        id.toInt(),
                                        isPayment
                                    )
                                } else {
                                    viewModel.sentMultiDropTask(
                                        LocationService.location,
                                        id.toInt(),
                                        isPayment
                                    )
                                }
                            } catch (e: Exception) {
                                // This only catches exceptions thrown while starting the call. The
                                // call's outcome arrives through the observers in
                                // subscribeToModel, which dismiss loading themselves.
                                DialogManager.dismissLoading(
                                    binding.progressBar,
                                    requireActivity()
                                )
                                DialogManager.alertDialog(
                                    context!!,
                                    "เกิดข้อผิดพลาดกรุณาลองใหม่อีกครั้ง",
                                    null,
                                    StateDialog.INFORMATION
                                )
                            }
                        }
                    },
                    StateDialog.INFORMATION,
                    ""
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(
            this,
            CustomerSignViewModel::class.java,
            CustomerSignViewModel.Factory()
        )
        // trackingNo and id are required, and the !! throws if either is missing. isPayment
        // defaults to false and images is optional.
        arguments?.let {
            trackingNo = it.getString("trackingNo")!!
            id = it.getString("id")!!
            isPayment = (it.getBoolean("isPayment"))
            if (it.getStringArrayList("images") != null) {
                images = it.getStringArrayList("images")!!
            }
        }
        // isSign is shared through the companion object, so it is reset here in case an earlier
        // instance left it true.
        isSign = false
        // The observers are bound to this fragment's lifecycle, so they stop receiving updates
        // once it is destroyed.
        subscribeToModel()
    }

    companion object {
        /**
         * Only assigned in onSigned, so it is uninitialised until a stroke has been completed.
         */
        lateinit var bitmapImage: Bitmap
        var isSign = false
        /**
         * Attaches an empty Bundle. onCreate reads trackingNo, id, isPayment and images from the
         * fragment's arguments.
         */
        fun newInstance(): CustomerSignFragment {
            val fragment = CustomerSignFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private fun subscribeToModel() {
        // Only a value of true acts. It dismisses loading, resets the shared flag and shows a
        // completion alert. Confirming that alert pops every entry up to and including
        // MultiDropList, then posts a refresh to the paged multi-drop list.
        viewModel.callServiceSuccess.observe(this, Observer {
            if (it == true) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                isSign = false
                DialogManager.alertDialog(
                    requireContext(),
                    "ส่งพัสดุเรียบร้อย",
                    object :
                        DialogManager.Companion.ConfirmCallback {
                        override fun onConfirm() {
                            activity!!.supportFragmentManager.popBackStack(
                                "MultiDropList",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                            PageListMultiDropBoundaryCallback.refresh.postValue(true)
                        }
                    },
                    StateDialog.COMPLETE
                )
            }
        })
        // An empty message is ignored. Any other message dismisses loading and is shown as an
        // error dialog, leaving the fragment open for another try.
        viewModel.callServiceFail.observe(this, Observer {
            if (it.isNotEmpty()) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                DialogManager.alertDialog(
                    requireContext(),
                    it,
                    null,
                    StateDialog.ERROR
                )
            }
        })
    }
}
