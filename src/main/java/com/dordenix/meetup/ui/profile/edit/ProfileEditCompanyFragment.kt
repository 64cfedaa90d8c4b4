/*
 * Lets the user edit a company name and a job title and save them through StatusViewModel. The
 * view model's status fills both fields, and each text change re-runs updateSaveButton to decide
 * whether saving is enabled. Saving is started by the title bar's confirm button or by the
 * keyboard action on the job field. It rejects emoji, shows a cancellable loading dialog, calls
 * updateJob and navigates up on success. The binding and dialog exist only between onCreateView
 * and onDestroyView.
 */
package com.dordenix.meetup.ui.profile.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.EditFormBinding as FragmentProfileEditCompanyBinding
import app.loading.CallbackDialogFragment
import app.common.AppUtils
import app.common.LengthInputFilter
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.profile.edit.StatusViewModel
import app.compat.showSoftInput
import kotlinx.coroutines.cancel

class ProfileEditCompanyFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that run after the view is
     * gone see null.
     */
    private var binding: FragmentProfileEditCompanyBinding? = null
    /**
     * Created on the first save and reused by later saves; onDestroyView dismisses it and drops
     * it.
     */
    private var loadingDialog: CallbackDialogFragment? = null
    private val viewModel by viewModels<StatusViewModel> {
        RepositoryProvider.INSTANCE.provideBlockRepository(requireContext())
    }

    private fun updateSaveButton() {
        // Returns early after onDestroyView, when late text callbacks can still arrive.
        val currentBinding = binding ?: return
        val company = currentBinding.edCompany.text.toString().trim()
        val job = currentBinding.edJob.text.toString().trim()

        // Saving is allowed when either field alone reaches display width 4, so an empty company
        // with a long enough job still enables it.
        currentBinding.titleBar.confirmButton.isEnabled = AppUtils.INSTANCE.getDisplayWidth(company) >= 4
                || AppUtils.INSTANCE.getDisplayWidth(job) >= 4
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileEditCompanyBinding.inflate(inflater)
        this.binding = binding
        binding.titleBar.apply {
            message.text = "公司信息"
            confirmButton.text = "保存"
            confirmButton.isEnabled = false

            AppUtils.INSTANCE.throttleClick(confirmButton) {
                // Runs the save only while the fragment is resumed, so the dialog and navigation
                // happen with a live view.
                lifecycleScope.launchWhenResumed {
                    val dialog = loadingDialog ?: CallbackDialogFragment().also {
                        loadingDialog = it
                    }

                    try {
                        val company = binding.edCompany.text.toString().trim()
                        // check throws IllegalStateException with the given message, which the
                        // catch below passes to ErrorHandlers before any dialog or network work.
                        check(!AppUtils.INSTANCE.getEmojiPattern().containsMatchIn(company)) { "不能含有字符符合" }

                        val job = binding.edJob.text.toString().trim()
                        check(!AppUtils.INSTANCE.getEmojiPattern().containsMatchIn(job)) { "不能含有字符符合" }

                        // Closing the loading dialog cancels the pending save.
                        dialog.showWithCallback(childFragmentManager) {
                            // Cancelling the coroutine makes the suspended updateJob throw, so
                            // control goes to the catch and not to navigation.
                            this@launchWhenResumed.cancel()
                        }

                        viewModel.updateJob(company, job)
                    } catch (e: Exception) {
                        dialog.dismissAllowingStateLoss()
                        ErrorHandlers.instance.handle(requireContext(), e, null)
                        // Navigation below runs only when updateJob finished without throwing.
                        return@launchWhenResumed
                    }

                    // Runs only when updateJob returned normally; a navigation failure is reported
                    // the same way as a save failure.
                    try {
                        dialog.dismissAllowingStateLoss()
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        dialog.dismissAllowingStateLoss()
                        ErrorHandlers.instance.handle(requireContext(), e, null)
                    }
                }
            }
            closeButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }
        binding.edCompany.apply {
            filters = arrayOf(LengthInputFilter(24))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateSaveButton()
                }
            })
            // Moves focus from company to job on Next and consumes only that action.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.edJob.requestFocus()
                    true
                } else {
                    false
                }
            }
        }
        binding.edJob.apply {
            filters = arrayOf(LengthInputFilter(24))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateSaveButton()
                }
            })
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE,
                    EditorInfo.IME_ACTION_GO,
                    -> {
                        // The keyboard action saves only when the button is enabled, so it obeys
                        // the same width rule. It consumes Done and Go either way.
                        if (binding.titleBar.confirmButton.isEnabled) {
                            binding.titleBar.confirmButton.performClick()
                        }
                        true
                    }
                    else -> false
                }
            }
        }
        // setText fires afterTextChanged, so loading the status also refreshes the save button. A
        // null user clears both fields.
        viewModel.status.observe(viewLifecycleOwner) { user ->
            binding.edCompany.setText(user?.company)
            binding.edJob.setText(user?.job)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared first so updateSaveButton and other callbacks stop touching the old views.
        binding = null
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from another screen, so the company field
        // regains focus and the keyboard reopens.
        binding?.edCompany?.let {
            it.requestFocus()
            it.showSoftInput()
        }
    }
}
