/*
 * Shows a dialog of eight free-time chips, arranged as two groups (codes 2001 and 2002) of four
 * slots (3001–3004), and saves the chosen ones. Each chip click calls FreeTimeViewModel.toggle
 * with its group and slot codes. The view model's selections flow, collected in onCreateView,
 * recolours the chips and enables OK only while something is selected. OK runs saveSelections
 * behind a cancellable loading dialog and navigates up on success. That dialog is cached in a
 * field, reused across saves and dismissed with the view.
 */
package com.dordenix.meetup.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.compat.dipIntToPx
import app.compat.getColorCompat
import app.loading.CallbackDialogFragment
import app.profile.edit.FreeTimeViewModel
import app.ui.binding.ProfileInfoBinding as FragmentProfileEditFreeTimeBinding
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.meetup.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import com.blankj.utilcode.util.ScreenUtils

class ProfileEditFreeTimeDialogFragment : DialogFragment() {

    /**
     * The factory lambda runs lazily on first access, which happens in onCreateView, so
     * requireContext() has an attached fragment to read.
     */
    private val viewModel by viewModels<FreeTimeViewModel> {
        RepositoryProvider.INSTANCE.provideReportRepository(requireContext())
    }
    private var loadingDialog: CallbackDialogFragment? = null

    /**
     * The style is set in the constructor because setStyle only takes effect if called before the
     * dialog is created.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)
    }

    /**
     * A selected chip gets a yellow background tint with light gray text; an unselected one gets
     * the light gray background with darker gray text.
     */
    private fun TextView.bindColor(isSelected: Boolean) {
        backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            if (isSelected) R.color.yellow else R.color.grayEBEDF3,
        )
        setTextColor(
            requireContext().getColorCompat(
                if (isSelected) R.color.grayEBEDF3 else R.color.gray5D6880,
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileEditFreeTimeBinding.inflate(inflater)
        // The job is tied to the view's lifecycle, so collection stops when the view is destroyed;
        // flow errors are toasted only when their message is non-empty.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.selections
                .catch { it.message?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showShort(it) } }
                .collectLatest {
                    // The OK state comes from countSelected() rather than the emitted map; map
                    // keys not listed below change no chip.
                    binding.btnOk.isEnabled = viewModel.countSelected() > 0
                    // Selection keys join the two codes passed to toggle, e.g. 2001 and 3001 -> 20013001.
                    it.forEach { (key, isSelected) ->
                        when (key) {
                            20013001 -> binding.tvDay3001.bindColor(isSelected)
                            20013002 -> binding.tvDay3002.bindColor(isSelected)
                            20013003 -> binding.tvDay3003.bindColor(isSelected)
                            20013004 -> binding.tvDay3004.bindColor(isSelected)
                            20023001 -> binding.tvWeek3001.bindColor(isSelected)
                            20023002 -> binding.tvWeek3002.bindColor(isSelected)
                            20023003 -> binding.tvWeek3003.bindColor(isSelected)
                            20023004 -> binding.tvWeek3004.bindColor(isSelected)
                        }
                    }
                }
        }
        // Each chip passes its group code then its slot code, and any exception thrown by toggle
        // is shown as a toast instead of crashing the click.
        binding.tvDay3001.setOnClickListener {
            try {
                viewModel.toggle(2001, 3001)
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
        binding.tvDay3002.setOnClickListener {
            try {
                viewModel.toggle(2001, 3002)
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
        binding.tvDay3003.setOnClickListener {
            try {
                viewModel.toggle(2001, 3003)
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
        binding.tvDay3004.setOnClickListener {
            try {
                viewModel.toggle(2001, 3004)
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
        binding.tvWeek3001.setOnClickListener {
            try {
                viewModel.toggle(2002, 3001)
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
        binding.tvWeek3002.setOnClickListener {
            try {
                viewModel.toggle(2002, 3002)
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
        binding.tvWeek3003.setOnClickListener {
            try {
                viewModel.toggle(2002, 3003)
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
        binding.tvWeek3004.setOnClickListener {
            try {
                viewModel.toggle(2002, 3004)
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
        AppUtils.INSTANCE.throttleClick(binding.btnOk) {
            // This uses the fragment's scope, not the view's, and the block waits until the
            // fragment is resumed.
            lifecycleScope.launchWhenResumed {
                val callbackDialog = loadingDialog ?: CallbackDialogFragment().also {
                    loadingDialog = it
                }
                try {
                    // Cancelling the loading dialog cancels the save.
                    callbackDialog.showWithCallback(childFragmentManager) {
                        // cancel() cancels this coroutine, so the suspended saveSelections throws
                        // CancellationException, which the catch below also receives.
                        cancel()
                    }
                    viewModel.saveSelections()
                    // Dismissing with state loss allowed keeps this from throwing if state was
                    // already saved when the save finishes.
                    callbackDialog.dismissAllowingStateLoss()
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    callbackDialog.dismissAllowingStateLoss()
                    // Every failure, cancellation included, reaches the shared error handler after
                    // the loading dialog is closed.
                    ErrorHandlers.instance.handle(requireContext(), e, null)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the field means a recreated view builds a fresh loading dialog instead of
        // reusing one tied to the old view.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The window exists only once the dialog is shown, so sizing happens here rather than in
        // onCreateView.
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.width = ScreenUtils.getScreenWidth()
            // Height is the screen height minus 60dp; on a 2400px screen at density 3 that is 2400
            // − 180 = 2220px.
            attributes.height = ScreenUtils.getScreenHeight() - requireContext().dipIntToPx(60)
            window.attributes = attributes
        }
    }
}
