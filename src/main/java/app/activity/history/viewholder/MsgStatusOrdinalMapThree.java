/*
 * The array is sized from MsgStatusEnum.values(), so each status has a slot. The static block
 * fills only sending (1) and fail (2) and leaves other ordinals at 0.
 */
package app.activity.history.viewholder;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

// Switch table mapping MsgStatusEnum ordinals to case labels.
public final class MsgStatusOrdinalMapThree {
    public static final int[] $SwitchMap$com$netease$nimlib$sdk$msg$constant$MsgStatusEnum = new int[MsgStatusEnum.values().length];

    static {
        $SwitchMap$com$netease$nimlib$sdk$msg$constant$MsgStatusEnum[MsgStatusEnum.sending.ordinal()] = 1;
        $SwitchMap$com$netease$nimlib$sdk$msg$constant$MsgStatusEnum[MsgStatusEnum.fail.ordinal()] = 2;
    }
}
