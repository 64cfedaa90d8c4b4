/*
 * Carries one required user id as navigation arguments between screens. toBundle writes it under
 * the key "userId" and fromBundle reads that key back. A round trip such as new
 * ProfileUserArgs(42).toBundle() then fromBundle gives an equal instance, because equality and
 * hashing use only the id.
 */
package app.profile.meettype;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUserArgs implements NavArgs {
    /**
     * Shared holder of the bundle parser, reached through the static fromBundle.
     */
    public static final Companion Companion = new Companion(null);
    public final long userId;

    public ProfileUserArgs(long userId) {
        this.userId = userId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putLong("userId", this.userId);
        return result;
    }

    public static final ProfileUserArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ProfileUserArgs) && this.userId == ((ProfileUserArgs) obj).userId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same hashing as the preview direction, so equal ids give equal hashes across both
        // classes.
        return Long.hashCode(this.userId);
    }

    @Override
    public String toString() {
        return "ProfileUserFragmentArgs(userId=" + this.userId + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ProfileUserArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(ProfileUserArgs.class.getClassLoader());
            // The key must be present. An absent id is not read as 0 but fails with
            // IllegalArgumentException, because no default value exists.
            if (bundle.containsKey("userId")) {
                return new ProfileUserArgs(bundle.getLong("userId"));
            }
            throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
        }
    }
}
