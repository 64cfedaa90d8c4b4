/*
 * Shows a fixed title and one text line made of AppInfo's app name, a space, "v" and the version
 * name; launch starts it with no extras.
 */
package com.dordenix.meetup.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.TitleBarBinding
import app.util.common.helper.AppInfo
import com.dordenix.meetup.R

/** 关于我们: the app's name and version. */
class SettingAboutActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingAboutActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_about)
        val titleBar = TitleBarBinding.bind(findViewById(R.id.title_bar))
        titleBar.subtitle.text = "关于我们"
        // INVISIBLE rather than GONE hides the title bar's action frame while keeping its space in
        // the layout.
        titleBar.frame.visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_version_info).text = "${AppInfo.getAppName()} v${AppInfo.getVersionName()}"
    }
}
