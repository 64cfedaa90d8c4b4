/*
 * Shows the SMS code screen for both signup and login, chosen by navArgs.type, and wires the
 * field, confirm button, resend prompt and countdown to the view model. The confirm action and the
 * countdown observer call back into this fragment's navArgs, viewModel and sendSMS. sendSMS runs
 * each request in a coroutine behind a shared loading dialog, whose cancel callback aborts that
 * coroutine, and it routes failures to the error handlers.
 */
package com.dordenix.meetup.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.analytics.SignupTracker
import app.common.AppUtils
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.compat.showSoftInput
import app.loading.CallbackDialogFragment
import app.login.SmsViewModel
import app.login.ui.SmsFragmentArgs
import app.network.ApiException
import app.ui.binding.FragmentSmsCodeBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class SMSFragment : Fragment() {

    internal val navArgs: SmsFragmentArgs by navArgs()

    internal val viewModel by viewModels<SmsViewModel> {
        RepositoryProvider.INSTANCE.provideMessageRepository(requireContext())
    }

    /**
     * Null outside the view's lifetime, so code that may run after onDestroyView reads it with ?.
     */
    private var binding: FragmentSmsCodeBinding? = null

    private var loadingDialog: CallbackDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(navArgs.type == 2){
            SignupTracker.instance.trackLoginStart()
        }else{
            SignupTracker.instance.trackSignupStart()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSmsCodeBinding.inflate(inflater)
        this.binding = binding
        binding.apply {
            tvContent.text = "已发送至+86 ${navArgs.phone}"
            edContent.addTextChangedListener(ContentTextWatcher(this))
            edContent.setOnEditorActionListener(EditorActionListener(this))
            AppUtils.INSTANCE.throttleClick(btnOk, ConfirmClickAction(this,this@SMSFragment))
            tvTag.setOnClickListener {
                viewModel.resendSms(navArgs.phone,navArgs.type)
            }
        }
        viewModel.remainingMillis.observe(viewLifecycleOwner,CountdownObserver(binding, this))
        // The countdown starts on every view creation, after the observer is attached so its
        // values reach the prompt.
        viewModel.startCountdown()
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        // The dialog is dismissed with state loss allowed because this can run after state is
        // saved.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding?.edContent?.apply {
            requestFocus()
            showSoftInput()
        }
    }

    internal fun sendSMS(block: suspend () -> Unit) {
        lifecycleScope.launch {
            // One dialog instance is created lazily and reused by later calls until the view is
            // destroyed.
            val loading = loadingDialog?: CallbackDialogFragment().also {
                loadingDialog = it
            }
            try {
                // The callback receives this coroutine's scope, so cancelling through the dialog
                // cancels the block below.
                loading.showWithCallback(childFragmentManager, CoroutineScopeCanceller(this))
                block()
                loading.dismissAllowingStateLoss()
         
                // Success clears any inline error left by an earlier failure.
                binding?.hintText?.text = ""
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that an aborted request is not reported as an error.
                throw e
            } catch (e: Exception) {
                loading.dismissAllowingStateLoss()
                // Error code 200203 is shown inline instead of the default error handling.
                ErrorHandlers.instance.handle(requireContext(), e) {
                    if (it.code != 200203) {
                        // Returning false leaves the error to the default handling.
                        return@handle false
                    }
                    binding?.hintText?.text = e.message ?: ""
                    return@handle true
                }
                if (navArgs.type == 2){
                    SignupTracker.instance.trackLoginFinish(false,if(e is ApiException)e.code else null)
                }
            }
        }
    }
}
