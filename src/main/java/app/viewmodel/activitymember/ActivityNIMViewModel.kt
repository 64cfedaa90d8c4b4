package app.viewmodel.activitymember

import app.analytics.ImSessionManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import coroutine.livedata.e0
import m.a.f3.z
import m.a.g3.e_2
import m.a.g3.g_2

class ActivityNIMViewModel{
    val recentContacts = e0<Map<String, RecentContact>>()

    /**
     * 判断两个消息列表是否相同
     */
    private object MessageListChangeChecker {
        // Used as the equality check for the message flow. Order within a batch is ignored, and
        // two empty batches count as different, so an empty batch is never treated as a repeat.
        fun areMessageListsEqual(
            oldList: List<IMMessage>,
            newList: List<IMMessage>
        ): Boolean {
            if (oldList.size != newList.size) return false

            // Sorting by time lets the same messages arriving in a different order compare equal.
            // sortedBy is stable, so messages with equal times keep their list order.
            val sortedOldList = oldList.sortedBy { it.time }
            val sortedNewList = newList.sortedBy { it.time }

            // 两个空列表视为不同
            return sortedOldList.isNotEmpty() && sortedOldList
                .zip(sortedNewList)
                .all { (old, new) -> old.isTheSame(new) }
        }

    }

    /**
     * 监听新的消息
     */
    val recentMessagesFlow: e_2<List<IMMessage>> = g_2.k(
        g_2.o(
            g_2.d(
                g_2.f<List<IMMessage>> {
                    // 1. 创建观察者
                    val observer = Observer<List<IMMessage>> { messages ->
                        a_5().offer(messages)
                    }

                    // 2. 注册观察者
                    val msgService = NIMClient.getService(MsgServiceObserve::class.java)
                    msgService.observeReceiveMessage(observer, true)

                    // 3. 注销观察者
                    z.a(this) {
                        // Must pass the same observer instance with false, or the listener stays
                        // registered after the flow closes.
                        msgService.observeReceiveMessage(observer, false)
                    }
                }
            ) { throwable ->
                throwable.printStackTrace()
            }
        ),
        MessageListChangeChecker::areMessageListsEqual  // 自定义列表比较逻辑
    )


    /**
     * 获取最近的消息
     */
    suspend fun queryRecentMessage() {
        val list = try {
            ImSessionManager.queryRecentContacts2().run {
                buildMap {
                    for (contact in this@run) {
                        // If the same contactId appears twice, the later contact replaces the
                        // earlier one.
                        put(contact.contactId, contact)
                    }
                }
            }
        } catch (e: Exception) {
            // Any query failure still publishes a value, an empty map, so observers are not left
            // waiting.
            emptyMap<String, RecentContact>()
        }
        recentContacts.n(list)
    }

}
