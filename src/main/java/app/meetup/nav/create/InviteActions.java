/*
 * Builds the navigation directions for leaving the invite screen. The factory returns either an
 * argument-less action back to home or an ActionInviteToP2p carrying an activity id, a group id
 * and an origin code. The navigation controller then reads getActionId and getArguments from the
 * returned object to choose the graph action and fill in the destination's arguments.
 */
package app.meetup.nav.create;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dordenix.meetup.R;

import kotlin.jvm.internal.Intrinsics;

public final class InviteActions {

    /**
     * A single shared instance; it holds no state, so callers use it instead of constructing their
     * own factory.
     */
    public static final InviteActionFactory factory = new InviteActionFactory();

    public static final class InviteActionFactory {
        public InviteActionFactory() {
        }

        public final NavDirections createBackToHome() {
            return new ActionOnlyNavDirections(R.id.action_back_to_home);
        }

        public final NavDirections createInviteToP2p(long activityId, String groupId, int from) {
            return new ActionInviteToP2p(activityId, groupId, from);
        }
    }

    public static final class ActionInviteToP2p implements NavDirections {
        public final long activityId;
        public final String groupId;
        public final int from;

        public ActionInviteToP2p(long activityId, String groupId, int from) {
            this.activityId = activityId;
            this.groupId = groupId;
            this.from = from;
        }

        @Override
        public Bundle getArguments() {
            // The bundle keys must match the argument names declared for the destination in the
            // navigation graph, or that argument stays unset; a null groupId is stored as a null
            // string.
            Bundle result = new Bundle();
            result.putLong("activityId", this.activityId);
            result.putString("groupId", this.groupId);
            result.putInt("from", this.from);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_invite_to_p2p;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ActionInviteToP2p) {
                    ActionInviteToP2p that = (ActionInviteToP2p) o;
                    // Equality is by value over all three fields, and groupId is compared
                    // null-safely, so two instances whose group ids are both null are equal.
                    if (this.activityId == that.activityId && Intrinsics.areEqual(this.groupId, that.groupId) && this.from == that.from) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(this.activityId);
            result = 31 * result;
            String group = this.groupId;
            int groupHash;
            if (group != null) {
                groupHash = group.hashCode();
            } else {
                groupHash = 0;
            }

            // The hash works out to ((activityHash*31)+groupHash)*31+from, with a null group id
            // counting as 0; for example, activityId 1, groupId null and from 2 give 31*31+2 =
            // 963.
            return (31 * (result + groupHash)) + this.from;
        }

        @Override
        public String toString() {
            return "ActionInviteToP2p(activityId=" + this.activityId + ", groupId=" + this.groupId + ", from=" + this.from + ")";
        }
    }
}
