/*
 * Builds the rider's main screen: a tab strip bound to a pager of child pages, plus a side drawer
 * with online and auto-accept switches, multi-drop code import and logout. Each network action
 * follows the same path: show a loading view, observe the LiveData returned by a repository with
 * this fragment as owner, and dismiss the loading. On success the new state is written into
 * prefsHelperModule, and on failure an error alert is shown. The two switches are linked: turning
 * auto-accept on forces online on, and going offline clears auto-accept and stops location
 * tracking. Successful imports are announced through the companion's importMultiDrop LiveData.
 */
package com.welvazo.sentdi.feature.task.presentation.main

import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager

import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.R
import com.welvazo.sentdi.base.dao.ImageTaskDao
import com.welvazo.sentdi.feature.login.presentation.LoginActivity
import com.welvazo.sentdi.feature.setting.data.model.LogoutsModel
import com.welvazo.sentdi.feature.setting.data.model.SetOnlineStatusModel
import com.welvazo.sentdi.feature.setting.data.service.repository.SetOnLineRepository
import com.welvazo.sentdi.feature.setting.presentation.SettingFragment
import com.welvazo.sentdi.feature.splah.service.model.AutoReceiveModel
import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository
import com.welvazo.sentdi.feature.task.data.model.ImportMutiDropModel
import com.welvazo.sentdi.feature.task.data.model.TaskListResponse
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.UtillManager
import com.welvazo.sentdi.tracking.location.LocationService
import com.welvazo.sentdi.tracking.manager.LocationServiceManger
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.customeView.ProgressDialog
import com.welvazo.sentdi.utills.customeView.SwitchView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.ttawatchai.networklibrary.model.BaseResponse
import com.ttawatchai.networklibrary.model.Resource
import com.ttawatchai.networklibrary.model.Status

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements both listener interfaces so the fragment itself can be registered for navigation item
 * clicks and drawer events.
 */
class MainFragment : Fragment(), NavigationView.OnNavigationItemSelectedListener,
    DrawerLayout.DrawerListener {

    private lateinit var viewPagerAdapter: ViewPagerAdapter
    private lateinit var viewPager: ViewPager
    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule
    @Inject
    lateinit var taskRepository: TaskRepository
    var data = MutableLiveData<TaskListResponse>()
    var callServiceFail = MutableLiveData<String>()
    @Inject
    lateinit var setOnLineRepository: SetOnLineRepository
    @Inject
    lateinit var autoReceiveRepository: AutoReceiveRepository
    @Inject
    lateinit var imageTaskDao: ImageTaskDao
    /**
     * Shared loading view for the switch and logout requests; it is assigned in onCreateView, so
     * those handlers can only run after it is set.
     */
    private lateinit var progressBar: ProgressDialog

    /**
     * Injection runs in the constructor, so the lateinit repositories and prefs are already set
     * when any view callback reads them.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.fragment_main, container, false)
        val imvSetting = view.findViewById<ImageView>(R.id.iv_setting)
        val drawerLayout =  view.findViewById<DrawerLayout>(R.id.drawer_layout)
        val imvDrawerMenu = view.findViewById<ImageView>(R.id.iv_menu)

        progressBar = view.findViewById(R.id.progressBar)

        // Replaces the activity's frame_content container rather than a view inside this fragment,
        // and adds the change to the back stack so Back returns to this screen.
        imvSetting.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.frame_content, SettingFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }

        imvDrawerMenu.setOnClickListener {
            requireView().findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
        }

        val navigationView = view.findViewById<NavigationView>(R.id.nav_view)
        val switchIsOnline = view.findViewById<Switch>(R.id.sw_accept_task)
        val swAutoAccept = view.findViewById<Switch>(R.id.sw_auto_accept)

        navigationView.setNavigationItemSelectedListener(this)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.text = prefsHelperModule.fullname

        // The listener fires whenever the checked state changes, including when code sets
        // isChecked, as the auto-accept observer and onDrawerOpened do. Each such change sends a
        // status request.
        switchIsOnline.setOnCheckedChangeListener { _, isChecked ->
            DialogManager.showLoading(progressBar, requireActivity())
            setOnline(isChecked, swAutoAccept)
        }

        swAutoAccept.setOnCheckedChangeListener { _, isChecked ->
            DialogManager.showLoading(progressBar, requireActivity())
            // Sends the account id with the requested auto-accept state; prefs are only updated
            // once the server reports success.
            autoReceiveRepository.setAutoReceive(
                AutoReceiveModel(
                    prefsHelperModule.accId,
                    isChecked
                )
            )
                .observe(this, androidx.lifecycle.Observer {
                    if (it != null) {
                        if (it.status === Status.SUCCESS ) {
                            DialogManager.dismissLoading(progressBar, requireActivity())
                            // Example: the rider is offline and turns auto-accept on. isOnline
                            // becomes true and the online switch is checked, which fires its
                            // listener, so setOnline(true) runs and starts tracking.
                            if(!prefsHelperModule.isOnline) {
                                if(isChecked){
                                    prefsHelperModule.isOnline = true
                                    switchIsOnline.isChecked = true
                                }
                            }
                            prefsHelperModule.isAutoReceive = isChecked
                            // Shared toggle LiveData, so other views observing it follow the new
                            // auto-accept state.
                            SwitchView.isToggle.value = isChecked
                        } else {
                            // On failure the switch keeps its new position while prefs keep the
                            // old value. The next time the drawer opens, onDrawerOpened resets the
                            // switch from prefs.
                            DialogManager.alertDialog(
                                requireContext(),
                                it.message!!,
                                null,
                                StateDialog.ERROR
                            )
                            Log.d("nav_test", it.message.toString())
                        }
                    }
                })
        }
        // This drawer row opens the same import dialog as the nav_redeem_code menu item.
        navigationView.findViewById<LinearLayout>(R.id.ln_import_multidrop).setOnClickListener {
            showDialogSetMultiDropCode()
        }
        // Logout only starts after the rider confirms; the loading view is shown before the
        // request so the observer in logout can dismiss it.
        navigationView.findViewById<LinearLayout>(R.id.ln_sigout).setOnClickListener {
            DialogManager.confirmDialog(requireContext(), requireContext().getString(R.string.txt_msg_confirm_logout), object :
                DialogManager.Companion.ConfirmCallback {
                override fun onConfirm() {
                    DialogManager.showLoading(progressBar, activity!!)
                    logout()
                }
            }, StateDialog.INFORMATION, "")
        }
        // Registering this listener is what lets onDrawerOpened resync both switches with the
        // stored state each time the drawer opens.
        drawerLayout.addDrawerListener(this)
        if(view.findViewById<DrawerLayout>(R.id.drawer_layout) != null && view.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.START)){
            Log.d("Drawer", "open")
        }
        return view
    }

    /**
     * Loading is dismissed before the status is checked, so both the success and failure paths
     * hide it. On success the stored flag is written first, and the branch then reads it back.
     * Going offline stops tracking, clears auto-receive and unchecks the auto-accept switch.
     * Unchecking the switch fires its listener, which also sends an auto-receive request with
     * false.
     */
    fun setOnline(isChecked: Boolean, swAutoAccept: Switch) {
        val accId = prefsHelperModule.accId
        setOnLineRepository.setStatus(SetOnlineStatusModel(accId, isChecked))
            .observe(this, androidx.lifecycle.Observer {
                DialogManager.dismissLoading(progressBar, requireActivity())
                if (it.status === Status.SUCCESS && it != null) {
                    prefsHelperModule.isOnline = isChecked
                    if(!prefsHelperModule.isOnline){
                        LocationServiceManger.stopTracking(requireContext())
                        prefsHelperModule.isAutoReceive = false
                        swAutoAccept.isChecked = false
                    } else {
                        LocationServiceManger.startTracking(requireContext())
                    }
                } else {
                    DialogManager.alertDialog(
                        requireContext(),
                        it.message!!,
                        null,
                        StateDialog.ERROR
                    )
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager = view.findViewById(R.id.pager)
        // Uses childFragmentManager so the pager's pages are tied to this fragment's lifecycle
        // instead of the activity's.
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        viewPager.adapter = viewPagerAdapter
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.setupWithViewPager(viewPager)
    }

    fun logout() {
        // The account and token are read here because a successful logout clears all prefs.
        val accId = prefsHelperModule.accId
        val tokenId = prefsHelperModule.tokenId
        setOnLineRepository.logout(LogoutsModel(accId, tokenId))
            .observe(this, androidx.lifecycle.Observer {
                DialogManager.dismissLoading(progressBar, requireActivity())
                // On success, prefs are cleared and stored image tasks are deleted. Tracking is
                // then stopped, and finishAffinity closes every activity in the task after
                // LoginActivity is started, so Back cannot return to this screen.
                if (it.status === Status.SUCCESS && it != null) {
                    prefsHelperModule.clearPref()
                    // The deletion runs on GlobalScope and is not awaited, so it can keep running
                    // after this fragment and its activity are finished.
                    GlobalScope.launch {
                        imageTaskDao.deleteAll()
                    }
                    LocationServiceManger.stopTracking(requireContext())
                    val intent = Intent(activity, LoginActivity::class.java)
                    startActivity(intent)
                    requireActivity().finishAffinity()
                } else {
                    DialogManager.alertDialog(
                        requireContext(),
                        it.message!!,
                        null,
                        StateDialog.ERROR
                    )
                }
            })
    }

    /**
     * Returning false tells NavigationView not to mark the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_redeem_code -> {
               showDialogSetMultiDropCode()
            }
        }

        return false
    }

    private fun showDialogSetMultiDropCode() {
        // Closes the drawer before showing the dialog, so the dialog is not left behind an open
        // drawer.
        requireView().findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)
        DialogManager.importMultiDropCodeDialog(
            requireContext(), object : DialogManager.Companion.ConfirmCallbackMutiDrop {
                override fun onConfirm(code: String, dialog: Dialog) {
                    // An empty code re-shows the dialog and raises an information alert, so the
                    // rider can type a code again.
                    if (code.length > 0) {
                        // The import sends the rider's location: without a fix the rider is asked
                        // to wait, and the dialog stays open with its code.
                        if (LocationService.location == null) {
                            UtillManager.loocationNullAlert(requireContext())
                            return
                        }
                        // Uses the progress view inside the dialog rather than the fragment's own,
                        // because the dialog stays on top while the request runs.
                        DialogManager.showLoading(dialog.findViewById(R.id.progressBar), activity!!)
                        importMultiDropTask(code, dialog)
                    } else {
                        dialog.show()
                        DialogManager.alertDialog(
                            requireContext(),
                            "กรุณากรอกรหัสอ้างอิงให้ถูกต้อง",
                            null,
                            StateDialog.INFORMATION
                        )
                    }
                }
            })
    }

    /**
     * Requires a current location, which the dialog callback checks before calling; latitude and
     * longitude are sent as strings. On success the dialog is dismissed. On failure it stays open
     * with its code so the rider can retry.
     */
    fun importMultiDropTask(code: String, dialog: Dialog) {
        val accId = prefsHelperModule.accId
        taskRepository.importMutiDropTask(
            ImportMutiDropModel(
                accId, code, LocationService.location!!.latitude.toString(),LocationService.location!!.longitude.toString()
            )
        )
            .observe(this,androidx.lifecycle.Observer<Resource<BaseResponse>> {
                DialogManager.dismissLoading(dialog.findViewById(R.id.progressBar), requireActivity())
                if (it.status === Status.SUCCESS) {
                    // postValue lets observers of the companion LiveData, such as task lists,
                    // react to a new import.
                    importMultiDrop.postValue(true)
                    dialog.dismiss()
                } else {
                    DialogManager.alertDialog(
                        requireContext(),
                        it.message.toString(),
                        null,
                        StateDialog.ERROR
                    )
                }
            })
    }

    /**
     * This and the next two drawer callbacks only log; onDrawerOpened is the only one that changes
     * anything.
     */
    override fun onDrawerStateChanged(newState: Int) {
        Log.d("nav_test",newState.toString())
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        Log.d("nav_test", slideOffset.toString())
    }

    override fun onDrawerClosed(drawerView: View) {
        Log.d("nav_test", drawerView.toString())
    }

    /**
     * Resyncs both switches with prefs each time the drawer opens. If a switch differs from the
     * stored value, setting it fires its listener and sends a request.
     */
    override fun onDrawerOpened(drawerView: View) {
        Log.d("nav_status", "IsOnline${prefsHelperModule.isAutoReceive}")
        Log.d("nav_status", "IsReceive${prefsHelperModule.isOnline}")
        val navigationView = requireView().findViewById<NavigationView>(R.id.nav_view)
        val swAutoAccept = navigationView.findViewById<Switch>(R.id.sw_auto_accept)
        swAutoAccept.isChecked = prefsHelperModule.isAutoReceive
        val swIsOnline = navigationView.findViewById<Switch>(R.id.sw_accept_task)
        swIsOnline.isChecked = prefsHelperModule.isOnline

        if ("production" == "production") {

        } else {
            val tv_version = navigationView.findViewById<TextView>(R.id.tv_version)
            tv_version.text = "1.1.1"
        }
    }

    companion object {
        /**
         * Shared across all instances for the life of the process; it starts false and is set true
         * after each successful import, and nothing here sets it back.
         */
        var importMultiDrop = MutableLiveData<Boolean>(false)
        /**
         * Creates the fragment with an empty arguments bundle; all state comes from injected prefs
         * and repositories.
         */
        fun newInstance() = MainFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
