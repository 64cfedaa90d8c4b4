/*
 * Holds one member's response data together with an integer show status.
 */
package app.activity.response

data class ActivityChatListResponse(
    val showStatus: Int,
    val member: MemberResponse,
)
