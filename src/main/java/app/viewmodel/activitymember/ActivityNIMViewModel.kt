/*
 * Bridges the NIM instant-messaging SDK to observable UI state: incoming messages are turned from
 * an SDK observer callback into a Flow, and recent contacts are loaded into LiveData. The flow
 * registers its observer when collection starts and unregisters it in awaitClose when the
 * collector cancels, so each collector holds its own SDK registration. A custom comparer drops a
 * batch that holds the same messages as the previous one. queryRecentMessage must be called
 * explicitly to fill recentContacts.
 */
package app.viewmodel.activitymember

import app.analytics.ImSessionManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class ActivityNIMViewModel{
    val recentContacts = MutableLiveData<Map<String, RecentContact>>()

    /**
     * 判断两个消息列表是否相同
     */
    private object MessageListChangeChecker {
        // Returns true, which makes distinctUntilChanged drop the new batch, only when both lists
        // have equal size and each pair matches by isTheSame after sorting by time; for example
        // [m2, m1] followed by [m1, m2] is dropped.
        fun areMessageListsEqual(
            oldList: List<IMMessage>,
            newList: List<IMMessage>
        ): Boolean {
            if (oldList.size != newList.size) return false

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
    val recentMessagesFlow: Flow<List<IMMessage>> = (
        (
            (
                callbackFlow<List<IMMessage>> {
                    // 1. 创建观察者
                    val observer = Observer<List<IMMessage>> { messages ->
                        trySend(messages)
                    }

                    // 2. 注册观察者
                    val msgService = NIMClient.getService(MsgServiceObserve::class.java)
                    // Passing true registers the observer; the same instance must later be passed
                    // with false to unregister, which is why it is kept in a local.
                    msgService.observeReceiveMessage(observer, true)

                    // 3. 注销观察者
                    awaitClose {
                        msgService.observeReceiveMessage(observer, false)
                    }
                }
            ).catch { throwable ->
                throwable.printStackTrace()
            }
        ).filterNotNull()
    ).distinctUntilChanged(
        MessageListChangeChecker::areMessageListsEqual  // 自定义列表比较逻辑
    )


    /**
     * 获取最近的消息
     */
    suspend fun queryRecentMessage() {
        val list = try {
            ImSessionManager.INSTANCE.queryRecentContacts().run {
                buildMap {
                    for (contact in this@run) {
                        // Keyed by contactId, so if an id repeats, the contact that comes last in
                        // query order wins.
                        put(contact.contactId, contact)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure posts an empty map, which replaces whatever contacts were shown before.
            emptyMap<String, RecentContact>()
        }
        // postValue allows this to run off the main thread; if posts come quickly, observers may
        // see only the latest one.
        recentContacts.postValue(list)
    }

}
