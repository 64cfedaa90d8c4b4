/*
 * Shows and edits the user's nickname and birthday, with gender shown read-only, and saves them
 * through CounterViewModel. The view model's countLiveData fills the form. The name field decides
 * whether save is enabled, and the birthday picker writes the chosen time into viewModel.count.
 * Tapping save runs a coroutine that checks the name, shows a progress dialog the user can cancel,
 * calls saveCount with the name and viewModel.count, then navigates up; any exception goes to
 * ErrorHandlers. The progress and picker dialogs are created lazily, reused, and released in
 * onDestroyView.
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

import app.compat.getColorCompat
import app.ui.binding.InputFormBinding as FragmentProfileEditInfoBinding
import app.loading.CallbackDialogFragment
import app.ui.daypicker.BirthdayPickerBuilder
import app.ui.daypicker.BirthdayPickerDialog
import app.common.AppUtils
import app.common.DateFormatUtils
import app.common.LengthInputFilter
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.profile.edit.CounterViewModel
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.SpanUtils
import com.dordenix.meetup.R

import kotlinx.coroutines.cancel

import java.util.Calendar

class ProfileEditInfoFragment : Fragment() {

    /**
     * The lambda is the factory producer and runs on first access of viewModel, so
     * requireContext() needs the fragment to be attached by then.
     */
    private val viewModel by viewModels<CounterViewModel> {
        RepositoryProvider.INSTANCE.provideGiftRepository(requireContext())
    }

    /**
     * Created on the first save tap and reused for later taps; cleared in onDestroyView.
     */
    private var dialog: CallbackDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentProfileEditInfoBinding.inflate(inflater)
        binding.apply {
            titleBar.message.text = "基本信息"
            titleBar.confirmButton.run {
                text = "保存"
                // Save starts disabled and is enabled only by the name watcher below.
                isEnabled = false
                AppUtils.INSTANCE.throttleClick(this) {
                    // The block suspends while the fragment is not resumed, so the save never runs
                    // against a paused screen.
                    lifecycleScope.launchWhenResumed {
                        val progressDialog = dialog
                            ?: CallbackDialogFragment().also {
                                dialog = it
                            }
                        try {
                            val inputName = edName.text.toString().trim()
                            // A name matching emojiPattern makes check throw
                            // IllegalStateException, which the catch below passes to
                            // ErrorHandlers.
                            check(!AppUtils.INSTANCE.emojiPattern.containsMatchIn(inputName)) {
                                "不能含有字符符合"
                            }
                            // Dismissing the dialog by the user cancels the pending save
                            progressDialog.showWithCallback(childFragmentManager) {
                                cancel()
                            }
                            // Sends the trimmed name and whatever birthday was last loaded or
                            // picked into count.
                            viewModel.saveCount(
                                inputName,
                                viewModel.count,
                            )
                            // The state-loss variant avoids a crash if the save finishes after the
                            // fragment's state has been saved.
                            progressDialog.dismissAllowingStateLoss()
                            findNavController().navigateUp()
                        } catch (e: Exception) {
                            progressDialog.dismissAllowingStateLoss()
                            ErrorHandlers.instance.handle(requireContext(), e, null)
                        }
                    }
                }
            }
            titleBar.closeButton.setOnClickListener {
                findNavController().navigateUp()
            }

            edName.run {
                filters = arrayOf(LengthInputFilter(20))
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            val inputName = s.toString().trim()
                            // The width is measured on the trimmed text, so leading and trailing
                            // spaces never help reach the minimum of 4.
                            titleBar.confirmButton.isEnabled =
                                AppUtils.INSTANCE.getDisplayWidth(inputName) >= 4
                        }
                    }
                })
                setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        // Both keyboard actions are consumed even when save is disabled, so the
                        // keyboard's default action never runs for them.
                        EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                            if (titleBar.confirmButton.isEnabled) {
                                titleBar.confirmButton.performClick()
                            }
                            true
                        }
                        else -> false
                    }
                }
            }

            tvBirthday.setOnClickListener {
                // Built once and reused, so the picker's listener keeps writing to this binding
                // until onDestroyView clears it.
                if (birthdayPickerDialog == null) {
                    birthdayPickerDialog = BirthdayPickerBuilder(requireContext(), OnTimeSelectListener { data, _ ->
                        tvBirthday.text = DateFormatUtils.formatYearMonthDay(data.time)
                        viewModel.count = data.time
                    }).build()
                }
                birthdayPickerDialog?.run {
                    // Each opening starts at the current value of count rather than the last date
                    // scrolled to.
                    setDate(Calendar.getInstance().apply {
                        timeInMillis = viewModel.count
                    })
                    show()
                }
            }

            // Bound to viewLifecycleOwner, so the observer is removed with the view. A null user
            // leaves the form unchanged.
            viewModel.countLiveData.observe(viewLifecycleOwner) {
                it?.let { user ->
                    edName.setText(user.nickname)
                    // Gender value 1 shows the first label and any other value shows the second.
                    tvGender.text = SpanUtils()
                        .append(if (user.gender == 1) "男" else "女")
                        .append(" （不可修改）")
                        .setForegroundColor(requireContext().getColorCompat(R.color.grayF0))
                        .create()
                    val birthday = user.birthday
                    tvBirthday.text = DateFormatUtils.formatYearMonthDay(birthday)
                    // Seeds count so that saving without opening the picker keeps the loaded
                    // birthday.
                    viewModel.count = birthday
                }
            }
        }
        return binding.root
    }

    /**
     * Holds a listener that references the current binding's views.
     */
    private var birthdayPickerDialog: BirthdayPickerDialog? = null

    override fun onDestroyView() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
        // Dropping both dialogs means a recreated view builds a new picker tied to its own
        // binding.
        birthdayPickerDialog?.dismiss()
        birthdayPickerDialog = null
        super.onDestroyView()
    }
}
