/*
 * Builds its screen from the InputIntentData parcel that launch puts under the key "intentData",
 * and finishes at once when that extra is missing. Tapping the title bar's frame calls submit,
 * which trims the text, enforces the minimum length and sends the request chosen by submitType,
 * handling the reply on the main thread. onDestroy clears disposables, so a later reply no longer
 * reaches the closed screen.
 */
package com.dordenix.meetup.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import app.analytics.ApiServiceHolder
import app.common.error.ErrorHandlers
import app.setting.item.InputIntentData
import app.ui.binding.TitleBarBinding
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.meetup.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A text input screen set up by [InputIntentData]: title, hint, submit text, default text and the
 * length limits. submitType says where the text goes (1: feedback/commit).
 */
class InputActivity : AppCompatActivity() {

    companion object {
        const val SUBMIT_FEEDBACK = 1

        fun launch(context: Context, intentData: InputIntentData) {
            context.startActivity(Intent(context, InputActivity::class.java).putExtra("intentData", intentData))
        }
    }

    private val disposables = CompositeDisposable()
    private lateinit var intentData: InputIntentData
    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning before setContentView leaves the lateinit fields unset; onDestroy reads only
        // disposables, so nothing later reads them.
        intentData = intent.getParcelableExtra("intentData") ?: run {
            finish()
            return
        }
        setContentView(R.layout.activity_input)
        input = findViewById(R.id.ed_content)
        val count = findViewById<TextView>(R.id.tv_count)
        val titleBar = TitleBarBinding.bind(findViewById(R.id.title_bar))
        titleBar.subtitle.text = intentData.title
        titleBar.action.text = intentData.submitText
        titleBar.frame.setOnClickListener { submit() }

        input.hint = intentData.hintText
        // The length filter also cuts text given to setText, so a default longer than maxTextCount
        // is shortened to that length.
        input.filters = arrayOf(InputFilter.LengthFilter(intentData.maxTextCount))
        // Registered before setText, so the counter shows the default text's length at once, for
        // example "12/200" for a 12-character default and a limit of 200.
        input.doAfterTextChanged { count.text = "${it?.length ?: 0}/${intentData.maxTextCount}" }
        input.setText(intentData.defaultText ?: "")
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun submit() {
        val text = input.text.toString().trim()
        // Length is taken after trimming: with minTextCount 5, "  abc  " counts as 3, so a toast
        // is shown and nothing is sent.
        if (text.length < intentData.minTextCount) {
            ToastUtils.showShort("请至少输入${intentData.minTextCount}个字")
            return
        }
        // Any submitType other than SUBMIT_FEEDBACK returns without a request and leaves the
        // screen open.
        val request = when (intentData.submitType) {
            SUBMIT_FEEDBACK -> ApiServiceHolder.instance.api.commitFeedback(text)
            else -> return
        }
        disposables.add(
            request.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    ToastUtils.showShort("提交成功，感谢你的反馈")
                    finish()
                },
                { ErrorHandlers.instance.handle(this, it, null) }
            )
        )
    }
}
