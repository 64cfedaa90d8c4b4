/*
 * Shows a consent dialog that the user cannot cancel, with text linking to the user agreement and
 * privacy policy pages, and stores acceptance as a persisted boolean. onCreateView inflates
 * TagBinding and keeps it in binding until onDestroyView clears it. onViewCreated styles the
 * window, builds the linked text, and wires badgeText to save the flag, post a fragment result and
 * dismiss the dialog. AgreementStore reads and writes that flag through the static
 * PreferenceProperty. The lifecycle overrides forward events to the SensorsDataAutoTrackHelper
 * analytics helper.
 */
package app.login.ui;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.dordenix.meetup.ui.common.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.account.AppConstants;
import app.compat.ColorUtilsKt;
import app.compat.PreferenceProperty;
import app.ui.binding.TagBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AgreementDialogFragment extends DialogFragment {

    /**
     * Created once, in the static initializer, over the Application from Utils.getApp(), with the
     * names "meetup_account" and "key_agree_agreement" and false as its last argument.
     * AgreementStore reads and writes it through getAgreementStore.
     */
    public static final PreferenceProperty agreementStore;
    /**
     * Shared AgreementStore instance; it is also the receiver passed to the PreferenceProperty
     * getValue and setValue calls.
     */
    public static final AgreementStore Companion = new AgreementStore(null);
    /**
     * Set only between onCreateView and onDestroyView and null otherwise, which is why
     * onViewCreated checks it before building the text.
     */
    public TagBinding binding;

    static {
        Application application = Utils.getApp();
        agreementStore = new PreferenceProperty(application, "meetup_account", "key_agree_agreement", false);
    }

    public static final PreferenceProperty getAgreementStore() {
        return agreementStore;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment machinery places the returned root itself.
        TagBinding tagBinding = TagBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = tagBinding;
        return tagBinding != null ? tagBinding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the fragment holds no reference to views that are being
        // destroyed.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Removes the dialog window's default background so only the inflated layout is
                // drawn.
                window.setBackgroundDrawable(null);
            }
        }
        Dialog cancelableDialog = getDialog();
        if (cancelableDialog != null) {
            // Back presses and outside touches cannot dismiss it, so the user leaves through the
            // badgeText handler, which also stores consent.
            cancelableDialog.setCancelable(false);
        }
        TagBinding tagBinding = this.binding;
        if (tagBinding != null) {
            // Opens the agreement page in WebActivity with a fixed title and
            // AppConstants.getProtocolUrl(); requireActivity throws if the fragment is detached
            // when the click arrives.
            ClickableSpan agreementSpan = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    WebActivity.Companion companion = WebActivity.Companion;
                    FragmentActivity activity = AgreementDialogFragment.this.requireActivity();
                    companion.launch(activity, new WebActivity.WebIntentData("用户协议", AppConstants.getProtocolUrl()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    // super turns on the underline along with the link colour, so the underline is
                    // switched off after it.
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            };
            // Same behaviour as agreementSpan, but for the privacy page and
            // AppConstants.getPrivacyUrl().
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    WebActivity.Companion companion = WebActivity.Companion;
                    FragmentActivity activity = AgreementDialogFragment.this.requireActivity();
                    companion.launch(activity, new WebActivity.WebIntentData("隐私政策", AppConstants.getPrivacyUrl()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            };
            // SpanUtils applies each set call to the segment appended just before it, so colour,
            // bold and click span land only on the two bracketed titles and the plain text around
            // them stays unstyled.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("为了更好的使用体验，我们会根据您使用具体功能的需要，手机必要的用户信息（相册、通知、位置等相关权限）。\n请认真阅读完整版的");
            spanUtils.append("《用户协议》");
            FragmentActivity agreementActivity = requireActivity();
            spanUtils.setForegroundColor(ColorUtilsKt.getColor(agreementActivity, 2131034355));
            spanUtils.setBold();
            spanUtils.setClickSpan(agreementSpan);
            spanUtils.append("和");
            spanUtils.append("《隐私政策》");
            FragmentActivity privacyActivity = requireActivity();
            spanUtils.setForegroundColor(ColorUtilsKt.getColor(privacyActivity, 2131034355));
            spanUtils.setBold();
            spanUtils.setClickSpan(privacySpan);
            spanUtils.append("了解我们关于个人信息收集和使用的详细内容。");
            SpannableStringBuilder content = spanUtils.create();
            TextView contentText = tagBinding.tvContent;
            contentText.setText(content);
            TextView linkText = tagBinding.tvContent;
            // Without LinkMovementMethod the TextView does not route touches to ClickableSpans, so
            // neither link would open.
            linkText.setMovementMethod(LinkMovementMethod.getInstance());
            tagBinding.badgeText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    // Remember the consent and tell the caller the dialog was closed.
                    Companion.setAgreeAgreement(true);
                    // The flag is saved before the result is posted, so a listener on
                    // "close_result_key" that reads AgreementStore already sees true; the Bundle
                    // is empty, so only the arrival of the result matters.
                    FragmentKt.setFragmentResult(AgreementDialogFragment.this, "close_result_key", new Bundle());
                    // dismissAllowingStateLoss avoids the IllegalStateException that dismiss
                    // throws once the host's state has been saved.
                    AgreementDialogFragment.this.dismissAllowingStateLoss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // Runs even when binding is null, so the analytics helper still sees every view creation.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    /**
     * Exposes the stored consent as a boolean; each get or set goes to the PreferenceProperty with
     * the static Companion as receiver and the single KProperty below.
     */
    public static final class AgreementStore {

        /**
         * Describes the isAgreeAgreement property; entry 0 is the only one and both accessors pass
         * it.
         */
        public static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(AgreementStore.class, "isAgreeAgreement", "isAgreeAgreement()Z", 0))};

        public AgreementStore() {
        }

        public final boolean isAgreeAgreement() {
            return ((Boolean) AgreementDialogFragment.getAgreementStore().getValue(AgreementDialogFragment.Companion, $$delegatedProperties[0])).booleanValue();
        }

        public final void setAgreeAgreement(boolean agree) {
            AgreementDialogFragment.getAgreementStore().setValue(AgreementDialogFragment.Companion, $$delegatedProperties[0], agree);
        }

        public AgreementStore(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Each lifecycle override from here on calls super first and then reports the same event to
     * the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
