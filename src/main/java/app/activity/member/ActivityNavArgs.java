/*
 * Builds the two navigation actions used here as immutable NavDirections values that carry an
 * action id and a Bundle of arguments. Callers go through the shared factory, which returns each
 * one typed as the interface. The navigation controller then reads getActionId to pick the route
 * and getArguments to fill the destination's Bundle. equals, hashCode and toString work from field
 * values, so two directions built from the same arguments are interchangeable.
 */
package app.activity.member;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.dordenix.meetup.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation directions with their arguments.
 */
final public class ActivityNavArgs {
  /**
   * One shared instance. The factory holds no state, so every caller can use it.
   */
  public static final ActivityNavArgs.Factory factory = new ActivityNavArgs.Factory();

  static public final class ActionActivityMemberDirections implements NavDirections {
    public final long activityId;

    public ActionActivityMemberDirections(long activityId) {
      this.activityId = activityId;
    }

    public Bundle getArguments() {
      // A new Bundle is built on each call, so editing the returned Bundle never changes these
      // final fields. Each key string is the argument name that a receiver looks up.
      var result = new Bundle();
      result.putLong("activityId", this.activityId);
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_activity_member;
    }

    public boolean equals(Object other) {
      // If the objects are not the same instance, the other must be the same class and have an
      // equal activityId.
      if (this != other) {
        return other instanceof ActivityNavArgs.ActionActivityMemberDirections
                && this.activityId == ((ActivityNavArgs.ActionActivityMemberDirections) other).activityId;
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

  static public final class ActionP2pDirections implements NavDirections {
    public final long activityId;
    public final String groupId;
    public final int from;

    public ActionP2pDirections(long activityId, String groupId, int from) {
      // Throws before any field is set when groupId is null, so an instance never holds a null
      // groupId.
      Intrinsics.checkNotNullParameter(groupId, "groupId");
      this.activityId = activityId;
      this.groupId = groupId;
      this.from = from;
    }

    public Bundle getArguments() {
      var result = new Bundle();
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
        // The groupId comparison is null-safe. All three fields must match for two directions to
        // count as equal.
        return other instanceof ActivityNavArgs.ActionP2pDirections
                && this.activityId == ((ActivityNavArgs.ActionP2pDirections) other).activityId
                && Intrinsics.areEqual(this.groupId, ((ActivityNavArgs.ActionP2pDirections) other).groupId)
                && this.from == ((ActivityNavArgs.ActionP2pDirections) other).from;
      } else {
        return true;
      }
    }

    public int hashCode() {
      // This uses the usual multiply-by-31 scheme. For example, activityId 1, groupId "a" (hash
      // 97) and from 2 give 1*31=31, then +97=128, then *31=3968, then +2=3970. A null groupId
      // would count as 0.
      int hash = Long.hashCode(this.activityId) * 31;
      String group = this.groupId;
      return (hash + (group != null ? group.hashCode() : 0)) * 31 + this.from;
    }

    public String toString() {
      return "ActionP2p(activityId=" + this.activityId + ", groupId=" + this.groupId + ", from=" + this.from + ")";
    }
  }

  final static public class Factory {
    public final NavDirections actionActivityMember(long activityId) {
      return (NavDirections) (new ActivityNavArgs.ActionActivityMemberDirections(activityId));
    }

    public final NavDirections actionP2p(long activityId, String groupId, int from) {
      // This repeats the constructor's null check, so a null groupId fails at the factory call
      // itself.
      Intrinsics.checkNotNullParameter(groupId, "groupId");
      return (NavDirections) (new ActivityNavArgs.ActionP2pDirections(activityId, groupId, from));
    }

    public Factory() {
    }

  }
}
