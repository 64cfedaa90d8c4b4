/*
 * Carries one navigation argument, the long activityId, for the member screen. fromBundle goes
 * through the shared Factory, which reads the value under the key "activityId" and throws
 * IllegalArgumentException when the key is absent. Equality and hash code depend only on
 * activityId, so two instances built from the same id are interchangeable.
 */
package app.activity.member;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberFragmentArgs implements NavArgs {
    public static final MemberFragmentArgs.Factory FACTORY = new MemberFragmentArgs.Factory(null);
    public final long activityId;

    public MemberFragmentArgs(long activityId) {
        this.activityId = activityId;
    }

    public final long getActivityId() {
        return activityId;
    }

    public static final MemberFragmentArgs fromBundle(Bundle bundle) {
        return MemberFragmentArgs.FACTORY.createFromBundle(bundle);
    }

    public static final class Factory {
        public Factory() {
        }

        public final MemberFragmentArgs createFromBundle(Bundle bundle) {
            // The class loader is set on the Bundle before it is read.
            bundle.setClassLoader(MemberFragmentArgs.class.getClassLoader());
            // The key's presence is checked, not its value, because getLong returns 0 for a
            // missing key; a stored 0 is still accepted.
            if (bundle.containsKey("activityId")) {
                return new MemberFragmentArgs(bundle.getLong("activityId"));
            }
            throw new IllegalArgumentException("Required argument \"activityId\" is missing and does not have an android:defaultValue");
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, or a different id, is not equal.
        if ((obj instanceof MemberFragmentArgs) && this.activityId == ((MemberFragmentArgs) obj).activityId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.activityId);
    }

    @Override
    public java.lang.String toString() {
        return "ActivityMemberFragmentArgs(activityId=" + this.activityId + ")";
    }
}
