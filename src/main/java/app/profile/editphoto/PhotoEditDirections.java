/*
 * Builds the navigation directions used to leave the photo-editing screen. The shared Actions
 * instance is the entry point. Most of its factories return argument-free directions for fixed
 * action ids. Only actionPreview carries data, a user id stored in the argument bundle.
 */
package app.profile.editphoto;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dordenix.meetup.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhotoEditDirections {
    /**
     * Single shared instance, so callers need not construct Actions.
     */
    public static final Actions actions = new Actions((DefaultConstructorMarker) null);

    /**
     * Direction to the preview action that carries the user id. Two instances with the same id are
     * equal and hash alike, so they can serve as map keys or be compared in tests.
     */
    public static final class ActionPreviewDirection implements NavDirections {
        public final long userId;

        public ActionPreviewDirection(long userId) {
            this.userId = userId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ActionPreviewDirection) && this.userId == ((ActionPreviewDirection) obj).userId;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the two 32-bit halves of the id, so ids differing only in high
            // bits still hash differently.
            return Long.hashCode(this.userId);
        }

        @Override
        public String toString() {
            return "ActionPreview(userId=" + this.userId + ")";
        }

        @Override
        public int getActionId() {
            return R.id.action_preview;
        }

        /**
         * A new bundle is built on every call. The key "userId" is the one
         * ProfileUserArgs.fromBundle requires.
         */
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putLong("userId", this.userId);
            return result;
        }
    }

    public static final class Actions {
        public Actions() {
        }

        public final NavDirections actionEditInfo() {
            // Carries no arguments, so getArguments yields an empty bundle for every call.
            return new ActionOnlyNavDirections(R.id.action_edit_info);
        }

        public final NavDirections actionPreview(long userId) {
            return new ActionPreviewDirection(userId);
        }

        public final NavDirections actionEditCompany() {
            return new ActionOnlyNavDirections(R.id.action_edit_company);
        }

        public final NavDirections actionEditSummary() {
            return new ActionOnlyNavDirections(R.id.action_edit_summary);
        }

        public final NavDirections actionEditSchool() {
            return new ActionOnlyNavDirections(R.id.action_edit_school);
        }

        public final NavDirections actionEditLoveStatus() {
            return new ActionOnlyNavDirections(R.id.action_edit_love_status);
        }

        public Actions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
