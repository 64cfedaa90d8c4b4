/*
 * Looks up a small int from a status ordinal: 1 for sending and 2 for fail. Any other status gets
 * 0 because a new int array starts zeroed.
 */
package app.activity.history.viewholder;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

// Switch table mapping MsgStatusEnum ordinals to case labels.
public final class MsgStatusOrdinalMapTwo {
    public static final int[] $SwitchMap$com$netease$nimlib$sdk$msg$constant$MsgStatusEnum = new int[MsgStatusEnum.values().length];

    static {
        $SwitchMap$com$netease$nimlib$sdk$msg$constant$MsgStatusEnum[MsgStatusEnum.sending.ordinal()] = 1;
        $SwitchMap$com$netease$nimlib$sdk$msg$constant$MsgStatusEnum[MsgStatusEnum.fail.ordinal()] = 2;
    }
}
