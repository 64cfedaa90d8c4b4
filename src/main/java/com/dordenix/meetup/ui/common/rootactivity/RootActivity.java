/*
 * Hosts a navigation graph in the nav_host view and expects a RootActivity.IntentData parcelable
 * under the "intentData" Intent extra. IntentData also implements NavDirections, so RootFragment,
 * the graph's empty first screen, can pass it straight to navigate. Its type serves as the action
 * or destination id, and its bundle as the arguments. Back presses, and RootFragment's destination
 * listener, finish the activity once navigation lands on RootFragment again. onCreate finishes the
 * activity at once when the extra is absent.
 */
package com.dordenix.meetup.ui.common.rootactivity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import com.dordenix.meetup.R;

import androidx.navigation.Navigation;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class RootActivity extends AppCompatActivity {

    /**
     * Carries the navigation target across the Intent. mType is returned as the action id and
     * mArguments as the arguments; the constructor rejects a null bundle.
     */
    public static final class IntentData implements Parcelable, NavDirections {
        public static final Parcelable.Creator<IntentData> CREATOR = new IntentDataCreator();
        public final Bundle mArguments;
        public final int mType;

        public static final class IntentDataCreator implements Parcelable.Creator<IntentData> {
            @Override
            public final IntentData createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                // Reads the int before the bundle, which matches writeToParcel's write order;
                // changing the order on only one side would misread the parcel.
                return new IntentData(parcel.readInt(), parcel.readBundle());
            }

            @Override
            public final IntentData[] newArray(int size) {
                return new IntentData[size];
            }
        }

        public IntentData(int type, Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "mArguments");
            this.mType = type;
            this.mArguments = bundle;
        }

        @Override
        public int getActionId() {
            return this.mType;
        }

        @Override
        public Bundle getArguments() {
            return this.mArguments;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeInt(this.mType);
            parcel.writeBundle(this.mArguments);
        }
    }

    public RootActivity() {
        super(2131492910);
    }

    /**
     * Looks the controller up from the nav_host view, so it only works once the content view
     * exists, after super.onCreate; Navigation.findNavController throws when no controller is
     * found.
     */
    public final NavController getNavController() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host);
        Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this, R.id.nav_host)");
        return navController;
    }

    /**
     * When the entry or its destination is null, or the destination's fragment class is RootFragment, the
     * activity finishes with its exit transition instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        NavDestination destination;
        NavBackStackEntry entry = getNavController().getCurrentBackStackEntry();
        if (entry == null || (destination = entry.getDestination()) == null || (destination instanceof FragmentNavigator.Destination && Intrinsics.areEqual(((FragmentNavigator.Destination) destination).getClassName(), RootFragment.class.getName()))) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without the extra RootFragment has nothing to navigate to, so the activity closes.
        if ((IntentData) getIntent().getParcelableExtra("intentData") == null) {
            finishAfterTransition();
        }
    }

    @Override
    public boolean onNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }
}
