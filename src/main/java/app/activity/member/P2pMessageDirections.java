/*
 * Builds the NavDirections for one navigation action that carries an activity id, a group id and a
 * source code. Factory.create wraps the three values in a P2pMessageAction. The action reports a
 * fixed action id, and getArguments writes the values into a new Bundle under the keys
 * "activityId", "groupId" and "from". Equality, hash code and toString all use the same three
 * fields, so two actions built from equal values compare equal and can stand in for each other.
 */
package app.activity.member;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class P2pMessageDirections {
    public static final Factory FACTORY = new Factory(null);

    public static final class P2pMessageAction implements NavDirections {
        public final long activityId;
        public final java.lang.String groupId;
        public final int from;

        public P2pMessageAction(long activityId, java.lang.String groupId, int from) {
            this.activityId = activityId;
            this.groupId = groupId;
            this.from = from;
        }

        @Override
        public int getActionId() {
            // Every instance reports the same action id, whatever its arguments.
            return 2131296330;
        }

        @Override
        public boolean equals(java.lang.Object o) {
            if (this == o) return true;
            // Only instances of exactly this class can be equal; subclasses never are.
            if (o == null || getClass() != o.getClass()) return false;
            P2pMessageAction p2pMessageAction = (P2pMessageAction) o;
            if (!(activityId == p2pMessageAction.activityId)) return false;
            // A null-safe comparison, so two actions with null group ids are equal when the other
            // fields match.
            if (!Intrinsics.areEqual(groupId, p2pMessageAction.groupId)) return false;
            if (!(from == p2pMessageAction.from)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Fields are folded in with the usual 31 multiplier, and a null groupId adds 0.
            int result = java.lang.Long.hashCode(activityId);
            result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
            result = 31 * result + (from);
            return result;
        }

        @Override
        public java.lang.String toString() {
            return "ActionActivityP2pMessage(activityId=" + activityId + ", groupId=" + groupId + ", from=" + from + ")";
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on each call, so changing it does not affect later calls; a
            // null groupId is stored as a null string.
            Bundle result = new Bundle();
            result.putLong("activityId", this.activityId);
            result.putString("groupId", this.groupId);
            result.putInt("from", this.from);
            return result;
        }
    }

    public static final class Factory {

        public Factory() {
        }

        /**
         * Accepts a null groupId; it is kept as is and carried into the arguments.
         */
        public final NavDirections create(long activityId, String groupId, int from) {
            return new P2pMessageAction(activityId, groupId, from);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
