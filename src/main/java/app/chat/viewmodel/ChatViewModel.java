package app.chat.viewmodel;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import coroutine.livedata.e0;
import coroutine.livedata.p0;

import app.viewmodel.activitymember.ActivityNimViewModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import m.a.g3.e;

/**
 * Exposes the repository's message and contact streams. Both are fetched once in the constructor
 * and stay bound to this view model's own repository instance.
 */
public final class ChatViewModel extends p0 {
    public final e<List<IMMessage>> messages;
    public final e0<Map<String, RecentContact>> recentContacts;
    public final ActivityNimViewModel repository = new ActivityNimViewModel();

    public ChatViewModel() {
        ActivityNimViewModel activityNimViewModel = this.repository;
        this.recentContacts = activityNimViewModel.getRecentContacts();
        this.messages = activityNimViewModel.getRecentMessagesFlow();
    }

    public final e<List<IMMessage>> getMessages() {
        return this.messages;
    }

    public final e0<Map<String, RecentContact>> getRecentContacts() {
        return this.recentContacts;
    }

    /**
     * Suspending call in continuation-passing form. It returns the suspension marker while the
     * query is pending, otherwise Unit, and drops the query's result.
     */
    public final Object refresh(Continuation<? super Unit> continuation) {
        Object queryRecentMessage = this.repository.queryRecentMessage(continuation);
        return queryRecentMessage == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? queryRecentMessage : Unit.INSTANCE;
    }
}
