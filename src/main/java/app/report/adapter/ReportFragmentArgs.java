/*
 * Carries the report screen's single required navigation argument, a ReportIntent stored under the
 * "intentData" key. fromBundle reads it back and rejects a missing key, an argument type a Bundle
 * cannot hold, or a null value, so any instance holds a non-null intent. Equality and hashing
 * delegate to that intent.
 */
package app.report.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dordenix.meetup.ui.common.report.ReportIntent;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReportFragmentArgs implements NavArgs {

    public static final Factory factory = new Factory(null);

    public final ReportIntent intentData;

    public ReportFragmentArgs(ReportIntent intentData) {
        Intrinsics.checkNotNullParameter(intentData, "intentData");
        this.intentData = intentData;
    }

    public final ReportIntent getIntentData() {
        return this.intentData;
    }

    /**
     * Static entry point that forwards to the shared factory.
     */
    public static final ReportFragmentArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ReportFragmentArgs) || !Intrinsics.areEqual(this.intentData, ((ReportFragmentArgs) other).intentData)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // intentData is non-null after construction, so the result is the intent's own hash.
        ReportIntent reportIntent = this.intentData;
        if (reportIntent != null) {
            return reportIntent.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ReportFragmentArgs(intentData=" + this.intentData + ")";
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        public final ReportFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting the class loader first lets the Bundle unmarshal the app's own Parcelable or
            // Serializable classes, which the default loader may fail to find.
            bundle.setClassLoader(ReportFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("intentData")) {
                throw new IllegalArgumentException("Required argument \"intentData\" is missing and does not have an android:defaultValue");
            }
            // Checks the declared type, not the stored value, so this throws whenever ReportIntent
            // is neither Parcelable nor Serializable, whatever the bundle holds.
            if (!Parcelable.class.isAssignableFrom(ReportIntent.class) && !Serializable.class.isAssignableFrom(ReportIntent.class)) {
                throw new UnsupportedOperationException(ReportIntent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ReportIntent reportIntent = (ReportIntent) bundle.get("intentData");
            if (reportIntent != null) {
                return new ReportFragmentArgs(reportIntent);
            }
            throw new IllegalArgumentException("Argument \"intentData\" is marked as non-null but was passed a null value.");
        }
    }
}
