/*
 * Lets the user edit and save a profile summary. A text watcher updates a character counter and
 * enables the save button once the trimmed text is long enough. Saving runs in the lifecycle
 * scope: it shows a cancellable loading dialog, awaits the view model's update, then navigates
 * back; on failure it hands the error to the shared error handlers. The binding and dialog belong
 * to the view and are released in onDestroyView.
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
import app.common.AppUtils
import app.common.LengthInputFilter
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.compat.showSoftInput
import app.loading.CallbackDialogFragment
import app.profile.edit.SummaryViewModel
import app.ui.binding.RoundEditBinding as FragmentProfileEditSummaryBinding
import kotlinx.coroutines.cancel

class ProfileEditSummaryFragment:Fragment() {
    /**
     * The view model is scoped to this fragment, so it survives view recreation; its factory comes
     * from the repository provider for this context.
     */
    private val viewModel by viewModels<SummaryViewModel> {
        RepositoryProvider.INSTANCE.provideInviteRepository(requireContext())
    }
    /**
     * This is set in onCreateView and cleared in onDestroyView, so code outside onCreateView must
     * treat it as possibly null.
     */
    private var binding:FragmentProfileEditSummaryBinding? = null
    /**
     * One dialog is reused across save attempts until the view is destroyed.
     */
    private var dialog:CallbackDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileEditSummaryBinding.inflate(inflater).also {
            this.binding = it
        }
        binding.titleBar.message.text = "关于我"
        binding.titleBar.confirmButton.text = "保存"
        // Save starts disabled; only the text watcher turns it on.
        binding.titleBar.confirmButton.isEnabled = false
        AppUtils.INSTANCE.throttleClick(binding.titleBar.confirmButton) {
            lifecycleScope.launchWhenResumed {
                val dialog = dialog ?: CallbackDialogFragment().also {
                    dialog = it
                }
                try{
                    val summary = binding.edContent.text.toString().trim()
                    dialog.showWithCallback(childFragmentManager) {
                        // closing the loading dialog cancels the save
                        this@launchWhenResumed.cancel()
                    }
                    // This suspends, so dismissing and navigating back happen only if the update
                    // returns normally; any exception goes to the catch block instead.
                    viewModel.updateSummary(summary)
                    dialog.dismissAllowingStateLoss()
                    findNavController().navigateUp()
                }catch (e: Exception){
                    dialog.dismissAllowingStateLoss()
                    ErrorHandlers.instance.handle(requireContext(), e, null)
                }
            }
        }
        binding.titleBar.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.edContent.filters = arrayOf(LengthInputFilter(200))
        binding.edContent.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?:return
                // display width is counted in half units, so two units make one character
                val length = AppUtils.INSTANCE.getDisplayWidth(text).let {
                    (it + 1)/2
                }
                binding.tvContent.text = "($length/100)"
                // At least 20 units of trimmed width are required, which is about 10 characters by
                // the same halving.
                binding.titleBar.confirmButton.isEnabled = AppUtils.INSTANCE.getDisplayWidth(text.trim()) >= 20
            }
        })
        binding.edContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                // Keyboard GO or DONE follows the same save path as tapping the button, and is
                // ignored while the button is disabled.
                if (binding.titleBar.confirmButton.isEnabled) {
                    binding.titleBar.confirmButton.performClick()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Setting the text fires the watcher, so the counter and button state follow loaded data
        // too.
        viewModel.summary.observe(viewLifecycleOwner) {
            binding.edContent.setText(it)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested again on every resume.
        binding?.edContent?.also {
            it.requestFocus()
            it.showSoftInput()
        }
    }

    override fun onDestroyView() {
        binding = null
        dialog?.dismissAllowingStateLoss()
        dialog = null
        super.onDestroyView()
    }
}
