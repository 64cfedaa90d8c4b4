package app.profile.editphoto;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Navigation actions from the photo edit screen. Only the preview action carries arguments.
 */
public final class PhotoEditDirections {
    public static final Actions actions = new Actions((DefaultConstructorMarker) null);

    public static final class ActionPreviewDirection implements NavDirections {
        public final long userId;

        public ActionPreviewDirection(long userId) {
            this.userId = userId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // Two previews are equal when their userIds match.
                return (obj instanceof ActionPreviewDirection) && this.userId == ((ActionPreviewDirection) obj).userId;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.userId);
        }

        @Override
        public String toString() {
            return "ActionPreview(userId=" + this.userId + ")";
        }

        @Override
        public int getActionId() {
            // Fixed action id that the navigation call resolves.
            return 2131296365;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Written under "userId", the same key ProfileUserArgs.fromBundle requires. Renaming
            // either side makes that lookup throw.
            result.putLong("userId", this.userId);
            return result;
        }
    }

    public static final class Actions {
        public Actions() {
        }

        public final NavDirections actionCancel() {
            // Each call returns a new argument-free action that holds only its action id.
            return new ActionOnlyNavDirections(2131296346);
        }

        public final NavDirections actionPreview(long userId) {
            return new ActionPreviewDirection(userId);
        }

        public final NavDirections actionBack() {
            return new ActionOnlyNavDirections(2131296344);
        }

        public final NavDirections actionNext() {
            return new ActionOnlyNavDirections(2131296350);
        }

        public final NavDirections actionDone() {
            return new ActionOnlyNavDirections(2131296349);
        }

        public final NavDirections actionConfirm() {
            return new ActionOnlyNavDirections(2131296347);
        }

        public Actions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
