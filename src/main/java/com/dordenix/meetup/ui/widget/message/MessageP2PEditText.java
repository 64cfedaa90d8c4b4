/*
 * Reports text pasted through the context menu. onTextContextMenuItem raises the pasted flag
 * before the framework performs the paste. The text watcher added on attach then catches the
 * resulting text change and passes the inserted range to pasteListener.
 */
package com.dordenix.meetup.ui.widget.message;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public final class MessageP2PEditText extends AppCompatEditText {
    public interface OnPasteListener {
        void onPaste(String string);
    }

    public OnPasteListener pasteListener;

    public boolean pasted;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first text change after a paste is reported. The flag is cleared before
                // the listener runs, so later typing is not treated as pasted.
                if (pasted) {
                    pasted = false;
                    if (s != null) {
                        // start and count mark the inserted text. For example, pasting "abc" at
                        // offset 4 gives start 4 and count 3, so characters 4 to 7 are passed on.
                        CharSequence subSequence = s.subSequence(start, start + count);
                        if (pasteListener != null) {
                            pasteListener.onPaste(subSequence.toString());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public MessageP2PEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            pasted = true;
        }
        return super.onTextContextMenuItem(id);
    }

    public final void setOnPasteListener(OnPasteListener listener) {
        this.pasteListener = listener;
    }

}
