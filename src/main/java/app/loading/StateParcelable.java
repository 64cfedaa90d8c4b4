/*
 * Parcelable that pairs an optional LoadingState with an optional nested Parcelable. writeToParcel
 * and StateCreator.createFromParcel must use the same field order: extra first, then a presence
 * flag, then the state's enum name.
 */
package app.loading;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StateParcelable implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeParcelable(this.extra, flags);
    LoadingState state = this.state;
    if (state != null) {
      // Flag 1 means the state's name follows. Flag 0 stands for a null state, and nothing is
      // written after it.
      parcel.writeInt(1);
      parcel.writeString(state.name());
    } else {
      parcel.writeInt(0);
    }

  }

  public final LoadingState state;
  public final Parcelable extra;

  public static final Parcelable.Creator<StateParcelable> CREATOR = new StateCreator();

  public static final class StateCreator implements Parcelable.Creator<StateParcelable> {
    @Override
    public final StateParcelable createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "in");
      // Java evaluates arguments left to right, so extra is read before the flag and the name,
      // matching the write order. valueOf throws if the name is not a LoadingState constant.
      return new StateParcelable(in.readParcelable(StateParcelable.class.getClassLoader()),
          in.readInt() != 0 ? Enum.valueOf(LoadingState.class, in.readString()) : null);
    }

    @Override
    public final StateParcelable[] newArray(int size) {
      return new StateParcelable[size];
    }
  }

  public StateParcelable(Parcelable extra, LoadingState state) {
    this.extra = extra;
    this.state = state;
  }

  //带默认参数：构造函数
  public StateParcelable(Parcelable extra, LoadingState state, int mask, DefaultConstructorMarker defaultConstructorMarker) {
      // Bit 1 of mask drops extra and bit 2 drops state. For example, mask 3 makes both null, and
      // mask 2 keeps extra but makes state null.
      this((mask & 1) != 0 ? null : extra, (mask & 2) != 0 ? null : state);
  }

  public StateParcelable() {
    this(null, null, 3, null);
  }

  public final LoadingState getState() {
    return this.state;
  }

  public final Parcelable getExtra() {
    return this.extra;
  }
}
