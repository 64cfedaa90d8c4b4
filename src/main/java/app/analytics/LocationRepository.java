/*
 * Supplies location data through RxJava: the province list read from a bundled JSON asset,
 * one-shot device positions from the AMap location client, paged AMap POI searches, and an upload
 * of the current position. locateAndCache chains requestLocation, a conversion to Address and
 * PositionUploader, whose response step records the current user's id in cachedLocationState;
 * isCachedLocationValid later checks that record against the signed-in user. Network services come
 * from lazily built Retrofit interfaces, and blocking work runs on the io scheduler with results
 * delivered on the Android main thread.
 */
package app.analytics;

import android.app.Application;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dordenix.meetup.data.Address;

import app.network.ApiResponse;
import app.account.AccountStore;
import app.account.ApiFactory;
import app.remote.api.GeneralApi;
import address.city.City;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import okio.Okio;
import okio.Source;

public final class LocationRepository {
    /**
     * Pair of the user id whose position was uploaded and a TRUE flag; null when nothing has been
     * uploaded yet or after isCachedLocationValid found it stale.
     */
    public static Pair<Long, Boolean> cachedLocationState;
    public static final LocationRepository instance = new LocationRepository();
    public static final Charset utf8 = Charset.forName("utf-8");
    /**
     * Kotlin Lazy holding the GeneralApi used for the position upload; built on the first
     * getTrackingService call.
     */
    public static final Lazy trackingService$delegate;

    /**
     * Subclassing TypeToken keeps the generic type ArrayList<City> at runtime, so Gson builds City
     * elements rather than generic maps.
     */
    private static final class ProvinceListType extends TypeToken<ArrayList<City>> {
    }

    private static final class ProvinceJsonSource<T> implements ObservableOnSubscribe<String> {
        public static final ProvinceJsonSource instance = new ProvinceJsonSource();

        ProvinceJsonSource() {
        }

        @Override
        public final void subscribe(ObservableEmitter<String> emitter) {
            // Reads the whole asset as one UTF-8 string and emits it once, then completes; an
            // IOException from opening or reading is printed and sent as onError instead.
            Source source = null;
            try {
                Application app = Utils.getApp();
                InputStream stream = app.getAssets().open("country/cn_province.json");
                source = Okio.source(stream);
                String json = Okio.buffer(source).readString(utf8);
                emitter.onNext(json);
                emitter.onComplete();
            } catch (IOException e) {
                e.printStackTrace();
                emitter.onError(e);
            } finally {
                // Closes the Okio source whether reading succeeded or not; it is still null if
                // opening the asset failed, so nothing is closed then.
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
    }

    private static final class ProvinceJsonParser<T, R> implements Function<String, ArrayList<City>> {
        public static final ProvinceJsonParser instance = new ProvinceJsonParser();

        ProvinceJsonParser() {
        }

        @Override
        public final ArrayList<City> apply(String jsonText) {
            // Parses the JSON text into the list using the shared Gson from GsonUtils and the
            // captured ArrayList<City> type.
            return (ArrayList) GsonUtils.getGson().fromJson(jsonText, new ProvinceListType().getType());
        }

    }

    private static final class ClientReleaseAction implements Action {
        /**
         * Shared box holding the location client, so this action, the finally action and the
         * listener all see the same reference and whichever runs first destroys it.
         */
        private final Ref.ObjectRef clientRef;

        ClientReleaseAction(Ref.ObjectRef clientRef) {
            this.clientRef = clientRef;
        }

        @Override
        public final void run() {
            // The null check and reset make the release idempotent: a second run finds null and
            // does nothing.
            AMapLocationClient amapClient = (AMapLocationClient) clientRef.element;
            if (amapClient != null) {
                amapClient.onDestroy();
            }
            clientRef.element = null;
        }
    }

    private static final class TrackingServiceInitializer extends Lambda<GeneralApi> implements Function0<GeneralApi> {
        public static final TrackingServiceInitializer instance = new TrackingServiceInitializer();

        TrackingServiceInitializer() {
            super(0);
        }

        @Override
        public final GeneralApi invoke() {
            return ApiFactory.INSTANCE.getRetrofit2().create(GeneralApi.class);
        }
    }

    private static final class PoiSearchFunction<T, R> implements Function<PoiSearch, ArrayList<Address>> {
        private final PoiSearch search;

        PoiSearchFunction(PoiSearch search) {
            this.search = search;
        }

        @Override
        public final ArrayList<Address> apply(PoiSearch poiSearch) throws AMapException {
            // Ignores its argument and runs the captured search synchronously; an AMapException
            // propagates out of map as onError. Each PoiItem of the result page becomes one
            // Address, in result order.
            PoiResult result = search.searchPOI();
            ArrayList<Address> list = new ArrayList<>();
            for (PoiItem item : result.getPois()) {
                list.add(Address.Companion.fromPoiItem(item));
            }
            return list;
        }
    }

    private static final class LocationToAddress<T, R> implements Function<AMapLocation, Address> {
        public static final LocationToAddress instance = new LocationToAddress();

        LocationToAddress() {
        }

        @Override
        public final Address apply(AMapLocation location) {
            return Address.Companion.fromAMapLocation(location);
        }

    }

    private static final class PositionUploader<T, R> implements Function<Address, ObservableSource<? extends ApiResponse<Object>>> {
        public static final PositionUploader instance = new PositionUploader();

        PositionUploader() {
        }

        /**
         * Builds the upload body: the Address becomes a JSON tree, its poiDistance field is
         * dropped, and the tree is nested under "position", giving {"position": {...}} for
         * GeneralApi.init.
         */
        @Override
        public final ObservableSource<? extends ApiResponse<Object>> apply(Address address) {
            // Gson builder created with the factory's default argument
            JsonElement publishJson = ApiFactory.createGsonBuilder().create().toJsonTree(address);
            publishJson.getAsJsonObject().remove("poiDistance");
            JsonObject positionPublishJson = new JsonObject();
            positionPublishJson.add("position", publishJson);
            return LocationRepository.instance.getTrackingService().init(positionPublishJson).map(LocationStateCacher.instance);
        }

        private static final class LocationStateCacher<T, R> implements Function {
            public static final LocationStateCacher instance = new LocationStateCacher();

            LocationStateCacher() {
            }

            // Remembers that the position was uploaded for the current user
            public final ApiResponse<Object> cacheLogin(ApiResponse<Object> account) {
                // Reads the signed-in user's id through AccountStore at the moment the response
                // arrives, and the new pair replaces any earlier one; the response content is not
                // inspected.
                Application app = Utils.getApp();
                Long selfId = AccountStore.Companion.from(app).getSelfId();
                cachedLocationState = new Pair<>(selfId, Boolean.TRUE);
                return account;
            }

            @Override
            public Object apply(Object obj) {
                // Raw Function entry point: casts the emitted object back to ApiResponse, records
                // it, and returns the same instance unchanged.
                ApiResponse<Object> response = (ApiResponse) obj;
                cacheLogin(response);
                return response;
            }

        }

    }

    static {
        Lazy lazy;
        lazy = LazyKt.lazy(TrackingServiceInitializer.instance);
        trackingService$delegate = lazy;
    }

    public final Observable<ArrayList<City>> getProvinces() {
        // subscribeOn places both the asset read and the parsing map on the io scheduler, and the
        // list is delivered on the main thread; nothing runs until subscription.
        Observable<ArrayList<City>> observable = Observable.create(ProvinceJsonSource.instance).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(ProvinceJsonParser.instance).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public final PublishSubject<AMapLocation> requestLocation() {
        final Ref.ObjectRef clientRef = new Ref.ObjectRef();
        clientRef.element = new AMapLocationClient(Utils.getApp());
        final PublishSubject<AMapLocation> location = PublishSubject.create();
        location.doOnDispose(new ClientReleaseAction(clientRef)).doFinally(new Action() {
            @Override
            public final void run() {
                AMapLocationClient amapClient = (AMapLocationClient) clientRef.element;
                if (amapClient != null) {
                    amapClient.onDestroy();
                }
                clientRef.element = null;
            }
        });
        // Configures a single-fix request with mock locations allowed.
        AMapLocationClientOption baseOption = new AMapLocationClientOption();
        baseOption.setOnceLocation(true);
        baseOption.setMockEnable(true);
        baseOption.setOnceLocationLatest(true);
        AMapLocationClient client = (AMapLocationClient) clientRef.element;
        if (client != null) {
            client.setLocationOption(baseOption);
        }
        AMapLocationClient listenerClient = (AMapLocationClient) clientRef.element;
        if (listenerClient != null) {
            listenerClient.setLocationListener(new AMapLocationListener() {
                @Override
                public final void onLocationChanged(AMapLocation amapLocation) {
                    // Releases the client before emitting, so it is destroyed on success and
                    // failure alike. Error code 0 emits the location and completes; any other code
                    // ends the subject with an Exception carrying the client's error text.
                    AMapLocationClient amapClient = (AMapLocationClient) clientRef.element;
                    if (amapClient != null) {
                        amapClient.onDestroy();
                    }
                    clientRef.element = null;
                    if (amapLocation.getErrorCode() == 0) {
                        location.onNext(amapLocation);
                        location.onComplete();
                        return;
                    }
                    location.onError(new Exception(amapLocation.getErrorInfo()));
                }
            });
        }
        // The client is stopped before startLocation, so the request begins from a stopped state.
        AMapLocationClient stoppingClient = (AMapLocationClient) clientRef.element;
        if (stoppingClient != null) {
            stoppingClient.stopLocation();
        }
        AMapLocationClient startingClient = (AMapLocationClient) clientRef.element;
        if (startingClient != null) {
            startingClient.startLocation();
        }
        // A PublishSubject replays nothing: a subscriber only receives the fix or error if it
        // subscribes before the listener fires.
        return location;
    }

    public final boolean isCachedLocationValid() {
        // Valid only when a record exists and its user id equals the current self id; e.g. a
        // record for user 7 while user 9 is signed in is invalid.
        boolean valid = false;
        if (cachedLocationState != null) {
            long longValue = ((Number) cachedLocationState.getFirst()).longValue();
            AccountStore.Companion companion = AccountStore.Companion;
            Application app = Utils.getApp();
            if (longValue == companion.from(app).getSelfId()) {
                valid = true;
            }
        }
        boolean result = valid;
        // An invalid record is cleared, so later checks fail until a new upload records the
        // current user.
        if (!result) {
            cachedLocationState = null;
        }
        return result;
    }

    public final Observable<ArrayList<Address>> searchPoi(String keyword, AMapLocation location, int page, String fallbackKeyword) {
        String searchWord;
        // A null or empty keyword falls back to fallbackKeyword, e.g. keyword "" with fallback
        // "cafe" searches "cafe".
        if (Boolean.valueOf(keyword == null || keyword.length() == 0).booleanValue()) {
            searchWord = fallbackKeyword;
        } else {
            searchWord = keyword;
        }
        String cityCode = location != null ? location.getCityCode() : null;
        PoiSearch.Query query = new PoiSearch.Query(searchWord, "", cityCode);
        query.setPageSize(20);
        query.setPageNum(page);
        PoiSearch search = new PoiSearch(Utils.getApp(), query);
        if (location != null) {
            // An empty keyword searches a bound of radius 3000 around the location; a typed
            // keyword widens it to 100000. Without a location there is no bound and no city code.
            if (TextUtils.isEmpty(keyword)) {
                search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 3000));
            } else {
                search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 100000));
            }
        }
        // The search object is emitted once, then map runs the blocking searchPOI on the io
        // scheduler and results come back on the main thread.
        Observable<ArrayList<Address>> observable = Observable.just(search).throttleWithTimeout(300L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(new PoiSearchFunction(search)).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public final Observable<ApiResponse<Object>> locateAndCache() {
        // requestLocation starts the client immediately; the map and flatMap below subscribe to
        // the subject only when the returned Observable is subscribed.
        PublishSubject<AMapLocation> location = requestLocation();
        Observable<Address> addresses = location.map(LocationToAddress.instance);
        // flatMap sends each Address through PositionUploader, so the result is the server
        // response, and each response also updates cachedLocationState.
        Observable<ApiResponse<Object>> response = addresses.flatMap(PositionUploader.instance);
        return response;
    }

    public final GeneralApi getTrackingService() {
        return (GeneralApi) trackingService$delegate.getValue();
    }
}
