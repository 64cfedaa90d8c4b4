/*
 * Describes the navigation action from the login screen to the SMS screen, together with its two
 * arguments. Companion.actionLoginToSms builds an ActionLoginToSms, whose getArguments writes
 * "phone" and "type" into a Bundle. SmsFragmentArgs.fromBundle reads those same keys back on the
 * receiving side.
 */
package app.login.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dordenix.meetup.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginDirections {

    /**
     * Value object: equals and hashCode depend only on phone and type, so two actions with the
     * same arguments compare equal.
     */
    public static final class ActionLoginToSms implements NavDirections {
        public final int type;
        public final String phone;

        public ActionLoginToSms(String phone, int type) {
            this.phone = phone;
            this.type = type;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call. phone is written as given, including null, which
            // SmsFragmentArgs.fromBundle would then reject.
            Bundle bundle = new Bundle();
            bundle.putString("phone", this.phone);
            bundle.putInt("type", this.type);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_login_to_sms;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ActionLoginToSms) {
                    ActionLoginToSms other = (ActionLoginToSms) obj;
                    if (!Intrinsics.areEqual(this.phone, other.phone) || this.type != other.type) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.phone;
            // A null phone hashes as 0; for example, a null phone with type 2 gives 0 * 31 + 2 =
            // 2.
            return ((str != null ? str.hashCode() : 0) * 31) + this.type;
        }

        @Override
        public String toString() {
            return "ActionLoginToSms(phone=" + this.phone + ", type=" + this.type + ")";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final NavDirections actionLoginToSms(String phone, int type) {
            return new ActionLoginToSms(phone, type);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
