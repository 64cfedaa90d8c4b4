/*
 * Builds and shows a styled dialog with two buttons, using a Builder that collects text, colour
 * and listeners before create() writes them into a new dialog's views. Each button listener is
 * stored as a Message aimed at a ButtonHandler. A click sends a copy of that Message and then a
 * dismiss Message to the same handler, so the listener runs before the dialog closes. show() works
 * from any thread: off the main thread it builds the dialog on the main looper, blocking until
 * that is done, and schedules the actual show there.
 */
package app.common.sheet

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.dordenix.meetup.R
import app.ui.binding.DialogButtonsBinding as DialogAlertBinding
import androidx.appcompat.app.AppCompatDialog
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

class CustomAlertDialog(context: Context) : AppCompatDialog(context, R.style.CustomDialogStyle) {

    private val binding = DialogAlertBinding.inflate(LayoutInflater.from(context))

    /**
     * These are template messages that stay null until a listener is registered. Each click sends
     * a copy, because a dispatched Message is recycled by its Looper and could not be sent again.
     */
    private var positiveMessage: Message? = null

    private var negativeMessage: Message? = null

    /**
     * The handler is created lazily, so the no-argument Handler binds to the Looper of the first
     * thread that touches it: create() when a listener is set, otherwise the first click.
     */
    private val handler by lazy {
        ButtonHandler(this)
    }

    init {
        setContentView(binding.root)

        // what == 1 asks the handler to dismiss the dialog passed in obj
        binding.negativeButton.setOnClickListener { view ->
            positiveMessage?.let { Message.obtain(it)?.sendToTarget() }
            // This is queued after the listener copy on the same handler, so dismissal follows the
            // callback. The value 1 cannot collide with BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE
            // (-2).
            handler.obtainMessage(1, this@CustomAlertDialog).sendToTarget()
        }

        binding.positiveButton.setOnClickListener { view ->
            negativeMessage?.let { Message.obtain(it)?.sendToTarget() }
            handler.obtainMessage(1, this@CustomAlertDialog).sendToTarget()
        }
    }

    private fun updateNegativeListener(listener: DialogInterface.OnClickListener?) {
        // what carries the button constant, which ButtonHandler passes back to onClick as the
        // which argument.
        this.negativeMessage = handler.obtainMessage(DialogInterface.BUTTON_NEGATIVE, listener)
    }

    private fun updatePositiveListener(listener: DialogInterface.OnClickListener?) {
        this.positiveMessage = handler.obtainMessage(DialogInterface.BUTTON_POSITIVE, listener)
    }

    class Builder(private val context: Context) {

        private var title: CharSequence? = null

        private var message: CharSequence? = null

        private var positiveText: CharSequence? = null

        /**
         * A value of 0 keeps the button's default colour, so a fully transparent colour (also 0)
         * cannot be requested.
         */
        @ColorInt
        private var positiveTextColor: Int = 0

        private var positiveListener: DialogInterface.OnClickListener? = null

        private var negativeText: CharSequence? = null

        private var negativeListener: DialogInterface.OnClickListener? = null

        private var cancelable = true

        private var cancelListener: DialogInterface.OnCancelListener? = null

        fun setPositiveButton(
            text: CharSequence?,
            @ColorInt color: Int = 0,
            listener: DialogInterface.OnClickListener? = null,
        ) =
            apply {
                positiveText = text
                positiveTextColor = color
                positiveListener = listener
            }

        fun setNegativeButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener? = null,
        ) =
            apply {
                negativeText = text
                negativeListener = listener
            }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        /**
         * Each part is applied only when its text is non-empty, so unset parts keep their layout
         * visibility. Without a listener the stored Message stays null, and a click only
         * dismisses.
         */
        fun create() = CustomAlertDialog(context).apply {
            if (!title.isNullOrEmpty()) {
                binding.messageText.isVisible = true
                binding.messageText.text = title
            }
            if (!message.isNullOrEmpty()) {
                binding.titleText.isVisible = true
                binding.titleText.text = message
            }
            if (!positiveText.isNullOrEmpty()) {
                binding.negativeButton.isVisible = true
                binding.negativeButton.text = positiveText
                if (positiveTextColor != 0) {
                    binding.negativeButton.setTextColor(positiveTextColor)
                }
                positiveListener?.let(::updatePositiveListener)
            }
            if (!negativeText.isNullOrEmpty()) {
                binding.positiveButton.isVisible = true
                binding.positiveButton.text = negativeText
                negativeListener?.let(::updateNegativeListener)
            }

            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)

            cancelListener?.let {
                setOnCancelListener(it)
            }
        }

        /**
         * Runs create() as a FutureTask on the main looper and blocks the caller on get(); an
         * exception from create() surfaces as an ExecutionException.
         */
        private fun createOnMainThread(): CustomAlertDialog {
            val task = FutureTask(Callable { create() })
            Handler(Looper.getMainLooper()).post(task)
            return task.get()
        }

        /**
         * Off the main thread, the dialog is returned before it is on screen, since showing is
         * only scheduled.
         */
        fun show() = (if (Looper.myLooper() == Looper.getMainLooper()) create() else createOnMainThread()).apply {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    show()
                } catch (e: Exception) {
                }
            } else {
                io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(ShowDialogTask(this))
            }
        }

        class ShowDialogTask(private val dialog: CustomAlertDialog) : Runnable {
            override fun run() {
                try {
                    dialog.show()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The dialog is held weakly, so a click listener may receive null once the dialog is
     * collected. The dismiss message carries its own reference in obj.
     */
    class ButtonHandler(dialog: DialogInterface) : Handler() {

        private val dialogRef = WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DialogInterface.BUTTON_POSITIVE,
                DialogInterface.BUTTON_NEGATIVE,
                -> (msg.obj as DialogInterface.OnClickListener).onClick(dialogRef.get(), msg.what)

                1 -> (msg.obj as DialogInterface).dismiss()
            }
        }
    }
}
