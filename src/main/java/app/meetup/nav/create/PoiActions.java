/*
 * Builds the navigation directions for moving to the place-search screen and back to the first
 * creation step. PoiActionFactory returns either an ActionToPoi, carrying an optional default
 * address, search text and random-address flag, or an ActionBackToStep1, carrying a result flag.
 * The navigation controller reads each object's action id and argument bundle. Both direction
 * classes are immutable value objects with field-wise equals, hashCode and toString.
 */
package app.meetup.nav.create;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dordenix.meetup.R;
import com.dordenix.meetup.data.Address;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PoiActions {

    /**
     * A single shared instance; it holds no state, so callers use it instead of constructing a
     * factory.
     */
    public static final PoiActionFactory factory = new PoiActionFactory();

    public static final class PoiActionFactory {

        public final NavDirections createToPoi(Address defaultAddress, String defaultSearchText, boolean isShowRandomAddress) {
            return new ActionToPoi(defaultAddress, defaultSearchText, isShowRandomAddress);
        }

        public final NavDirections createBackToStep1(boolean isForResult) {
            return new ActionBackToStep1(isForResult);
        }

        public PoiActionFactory() {
        }
    }

    public static final class ActionBackToStep1 implements NavDirections {
        public final boolean isForResult;

        public ActionBackToStep1(boolean isForResult) {
            this.isForResult = isForResult;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The key must match the argument name declared for the step-1 destination in the
            // navigation graph.
            result.putBoolean("isForResult", this.isForResult);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_back_to_step_1;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ActionBackToStep1) {
                    ActionBackToStep1 that = (ActionBackToStep1) o;
                    if (this.isForResult == that.isForResult) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 1 when isForResult is true and 0 otherwise.
            int result = this.isForResult ? 1 : 0;
            if (result != 0) {
                result = 1;
            }

            return result;
        }

        @Override
        public String toString() {
            return "ActionBackToStep1(isForResult=" + this.isForResult + ")";
        }
    }

    public static final class ActionToPoi implements NavDirections {
        public final Address defaultAddress;
        public final String defaultSearchText;
        public final boolean isShowRandomAddress;

        public ActionToPoi(Address defaultAddress, String defaultSearchText, boolean isShowRandomAddress) {
            this.defaultAddress = defaultAddress;
            this.defaultSearchText = defaultSearchText;
            this.isShowRandomAddress = isShowRandomAddress;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The Address type is checked by reflection on each call: Parcelable takes priority,
            // Serializable is the fallback, and any other type makes every call throw
            // UnsupportedOperationException. Only the class is inspected, so a null defaultAddress
            // passes these checks and is stored as a null value.
            if (Parcelable.class.isAssignableFrom(Address.class)) {
                result.putParcelable("defaultAddress", this.defaultAddress);
            } else {
                if (!Serializable.class.isAssignableFrom(Address.class)) {
                    throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                result.putSerializable("defaultAddress", (Serializable) (Object) this.defaultAddress);
            }

            // These keys, together with "defaultAddress", must match the argument names the
            // destination declares in the navigation graph.
            result.putString("defaultSearchText", this.defaultSearchText);
            result.putBoolean("isShowRandomAddress", this.isShowRandomAddress);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_poi;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ActionToPoi) {
                    ActionToPoi that = (ActionToPoi) o;
                    // Address and search text are compared null-safely through their own equals,
                    // so equality here depends on Address.equals.
                    if (Intrinsics.areEqual(this.defaultAddress, that.defaultAddress) && Intrinsics.areEqual(this.defaultSearchText, that.defaultSearchText) && this.isShowRandomAddress == that.isShowRandomAddress) {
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
            int searchTextHash = 0;
            int addressHash;
            if (address != null) {
                addressHash = address.hashCode();
            } else {
                addressHash = 0;
            }

            // The hash is ((addressHash*31)+textHash)*31+flag, with nulls counting as 0; for
            // example, a null address, null text and a true flag give 0, then 31*0 = 0, then 0+1 =
            // 1.
            int result = 31 * addressHash;
            String searchText = this.defaultSearchText;
            if (searchText != null) {
                searchTextHash = searchText.hashCode();
            }

            result = 31 * (result + searchTextHash);
            int randomAddressHash = this.isShowRandomAddress ? 1 : 0;
            if (randomAddressHash != 0) {
                randomAddressHash = 1;
            }

            return result + randomAddressHash;
        }

        @Override
        public String toString() {
            return "ActionToPoi(defaultAddress=" + this.defaultAddress + ", defaultSearchText=" + this.defaultSearchText + ", isShowRandomAddress=" + this.isShowRandomAddress + ")";
        }
    }
}
