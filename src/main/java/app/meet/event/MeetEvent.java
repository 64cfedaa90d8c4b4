/*
 * Event describing a change to one meet: its id, an optional copy of the meet and whether it was
 * updated or deleted. It is a LiveEvent for the event bus and can also be placed in a Bundle by
 * the companion's toBundle. Parceling writes the id, a bean-presence flag, the bean and the
 * operation name, and the creator reads them back in that order.
 */
package app.meet.event;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.BundleKt;

import app.meet.bean.MeetBean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MeetEvent implements LiveEvent, Serializable, Parcelable {
    public final long meetId;
    public final MeetBean bean;
    public final OperationType operation;
    public static final MeetEventCompanion companion = new MeetEventCompanion(null);

    public final long getMeetId() {
        return this.meetId;
    }

    public final MeetBean getBean() {
        return this.bean;
    }

    public final OperationType getOperation() {
        return this.operation;
    }

    public MeetEvent(long meetId, MeetBean bean, OperationType operationType) {
        // Only the operation is required; a null bean is allowed and is written as a 0 flag.
        Intrinsics.checkNotNullParameter(operationType, "operationType");
        this.meetId = meetId;
        this.bean = bean;
        this.operation = operationType;
    }

    // Default-argument constructor: bit 2 gives a null bean, bit 4 the UPDATE operation
    public MeetEvent(long meetId, MeetBean bean, OperationType operationType, int mask, DefaultConstructorMarker marker) {
        this(meetId, (mask & 2) != 0 ? null : bean, (mask & 4) != 0 ? OperationType.UPDATE : operationType);
    }

    public static final class MeetEventCompanion {
        public MeetEventCompanion() {
        }

        public final Bundle toBundle(MeetEvent meetBeanEvent) {
            Intrinsics.checkNotNullParameter(meetBeanEvent, "meetBeanEvent");
            // The event is stored under the key "paramMeetEventKey", and whoever reads the Bundle
            // must use the same key.
            return BundleKt.bundleOf(new Pair<>("paramMeetEventKey", meetBeanEvent));
        }

        /**
         * Delegating constructor used with the marker; it behaves like the no-argument one.
         */
        public MeetEventCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Creator<MeetEvent> CREATOR = new MeetEventCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.meetId);
        MeetBean meetBean = this.bean;
        if (meetBean != null) {
            parcel.writeInt(1);
            meetBean.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Stored by constant name, so renaming an OperationType constant breaks events parceled
        // under the old name.
        parcel.writeString(this.operation.name());
    }

    public static final class MeetEventCreator implements Creator<MeetEvent> {
        @Override
        public final MeetEvent createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the reads happen in write order: id,
            // flag, the bean only when the flag is nonzero, then the operation name.
            return new MeetEvent(in.readLong(), in.readInt() != 0 ? MeetBean.CREATOR.createFromParcel(in) : null, OperationType.valueOf(in.readString()));
        }

        @Override
        public final MeetEvent[] newArray(int i) {
            return new MeetEvent[i];
        }
    }
}
