/*
 * Builds a phone-number entry screen with login and register toggles, checks the number on every
 * edit, and on confirm calls the view model with the number and a status of 1 or 2 before
 * navigating onward with the same two values. onCreateView wires all listeners onto a freshly
 * inflated binding, and the confirm path runs through sendSms. sendSms shares the loadingDialog
 * field with onDestroyView, so a showing dialog is dismissed when the view goes away. Two server
 * error codes become confirmation dialogs that call sendSms again with a fixed status.
 */
package com.dordenix.meetup.ui.login

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.meetup.ui.common.WebActivity
import app.util.common.helper.AppInfo
import app.util.common.helper.RichTextBuilder
import app.account.AppConstants
import app.analytics.SignupTracker
import app.common.AppUtils
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.ui.theme.StatusBarHelper
import app.ui.binding.FragmentLoginBinding
import app.login.ui.LoginDirections
import app.common.sheet.CustomAlertDialog
import app.common.ext.ActivityExtKt.setFullScreen
import app.loading.CallbackDialogFragment
import app.login.RepoViewModel
import kotlinx.coroutines.cancel

class LoginFragment : Fragment() {
    /**
     * One dialog instance is created on the first sendSms call and reused by later calls;
     * onDestroyView dismisses it and clears the field, so the next call builds a new one.
     */
    private var loadingDialog: CallbackDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setFullScreen(requireActivity())
        StatusBarHelper.INSTANCE.autoSetStatusBarMode(requireActivity())
        StatusBarHelper.INSTANCE.setDefaultNavigationBarColor(requireActivity())
        val binding = FragmentLoginBinding.inflate(inflater)
        // More than five taps show app name, version and channel
        binding.container.setOnClickListener {
            // clickCount lives on the fragment and is never reset, so each tap from the sixth
            // onward shows the toast again, even after the view is recreated.
            clickCount++
            if (clickCount > 5) {
                ToastUtils.showShort(
                    "${AppInfo.getAppName()} v${AppInfo.getVersionName()} c${
                        AppUtils.INSTANCE.getAppChannel(
                            requireContext().applicationContext
                        )
                    }"
                )
            }
        }

        // Both toggles only change font weight here, with the checked one turned bold. Which
        // toggle is checked matters again only when confirm is pressed.
        binding.btnRegister.setOnCheckedChangeListener { buttonView, isChecked ->
            updateTypeface(buttonView, isChecked)
        }
        binding.btnLogin.setOnCheckedChangeListener { buttonView, isChecked ->
            updateTypeface(buttonView, isChecked)
        }
        binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                // The button is enabled only when the input is non-empty and isValidPhone accepts
                // it together with the code in tvCode. Changing tvCode alone does not re-run this
                // check.
                binding.btnOk.isEnabled =
                    input.isNotEmpty() && AppUtils.INSTANCE.isValidPhone(
                        binding.tvCode.text.toString(),
                        input
                    )
            }
        })
        binding.edContent.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when (actionId) {
                    // GO and DONE are always consumed by returning true, even when the button is
                    // disabled and nothing is sent. Other actions return false and get default
                    // handling.
                    EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                        if (binding.btnOk.isEnabled) {
                            binding.btnOk.performClick()
                        }
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

        })
        // Type 2 logs in, type 1 registers
        AppUtils.INSTANCE.throttleClick(binding.btnOk) {
            // Both "login checked" and "neither checked" fall back to 2; only btnRegister checked
            // alone gives 1.
            sendSms(
                binding.edContent.text.toString(),
                if (binding.btnLogin.isChecked) 2 else if (binding.btnRegister.isChecked) 1 else 2
            )
        }

        binding.tvAgreement.run {
            text = RichTextBuilder().apply {
                append("注册即同意")
                append(" 用户协议 ")
                commitSegment()
                setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebActivity.launch(
                            requireActivity(),
                            WebActivity.WebIntentData("用户协议", AppConstants.protocolUrl)
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // This does not call super, so neither the underline nor the default link
                        // colour is applied to the span.
                        ds.isUnderlineText = false
                    }
                })
                append("与")
                append(" 隐私政策")
                commitSegment()
                setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebActivity.launch(
                            requireActivity(),
                            WebActivity.WebIntentData("隐私政策", AppConstants.privacyUrl)
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                })
            }.build()
            // A ClickableSpan receives taps only when the TextView has a LinkMovementMethod;
            // without this line the two links would not open anything.
            movementMethod = LinkMovementMethod.getInstance()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Allowing state loss lets the dismiss run even after state has been saved. Nulling the
        // field stops the next sendSms from reusing a dialog tied to the destroyed view.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        super.onDestroyView()
    }

    private fun sendSms(signature: String, status: Int) {
        // This is tracked on every call, including retries started from the error dialogs.
        SignupTracker.instance.trackSmsClick()
        // The block runs only while the fragment is resumed, so the requireContext and
        // findNavController calls below happen with the fragment attached.
        lifecycleScope.launchWhenResumed {
            val loadingDialog = loadingDialog ?: CallbackDialogFragment().also {
                loadingDialog = it
            }
            try {
                loadingDialog.showWithCallback(childFragmentManager) {
                    // Cancelling the scope from the dialog's callback stops the pending
                    // updateProgress. A CancellationException is an Exception, so it also reaches
                    // the catch block below.
                    this.cancel()
                }
                viewModel.updateProgress(signature, status)
                // The dialog is dismissed before navigating so it does not outlive the transition.
                // The same signature and status are then passed as navigation arguments.
                loadingDialog.dismissAllowingStateLoss()
                findNavController().navigate(
                    LoginDirections.ActionLoginToSms(
                        signature,
                        status
                    )
                )
            } catch (e: Exception) {
                loadingDialog.dismissAllowingStateLoss()
                // The lambda returns true for the two codes it answers with its own dialog and
                // false for every other code.
                ErrorHandlers.instance.handle(requireContext(), e)
                { apiException ->
                    when (apiException.code) {
                        // Number not registered yet
                        500100 -> {
                            CustomAlertDialog.Builder(requireContext()).apply {
                                setMessage("该手机号尚未注册，是否注册为新的帐号？")
                                // This calls sendSms again with the same number and status 1,
                                // which launches a new coroutine and records a new tracking event.
                                setPositiveButton("注册新帐号") { _, _ ->
                                    sendSms(
                                        signature,
                                        1
                                    )
                                }
                                setNegativeButton("取消", listener = null)
                            }.show()
                            true
                        }

                        // Number already registered
                        500101 -> {
                            CustomAlertDialog.Builder(requireContext()).apply {
                                setMessage("该手机号已注册，验证后将直接登录")
                                setPositiveButton("确定") { _, _ ->
                                    sendSms(
                                        signature,
                                        2
                                    )
                                }
                                setNegativeButton("取消", listener = null)
                            }.show()
                            true
                        }

                        else -> {
                            false
                        }
                    }
                }
            }
        }
    }

    private fun updateTypeface(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            buttonView.typeface = Typeface.DEFAULT_BOLD
        } else {
            buttonView.typeface = Typeface.DEFAULT
        }
    }


    /**
     * The factory runs lazily on first access, which happens inside sendSms once the fragment is
     * attached, so requireContext succeeds there.
     */
    private val viewModel by viewModels<RepoViewModel> {
        RepositoryProvider.INSTANCE.provideSearchRepository(requireContext())
    }

    /**
     * Counts taps on the container for the info toast; it persists across view recreation because
     * it belongs to the fragment, not the binding.
     */
    private var clickCount = 0

}
