/*
 * Holds the typed navigation arguments for a message screen: an activity id, a required group id
 * and a from value. The companion's fromBundle reads them from a Bundle, failing when activityId
 * or groupId is missing and defaulting from to 0. Equals and hashCode compare all three fields, so
 * instances behave as value objects.
 */
package app.activity.member;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class P2PMessageFragmentArgs implements NavArgs {
    public static final Companion COMPANION = new Companion(null);
    public final long activityId;
    public final String groupId;

    public final int from;

    public final long getActivityId() {
        return this.activityId;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final int getFrom() {
        return this.from;
    }

    public P2PMessageFragmentArgs(long activityId, String groupId, int from) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        this.activityId = activityId;
        this.groupId = groupId;
        this.from = from;
    }


    public static final P2PMessageFragmentArgs fromBundle(Bundle bundle) {
        return COMPANION.fromBundle(bundle);
    }

    /**
     * Folds the fields in declaration order with multiplier 31. For activityId 7, groupId "a"
     * (hash 97) and from 2, the result is (7 * 31 + 97) * 31 + 2 = 9736.
     */
    @Override
    public int hashCode() {
        int activityIdHash = Long.hashCode(this.activityId);
        String group = this.groupId;
        int result = (activityIdHash * 31 + (group != null ? group.hashCode() : 0)) * 31;
        result += this.from;
        return result;
    }

    @Override
    public String toString() {
        return "ActivityP2PMessageFragmentArgs(activityId=" + this.activityId + ", groupId=" + this.groupId + ", from=" + this.from + ")";
    }

    /**
     * Two instances are equal when they are the same object, or when the other is this class with
     * equal activityId, groupId and from.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof P2PMessageFragmentArgs) {
                P2PMessageFragmentArgs that = (P2PMessageFragmentArgs) other;
                if (this.activityId == that.activityId && Intrinsics.areEqual(this.groupId, that.groupId) && this.from == that.from) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Setting the class loader first makes the bundle use this class's loader when it
         * unparcels its values.
         */
        public final P2PMessageFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(P2PMessageFragmentArgs.class.getClassLoader());
            long activityId;
            // ActivityId has no default, so a missing key throws IllegalArgumentException.
            if (bundle.containsKey("activityId")) {
                activityId = bundle.getLong("activityId");
            } else {
                throw new IllegalArgumentException("Required argument \"activityId\" is missing and does not have an android:defaultValue");
            }

            String groupId;
            // GroupId must be both present and non-null; either failure throws
            // IllegalArgumentException.
            if (bundle.containsKey("groupId")) {
                groupId = bundle.getString("groupId");
                if (groupId == null) {
                    throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
            }

            int from;
            // From is optional and becomes 0 when the key is absent.
            if (bundle.containsKey("from")) {
                from = bundle.getInt("from");
            } else {
                from = 0;
            }

            return new P2PMessageFragmentArgs(activityId, groupId, from);
        }
    }
}
