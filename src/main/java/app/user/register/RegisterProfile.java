/*
 * Collects a user's sign-up answers step by step and carries them between screens as a Parcelable.
 * mobile and registerToken are fixed at construction; the other seven fields can be changed
 * through setters, and any of the nine may be null. writeToParcel and RegisterProfileCreator share
 * one field order. Each nullable number or City is preceded by an int flag, 1 when present and 0
 * when null, so the reader knows whether a value follows.
 */
package app.user.register;

import android.os.Parcel;
import android.os.Parcelable;

import address.city.City;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfile implements Parcelable {
    public static final Creator<RegisterProfile> CREATOR = new RegisterProfileCreator();
    private String avatar;
    private Long birthday;
    /**
     * Parceled through City's own writeToParcel and CREATOR, which must stay in step with each
     * other.
     */
    private City city;
    private Integer gender;
    private final String mobile;
    private String nickname;
    private Integer presentCity;
    private Integer presentProvince;
    private final String registerToken;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class RegisterProfileCreator implements Creator<RegisterProfile> {
        @Override
        public final RegisterProfile createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the reads follow the write order: mobile,
            // registerToken, nickname, flagged birthday, flagged presentCity, flagged
            // presentProvince, avatar, flagged gender, flagged City. A flag of 0 leaves that value
            // null and nothing more is read for it, so adding, removing or moving a field on only
            // one side shifts every later read.
            return new RegisterProfile(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? City.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public final RegisterProfile[] newArray(int size) {
            return new RegisterProfile[size];
        }
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final Long getBirthday() {
        return this.birthday;
    }

    public final City getCity() {
        return this.city;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final Integer getPresentCity() {
        return this.presentCity;
    }

    public final Integer getPresentProvince() {
        return this.presentProvince;
    }

    public final String getRegisterToken() {
        return this.registerToken;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public final void setCity(City city) {
        this.city = city;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPresentCity(Integer presentCity) {
        this.presentCity = presentCity;
    }

    public final void setPresentProvince(Integer presentProvince) {
        this.presentProvince = presentProvince;
    }

    public RegisterProfile(String mobile, String registerToken, String nickname, Long birthday, Integer presentCity, Integer presentProvince, String avatar, Integer gender, City city) {
        this.mobile = mobile;
        this.registerToken = registerToken;
        this.nickname = nickname;
        this.birthday = birthday;
        this.presentCity = presentCity;
        this.presentProvince = presentProvince;
        this.avatar = avatar;
        this.gender = gender;
        // Stores every value as given, without checks; any of the nine may be null.
        this.city = city;
    }

    // Default-arguments constructor: each set bit in mask replaces that parameter with null.
    public RegisterProfile(String mobile, String registerToken, String nickname, Long birthday, Integer presentCity, Integer presentProvince, String avatar, Integer gender, City city, int mask, DefaultConstructorMarker marker) {
        // Each of the nine bits, 1 through 256, nulls the parameter in that position, starting
        // with mobile. For example, mask 5 (1 + 4) nulls mobile and nickname and keeps the rest.
        this((mask & 1) != 0 ? null : mobile, (mask & 2) != 0 ? null : registerToken, (mask & 4) != 0 ? null : nickname, (mask & 8) != 0 ? null : birthday, (mask & 16) != 0 ? null : presentCity, (mask & 32) != 0 ? null : presentProvince, (mask & 64) != 0 ? null : avatar, (mask & 128) != 0 ? null : gender, (mask & 256) != 0 ? null : city);
    }

    /**
     * The start of sign-up: the number and the register token the server gave for it; every other
     * field starts null.
     */
    public RegisterProfile(String mobile, String registerToken) {
        this(mobile, registerToken, null, null, null, null, null, null, null);
    }

    public RegisterProfile() {
        // 511 is 1 + 2 + ... + 256, which sets all nine bits, so every field starts null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Strings are written directly because Parcel.writeString records null itself, so they
        // need no presence flag.
        parcel.writeString(this.mobile);
        parcel.writeString(this.registerToken);
        parcel.writeString(this.nickname);
        Long birthday = this.birthday;
        if (birthday != null) {
            // Writes the flag 1 and then the long, or only the flag 0 when birthday is absent; the
            // creator reads the flag before deciding whether to read a long.
            parcel.writeInt(1);
            parcel.writeLong(birthday.longValue());
        } else {
            parcel.writeInt(0);
        }
        Integer presentCity = this.presentCity;
        if (presentCity != null) {
            parcel.writeInt(1);
            parcel.writeInt(presentCity.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer presentProvince = this.presentProvince;
        if (presentProvince != null) {
            parcel.writeInt(1);
            parcel.writeInt(presentProvince.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.avatar);
        Integer gender = this.gender;
        if (gender != null) {
            parcel.writeInt(1);
            parcel.writeInt(gender.intValue());
        } else {
            parcel.writeInt(0);
        }
        City city = this.city;
        if (city != null) {
            parcel.writeInt(1);
            // City writes itself after its presence flag of 1, and the early return keeps the 0
            // flag below from being written after it.
            city.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }
}
