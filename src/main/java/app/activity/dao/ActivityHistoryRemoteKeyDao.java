/*
 * Declares the suspending data access for paging remote keys. Each method takes a Kotlin
 * continuation and returns Object, which is how a Kotlin suspend function looks when called from
 * Java.
 */
package app.activity.dao;

import app.paging.activity.ActivityHistoryRemoteKey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ActivityHistoryRemoteKeyDao {

    Object deleteAll(Continuation<? super Unit> continuation);

    Object delete(ActivityHistoryRemoteKey remoteKey, Continuation<? super Unit> continuation);

    Object insert(ActivityHistoryRemoteKey remoteKey, Continuation<? super Unit> continuation);

    Object update(ActivityHistoryRemoteKey remoteKey, Continuation<? super Unit> continuation);

    Object findByRemoteKey(String remoteKey, Continuation<? super ActivityHistoryRemoteKey> continuation);
}
