/*
 * Shows a dialog for choosing meet activity types, each an icon whose tint follows its selected
 * state. The selections flow of a view model drives the icons and the enabled state of the action
 * button, while taps on an icon or its paired text toggle one type code in that view model. The
 * action button saves the selections behind a cancellable progress dialog, then closes this
 * screen. The binding and the progress dialog are held in fields and released in onDestroyView.
 */
package com.dordenix.meetup.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.compat.dipIntToPx
import app.common.AppUtils
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.ui.binding.DetailPanelBinding as FragmentProfileEditMeetTypeBinding
import app.profile.edit.MeetTypeViewModel
import app.meet.timefilter.ActivityType
import app.loading.CallbackDialogFragment
import app.profile.editphoto.ClickListener
import com.dordenix.meetup.R
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileEditMeetTypeDialogFragment : DialogFragment() {

    /**
     * The view model comes from the lambda given to viewModels, built from the VIP repository of
     * the provider.
     */
    private val viewModel by viewModels<MeetTypeViewModel> {
        RepositoryProvider.INSTANCE.provideVipRepository(requireContext())
    }

    private var binding: FragmentProfileEditMeetTypeBinding? = null
    private var callbackDialog: CallbackDialogFragment? = null

    init {
        setStyle(STYLE_NORMAL, R.style.MeetYouDetailPanel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The local binding shadows the field, so the collector and listeners below use a non-null
        // reference, while the field stays null-able for teardown.
        val binding = FragmentProfileEditMeetTypeBinding.inflate(inflater).also {
            binding = it
        }

        // collectLatest drops an unfinished pass when a new map arrives. Keys that match none of
        // the five codes are skipped.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.selections.collectLatest {
                it.forEach { entry ->
                    when (entry.key) {
                        ActivityType.COFFEE.code -> {
                            binding.ivCoffer.setIconSelected(entry.value)
                        }

                        ActivityType.DINNER.code -> {
                            binding.ivDinner.setIconSelected(entry.value)
                        }

                        ActivityType.MOVIE.code -> {
                            binding.ivMovie.setIconSelected(entry.value)
                        }

                        ActivityType.SPORT.code -> {
                            binding.ivSport.setIconSelected(entry.value)
                        }

                        ActivityType.OTHER.code -> {
                            binding.ivOther.setIconSelected(entry.value)
                        }
                    }
                }
            }
        }

        // Each type has two tap targets, its icon and one text view, and both toggle the same
        // code.
        binding.ivCoffer.setOnClickListener(ClickListener(::selectCoffer))
        binding.titleText.setOnClickListener(ClickListener(::selectCoffer))
        binding.ivDinner.setOnClickListener(ClickListener(::selectDinner))
        binding.subtitleText.setOnClickListener(ClickListener(::selectDinner))
        binding.ivMovie.setOnClickListener(ClickListener(::selectMovie))
        binding.priceText.setOnClickListener(ClickListener(::selectMovie))
        binding.ivSport.setOnClickListener(ClickListener(::selectSport))
        binding.badgeText.setOnClickListener(ClickListener(::selectSport))
        binding.ivOther.setOnClickListener(ClickListener(::selectOther))
        binding.oldPriceText.setOnClickListener(ClickListener(::selectOther))
        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.actionButton.setOnClickListener {
            // The save runs in the fragment's lifecycle scope rather than the view's.
            lifecycleScope.launch {
                // The progress dialog is kept in the field so that later saves reuse it and
                // onDestroyView can dismiss it.
                val callbackDialog =
                    callbackDialog ?: CallbackDialogFragment().apply {
                        callbackDialog = this
                    }
                try {
                    // The dialog's callback cancels this save coroutine
                    callbackDialog.showWithCallback(childFragmentManager) {
                        cancel()
                    }
                    // Only when the save returns does the dialog close and the screen navigate up.
                    viewModel.saveSelections()
                    callbackDialog.dismissAllowingStateLoss()
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    callbackDialog.dismissAllowingStateLoss()
                    ErrorHandlers.instance.handle(requireContext(), e, null)
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // With the field null, setIconSelected no longer touches the action button.
        binding = null

        callbackDialog?.dismissAllowingStateLoss()
        callbackDialog = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Full screen width, screen height less 60dp
        dialog?.window?.let {
            it.attributes = it.attributes.apply {
                width = ScreenUtils.getScreenWidth()
                height = ScreenUtils.getScreenHeight() - requireContext().dipIntToPx(60)
            }
        }
    }

    /**
     * Each select function takes a View only so its reference can be passed to ClickListener, and
     * toggles one type code inside runOrToast.
     */
    private fun selectCoffer(@Suppress("UNUSED_PARAMETER") view: View) {
        AppUtils.INSTANCE.runOrToast {
            viewModel.toggle(ActivityType.COFFEE.code)
        }
    }

    private fun selectDinner(@Suppress("UNUSED_PARAMETER") view: View) {
        AppUtils.INSTANCE.runOrToast {
            viewModel.toggle(ActivityType.DINNER.code)
        }
    }

    private fun selectMovie(@Suppress("UNUSED_PARAMETER") view: View) {
        AppUtils.INSTANCE.runOrToast {
            viewModel.toggle(ActivityType.MOVIE.code)
        }
    }

    private fun selectOther(@Suppress("UNUSED_PARAMETER") view: View) {
        AppUtils.INSTANCE.runOrToast {
            viewModel.toggle(ActivityType.OTHER.code)
        }
    }

    private fun selectSport(@Suppress("UNUSED_PARAMETER") view: View) {
        AppUtils.INSTANCE.runOrToast {
            viewModel.toggle(ActivityType.SPORT.code)
        }
    }

    /**
     * Picks one of two color resources as the icon's background tint depending on the selected
     * flag.
     */
    private fun ImageView.setIconSelected(selected: Boolean) {
        backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            if (selected) R.color.c else R.color.cs,
        )

        // The action button is enabled only while at least one type is selected. The count is
        // checked again on every icon update, so once for each entry of an emitted map.
        binding?.actionButton?.isEnabled = viewModel.countSelected() >= 1
    }
}
