/*
 * Meet requests over a lazily created InviteApi. createMeet turns a CreateMeetEntity into a JSON
 * tree and sends it through sendInvite, and queryMeets fetches a page by index through
 * searchUsers. Both return the Observable from the API without changing it.
 */
package app.analytics;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dordenix.meetup.data.meet.CreateMeetEntity;

import app.account.ApiFactory;
import app.invite.model.InvitePage;
import app.meet.bean.MeetBean;
import app.network.ApiResponse;
import app.remote.api.InviteApi;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MeetRepository {

    public static final MeetRepository INSTANCE = new MeetRepository();

    public final Observable<ApiResponse<MeetBean>> createMeet(CreateMeetEntity createMeetEntity) {
        // The no-argument overload leaves the builder flag at its declared default.
        Gson gson = ApiFactory.createGsonBuilder().create();
        // The entity's map form is serialized, not the entity itself, so the JSON keys are the map
        // keys.
        JsonElement jsonElement = gson.toJsonTree(createMeetEntity.toMap());
        return MeetRepository.INSTANCE.getMeetApi().sendInvite(jsonElement);
    }

    public final Observable<ApiResponse<InvitePage>> queryMeets(int pageIndex) {
        return getMeetApi().searchUsers(pageIndex);
    }

    public static final Lazy<InviteApi> meetApiLazy = LazyKt.lazy(MeetApiLazyFactory.INSTANCE);

    /**
     * The first call builds the InviteApi through MeetApiLazyFactory; later calls return that same
     * instance.
     */
    public final InviteApi getMeetApi() {
        return meetApiLazy.getValue();
    }
}
