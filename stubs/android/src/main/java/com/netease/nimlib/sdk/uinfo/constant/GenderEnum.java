/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.uinfo.constant;

/** Gender codes as the app stores them (1 male, 2 female). */
public enum GenderEnum {
    MALE(1), FEMALE(2);

    private final Integer value;

    GenderEnum(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
