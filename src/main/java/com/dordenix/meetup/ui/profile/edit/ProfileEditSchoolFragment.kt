/*
 * Lets the user edit a school name in one text field and save it through SchoolViewModel.
 * onCreateView wires the binding: the confirm button stays disabled until the trimmed text is wide
 * enough, the keyboard's Done or Go action replays that button, and the view model's school
 * LiveData fills the field. Saving runs in lifecycleScope and shows a loading dialog that onStop
 * can also dismiss. When updateSchool returns, the screen navigates up; onResume focuses the field
 * and opens the keyboard.
 */
package com.dordenix.meetup.ui.profile.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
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
import app.profile.edit.SchoolViewModel
import app.ui.binding.SearchBarBinding as FragmentProfileEditSchoolBinding
import kotlinx.coroutines.cancel

class ProfileEditSchoolFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists;
     * onResume checks it before use.
     */
    private var binding: FragmentProfileEditSchoolBinding? = null

    private val viewModel by viewModels<SchoolViewModel> { RepositoryProvider.INSTANCE.provideOrderRepository(requireContext()) }
    /**
     * Created on the first save and reused across clicks; onStop dismisses it and drops it, so the
     * next save builds a new one.
     */
    private var loadingDialog: CallbackDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileEditSchoolBinding.inflate(inflater).apply {
            this@ProfileEditSchoolFragment.binding = this
        }
        binding.titleBar.message.text = "学校信息"
        binding.titleBar.confirmButton.text = "保存"
        binding.titleBar.confirmButton.isEnabled = false
        AppUtils.INSTANCE.throttleClick(binding.titleBar.confirmButton) {
            lifecycleScope.launchWhenCreated {
                var dialog = loadingDialog
                if (dialog == null) {
                    dialog = CallbackDialogFragment()
                    loadingDialog = dialog
                }
                try {
                    val input = binding.edContent.text.toString().trim()
                    // Input that matches the emoji pattern throws IllegalStateException here,
                    // before the dialog shows, so the catch reports it and no update is sent.
                    check(!AppUtils.INSTANCE.getEmojiPattern().containsMatchIn(input)) { "不能含有字符符合" }
                    dialog.showWithCallback(childFragmentManager) {
                        this.cancel()
                    }
                    viewModel.updateSchool(input)
                    dialog.dismissAllowingStateLoss()
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    dialog.dismissAllowingStateLoss()
                    ErrorHandlers.instance.handle(requireContext(), e, null)
                }
            }
        }
        binding.titleBar.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Length is capped by LengthInputFilter(24), while the enable rule below measures display
        // width instead of character count.
        binding.edContent.filters =  arrayOf(LengthInputFilter(24))
        binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val text = s.toString().trim()
                    // Saving is enabled only when getDisplayWidth of the trimmed text is at least
                    // 8, so text made only of spaces trims to empty and disables it.
                    binding.titleBar.confirmButton.isEnabled = AppUtils.INSTANCE.getDisplayWidth(text) >= 8
                }
            }
        })

        binding.edContent.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                // Done or Go is consumed even while saving is disabled, so the keyboard action
                // then does nothing.
                if (binding.titleBar.confirmButton.isEnabled) binding.titleBar.confirmButton.performClick()
                return@OnEditorActionListener true
            }
            false
        })
        viewModel.school.observe(viewLifecycleOwner) {
            // Each emission overwrites the field, which fires afterTextChanged and so also resets
            // the button state.
            binding.edContent.setText(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            it.edContent.requestFocus()
            it.edContent.showSoftInput()
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes any dialog still open when the fragment stops, and forgets it.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
}
