/*
 * Runs a chat input bar that switches between a text field with an emoji and keyboard panel and a
 * hold-to-talk voice button. The host must call attachHost before the view reaches a window,
 * because onAttachedToWindow wires keyboard tracking, click handlers, the text watcher and the
 * voice touch listener only when hostActivity is set. Touches on the voice button drive
 * beginVoiceRecord, updateCancelState and finishVoiceRecord, while the recorder's callbacks set
 * recordStarted and hand the finished file to OnMessageInputListener. Typed text, pasted snippets
 * and photo requests also go out through that listener, and the host passes permission results and
 * back-key events back in.
 */
package com.dordenix.meetup.ui.widget.message

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.account.AppConstants
import app.ui.binding.MessageInputBinding as LayoutMessageEditInputBinding
import app.ui.binding.TimerBinding as ToastVoiceTipBinding
import app.common.EmojiManager
import app.common.AppUtils
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.blankj.utilcode.util.ToastUtils
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File

class MessageEditInputPanel(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), IAudioRecordCallback {
    /**
     * Set only by the onRecordStart callback and cleared in finishVoiceRecord; it gates
     * cancel-zone updates and the failure toast.
     */
    private var recordStarted: Boolean = false
    /**
     * Holds the cancel state last shown in the tip, so the tip text is rewritten only when the
     * state flips.
     */
    private var inCancelZone: Boolean = false
    /**
     * Tracks whether a finger is down on the voice button, so beginVoiceRecord does not start
     * recording after the finger has lifted.
     */
    private var touchHeld: Boolean = false

    private val binding = LayoutMessageEditInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Every pasted string is appended in order, duplicates included, and sent along with the text;
     * only clearInput empties it.
     */
    private val pasteText by lazy { mutableListOf<String>() }

    private var hostActivity: FragmentActivity? = null
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var permissionRequester: ActivityResultLauncher<Array<String>>? = null
    private var listener: OnMessageInputListener? = null
    private var audioRecorder: AudioRecorder? = null
    /**
     * Inflated on first use and reused, with its root added to and removed from the decor view for
     * each recording.
     */
    private var voiceTipBinding: ToastVoiceTipBinding? = null

    interface OnMessageInputListener {
        fun onSendText(text: String, pasteText: List<String>)
        fun onPhotoClick()
        fun onVoiceRecorded(file: File, duration: Long)
        fun onInputActive()
        fun canRecordVoice(): Boolean
    }

    // True when the finger has left the button sideways or slid more than 160px above it
    fun checkTouchOutside(v: View, event: MotionEvent): Boolean {
        // Example: a button at screen x=100, y=900 and width 200. A rawX of 50 or 350 counts as
        // outside, a rawY of 739 is outside (739 < 740) and 740 is inside. Moving below the button
        // never counts as outside.
        val xy = IntArray(2)
        v.getLocationOnScreen(xy)
        return event.rawX < xy[0] || event.rawX > xy[0] + v.width ||
                event.rawY < xy[1] - 160
    }


    /**
     * Creates the AAC recorder, with this panel as its callback, only once; later presses reuse
     * the same instance.
     */
    fun ensureRecorder() {
        if (audioRecorder === null) {
            audioRecorder =
                AudioRecorder(context, RecordType.AAC, 59, this@MessageEditInputPanel)
        }
    }

    /**
     * Clearing recordStarted first makes updateCancelState ignore any further moves. The remaining
     * steps need a host: setFlags with 0 under the keep-screen-on mask clears that flag, and the
     * recorder gets the cancel choice.
     */
    fun finishVoiceRecord(cancel: Boolean) {
        recordStarted = false
        hostActivity?.let {
            it.window.setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            audioRecorder?.completeRecord(cancel)
            binding.btnVoice.text = "按住说话"
            hideVoiceTip()
        }
    }

    fun beginVoiceRecord() {
        hostActivity?.let {
            it.window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            // Releasing before this point means recording never starts and the tip is never shown.
            if (!touchHeld) return
            binding.btnVoice.text = "松开结束"
            showVoiceTip()
            updateTipText(false)
            audioRecorder?.startRecord()
            // Starting outside the cancel zone means the first move that leaves the button
            // registers as a change.
            inCancelZone = false
        }
    }

    fun updateCancelState(cancel: Boolean) {
        // Moves that arrive before the recorder reports a start are ignored, and so are moves that
        // repeat the current state.
        if (!recordStarted) return
        if (inCancelZone == cancel) return
        inCancelZone = cancel
        updateTipText(cancel)
    }

    private fun showVoiceTip() {
        hostActivity?.let {
            if (voiceTipBinding === null) {
                val tipBinding = ToastVoiceTipBinding.inflate(LayoutInflater.from(context))
                with(tipBinding.root) {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    }
                }
                voiceTipBinding = tipBinding
            }
            (it.window.decorView as ViewGroup).addView(voiceTipBinding!!.root)
            voiceTipBinding!!.timer.apply {
                // The base is set one second in the past, so the chronometer starts showing one
                // second instead of zero.
                this.base = SystemClock.elapsedRealtime() - 1000
                start()
            }
        }
    }

    fun hideVoiceTip() {
        hostActivity?.let {
            (it.window.decorView as ViewGroup).removeView(voiceTipBinding?.root)
            voiceTipBinding?.timer?.stop()
        }
    }

    private fun updateTipText(cancel: Boolean) {
        voiceTipBinding?.label?.apply {
            // The cancel state uses a tint from a colour resource, and the normal state tints with
            // colour value 0, which is fully transparent.
            text = if (cancel) "松开手指，取消发送" else "手指上滑，取消发送"
            backgroundTintList =
                if (cancel) ContextCompat.getColorStateList(context, 2131034359) else ColorStateList.valueOf(
                    0
                )
        }
    }

    private fun updateSendState(text: Boolean) {
        // Exactly one of the send and photo buttons is visible: send while real text exists, photo
        // otherwise.
        if (text) {
            binding.btnSendMessage.visibility = View.VISIBLE
            binding.btnPhoto.visibility = View.GONE
            return
        }
        binding.btnSendMessage.visibility = View.GONE
        binding.btnPhoto.visibility = View.VISIBLE

    }

    /**
     * Only the panel toggle icon is reset before the field takes focus.
     */
    private fun focusEditText() {
        binding.voiceButton.setImageResource(2131165447)
        binding.edContent.requestFocus()
    }

    fun hidePanel() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(binding.panelRoot)
        binding.voiceButton.setImageResource(2131165447)
    }

    /**
     * Shows the text field and, after 100 ms, the keyboard. btnSound stays disabled during the
     * delay so repeated taps cannot stack posts.
     */
    private fun showVoiceMode() {
        binding.reference1.backgroundTintList =
            ContextCompat.getColorStateList(context, 2131034426)
        binding.btnSound.isEnabled = false
        binding.btnSound.setImageResource(2131165451)
        binding.edContent.visibility = View.VISIBLE
        binding.btnVoice.visibility = View.GONE
        handler.postDelayed({
            KPSwitchConflictUtil.showKeyboard(binding.panelRoot, binding.edContent)
            binding.btnSound.isEnabled = true
        }, 100)
    }

    /**
     * Hides both the keyboard and the panel, then puts the hold-to-talk button where the text
     * field was.
     */
    private fun showVoiceButton() {
        binding.reference1.backgroundTintList =
            ContextCompat.getColorStateList(context, 2131034384)
        binding.voiceButton.setImageResource(2131165447)
        binding.btnSound.setImageResource(2131165448)
        KPSwitchConflictUtil.hidePanelAndKeyboard(binding.panelRoot)
        binding.btnVoice.visibility = View.VISIBLE
        binding.edContent.visibility = View.GONE
    }

    /**
     * Keeps the text field visible but unfocused and swaps both toggle icons.
     */
    fun showTextInputMode() {
        binding.edContent.clearFocus()
        binding.btnSound.setImageResource(2131165451)
        binding.voiceButton.setImageResource(2131165448)
        binding.edContent.visibility = View.VISIBLE
        binding.btnVoice.visibility = View.GONE
    }

    fun setOnMessageInputListener(aListener: OnMessageInputListener) {
        listener = aListener
    }

    fun getEditContent(): String? {
        return binding.edContent.text?.toString()
    }

    fun getPasteTextList(): MutableList<String> {
        return pasteText
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindHidePanelOnTouch(view: View) {
        // Returning false lets the touch carry on to the view's own handling. Only a press that
        // lands while the voice button is hidden collapses the panel.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !binding.btnVoice.isShown) {
                hidePanel()
            }
            false
        }
    }

    /**
     * Must run before the view is attached, because onAttachedToWindow reads both values.
     */
    fun attachHost(activity: FragmentActivity, requestPermission: ActivityResultLauncher<Array<String>>) {
        hostActivity = activity
        permissionRequester = requestPermission
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hostActivity?.let { activity ->
            val parent = activity.findViewById<ViewGroup>(android.R.id.content)
            val displayHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point().also {
                    activity.windowManager.defaultDisplay.getSize(it)
                }.y
            } else {
                activity.windowManager.defaultDisplay.height
            }
            // The returned listener is kept so that onDetachedFromWindow can detach it.
            keyboardListener =
                KeyboardUtil.attach(activity, binding.panelRoot, object : KeyboardUtil.OnKeyboardShowingListener {
                    override fun onKeyboardShowing(isOpen: Boolean) {
                        // Only opening the keyboard resets the icons and notifies the listener;
                        // closing it does nothing here.
                        if (isOpen) {
                            binding.btnSound.setImageResource(2131165451)
                            binding.voiceButton.setImageResource(2131165447)
                            listener?.onInputActive()
                        }
                    }
                })

            KPSwitchConflictUtil.attach(binding.panelRoot, binding.voiceButton, binding.edContent, object : KPSwitchConflictUtil.SwitchClickListener {
                override fun onClickSwitch(v: View?, down: Boolean) {
                    // A true flag switches to text input and notifies the listener; false just
                    // focuses the text field.
                    if (down) {
                        showTextInputMode()
                        listener?.onInputActive()
                    } else {
                        focusEditText()
                    }
                }
            })

            binding.emojiPicker.clickListener = object : EmojiPickerView.OnEmojiClickListener {
                override fun onEmojiClick(emoji: String) {
                    if (emoji != null) {
                        // Selection indices below zero are clamped to 0. Example: with the cursor
                        // at 5, a two-unit emoji replaces the range 5..5 and the cursor moves to
                        // 7, since the length counts UTF-16 units. replaceEmojis then runs over
                        // the whole text.
                        var selectionStart = binding.edContent.selectionStart
                        var selectionEnd = binding.edContent.selectionEnd
                        binding.edContent.setEnabled(false)
                        if (selectionStart < 0) {
                            selectionStart = 0
                        }
                        if (selectionEnd < 0) {
                            selectionEnd = 0
                        }

                        val text = binding.edContent.text
                        text?.replace(selectionStart, selectionEnd, emoji)
                        EmojiManager.getInstance(context).replaceEmojis(text)
                        val cursor = selectionStart + emoji.length
                        binding.edContent.setSelection(if (cursor >= 0) cursor else 0)

                        binding.edContent.setEnabled(true)
                    }
                }

                override fun onDeleteClick() {
                    // Sending a DEL key-down makes the field delete exactly as a keyboard
                    // backspace would.
                    binding.edContent.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                }
            }

            // This click only requests the storage and audio permissions; the mode switch happens
            // in onPermissionResult.
            AppUtils.INSTANCE.throttleClick(binding.btnSound) {
                permissionRequester?.launch(AppConstants.storageAndAudioPermissions)
            }

            AppUtils.INSTANCE.throttleClick(binding.btnPhoto) {
                listener?.onPhotoClick()
            }

            // Empty text is not sent. Sending does not clear the field or pasteText; the host
            // calls clearInput.
            AppUtils.INSTANCE.throttleClick(binding.btnSendMessage) {
                binding.edContent.text?.toString()?.let {
                    if (it.isEmpty()) {
                        return@throttleClick
                    }
                    listener?.onSendText(it, pasteText)
                }
            }

            binding.edContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Trims characters at or below a space from both ends. Example: for "  hi \n",
                // startPos stops at 2 and endPos falls back to 3, leaving "hi", so the send button
                // shows. For "   ", startPos runs past endPos, the result is empty and the photo
                // button shows.
                override fun afterTextChanged(s: Editable?) {
                    // Skip leading, then trailing characters up to ' ' to see if any real text is left
                    var startPos = 0
                    var endPos: Int = s.toString().length - 1
                    var startFlag = false
                    while (startPos <= endPos) {
                        val blank = (if (!startFlag) s.toString()[startPos] else s.toString()[endPos]) <= ' '
                        if (!startFlag) {
                            if (!blank) {
                                startFlag = true
                            } else {
                                startPos++
                            }
                        } else {
                            if (!blank) {
                                break
                            }
                            endPos--
                        }
                    }
                    val text = s.toString().subSequence(startPos, endPos + 1).toString()
                    if (text.length > 0) {
                        updateSendState(true)
                    } else {
                        updateSendState(false)
                    }

                }
            })

            binding.edContent.setOnPasteListener(object : MessageP2PEditText.OnPasteListener {
                override fun onPaste(text: String) {
                    // Each paste is recorded, so the host receives every pasted snippet with the
                    // next send.
                    pasteText.add(text)
                }
            })

            // A press creates the recorder if needed and starts recording. Release or cancel
            // finishes it, discarding the clip if the finger is outside the zone. A move updates
            // the cancel tip. Returning false leaves the button's own touch handling in place.
            binding.btnVoice.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchHeld = true
                    ensureRecorder()
                    beginVoiceRecord()
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchHeld = false
                    finishVoiceRecord(checkTouchOutside(view, event))
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    touchHeld = true
                    updateCancelState(checkTouchOutside(view, event))
                }

                false
            }
        }
    }

    /**
     * Releases the keyboard listener and the recorder when the panel leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KeyboardUtil.detach(hostActivity, keyboardListener)
        audioRecorder?.destroyAudioRecorder()
    }

    override fun onRecordReady() {
    }

    /**
     * Marking the start here lets cancel-zone updates and the failure toast apply only after the
     * recorder has actually begun.
     */
    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        recordStarted = true
    }

    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        // The listener receives a clip only when the recorder supplies a file.
        if (audioFile === null) return
        listener?.onVoiceRecorded(audioFile, audioLength)
    }

    override fun onRecordFail() {
        // A failure before recording has started shows no toast.
        if (recordStarted) {
            ToastUtils.showShort("录音失败，请重试")
        }
    }

    override fun onRecordCancel() {
    }

    /**
     * At the time limit the recorder ends the clip as it stands, and the tip is removed even
     * though the finger may still be down.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        audioRecorder?.handleEndRecord(true, maxTime)
        hideVoiceTip()
    }

    /**
     * Both the pasted snippets and the typed text are cleared, so the next send starts fresh.
     */
    fun clearInput() {
        pasteText.clear()
        binding.edContent.text?.clear()
    }

    /**
     * Acts only on the back key's release. It returns true when it collapsed a visible panel, so
     * the host can consume the event.
     */
    fun handleBackKey(event: KeyEvent?): Boolean {
        var handled = false
        if (event?.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            binding.panelRoot.apply {
                if (visibility != GONE) {
                    hidePanel()
                    handled = true
                }
            }
        }
        return handled
    }

    /**
     * Every entry must be true. An empty map counts as granted. After that the listener decides
     * whether voice is allowed; if the voice button is showing, the bar returns to text and
     * keyboard, otherwise it switches to the voice button.
     */
    fun onPermissionResult(permission: Map<String, Boolean>) {
        var allPermissionsGranted = true
        for (result in permission.values) {
            if (!result) {
                allPermissionsGranted = false
                break
            }
        }
        if (allPermissionsGranted) {
            if (listener?.canRecordVoice() == true) {
                if (binding.btnVoice.isShown) {
                    showVoiceMode()
                } else {
                    showVoiceButton()
                }
            }
        }
    }

    /**
     * State 1 dims the sound and photo buttons to 30% opacity, and any other value restores them;
     * clicks are not disabled either way.
     */
    fun setPanelState(state: Int) {
        if (state == 1) {
            binding.btnSound.alpha = 0.3f
            binding.btnPhoto.alpha = 0.3f
            return
        }
        binding.btnSound.alpha = 1.0f
        binding.btnPhoto.alpha = 1.0f
    }
}
