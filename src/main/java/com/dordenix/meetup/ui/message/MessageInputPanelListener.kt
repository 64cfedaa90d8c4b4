/*
 * Routes message input panel events to the chat fragment: photo taps, recorded audio, typed text
 * and scrolling when input becomes active. While the fragment's pendingScroll flag is set, photo
 * and voice input are refused with a toast. Text in that state is sent through the view model's
 * sendRequest instead of the chat model.
 */
package com.dordenix.meetup.ui.message

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.dordenix.meetup.ui.widget.message.MessageEditInputPanel

import app.common.error.ErrorHandlers
import app.ui.binding.ChatInputBinding

import java.io.File

import kotlin.math.max

class MessageInputPanelListener(
    private val binding: ChatInputBinding,
    private val fragment: ActivityP2PMessageFragment
): MessageEditInputPanel.OnMessageInputListener {

    override fun onPhotoClick() {
        if (fragment.pendingScroll) {
            ToastUtils.showShort("对方回复后才能继续发消息")
            return
        }

        fragment.photoLauncher.launch(0)
    }

    override fun onVoiceRecorded(file: File, duration: Long) {
        // A null chatModel drops the recording without any notice.
        fragment.chatModel?.sendAudio(file, duration)
    }

    override fun onSendText(text: String, pasteText: List<String>) {
        // Empty text returns here, before either send path is chosen.
        if (text.isNullOrEmpty()) return
        // While pendingScroll is set, text goes through sendRequest for the chat's groupId, and
        // failures go to ErrorHandlers instead of propagating.
        if (fragment.pendingScroll) {
            // launchWhenResumed holds the request until the fragment is resumed, so requireContext
            // in the catch block runs while the fragment is attached.
            fragment.lifecycleScope.launchWhenResumed {
                try {
                    fragment.viewModel.sendRequest(fragment.navArgs.groupId, text)
                } catch (t: Exception) {
                    ErrorHandlers.instance.handle(
                        fragment.requireContext(),
                        t,
                        null
                    )
                }
            }
        } else {
            fragment.chatModel?.sendText(text)
        }
    }

    override fun onInputActive() {
        binding.recyclerView.let {
            val itemCount = it.adapter?.itemCount ?: 0
            // max keeps the target at 0 for an empty list; with 5 items it scrolls to index 4, the
            // last row.
            it.scrollToPosition(max(itemCount - 1, 0))
        }
    }

    /**
     * Returns false after showing the toast while pendingScroll is set, and true otherwise.
     */
    override fun canRecordVoice(): Boolean {
        if (fragment.pendingScroll) {
            ToastUtils.showShort("对方回复后才能继续发消息")
        }
        return !fragment.pendingScroll
    }

}
