/*
 * Shows the login form and drives sign-in. onCreate gets the LoginViewModel and subscribes to its
 * two LiveData fields before onCreateView inflates and binds the layout, so the view model exists
 * before binding uses it. Tapping the button validates both fields, shows a loading indicator and
 * asks the view model to log in. A true success value opens MainActivity and closes the task's
 * activities. A non-null failure message dismisses the loading indicator and shows an error
 * dialog.
 */
package com.welvazo.sentdi.feature.login.presentation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.welvazo.sentdi.R
import com.welvazo.sentdi.databinding.FragmentLoginBinding
import com.welvazo.sentdi.feature.task.presentation.main.MainActivity
import com.welvazo.sentdi.manager.DialogManager
import com.welvazo.sentdi.utills.LOG_TAG
import com.welvazo.sentdi.utills.StateDialog
import com.welvazo.sentdi.utills.extension.getViewModel

class LoginFragment : Fragment() {

    private lateinit var binding: FragmentLoginBinding
    private lateinit var viewModel: LoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        // Gives the layout the view model whose username and password fields validateField checks.
        binding.setViewModel(viewModel)

        initializeAction()

        return binding.root
    }

    private fun initializeAction() {
        // A false result does nothing more here, because validateField has already shown its
        // prompt.
        binding.btnRegister.setOnClickListener {
            when (validateField()) {
                true -> {
                    DialogManager.showLoading(binding.progressBar, requireActivity())
                    viewModel.userLogin()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(this, LoginViewModel::class.java, LoginViewModel.Factory())

        subscribeToModel()
    }

    private fun subscribeToModel() {
        // The fragment is the lifecycle owner, so values arrive only once it is started, by which
        // time onCreateView has set binding; only true leads to navigation.
        viewModel.loginSuccess.observe(this, Observer<Boolean> {
            when (it) {
                true -> {
                    DialogManager.dismissLoading(binding.progressBar, requireActivity())
                    startActivity(Intent(context, MainActivity::class.java))
                    // Close the login screen and everything below it
                    requireActivity().finishAffinity()
                }
            }
        })

        viewModel.callServiceFail.observe(this, Observer<String> {
            when (it) {
                // MutableLiveData<String> can hold null; that case shows nothing.
                null -> {
                }
                else -> {
                    DialogManager.dismissLoading(binding.progressBar, requireActivity())
                    DialogManager.alertDialog(requireContext(), it, null, StateDialog.ERROR)
                    Log.e(LOG_TAG, it)
                }
            }
        })
    }

    /**
     * Checks the username first, then the password, prompting for the first empty one and
     * returning false. Only an exact empty string fails, so a value of "  " passes.
     */
    private fun validateField() = when {
        viewModel.username.get() == "" -> {
            DialogManager.alertDialog(requireContext(), requireContext().getString(R.string.txt_input_username), null, StateDialog.INFORMATION)
            false
        }
        viewModel.password.get() == "" -> {
            DialogManager.alertDialog(requireContext(), requireContext().getString(R.string.txt_input_password), null, StateDialog.INFORMATION)
            false
        }
        else -> {
            true
        }
    }

    companion object {
        fun newInstance(): LoginFragment {
            val fragment = LoginFragment()
            // Attaches an empty arguments bundle.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
