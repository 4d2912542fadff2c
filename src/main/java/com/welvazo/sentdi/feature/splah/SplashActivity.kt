package com.welvazo.sentdi.feature.splah

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.welvazo.sentdi.MainApplication
import com.welvazo.sentdi.feature.login.presentation.LoginActivity
import com.welvazo.sentdi.feature.splah.service.model.VersionModel
import com.welvazo.sentdi.feature.splah.service.repository.AutoReceiveRepository
import com.welvazo.sentdi.feature.splah.service.repository.MasterRepository
import com.welvazo.sentdi.feature.splah.service.repository.UserInfoRepository
import com.welvazo.sentdi.feature.task.data.service.repository.TaskRepository
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.injection.module.PrefsHelperModule
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.manager.DialogManager.Companion.ConfirmCallback
import com.welvazo.sentdi.manager.PermissionsHelper
import com.welvazo.sentdi.utills.StateDialog
import com.ttawatchai.networklibrary.model.Status
import javax.inject.Inject

/**
 * The launcher. It has no content view: it asks for the app's permissions, checks the app version
 * with the backend, and hands over to LoginActivity (no stored account) or MainActivity (a stored
 * account, after its online and auto-receive state is read back from the backend), then finishes.
 */
class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var prefsHelperModule: PrefsHelperModule

    @Inject
    lateinit var userInfoRepository: UserInfoRepository

    @Inject
    lateinit var masterRepository: MasterRepository

    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var autoReceiveRepository: AutoReceiveRepository

    /**
     * Injection runs in init, as in MainActivity; MainApplication.onCreate has set the component
     * before any activity is created.
     */
    init {
        MainApplication.dataComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // true: every permission is already granted. false: they have been asked for, and the
        // flow goes on in onRequestPermissionsResult.
        if (PermissionsHelper.checkPermissionsApp(this)) {
            checkVersion()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionsHelper.REQUEST_CODE_APP_PERMISSIONS) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                checkVersion()
            }
        }
    }

    /**
     * A version the backend refuses, like a failed request, shows the message; OK checks again.
     */
    private fun checkVersion() {
        masterRepository.checkVersionApp(VersionModel(OS, VERSION)).observe(this, Observer { received ->
            if (received.status == Status.SUCCESS && received.data?.isError != true) {
                openNextScreen()
            } else {
                DialogManager.alertDialog(this, "${received.message}", object : ConfirmCallback {
                    override fun onConfirm() {
                        checkVersion()
                    }
                }, StateDialog.ERROR)
            }
        })
    }

    private fun openNextScreen() {
        if (prefsHelperModule.accId.isEmpty()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            getUserInfo()
        }
    }

    /**
     * The stored account's online and auto-receive state is taken from the backend, so MainActivity
     * starts or stops tracking and sets its switches as the server has them.
     */
    private fun getUserInfo() {
        userInfoRepository.getUserInfo(prefsHelperModule.accId).observe(this, Observer { received ->
            if (received.status == Status.SUCCESS) {
                val data = received.data!!
                prefsHelperModule.isOnline = data.isOnline.toBoolean()
                prefsHelperModule.isAutoReceive = data.isAutoReceive.toBoolean()

                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                DialogManager.alertDialog(this, "${received.message}", object : ConfirmCallback {
                    override fun onConfirm() {
                        getUserInfo()
                    }
                }, StateDialog.ERROR)
            }
        })
    }

    companion object {
        // The values the app sends elsewhere for its platform and version (NotiProfileModel,
        // the drawer's version text).
        private const val OS = "ad"
        private const val VERSION = "1.1.1"
    }
}
