package com.dordenix.meetup.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.dordenix.meetup.R
import app.analytics.ApiServiceHolder
import app.ui.binding.RecycleListBinding
import com.dordenix.meetup.ui.common.ext.asAppCompat
import com.dordenix.meetup.ui.common.ext.openNotificationSettings
import app.recycler.OffsetListener
import app.notification.settings.SettingNotifyItemData
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SettingNotificationActivity : AppCompatActivity(), OffsetListener {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingNotificationActivity::class.java))
        }
    }

    /**
     * The activity is passed as the adapter's OffsetListener, so taps come back through
     * onOffsetChanged.
     */
    private val adapter = SettingsAdapter(this)
    var binding: RecycleListBinding? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecycleListBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.rvSetting?.adapter = adapter
        loadSettings()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOffsetChanged(position: Int) {
        // A position with no item yields null and is ignored.
        adapter.itemAt(position)?.let { item ->

            if (item.type != 1) {
                showChoiceDialog(item)
            } else {
                // 开启或关闭 APP 通知开关
                val notifyManager = NotificationManagerCompat.from(asAppCompat)
                val allow = notifyManager.areNotificationsEnabled()
                if (!allow) {
                    openNotificationSettings(this)
                }
            }
        }
    }

    private fun showChoiceDialog(item: SettingNotifyItemData) {
        val labels = SettingNotifyItemData.labelsFor(item.type).toTypedArray()
        // A stored selection past the end is clamped to the last label. For example, selected 5
        // with 3 labels checks index 2.
        val index = if (item.selected >= labels.size) labels.lastIndex else item.selected
        var choice = index

        AlertDialog.Builder(asAppCompat, R.style.AlertDialogTheme)
            .setTitle(item.title)
            .setSingleChoiceItems(labels, index) { _, which ->
                choice = which
            }
            .setPositiveButton(R.string.ok) { _, _ ->

            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun loadSettings() {
        binding?.emptyView?.showLoading2()
        val disposable = ApiServiceHolder.api
            .fetchNotificationSettings()
            .subscribe(
                { resp ->
                    val items = SettingNotifyItemData.create(resp.data)
                    adapter.setItems(items)
                    binding?.emptyView?.showData()
                },
                {
                    val items = SettingNotifyItemData.create(null)
                    adapter.setItems(items)
                    binding?.emptyView?.showData()
                }
            )

        // The request is tracked so that clearing in onDestroy disposes it if it is still in
        // flight.
        disposables.add(disposable)
    }

    override fun onRestart() {
        super.onRestart()
        val items = SettingNotifyItemData.create(null)
        adapter.setItems(items)
    }
}
