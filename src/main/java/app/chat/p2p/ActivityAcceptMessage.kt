/*
 * Parses the activity-accept custom IM message: the attachment's JSON content is read as a
 * Response wrapper and its activityAcceptMsg is taken out. TYPE is 2, beside InviteMessage's 1.
 */
package app.chat.p2p

import app.account.ApiFactory
import app.chat.attachment.CustomMsgAttachment
import app.model.MediaItem
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

data class ActivityAcceptMessage(
    val publisherAvatar: MediaItem?,
    val memberAvatar: MediaItem?,
    val title: String?,
    val subtitle: String?,
) {

    companion object {

        const val TYPE = 2

        /**
         * Returns null when the attachment is not a CustomMsgAttachment or its content fails to
         * parse; reads the activityAcceptMsg field.
         */
        fun MsgAttachment.mapToAcceptMessage(): ActivityAcceptMessage? {
            return try {
                (this as? CustomMsgAttachment)?.let {
                    ApiFactory.createGsonBuilder().create()
                        .fromJson(it.content, Response::class.java).activityAcceptMsg
                }
            } catch (e: Exception) {
                // Malformed JSON ends here as null, the same as a non-custom attachment does.
                null
            }
        }
    }

    data class Response(
        val activityAcceptMsg: ActivityAcceptMessage,
        val type: Int,
    )
}
