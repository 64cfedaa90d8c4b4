/*
 * Navigation arguments for a bottom-sheet selection dialog, holding a required
 * BottomSheetDialogIntent and a nullable title. fromBundle rebuilds them from an argument Bundle
 * and throws unless both keys are present and intentData is non-null. equals and hashCode compare
 * both fields.
 */
package app.common.sheet;

import android.os.Bundle;
import android.os.Parcelable;

import com.dordenix.meetup.ui.widget.dialog.BottomSheetDialogIntent;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetSelectArgs implements NavArgs {
	/**
	 * The static fromBundle delegates to this instance.
	 */
	public static final Companion companion = new Companion(null);
	public final BottomSheetDialogIntent intentData;
	/**
	 * May be null; fromBundle only requires the key to be present.
	 */
	public final String title;

	public BottomSheetSelectArgs(BottomSheetDialogIntent intentData, String title) {
		// intentData must be non-null, matching the null check in fromBundle.
		Intrinsics.checkNotNullParameter(intentData, "intentData");
		this.intentData = intentData;
		this.title = title;
	}

	public final BottomSheetDialogIntent getIntentData() {
		return this.intentData;
	}

	public final String getTitle() {
		return this.title;
	}

	public static final BottomSheetSelectArgs fromBundle(Bundle bundle) {
		return companion.fromBundle(bundle);
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof BottomSheetSelectArgs) {
				BottomSheetSelectArgs that = (BottomSheetSelectArgs)other;
				if (Intrinsics.areEqual(this.intentData, that.intentData) && Intrinsics.areEqual(this.title, that.title)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		BottomSheetDialogIntent intent = this.intentData;
		int titleHash = 0;
		int hash;
		if (intent != null) {
			hash = intent.hashCode();
		} else {
			hash = 0;
		}

		hash *= 31;
		String titleValue = this.title;
		if (titleValue != null) {
			titleHash = titleValue.hashCode();
		}

		return hash + titleHash;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("BottomSheetSelectDialogFragmentArgs(intentData=");
		sb.append(this.intentData);
		sb.append(", title=");
		sb.append(this.title);
		sb.append(")");
		return sb.toString();
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final BottomSheetSelectArgs fromBundle(Bundle bundle) {
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			// Setting the class loader lets the Parcelable intentData be unmarshalled using the
			// loader of this class.
			bundle.setClassLoader(BottomSheetSelectArgs.class.getClassLoader());
			if (!bundle.containsKey("intentData")) {
				throw new IllegalArgumentException("Required argument \"intentData\" is missing and does not have an android:defaultValue");
			}

			// Checks the declared class rather than the stored value, so the outcome is the same
			// for every bundle.
			if (!Parcelable.class.isAssignableFrom(BottomSheetDialogIntent.class) && !Serializable.class.isAssignableFrom(BottomSheetDialogIntent.class)) {
				throw new UnsupportedOperationException(BottomSheetDialogIntent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}

			// bundle.get returns whatever was stored under the key, so a value of another type
			// fails at this cast.
			BottomSheetDialogIntent intentData = (BottomSheetDialogIntent) bundle.get("intentData");
			if (intentData == null) {
				throw new IllegalArgumentException("Argument \"intentData\" is marked as non-null but was passed a null value.");
			}

			// The key must exist, but its value may be null. For example, putString("title", null)
			// yields a null title, while omitting the key throws.
			if (!bundle.containsKey("title")) {
				throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
			} else {
				String title = bundle.getString("title");
				return new BottomSheetSelectArgs(intentData, title);
			}
		}
	}
}
