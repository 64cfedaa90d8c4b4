/*
 * Binds the common_message_input layout: several buttons, a text input, an emoji picker and a
 * KPSwitchPanelLinearLayout panel under a LinearLayout root. inflate creates the view, and bind
 * resolves nine child ids in order. It throws a NullPointerException that names the first missing
 * id. Several field names differ from the ids they hold, so the lookups in bind and the
 * constructor's argument order decide which view each field refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.message.EmojiPickerView;
import com.dordenix.meetup.ui.widget.message.MessageP2PEditText;

public final class MessageInputBinding implements ViewBinding {
    /**
     * Holds the Button found under R.id.attach_button.
     */
    public final Button btnVoice;
    public final ImageButton btnSound;
    public final EmojiPickerView emojiPicker;
    public final MessageP2PEditText edContent;
    public final ImageButton btnPhoto;
    /**
     * Holds the Button found under R.id.send_button.
     */
    public final Button btnSendMessage;
    public final KPSwitchPanelLinearLayout panelRoot;
    /**
     * Holds the LinearLayout found under R.id.message_card.
     */
    public final LinearLayout reference1;
    public final ImageButton voiceButton;
    public final LinearLayout rootView;

    /**
     * The three ImageButton parameters share a type and are matched only by position: voice,
     * camera, picture. Swapping arguments compiles and silently mislabels the buttons.
     */
    public MessageInputBinding(LinearLayout linearLayout, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, Button imageButton4, Button button, MessageP2PEditText messageP2PEditText, EmojiPickerView emojiPickerView, KPSwitchPanelLinearLayout kPSwitchPanelLinearLayout, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.voiceButton = imageButton;
        this.btnSound = imageButton2;
        this.btnPhoto = imageButton3;
        // attach_button arrives typed as Button and is stored here; the matching local in bind is
        // also named imageButton4 even though it is a Button.
        this.btnVoice = imageButton4;
        this.btnSendMessage = button;
        this.edContent = messageP2PEditText;
        this.emojiPicker = emojiPickerView;
        this.panelRoot = kPSwitchPanelLinearLayout;
        this.reference1 = linearLayout2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MessageInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached so viewGroup only supplies layout parameters; adding the view is left
        // to the z flag.
        View inflate = layoutInflater.inflate(R.layout.common_message_input, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MessageInputBinding bind(View view) {
        int i2 = R.id.voice_button;
        ImageButton imageButton = (ImageButton) view.findViewById(i2);
        if (imageButton != null) {
            i2 = R.id.camera_button;
            ImageButton imageButton2 = (ImageButton) view.findViewById(i2);
            if (imageButton2 != null) {
                i2 = R.id.picture_button;
                ImageButton imageButton3 = (ImageButton) view.findViewById(i2);
                if (imageButton3 != null) {
                    i2 = R.id.attach_button;
                    // This id is looked up as a Button; ImageButton is not a Button subclass, so
                    // an ImageButton declared here makes the cast throw ClassCastException.
                    Button imageButton4 = (Button) view.findViewById(i2);
                    if (imageButton4 != null) {
                        i2 = R.id.send_button;
                        Button button = (Button) view.findViewById(i2);
                        if (button != null) {
                            i2 = R.id.input_edit_text;
                            MessageP2PEditText messageP2PEditText = (MessageP2PEditText) view.findViewById(i2);
                            if (messageP2PEditText != null) {
                                i2 = R.id.emoji_picker;
                                EmojiPickerView emojiPickerView = (EmojiPickerView) view.findViewById(i2);
                                if (emojiPickerView != null) {
                                    i2 = R.id.switch_panel;
                                    KPSwitchPanelLinearLayout kPSwitchPanelLinearLayout = (KPSwitchPanelLinearLayout) view.findViewById(i2);
                                    if (kPSwitchPanelLinearLayout != null) {
                                        i2 = R.id.message_card;
                                        // The id message_card must resolve to a LinearLayout here.
                                        LinearLayout linearLayout = (LinearLayout) view.findViewById(i2);
                                        if (linearLayout != null) {
                                            // The root is cast to LinearLayout, matching getRoot's
                                            // return type.
                                            return new MessageInputBinding((LinearLayout) view, imageButton, imageButton2, imageButton3, imageButton4, button, messageP2PEditText, emojiPickerView, kPSwitchPanelLinearLayout, linearLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i2 names the failing lookup; for example, if emoji_picker is missing, six lookups have
        // succeeded and the message reports emoji_picker.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
