/*
 * Holds the three navigation arguments of the location screen and reads them from a Bundle.
 * fromBundle delegates to Companion.create, which requires the defaultAddress and
 * defaultSearchText keys to be present and treats isShowRandomAddress as optional. equals,
 * hashCode and toString cover the same three fields, so instances built from equal bundles compare
 * equal.
 */
package app.picker.location;

import android.os.Bundle;
import android.os.Parcelable;

import com.dordenix.meetup.data.Address;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    public final Address defaultAddress;
    public final String defaultSearchText;
    public final boolean isShowRandomAddress;

    public LocationFragmentArgs(Address address, String defaultSearchText, boolean isShowRandomAddress) {
        this.defaultAddress = address;
        this.defaultSearchText = defaultSearchText;
        this.isShowRandomAddress = isShowRandomAddress;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }


        public final LocationFragmentArgs create(Bundle bundle) {
            Address address;
            String string;
            boolean showRandomAddress;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting the class loader first lets the Bundle unparcel the Address class when it is
            // read.
            bundle.setClassLoader(LocationFragmentArgs.class.getClassLoader());
            // Only the key has to be present; a stored null still gives a null defaultAddress.
            // Keys are checked in order, so a bundle missing both keys reports defaultAddress.
            if (bundle.containsKey("defaultAddress")) {
                // Guards the raw bundle.get cast: a type that is neither Parcelable nor
                // Serializable fails here with an explicit message.
                if (!Parcelable.class.isAssignableFrom(Address.class) && !Serializable.class.isAssignableFrom(Address.class)) {
                    throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                address = (Address) bundle.get("defaultAddress");
                if (bundle.containsKey("defaultSearchText")) {
                    string = bundle.getString("defaultSearchText");
                    if (bundle.containsKey("isShowRandomAddress")) {
                        showRandomAddress = bundle.getBoolean("isShowRandomAddress");
                    } else {
                        // The flag defaults to false when its key is absent.
                        showRandomAddress = false;
                    }
                    return new LocationFragmentArgs(address, string, showRandomAddress);
                }
                throw new IllegalArgumentException("Required argument \"defaultSearchText\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"defaultAddress\" is missing and does not have an android:defaultValue");
        }
    }

    public final Address getDefaultAddress() {
        return this.defaultAddress;
    }

    public final String getDefaultSearchText() {
        return this.defaultSearchText;
    }

    public final boolean isShowRandomAddress() {
        return this.isShowRandomAddress;
    }

    public static final LocationFragmentArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    @Override
    public boolean equals(Object object) {
        // The same instance is equal at once. Otherwise all three fields must match, and two nulls
        // count as equal.
        if (this != object) {
            if (object instanceof LocationFragmentArgs) {
                LocationFragmentArgs locationFragmentArgs = (LocationFragmentArgs) object;
                if (Intrinsics.areEqual(this.defaultAddress, locationFragmentArgs.defaultAddress) && Intrinsics.areEqual(this.defaultSearchText, locationFragmentArgs.defaultSearchText) && this.isShowRandomAddress == locationFragmentArgs.isShowRandomAddress) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Address address = this.defaultAddress;
        // A 31-multiplier hash where null fields add 0 and the flag adds 1 or 0. Example: null
        // address, null text and true give (0*31 + 0)*31 + 1 = 1.
        int addressHash = (address != null ? address.hashCode() : 0) * 31;
        String str = this.defaultSearchText;
        int result = (addressHash + (str != null ? str.hashCode() : 0)) * 31;
        boolean showRandomAddress = this.isShowRandomAddress;
        int flag = 1;
        if (!showRandomAddress) {
            flag = showRandomAddress ? 1 : 0;
        }
        return result + flag;
    }

    @Override
    public String toString() {
        return "LocationFragmentArgs(defaultAddress=" + this.defaultAddress + ", defaultSearchText=" + this.defaultSearchText + ", isShowRandomAddress=" + this.isShowRandomAddress + ")";
    }
}
