/*
 * Drives one delivery task through its statuses on a single screen. onCreate builds the view
 * model, copies the arguments into it and registers the observers. onCreateView inflates the
 * layout, and initData binds the order code, the address and the main button for the current
 * status. The button needs a location fix and photos held in the class-level images lists of four
 * step fragments, then sends the matching view model request. The receive and arrive success
 * observers refetch the task, and the callServiceFirstSuccess observer runs getOperation, which
 * swaps the step fragment into R.id.body, and then initData again.
 */
package com.welvazo.sentdi.feature.operation.presentation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.base.AppDatabase
import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.databinding.FragmentOperationBinding
import com.welvazo.sentdi.fcm.AppFirebaseMessagingService
import com.welvazo.sentdi.feature.operation.model.StatusOperation
import com.welvazo.sentdi.feature.operation.presentation.destination.DestinationArriveFragment
import com.welvazo.sentdi.feature.operation.presentation.destinationcheckin.DestinationDetailFragment
import com.welvazo.sentdi.feature.operation.presentation.receive.ReceiveArriveFragment
import com.welvazo.sentdi.feature.operation.presentation.receivecheckin.ReceiveDetailFragment
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.TASK
import com.welvazo.sentdi.utills.TASK_INFO
import com.welvazo.sentdi.utills.customeView.ToolbarView
import com.welvazo.sentdi.utills.extension.getViewModel
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TaskOperationFragment : Fragment() {
    private var appDatabase: AppDatabase? = null

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule
    /**
     * Created in onCreate. onCreateView binds it to the layout, so onCreate must run before it.
     */
    private lateinit var viewModel: TaskOperationViewModel

    @Inject
    lateinit var imageTaskDao: ImageTaskDao

    /**
     * Injection runs in the constructor, so imageTaskDao and prefsHelperModule are set before any
     * lifecycle callback. MainApplication.dataComponent must already exist when the fragment is
     * constructed.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }


    /**
     * Assigned in onCreateView. getOperation, initData, nextFragment and every observer read it.
     */
    private lateinit var binding: FragmentOperationBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_operation, container, false)
        binding.viewModel = viewModel
        // initData runs after inflation so it can write to the views. It runs again from the
        // callServiceFirstSuccess observer after each refetch.
        initData()
        return binding.root
    }

    /**
     * Fragment arguments are read into the view model here. TASK fills infoDetail, TASK_INFO
     * fills info, and "isAutoReceive" sets the auto-receive flag. A fragment from newInstance()
     * has no arguments, so infoDetail stays null and initData falls back to fetching the task
     * detail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(
            this, TaskOperationViewModel::class.java,
            TaskOperationViewModel.Factory()
        )

        arguments?.let { bundle ->
            viewModel.infoDetail.value = bundle.getParcelable(TASK)
            viewModel.info.value = bundle.getParcelable(TASK_INFO)
            viewModel.isAutoReceive.value = bundle.getBoolean("isAutoReceive")
        }
        // Observers are registered once per fragment instance, here rather than in onCreateView,
        // so recreating the view does not add duplicate observers.
        subscribeToModel()
    }

    /**
     * Picks the screen for the current task status and shows it in R.id.body. The button text
     * names the next action, not the current state. Branches that call nextFragment dismiss the
     * loading indicator there. Open and PreReceiveTask leave it showing until the fetch result
     * arrives, or, for an Open detail already fetched, until initData dismisses it. Other status
     * values change nothing here.
     */
    private fun getOperation() {
        DialogManager.showLoading(binding.progressBar, requireActivity())
        if (viewModel.infoDetail.value != null) {
            Log.e("count_pic", viewModel.infoDetail.value!!.status + "oper")
            when (viewModel.infoDetail.value!!.status) {

                StatusOperation.ReceiveTask.name -> {
                    binding.buttonOperation.text = getText(R.string.txt_arrive_receive)
                    initToolbar(resources.getString(R.string.txt_to_receive))
                    // The receive-arrive photo list is emptied before a new ReceiveArriveFragment
                    // is shown. Every branch that shows a screen clears this same list, whichever
                    // step it opens.
                    ReceiveArriveFragment.images.clear()
                    val fragment = ReceiveArriveFragment()
                    val bundle = Bundle()
                    // Only one key is ever put: TASK_INFO when info is present, otherwise TASK.
                    // The child fragment must read whichever key is set.
                    if (viewModel.info.value != null)
                        bundle.putParcelable(TASK_INFO, viewModel.info.value)
                    else
                        bundle.putParcelable(TASK, viewModel.infoDetail.value)
                    nextFragment(fragment, bundle)
                }

                // An Open task is fetched once; a fetched detail that is still Open is left as it is.
                StatusOperation.Open.name -> {
                    // The check is != true, so both null (no result yet) and false start the
                    // fetch.
                    if (viewModel.callServiceFirstSuccess.value != true)
                        viewModel.getTaskDetailFirst()
                }
                StatusOperation.PreReceiveTask.name -> {
                    // Both !! reads throw inside the try. For example, a missing location fix
                    // raises a NullPointerException whose message text is shown in an information
                    // dialog, and no request is sent.
                    try {
                        val id = viewModel.infoDetail.value!!.id.toString()
                        val location = LocationService.location!!
                        // The result returns through the preReceiveTask observer, which refetches
                        // the task detail when the result is true.
                        viewModel.setPreReceiveTask(id, location)
                    } catch (ex: Exception) {
                        DialogManager.alertDialog(
                            requireContext(),
                            ex.message.toString(),
                            null,
                            StateDialog.INFORMATION
                        )
                    }
                }

                StatusOperation.ArriveReceive.name -> {
                    ReceiveArriveFragment.images.clear()
                    binding.buttonOperation.text = getText(R.string.txt_arrive_destination)
                    initToolbar(resources.getString(R.string.txt_receive_point_detail))
                    val fragment = ReceiveDetailFragment()
                    val bundle = Bundle()
                    if (viewModel.info.value != null)
                        bundle.putParcelable(TASK_INFO, viewModel.info.value)
                    else
                        bundle.putParcelable(TASK, viewModel.infoDetail.value)
                    nextFragment(fragment, bundle)

                }

                StatusOperation.ArriveDestination.name -> {
                    ReceiveArriveFragment.images.clear()
                    binding.buttonOperation.text = getText(R.string.txt_send_product)
                    initToolbar(resources.getString(R.string.txt_delivery_point_details))
                    val fragment = DestinationDetailFragment()
                    val bundle = Bundle()
                    if (viewModel.info.value != null)
                        bundle.putParcelable(TASK_INFO, viewModel.info.value)
                    else
                        bundle.putParcelable(TASK, viewModel.infoDetail.value)
                    nextFragment(fragment, bundle)

                }

                StatusOperation.ReceiveProduct.name -> {
                    ReceiveArriveFragment.images.clear()
                    binding.buttonOperation.text = getText(R.string.txt_receive_task)
                    initToolbar(resources.getString(R.string.txt_to_deliver))
                    val fragment = DestinationArriveFragment()
                    val bundle = Bundle()
                    if (viewModel.info.value != null)
                        bundle.putParcelable(TASK_INFO, viewModel.info.value)
                    else
                        bundle.putParcelable(TASK, viewModel.infoDetail.value)
                    nextFragment(fragment, bundle)
                }
            }
        } else {
            viewModel.getTaskDetailFirst()
        }

    }

    private fun nextFragment(fragment: Fragment, args: Bundle) {
        //Replace the current fragment instance with one that contains new arguments
        fragment.arguments = args
        // activity!! throws if the fragment is detached. The transaction goes to the activity's
        // fragment manager, and addToBackStack(null) lets back pop to what R.id.body showed
        // before.
        activity!!.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_up, R.anim.close_exit)
            .replace(R.id.body, fragment, "findThisFragment")
            .addToBackStack(null)
            .commit()
        // commit only schedules the transaction, so the indicator is hidden before the new
        // fragment is attached.
        DialogManager.dismissLoading(binding.progressBar, requireActivity())
    }

    private fun initToolbar(title: String) {
        // Each call sets the toolbar up again with a new title. Its confirm action always leaves
        // the task screen through navigateToMain.
        binding.toolbar.init(title, requireActivity(), object : ToolbarView.ConfirmCallback {
            override fun onConfirm() {
                navigateToMain()

            }
        })
    }

    private fun initData() {


        // Scrolls back to the top each time initData runs, including reruns after a status change.
        binding.nvView.fullScroll(View.FOCUS_UP)
        if (viewModel.infoDetail.value != null) {
            // An Open detail goes through getOperation, whose Open branch fetches the detail once.
            // Other statuses get their step screen from the callServiceFirstSuccess observer.
            if (viewModel.infoDetail.value!!.status == StatusOperation.Open.name)
                        getOperation()

            binding.tvOrderName.text =
                "Order: " + viewModel.infoDetail.value!!.code
            // Statuses ReceiveTask and ArriveReceive show the receive address, and any other
            // status shows the destination address. status is read with !!, so a null status
            // throws here.
            if ((viewModel.infoDetail.value!!.status!! == StatusOperation.ArriveReceive.name
                        || viewModel.infoDetail.value!!.status == StatusOperation.ReceiveTask.name)
            ) {


                // This reads the AppFirebaseMessagingService flag, not viewModel.isAutoReceive set
                // from the arguments, and the flag must already hold a value because of the !!.
                // When it is true, ReceiveArriveFragment opens the same way getOperation opens it.
                if (viewModel.infoDetail.value!!.status == StatusOperation.ReceiveTask.name && AppFirebaseMessagingService.isAutoReceive.value!!) {
                    binding.buttonOperation.text = getText(R.string.txt_arrive_receive)
                    initToolbar(resources.getString(R.string.txt_to_receive))
                    ReceiveArriveFragment.images.clear()
                    val fragment = ReceiveArriveFragment()
                    val bundle = Bundle()
                    if (viewModel.info.value != null)
                        bundle.putParcelable(TASK_INFO, viewModel.info.value)
                    else
                        bundle.putParcelable(TASK, viewModel.infoDetail.value)
                    nextFragment(fragment, bundle)
                }

                binding.tvAddress.text =
                    UtillManager.underlineText(
                        viewModel.infoDetail.value!!.receiveAddress!!
                    )
                binding.tvAddress.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The listener reads infoDetail at click time, so it follows the most
                        // recently fetched detail rather than the one present when initData ran.
                        val location = "${viewModel.infoDetail.value!!.receiveLocation}"
                        UtillManager.navigateGoogleMap(location, requireContext())
                    }

                })

            } else {
                binding.tvAddress.text =
                    UtillManager.underlineText(viewModel.infoDetail.value!!.destinationAddress!!)
                binding.tvAddress.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val location = "${viewModel.infoDetail.value!!.destinationLocation}"
                        UtillManager.navigateGoogleMap(
                            location,
                            requireContext()
                        )
                    }

                })
            }

            // Each initData call sets a new listener that replaces the previous one. The action is
            // chosen from the status at click time.
            binding.buttonOperation.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // The location setting is checked first, then a current fix. Every action
                    // below passes LocationService.location!!, so both checks must pass before any
                    // request is sent.
                    if (!UtillManager.isLocationEnabled(requireContext())) {
                        UtillManager.loocationIsDisableAlert(requireContext())
                    } else if (LocationService.location != null) {
                        // Each status sends one request with the photo list of one step fragment.
                        // ReceiveTask uses ReceiveArriveFragment with arriveReceive. ArriveReceive
                        // uses ReceiveDetailFragment with receiveProduct. ArriveDestination uses
                        // DestinationDetailFragment with deliverProductSuccess. Any other status,
                        // such as ReceiveProduct, uses DestinationArriveFragment with
                        // arriveDestination.
                        when {
                            viewModel.infoDetail.value!!.status!! == StatusOperation.ReceiveTask.name -> {

                                // No request goes out without at least one photo. With an empty
                                // list the user sees only the take-a-picture alert.
                                if (ReceiveArriveFragment.images.size > 0) {
                                    DialogManager.confirmDialog(
                                        requireContext(),
                                        requireContext().getString(R.string.txt_confirm_receive),
                                        object : DialogManager.Companion.ConfirmCallback {
                                            override fun onConfirm() {
                                                // The loading indicator shown on confirm is
                                                // dismissed by the success observers in
                                                // subscribeToModel.
                                                DialogManager.showLoading(
                                                    binding.progressBar,
                                                    activity!!
                                                )
                                                // This list is not cleared in this branch.
                                                // getOperation clears it the next time it shows a
                                                // step screen.
                                                viewModel.arriveReceive(
                                                    LocationService.location!!,
                                                    ReceiveArriveFragment.images
                                                )

                                            }
                                        },
                                        StateDialog.INFORMATION, ""
                                    )
                                } else {
                                    DialogManager.alertDialog(
                                        requireContext(),
                                        getString(R.string.txt_please_take_a_picture),
                                        null,
                                        StateDialog.INFORMATION
                                    )
                                }

                            }
                            viewModel.infoDetail.value!!.status!! == StatusOperation.ArriveReceive.name -> {

                                if (ReceiveDetailFragment.images.size > 0) {
                                    DialogManager.confirmDialog(
                                        requireContext(),
                                        requireContext().getString(R.string.txt_confirm_receive),
                                        object : DialogManager.Companion.ConfirmCallback {
                                            override fun onConfirm() {
                                                DialogManager.showLoading(
                                                    binding.progressBar,
                                                    activity!!
                                                )
                                                viewModel.receiveProduct(
                                                    LocationService.location!!,
                                                    ReceiveDetailFragment.images
                                                )
                                                // The list is handed to the view model and then
                                                // emptied, so a repeated tap needs new photos.
                                                ReceiveDetailFragment.images.clear()

                                            }
                                        },
                                        StateDialog.INFORMATION, ""
                                    )
                                } else {
                                    DialogManager.alertDialog(
                                        requireContext(),
                                        getString(R.string.txt_please_take_a_picture),
                                        null,
                                        StateDialog.INFORMATION
                                    )
                                }
                            }

                            viewModel.infoDetail.value!!.status!! == StatusOperation.ArriveDestination.name -> {


                                if (DestinationDetailFragment.images.size > 0) {
                                    DialogManager.confirmDialog(
                                        requireContext(),
                                        requireContext().getString(R.string.txt_confirm_receive),
                                        object : DialogManager.Companion.ConfirmCallback {
                                            override fun onConfirm() {
                                                DialogManager.showLoading(
                                                    binding.progressBar,
                                                    activity!!
                                                )
                                                viewModel.deliverProductSuccess(
                                                    LocationService.location!!,
                                                    DestinationDetailFragment.images
                                                )
                                                DestinationDetailFragment.images.clear()
                                            }
                                        },
                                        StateDialog.INFORMATION, ""
                                    )
                                } else {
                                    DialogManager.alertDialog(
                                        requireContext(),
                                        getString(R.string.txt_please_take_a_picture),
                                        null,
                                        StateDialog.INFORMATION
                                    )
                                }


                            }

                            else -> {
                                if (DestinationArriveFragment.images.size > 0) {
                                    DialogManager.confirmDialog(
                                        requireContext(),
                                        requireContext().getString(R.string.txt_confirm_receive),
                                        object : DialogManager.Companion.ConfirmCallback {
                                            override fun onConfirm() {
                                                DialogManager.showLoading(
                                                    binding.progressBar,
                                                    activity!!
                                                )
                                                viewModel.arriveDestination(
                                                    LocationService.location!!,
                                                    DestinationArriveFragment.images
                                                )
                                                DestinationArriveFragment.images.clear()
                                            }
                                        },
                                        StateDialog.INFORMATION, ""
                                    )
                                } else {
                                    DialogManager.alertDialog(
                                        requireContext(),
                                        getString(R.string.txt_please_take_a_picture),
                                        null,
                                        StateDialog.INFORMATION
                                    )
                                }

                            }


                        }
                    } else {
                        UtillManager.loocationNullAlert(requireContext())
                    }
                }

            })

        } else {
            // With no detail yet, the screen waits for the fetch. The callServiceFirstSuccess
            // observer then runs getOperation and initData again with the loaded detail.
            DialogManager.showLoading(binding.progressBar, activity!!)
            viewModel.getTaskDetailFirst()
        }

        DialogManager.dismissLoading(binding.progressBar, requireActivity())
    }

    private fun subscribeToModel() {
        // Each observer uses the fragment as its lifecycle owner. It receives values only while
        // the fragment is started, which is after onCreateView has assigned binding, and it is
        // removed when the fragment is destroyed.
        viewModel.preReceiveTask.observe(
            this,
            Observer {
                // A true result starts a refetch of the task detail, and false is ignored.
                if (it) {
                    viewModel.getTaskDetailFirst()
                }
            })


        // This LiveData belongs to AppFirebaseMessagingService, outside this fragment. A newly
        // started observer receives its current value, so a flag that is already true fetches the
        // task by id as soon as the fragment starts. navigateToMain resets it to false, which this
        // observer ignores.
        AppFirebaseMessagingService.isAutoReceive.observe(this, Observer {
            if (it) {
                viewModel.getTaskDetailById()
            }
        })

        // Here the screen catches up with a fetched detail. getOperation swaps the step fragment,
        // then initData rebinds the order code, the address and the button for the new status.
        viewModel.callServiceFirstSuccess.observe(this, Observer {

            if (it) {
                DialogManager.dismissLoading(
                    binding.progressBar,
                    requireActivity()
                )
                getOperation()
                initData()
            }
        })
        viewModel.callServiceReceiveSuccess.observe(this, Observer {

            if (it) {
                // Stored photo rows for this task's code are deleted once the step is accepted.
                // The detail is then refetched to move on to the next status.
                deleteImageById()
                DialogManager.dismissLoading(
                    binding.progressBar,
                    requireActivity()
                )
                viewModel.getTaskDetailFirst()
            }
        })
        viewModel.callServiceArriveReceive.observe(this, Observer {

            if (it) {
                deleteImageById()
                DialogManager.dismissLoading(
                    binding.progressBar,
                    requireActivity()
                )
                viewModel.getTaskDetailFirst()
            }
        })
        viewModel.callServiceArriveDestination.observe(this, Observer {
            if (it) {
                deleteImageById()
                DialogManager.dismissLoading(
                    binding.progressBar,
                    requireActivity()
                )
                viewModel.getTaskDetailFirst()
            }
        })
        // Delivery completion ends the task without a refetch. Confirming the completion dialog
        // deletes the stored photos and returns to MainActivity.
        viewModel.callServiceDeliverSuccess.observe(this, Observer {
            if (it) {
                DialogManager.dismissLoading(
                    binding.progressBar,
                    requireActivity()
                )
                DialogManager.alertDialog(
                    requireContext(),
                    requireContext().getString(R.string.txt_deliver_complete),
                    object : DialogManager.Companion.ConfirmCallback {
                        override fun onConfirm() {
                            deleteImageById()
                            navigateToMain()

                        }
                    },
                    StateDialog.NONE
                )

            }
        })
        // Payment success uses its own fetch, getTaskDetailAfterPayment, instead of
        // getTaskDetailFirst.
        viewModel.callServicePaymentSuccess.observe(this, Observer {

            if (it) {
                DialogManager.dismissLoading(
                    binding.progressBar,
                    requireActivity()
                )
                viewModel.getTaskDetailAfterPayment()
            }
        })
        // A null message is ignored. Any failure text is shown as an error, and confirming it
        // leaves the task screen through navigateToMain.
        viewModel.callServiceFail.observe(this, Observer { message ->
            message?.let {
                DialogManager.alertDialog(
                    requireContext(),
                    it,
                    object : DialogManager.Companion.ConfirmCallback {
                        override fun onConfirm() {
                            navigateToMain()
                        }
                    },
                    StateDialog.ERROR
                )

            }
        })

    }

    /**
     * Called from the toolbar, the delivery dialog and the error dialog. It resets the shared
     * photo lists and the messaging-service state before leaving.
     */
    fun navigateToMain() {
        clearImage()
        // postValue applies on the main thread later, so observers see the empty task ID and the
        // false flag only after this method returns.
        AppFirebaseMessagingService.taskID.postValue("")
        AppFirebaseMessagingService.isAutoReceive.postValue(false)
        startActivity(Intent(activity, MainActivity::class.java))
        // Closes the current activity and those below it in the task that share its affinity, so
        // back does not return to the operation screen.
        requireActivity().finishAffinity()
    }

    /**
     * The four images lists are reached through their classes, not through instances, so they
     * outlive any single fragment. This empties all of them at once.
     */
    private fun clearImage() {
        ReceiveArriveFragment.images.clear()
        ReceiveDetailFragment.images.clear()
        DestinationArriveFragment.images.clear()
        DestinationDetailFragment.images.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing on destroy keeps this task's photos out of the next operation screen.
        clearImage()

    }

    companion object {

        fun newInstance(): TaskOperationFragment {
            return TaskOperationFragment()
        }
    }

    internal fun deleteImageById() {
        // GlobalScope.launch without a dispatcher runs the DAO call on Dispatchers.Default, off
        // the main thread. It is not cancelled when the fragment is destroyed.
        GlobalScope.launch {
            // infoDetail is read when the coroutine runs, not at launch, and the key passed is the
            // task code.
            imageTaskDao.deleteById(viewModel.infoDetail.value!!.code.toString())
        }

    }

}
