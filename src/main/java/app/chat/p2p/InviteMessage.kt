/*
 * Carries a chat invitation to an activity as a custom attachment of type 1 whose content is Gson
 * JSON. toAttachment wraps the message with its type in Response, and mapToInviteMessage parses
 * that shape back.
 */
package app.chat.p2p

import app.account.ApiFactory
import app.chat.attachment.CustomMsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

data class InviteMessage(
    val title: String?,
    val activityId: Long,
    val activityType: Int,
) {

    fun toAttachment(): CustomMsgAttachment {
        // Serializes this message with its type wrapped in Response, so the content JSON has the
        // shape mapToInviteMessage parses back.
        return CustomMsgAttachment(
            TYPE,
            ApiFactory.createGsonBuilder().create().toJson(Response(this, TYPE))
        )
    }

    companion object {

        const val TYPE = 1

        /**
         * The type field is not checked, so any CustomMsgAttachment whose content parses as
         * Response yields its inviteMsg. Other attachment classes give null.
         */
        fun MsgAttachment.mapToInviteMessage(): InviteMessage? {
            return try {
                (this as? CustomMsgAttachment)?.let {
                    ApiFactory.createGsonBuilder().create()
                        .fromJson(it.content, Response::class.java).inviteMsg
                }
            } catch (e: Exception) {
                // Malformed content is swallowed and reported as null, the same as a non-custom
                // attachment.
                null
            }
        }
    }

    data class Response(
        val inviteMsg: InviteMessage,
        val type: Int,
    )
}
