/*
 * Holds one integer setting, pushRecall, which defaults to 0; the empty companion object lets
 * other code attach extension members.
 */
package app.notification.settings

data class NotificationSetting(
    val pushRecall: Int = 0,
)
{
    companion object
}
