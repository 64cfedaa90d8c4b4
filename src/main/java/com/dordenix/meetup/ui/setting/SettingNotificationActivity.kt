/*
 * Shows the notification settings as a list and saves a choice made on one of its rows. The rows
 * are always rebuilt through buildItems from the setting field: after loading, after a save, and
 * on onRestart. The adapter reports taps through onOffsetChanged. The type 1 row sends the user to
 * the system notification settings when notifications are off, and any other row opens a
 * single-choice dialog whose confirmed value goes to saveChoice. Every request is added to
 * disposables, which onDestroy clears.
 */
package com.dordenix.meetup.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.dordenix.meetup.R
import app.analytics.ApiServiceHolder
import app.common.error.ErrorHandlers
import app.ui.binding.RecycleListBinding
import app.common.ext.ActivityExtKt.asAppCompat
import app.common.ext.ActivityExtKt.openNotificationSettings
import app.recycler.OffsetListener
import app.notification.settings.NotificationSetting
import app.notification.settings.SettingNotifyItemData
import app.setting.item.SettingsAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SettingNotificationActivity : AppCompatActivity(), OffsetListener {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingNotificationActivity::class.java))
        }
    }

    /**
     * The adapter gets this activity as its OffsetListener, so row taps come back through
     * onOffsetChanged.
     */
    private val adapter = SettingsAdapter(this)
    var binding: RecycleListBinding? = null
    private val disposables = CompositeDisposable()
    /** The setting the server last returned; null until it answers. */
    private var setting: NotificationSetting? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecycleListBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.rvSetting?.adapter = adapter
        loadSettings()
    }

    override fun onDestroy() {
        // Clearing drops the pending callbacks, so none of them touch the adapter or binding after
        // the activity is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * A position with no item is ignored, and tapping the type 1 row while notifications are
     * already enabled does nothing.
     */
    override fun onOffsetChanged(position: Int) {
        adapter.itemAt(position)?.let { item ->

            if (item.type != 1) {
                showChoiceDialog(item)
            } else {
                // 开启或关闭 APP 通知开关
                val notifyManager = NotificationManagerCompat.from(asAppCompat(this))
                val allow = notifyManager.areNotificationsEnabled()
                if (!allow) {
                    openNotificationSettings(this)
                }
            }
        }
    }

    private fun showChoiceDialog(item: SettingNotifyItemData) {
        val options = SettingNotifyItemData.companion.labelsFor(item.type)
        // Keys and labels come from the same map, so a dialog index points at the same entry in
        // both.
        val keys = options.keys.toList()
        val labels = options.values.toTypedArray()
        // Labels are keyed by the stored value (0, 2); a value with no label checks the last one.
        val index = keys.indexOf(item.selected).let { if (it < 0) labels.lastIndex else it }
        // The choice starts at the checked row, so OK without a tap saves something only when the
        // stored value had no label. For example, with keys [0, 2] and selected 5, the index is 1
        // and OK sends 2.
        var choice = index

        AlertDialog.Builder(asAppCompat(this), R.style.AlertDialogTheme)
            .setTitle(item.title)
            .setSingleChoiceItems(labels, index) { _, which ->
                choice = which
            }
            .setPositiveButton(R.string.ok) { _, _ ->
                if (keys[choice] != item.selected) saveChoice(keys[choice])
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun loadSettings() {
        binding?.emptyView?.showLoading2()
        // A setting/update that changes nothing returns the stored setting.
        val disposable = ApiServiceHolder.instance.api
            .updateNotificationSetting(0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resp ->
                    setting = resp.data
                    val items = SettingNotifyItemData.companion.buildItems(setting)
                    adapter.setItems(items)
                    binding?.emptyView?.showData()
                },
                {
                    // On failure the rows are still built, from null, and the loading view is
                    // swapped for the list; the error is not reported, unlike in saveChoice.
                    val items = SettingNotifyItemData.companion.buildItems(null)
                    adapter.setItems(items)
                    binding?.emptyView?.showData()
                }
            )

        disposables.add(disposable)
    }

    /** Sends the choice through setting/update; the row then shows what the server stored. */
    private fun saveChoice(pushRecall: Int) {
        // On failure, setting and the rows stay as they were, so the row keeps its old value, and
        // the error goes to ErrorHandlers with this activity.
        val disposable = ApiServiceHolder.instance.api
            .saveNotificationSetting(pushRecall)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resp ->
                    setting = resp.data
                    adapter.setItems(SettingNotifyItemData.companion.buildItems(setting))
                },
                { ErrorHandlers.instance.handle(this, it, null) }
            )
        disposables.add(disposable)
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the system settings: the switch row is rebuilt, the server's setting kept.
        val items = SettingNotifyItemData.companion.buildItems(setting)
        adapter.setItems(items)
    }
}
