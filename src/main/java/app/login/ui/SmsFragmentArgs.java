/*
 * Holds the phone and type arguments of the SMS screen and rebuilds them from a navigation Bundle.
 * The static fromBundle delegates to Companion.fromBundle, which validates the keys written by
 * LoginDirections.ActionLoginToSms. equals and hashCode compare both fields.
 */
package app.login.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SmsFragmentArgs implements NavArgs {

    public static final Companion Companion = new Companion(null);
    public final String phone;
    public final int type;

    /**
     * Stores the values without checks; the non-null phone rule is enforced only on the fromBundle
     * path.
     */
    public SmsFragmentArgs(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    public static final SmsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getPhone() {
        return this.phone;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        String str = this.phone;
        // Same formula as ActionLoginToSms.hashCode, so an action and its args built from the same
        // values hash alike.
        return ((str != null ? str.hashCode() : 0) * 31) + this.type;
    }

    @Override
    public String toString() {
        return "SMSFragmentArgs(phone=" + this.phone + ", type=" + this.type + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public final SmsFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set before any key is read, so unparcelling uses this class's
            // loader.
            bundle.setClassLoader(SmsFragmentArgs.class.getClassLoader());
            // Checks run in this order: phone key present, phone value non-null, type key present.
            // The first failure throws IllegalArgumentException naming that argument; for example,
            // a Bundle with phone "abc" but no type key fails at the third check.
            if (bundle.containsKey("phone")) {
                String phone = bundle.getString("phone");
                if (phone != null) {
                    if (bundle.containsKey("type")) {
                        // The key is required because type has no default, even though getInt on a
                        // missing key would quietly return 0.
                        int type = bundle.getInt("type");
                        return new SmsFragmentArgs(phone, type);
                    }
                    throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmsFragmentArgs) {
                SmsFragmentArgs other = (SmsFragmentArgs) obj;
                if (!Intrinsics.areEqual(this.phone, other.phone) || this.type != other.type) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
