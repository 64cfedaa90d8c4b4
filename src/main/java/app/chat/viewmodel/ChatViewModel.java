/*
 * Exposes recent chat messages and recent contacts to the UI from a repository object it creates
 * itself. Both are read once in the constructor, so they stay the same instances for the view
 * model's whole life. refresh asks that same repository to query recent messages.
 */
package app.chat.viewmodel;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.activitymember.ActivityNIMViewModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;

public final class ChatViewModel extends ViewModel {
    public final Flow<List<IMMessage>> messages;
    public final MutableLiveData<Map<String, RecentContact>> recentContacts;
    public final ActivityNIMViewModel repository = new ActivityNIMViewModel();

    public ChatViewModel() {
        ActivityNIMViewModel activityNimViewModel = this.repository;
        this.recentContacts = activityNimViewModel.getRecentContacts();
        this.messages = activityNimViewModel.getRecentMessagesFlow();
    }

    public final Flow<List<IMMessage>> getMessages() {
        return this.messages;
    }

    public final MutableLiveData<Map<String, RecentContact>> getRecentContacts() {
        return this.recentContacts;
    }

    /**
     * Compiled form of a suspend function: if the query suspends, the COROUTINE_SUSPENDED marker
     * is passed up so the caller suspends too; otherwise the query's result is dropped and Unit is
     * returned.
     */
    public final Object refresh(Continuation<? super Unit> continuation) {
        Object queryRecentMessage = this.repository.queryRecentMessage(continuation);
        return queryRecentMessage == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? queryRecentMessage : Unit.INSTANCE;
    }
}
