/*
 * Holds the three navigation arguments for the invite user screen and rebuilds them from a Bundle.
 * fromBundle checks the keys in a fixed order: userId, then count, then inviteBean. It throws on
 * the first one missing, so all three are required and none has a default. The class defines
 * equals, hashCode and toString over the same three fields.
 */
package app.invite.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dordenix.meetup.data.invite.InviteItemBean;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InviteUserFragmentArgs implements NavArgs {
    public static final Loader FACTORY = new Loader(null);
    public final int count;
    public final InviteItemBean inviteBean;
    public final long userId;

    public static final class Loader {
        public Loader() {
        }

        public Loader(DefaultConstructorMarker marker) {
            this();
        }

        public final InviteUserFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before any read so the Bundle can unmarshal the stored InviteItemBean with this
            // app's class loader.
            bundle.setClassLoader(InviteUserFragmentArgs.class.getClassLoader());
            // These starting values are never returned; each is either overwritten from the bundle
            // or an exception is thrown.
            long userId = 0;
            if (bundle.containsKey("userId")) {
                userId = bundle.getLong("userId");
                int count = 0;
                if (bundle.containsKey("count")) {
                    count = bundle.getInt("count");
                    if (bundle.containsKey("inviteBean")) {
                        // Checks that the bean type can be held in a Bundle at all; if not,
                        // UnsupportedOperationException is thrown instead of reading the key.
                        if (Parcelable.class.isAssignableFrom(InviteItemBean.class) || Serializable.class.isAssignableFrom(InviteItemBean.class)) {
                            // A key that is present but holds null is rejected below, so a built
                            // instance never carries a null inviteBean.
                            InviteItemBean inviteItemBean = (InviteItemBean) bundle.get("inviteBean");
                            if (inviteItemBean != null) {
                                return new InviteUserFragmentArgs(userId, count, inviteItemBean);
                            }
                            throw new IllegalArgumentException("Argument \"inviteBean\" is marked as non-null but was passed a null value.");
                        }
                        throw new UnsupportedOperationException(InviteItemBean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    throw new IllegalArgumentException("Required argument \"inviteBean\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Required argument \"count\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
        }
    }

    public InviteUserFragmentArgs(long userId, int count, InviteItemBean inviteItemBean) {
        Intrinsics.checkNotNullParameter(inviteItemBean, "inviteBean");
        this.userId = userId;
        this.count = count;
        this.inviteBean = inviteItemBean;
    }

    public static final InviteUserFragmentArgs fromBundle(Bundle bundle) {
        return FACTORY.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteUserFragmentArgs) || this.userId != ((InviteUserFragmentArgs) obj).userId || this.count != ((InviteUserFragmentArgs) obj).count || !Intrinsics.areEqual(this.inviteBean, ((InviteUserFragmentArgs) obj).inviteBean)) {
            return false;
        }
        return true;
    }

    public final int getCount() {
        return this.count;
    }

    public final InviteItemBean getInviteBean() {
        return this.inviteBean;
    }

    public final long getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination. For userId 5, count 2 and a bean hash h:
        // Long.hashCode(5) is 5, and (5*31+2)*31 + h gives 4867 + h.
        int result = (Long.hashCode(this.userId) * 31 + this.count) * 31;
        return result + (this.inviteBean != null ? this.inviteBean.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Produces a string such as InviteUserFragmentArgs(userId=5, count=2, inviteBean=...),
        // with the bean rendered by its own toString.
        StringBuilder S = new StringBuilder("InviteUserFragmentArgs(userId=");
        S.append(this.userId);
        S.append(", count=");
        S.append(this.count);
        S.append(", inviteBean=");
        S.append(this.inviteBean);
        S.append(')');
        return S.toString();
    }
}
