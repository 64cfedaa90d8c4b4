/*
 * Shows the settings screen: a toolbar, a three-row list and a logout entry on the title.
 * onCreateView builds the binding and hands the rows from items to SettingItemListAdapter. Row
 * clicks come back to onClick, which picks the screen to open from the row's icon resource.
 * Confirming the logout dialog logs out through the view model, then starts LoginActivity in a
 * cleared task.
 */
package com.dordenix.meetup.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.compat.getColor
import com.dordenix.meetup.R
import app.common.RepositoryProvider
import app.ui.binding.LinearListBinding as FragmentSettingBinding
import app.common.sheet.CustomAlertDialog
import com.dordenix.meetup.ui.login.LoginActivity
import app.notification.settings.SettingData
import app.setting.item.InputIntentData
import app.setting.item.SettingItemListAdapter
import app.viewmodel.SettingViewModel

class SettingFragment : Fragment() {

    /**
     * The factoryProducer lambda runs only when viewModel is first read, so requireContext is not
     * called before the fragment is attached.
     */
    private val viewModel: SettingViewModel by viewModels(factoryProducer = {
        RepositoryProvider.INSTANCE.provideNotificationRepository(requireContext())
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = FragmentSettingBinding.inflate(inflater)
        binding.toolbar.run {
            message.text = "设置"
            confirmButton.visibility = View.INVISIBLE
            closeButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            // Each tapped row arrives here with its SettingData; the list is submitted once, right
            // after the adapter is built.
            adapter = SettingItemListAdapter {
                onClick(it)
            }.also { it.submitList(items) }
        }

        binding.title.setOnClickListener {
            CustomAlertDialog.Builder(requireContext()).run {
                setMessage("退出后不会删除历史数据，下次登录仍可以继续使用")
                setPositiveButton("退出登录", getColor(requireContext(), R.color.red)) { _, _ ->
                    this@SettingFragment.lifecycleScope.launchWhenCreated {
                        viewModel.logout()
                        val intent = Intent(requireContext(), LoginActivity::class.java).apply {
                            // Clearing the task removes every activity in it, so Back from the
                            // login screen cannot return to the signed-in screens.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        startActivity(intent)
                        requireActivity().finish()
                    }
                }
                setNegativeButton("取消")
                show()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The row's icon drawable is the key, so a row whose icon has no branch does nothing when
     * tapped.
     */
    private fun onClick(item: SettingData) {
        when (item.icon) {
            R.drawable.ic_setting_notification -> {
                SettingNotificationActivity.launch(requireContext())
            }

            R.drawable.ic_setting_feedback -> {
               InputActivity.launch(
                    requireContext(),
                    // title, hint, submit text, default text, max, submitType, min
                    InputIntentData("问题与反馈", "请简要描述你遇到的问题", "提交", null, 400, 1, 10)
                )
            }

            R.drawable.ic_setting_about -> {
                SettingAboutActivity.launch(requireContext())
            }

            else -> {

            }
        }
    }

    /**
     * The list is built anew on each read; its icons must match the branches in onClick.
     */
    private val items: List<SettingData>
        get() {
            return arrayListOf<SettingData>(
                SettingData(R.drawable.ic_setting_notification, "推送通知设置"),
                SettingData(R.drawable.ic_setting_feedback, "问题与反馈"),
                SettingData(R.drawable.ic_setting_about, "关于我们"),
            )
        }
}
