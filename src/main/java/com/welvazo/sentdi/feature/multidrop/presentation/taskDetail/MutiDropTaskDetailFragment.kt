/*
 * Shows one multi-drop task and completes it. onCreate gets the view model, seeds its data
 * LiveData from the argument parcel and subscribes observers. onCreateView then inflates the
 * binding and wires the click handlers from that data. Payment, signature and images are three
 * steps whose LiveData flags turn check icons on; signature and images come back from child
 * fragments through onActivityResult into the image and images fields. The OK button needs payment
 * confirmed, then calls one of four view model stamp methods, and the success or fail LiveData
 * closes the loading indicator and reports the outcome.
 */
package com.welvazo.sentdi.feature.multidrop.presentation.taskDetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentMutiDropTaskDetailBinding
import com.welvazo.sentdi.feature.multidrop.pagList.PageListMultiDropBoundaryCallback
import com.welvazo.sentdi.feature.multidrop.presentation.images.ImagesMultiDropFragment
import com.welvazo.sentdi.feature.multidrop.presentation.reason.ReasonFragment
import com.welvazo.sentdi.feature.multidrop.presentation.sign.CustomerSignFragment
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.TASK_MULTI_DROP_DETAIL
import com.welvazo.sentdi.utills.customeView.ToolbarView
import com.welvazo.sentdi.utills.extension.getViewModel
import javax.inject.Inject

class MutiDropTaskDetailFragment : Fragment() {

    /**
     * FRAGMENT_CODE and FRAGMENT_IMAGE_CODE are given to setTargetFragment and matched again in
     * onActivityResult, so the two values must stay different.
     */
    companion object {
        var FRAGMENT_CODE = 101
        var FRAGMENT_IMAGE_CODE = 103
        /**
         * The bundle has no TASK_MULTI_DROP_DETAIL entry, so onCreate sets data to null and
         * initializeAction attaches only the listeners that do not depend on data.
         */
        fun newInstance(): MutiDropTaskDetailFragment {
            val args = Bundle()
            val fragment = MutiDropTaskDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }


    @Inject
    lateinit var prefsHelper: PrefsHelperModule


    /**
     * Runs at construction, before onCreate, so prefsHelper is injected before any lifecycle
     * callback.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }

    private lateinit var binding: FragmentMutiDropTaskDetailBinding
    private lateinit var viewModel: MutiDropTaskDetailViewModel

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_muti_drop_task_detail, container, false)
        // viewModel is a lateinit assigned in onCreate; the fragment lifecycle calls onCreate
        // before onCreateView, so it is ready here.
        binding.viewModel = viewModel

        initializeAction()
        return binding.root
    }

    /**
     * Runs on every onCreateView, including when this fragment returns from a child screen on the
     * back stack, so the icons and listeners are rebuilt from the current view model state and
     * fields.
     */
    private fun initializeAction(){
        // The details, payment, OK button and back handling are wired only when data is present.
        // The signature, hold and image listeners below are always attached; without data the
        // hold tap does nothing and the signature tap stops at the payment check.
        if(viewModel.data.value!=null){
            binding.tvName.text = viewModel.data.value!!.receiveName
            if(viewModel.data.value!!.receiveTelNo!=null){
                binding.tvTel.text = UtillManager.underlineText(viewModel.data.value!!.receiveTelNo)
                binding.tvTel.setOnClickListener {
                    val callIntent = Intent(Intent.ACTION_CALL)
                    callIntent.data = Uri.parse("tel:${viewModel.data.value!!.receiveTelNo}")
                    // Without CALL_PHONE granted the tap returns silently; no permission request
                    // is made here.
                    if (ActivityCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED
                    ) {
                        return@setOnClickListener
                    }
                    startActivity(callIntent)
                }
            }

            if(viewModel.isPayment.value == true){
                binding.ivPaymentCheck.setImageDrawable(resources.getDrawable(R.drawable.ic_circle_checked,null))
            }
            // The signature icon reads the shared companion flag on CustomerSignFragment rather
            // than isSignature; that flag is reset at the back-navigation confirmation and after a
            // successful stamp.
            if(CustomerSignFragment.isSign){
                binding.ivSignatureCheck.setImageDrawable(resources.getDrawable(R.drawable.ic_circle_checked,null))
            }
            if(viewModel.isImages.value == true){
                binding.ivImageCheck.setImageDrawable(resources.getDrawable(R.drawable.ic_circle_checked,null))
            }

            binding.tvAddress.text = viewModel.data.value!!.address
            // A price of 0 means no cash collection. Otherwise only priceText, for example indices
            // 0 to 3 of "150", gets the 2.0f setting, and the appended unit falls outside that
            // range.
            if(viewModel.data.value!!.price == 0){
                binding.tvPrice.text = "Non-COD"
            }else{
                binding.tvPrice.text = UtillManager.spannableString(
                    viewModel.data.value!!.priceText + " บาท",
                    0,
                    viewModel.data.value!!.priceText.length,
                    2.0f)
            }

            // With price 0, payment is marked done through postValue, which updates later on the
            // main thread. The isPayment observer then sets the icon and disables lnPayment.
            if (viewModel.data.value!!.price == 0) {
                viewModel.isPayment.postValue(true)
            } else {
                // The confirmation listener is attached only while unpaid. Confirming sets the
                // value synchronously, so the observer immediately disables lnPayment and it
                // cannot be confirmed twice.
                if (viewModel.isPayment.value != true) {
                    binding.lnPayment.setOnClickListener {
                        DialogManager.confirmDialog(requireContext(), "ยืนยันจ่ายเงิน", object : DialogManager.Companion.ConfirmCallback {
                            override fun onConfirm() {
                                viewModel.isPayment.value = true
                            }
                        }, StateDialog.INFORMATION, "")
                    }
                }
            }

            // A missing or empty remark shows "-"
            binding.tvRemark.text = viewModel.data.value!!.remark.takeUnless { it.isNullOrEmpty() } ?: "-"
            // The toolbar back action asks for confirmation, clears the shared sign flag so the
            // next detail screen starts unsigned, and pops the back stack.
            binding.toolbar.init(viewModel.data.value!!.trackingNo,
                requireActivity(),
                object : ToolbarView.ConfirmCallback {
                    override fun onConfirm() {
                        DialogManager.confirmDialog(requireContext(), getString(R.string.txt_want_go_back), object : DialogManager.Companion.ConfirmCallback {
                            override fun onConfirm() {
                                CustomerSignFragment.isSign = false
                                activity!!.supportFragmentManager.popBackStack()

                            }
                        }, StateDialog.INFORMATION, "")
                    }

                })
            // validate checks only payment; signature and images are optional. The stamp call
            // depends on which are present. For example, image "" with images empty calls
            // stampDropTaskSuccess, and a signature with no images calls
            // stampDropTaskSuccessNoImage. The catch handles only exceptions thrown during the
            // call itself; results arrive later through callServiceSuccess or callServiceFail.
            binding.btnOk.setOnClickListener {
                if (validate()) {
                    DialogManager.confirmDialog(requireContext(), resources.getString(R.string.txt_confirm_receive), object : DialogManager.Companion.ConfirmCallback {
                        override fun onConfirm() {
                            DialogManager.showLoading(binding.progressBar, activity!!)
                            try {
                                if (image.length == 0  && images.isEmpty()) {
                                    viewModel.stampDropTaskSuccess()
                                } else if (image.length>0  && images.isEmpty()) {
                                    viewModel.stampDropTaskSuccessNoImage(image)
                                } else if (image.length==0  && !images.isEmpty()) {
                                    viewModel.stampDropTaskSuccessNoSignature(images)
                                } else {
                                    viewModel.stampDropTaskSuccessAll(image, images)
                                }
                            } catch (e: java.lang.Exception) {
                                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                                DialogManager.alertDialog(context!!, "เกิดข้อผิดพลาดกรุณาลองใหม่อีกครั้ง", null, StateDialog.INFORMATION)
                            }

                        }
                    }, StateDialog.INFORMATION, "")
                } else {
                    DialogManager.alertDialog(requireContext(), "กรุณาเก็บเงินปลายทาง", null, StateDialog.INFORMATION)
                }
            }
        }

        // Signing needs payment first. The child screen gets trackingNo, id, isPayment and, if
        // any, the current images. Its result returns to onActivityResult under FRAGMENT_CODE.
        binding.lnSignature.setOnClickListener {
            if (viewModel.isPayment.value == true) {
                val signFragment = CustomerSignFragment()
                val bundle = Bundle()
                bundle.putString("trackingNo", viewModel.data.value!!.trackingNo)
                bundle.putString("id", viewModel.data.value!!.id.toString())
                bundle.putBoolean("isPayment", viewModel.isPayment.value!!)

                if (!images.isEmpty()) {
                    bundle.putStringArrayList("images", images)
                }
                signFragment.arguments = bundle
                signFragment.setTargetFragment(this, FRAGMENT_CODE)

                val fragmentManager = this.activity!!.supportFragmentManager

                // replace with addToBackStack destroys this view but keeps the fragment instance,
                // so image and images survive and onCreateView runs again on return.
                fragmentManager.beginTransaction().replace(R.id.frame_content, signFragment, "findThisFragment").addToBackStack(null).commit()
            } else {
                DialogManager.alertDialog(requireContext(), "กรุณาเก็บเงินปลายทาง", null, StateDialog.INFORMATION)
            }
        }

        // Hold needs only loaded data; it passes the drop id as a string to ReasonFragment and
        // does not register a target for a result.
        binding.btnHold.setOnClickListener {
            val drop = viewModel.data.value ?: return@setOnClickListener
            val reasonFragment = ReasonFragment()
            val bundle = Bundle()
            bundle.putString("dropId", drop.id.toString())


            reasonFragment.arguments = bundle
            val fragmentManager = this.activity!!.supportFragmentManager

            fragmentManager.beginTransaction().replace(R.id.frame_content, reasonFragment, "findThisFragment").addToBackStack(null).commit()
        }

        // Opens the image screen with the current images list; the selection comes back to
        // onActivityResult under FRAGMENT_IMAGE_CODE.
        binding.lnImage.setOnClickListener {

            val imageMultiDropFragment = ImagesMultiDropFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("images", images)

            imageMultiDropFragment.arguments = bundle
            imageMultiDropFragment.setTargetFragment(this, FRAGMENT_IMAGE_CODE)

            val fragmentManager = this.activity!!.supportFragmentManager

            fragmentManager.beginTransaction().replace(R.id.frame_content, imageMultiDropFragment, "findThisFragment").addToBackStack(null).commit()
        }

    }

    fun validate(): Boolean {
        return viewModel.isPayment.value == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this,
            MutiDropTaskDetailViewModel::class.java,
            MutiDropTaskDetailViewModel.Factory())
        // Null arguments leave data untouched; arguments without the parcel set data to null.
        arguments?.let {
            viewModel.data.value = it.getParcelable(TASK_MULTI_DROP_DETAIL)
        }
        subscribeToModel()

    }


    /**
     * image holds the signature string from CustomerSignFragment and images holds the image
     * strings. Empty means not captured yet, and the OK button chooses its stamp call from these
     * two fields.
     */
    var image = ""
    var images = ArrayList<String>()

    private fun subscribeToModel() {
        // The observers are bound to the fragment's own lifecycle and only ever turn icons on; a
        // false value leaves them unchanged.
        viewModel.isPayment.observe(this, Observer {
            if (it) {
                binding.ivPaymentCheck.setImageDrawable(resources.getDrawable(R.drawable.ic_circle_checked,null));
                binding.lnPayment.isEnabled = false
            }
        })
        viewModel.isSignature.observe(this, Observer {
            if (it) {
                binding.ivSignatureCheck.setImageDrawable(resources.getDrawable(R.drawable.ic_circle_checked,null));
            }
        })
        viewModel.isImages.observe(this, Observer {
            if (it) {
                binding.ivImageCheck.setImageDrawable(resources.getDrawable(R.drawable.ic_circle_checked,null));
            }
        })
        // On success the loading indicator is dismissed and the sign flag is cleared before the
        // dialog. Confirming the dialog pops this screen and posts refresh on the list boundary
        // callback's shared LiveData.
        viewModel.callServiceSuccess.observe(this, Observer {
            if (it) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                CustomerSignFragment.isSign = false
                DialogManager.alertDialog(requireContext(), "ส่งพัสดุเรียบร้อย", object : DialogManager.Companion.ConfirmCallback {
                    override fun onConfirm() {
                        this@MutiDropTaskDetailFragment.activity!!.supportFragmentManager.popBackStack()
                        PageListMultiDropBoundaryCallback.refresh.postValue(true)
                    }
                }, StateDialog.COMPLETE)
            }
        })
        // An empty message is ignored, so only a non-empty failure text closes the loading
        // indicator and shows the error dialog.
        viewModel.callServiceFail.observe(this, Observer {
            if (it.length>0) {
                DialogManager.dismissLoading(binding.progressBar, requireActivity())
                DialogManager.alertDialog(requireContext(),it,null, StateDialog.ERROR)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are dropped, leaving image, images and the flags as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FRAGMENT_CODE) {
                if (data != null) {
                    // A non-empty signature string marks isSignature; an empty one keeps the
                    // previous flag but still overwrites image.
                    image = data.getStringExtra("image")!!
                    if (image.length>0) {
                        viewModel.isSignature.value = true
                    }
                }
            } else  if (requestCode == FRAGMENT_IMAGE_CODE) {
                if (data != null) {
                    // A returned list replaces images and sets isImages true even when that list
                    // is empty. A missing extra sets isImages false but keeps the earlier images
                    // list.
                    if (data.getStringArrayListExtra("imagesMultiDrop") != null) {
                        images = data.getStringArrayListExtra("imagesMultiDrop")
                        if (images != null) {
                            viewModel.isImages.value = true
                        }
                    } else {
                        viewModel.isImages.value = false

                    }
                }
            }
        }
    }

}
