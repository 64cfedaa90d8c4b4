/*
 * Handles NIM SDK mixed-push callbacks: clearing cancels all of the app's notifications, and a
 * tapped notification with a session id and type relaunches the app's launcher activity, passing a
 * one-item list holding an empty message for that session.
 */
package app.chat.attachment

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class PushNotificationHandler(val context: Context) : MixPushMessageHandler {

  /**
   * Ignores pushType and cancels every notification the app has posted, then reports the cleanup
   * as handled.
   */
  override fun cleanMixPushNotifications(pushType: Int): Boolean {
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    return true
  }

  override fun onNotificationClicked(context: Context?, message: MutableMap<String, String>?): Boolean {

    if (message != null) {
      message["meetup_n_type"]?.let {
        it.toIntOrNull()
      }

      val sessionId = message["sessionID"]
      val sessionType = message["sessionType"]

      // Both keys are needed; a null payload or either key missing falls through to return false.
      if (sessionId != null && sessionType != null) {
        // sessionType must parse as an integer, or toInt throws NumberFormatException.
        val msg = MessageBuilder.createEmptyMessage(
          sessionId,
          SessionTypeEnum.typeOfValue(sessionType.toInt()),
          0
        )
        val messages = ArrayList<IMMessage>()
        messages.add(msg)

        val intent = Intent()
        // With a null context no activity starts, yet true is still returned.
        context?.let {
          intent.component = getLaunchComponent(context)
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
          intent.action = Intent.ACTION_VIEW
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages)
          context.startActivity(intent)
        }

        return true
      }
    }


    return false
  }

  /**
   * Resolves the component of the package's launch intent, so the click reopens whatever activity
   * the launcher starts.
   */
  fun getLaunchComponent(context: Context): ComponentName? {
    val intent =
      context.packageManager.getLaunchIntentForPackage(context.packageName)
    return intent!!.component
  }
}
