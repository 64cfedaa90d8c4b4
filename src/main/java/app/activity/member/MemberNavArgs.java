/*
 * Defines the same two navigation actions as ActivityNavArgs, using the same action ids and
 * argument keys. Each is a NavDirections value that exposes an action id and a freshly built
 * argument Bundle. GroupFactory creates them and returns the interface type, and value-based
 * equals and hashCode let equal arguments compare equal.
 */
package app.activity.member;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.dordenix.meetup.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation directions with their arguments.
 */
final public class MemberNavArgs {
  /**
   * Shared, stateless factory instance that callers use instead of the constructors.
   */
  public static final GroupFactory factory = new GroupFactory();

  static public final class GroupActionActivityMemberDirections implements NavDirections {
    public final long activityId;

    public GroupActionActivityMemberDirections(long activityId) {
      this.activityId = activityId;
    }

    public Bundle getArguments() {
      // A new Bundle per call, holding activityId under the key a receiver reads.
      var result = new Bundle();
      result.putLong("activityId", this.activityId);
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_activity_member;
    }

    public boolean equals(Object other) {
      // Equal when the objects are the same instance, or when the other is the same class with the
      // same activityId.
      if (this != other) {
        return other instanceof GroupActionActivityMemberDirections
                && this.activityId == ((GroupActionActivityMemberDirections) other).activityId;
      } else {
        return true;
      }
    }

    public int hashCode() {
      return Long.hashCode(this.activityId);
    }

    public String toString() {
      return "ActionActivityMember(activityId=" + this.activityId + ")";
    }
  }

  static public final class GroupActionP2pDirections implements NavDirections {
    public final long activityId;
    public final String groupId;
    public final int from;

    public GroupActionP2pDirections(long activityId, String groupId, int from) {
      // Rejects a null groupId by throwing, before any field is assigned.
      Intrinsics.checkNotNullParameter(groupId, "groupId");
      this.activityId = activityId;
      this.groupId = groupId;
      this.from = from;
    }

    public Bundle getArguments() {
      var result = new Bundle();
      // Three arguments go in under fixed keys. A receiver must read them with the matching types:
      // long, String and int.
      result.putLong("activityId", this.activityId);
      result.putString("groupId", this.groupId);
      result.putInt("from", this.from);
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_p2p;
    }

    public boolean equals(Object other) {
      if (this != other) {
        // groupId is compared null-safely, and all three fields must match.
        return other instanceof GroupActionP2pDirections
                && this.activityId == ((GroupActionP2pDirections) other).activityId
                && Intrinsics.areEqual(this.groupId, ((GroupActionP2pDirections) other).groupId)
                && this.from == ((GroupActionP2pDirections) other).from;
      } else {
        return true;
      }
    }

    public int hashCode() {
      // Fields are combined with multipliers of 31. For example, activityId 2, groupId "b" (hash
      // 98) and from 0 give 2*31=62, then +98=160, then *31=4960, then +0=4960.
      int hash = Long.hashCode(this.activityId) * 31;
      String group = this.groupId;
      return (hash + (group != null ? group.hashCode() : 0)) * 31 + this.from;
    }

    public String toString() {
      return "ActionP2p(activityId=" + this.activityId + ", groupId=" + this.groupId + ", from=" + this.from + ")";
    }
  }

  final static public class GroupFactory {
    public final NavDirections actionActivityMember(long activityId) {
      return (NavDirections) (new GroupActionActivityMemberDirections(activityId));
    }

    public final NavDirections actionP2p(long activityId, String groupId, int from) {
      // Checks groupId here as well, so the failure shows up at the caller's factory call.
      Intrinsics.checkNotNullParameter(groupId, "groupId");
      return (NavDirections) (new GroupActionP2pDirections(activityId, groupId, from));
    }

    public GroupFactory() {
    }

  }
}
