/*
 * Holds one int slot per MsgStatusEnum constant, indexed by ordinal. Sending holds 1 and fail
 * holds 2, and every other status keeps the default 0.
 */
package app.activity.history.viewholder;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

// Switch table mapping MsgStatusEnum ordinals to case labels.
public final class MsgStatusOrdinalMap {
    public static final int[] $SwitchMap$com$netease$nimlib$sdk$msg$constant$MsgStatusEnum = new int[MsgStatusEnum.values().length];

    static {
        $SwitchMap$com$netease$nimlib$sdk$msg$constant$MsgStatusEnum[MsgStatusEnum.sending.ordinal()] = 1;
        $SwitchMap$com$netease$nimlib$sdk$msg$constant$MsgStatusEnum[MsgStatusEnum.fail.ordinal()] = 2;
    }
}
