/*
 * Turns Address, MediaItem, and lists of FreeTime, Integer and MediaItem into JSON strings and
 * back, so that Room can store them in single columns. Every method returns null for null input.
 * All of them share one Gson, which is built lazily on first use by the nested factory. List
 * readers pass a parameterized TypeToken, so Gson builds elements of the right class.
 */
package app.activity.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dordenix.meetup.data.Address;

import app.account.ApiFactory;
import app.model.MediaItem;
import app.model2.FreeTime;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TypeConverters {
    /**
     * Holds one Gson per TypeConverters instance; Kotlin's default lazy is synchronized, so
     * concurrent first calls still build it only once.
     */
    private final Lazy<Gson> gsonLazy;

    public final String addressToJson(Address address) {
        return address != null ? this.getGson().toJson(address) : null;
    }


    public final String freeTimesToJson(List<FreeTime> freeTimes) {
        return freeTimes != null ? this.getGson().toJson(freeTimes) : null;
    }

    public final Address jsonToAddress(String json) {
        return json != null ? (Address) this.getGson().fromJson(json, Address.class) : null;
    }

    public final List<FreeTime> jsonToFreeTimes(String json) {
        List result = null;
        if (json != null) {
            Gson gson = this.getGson();
            // A parameterized List<FreeTime> type is needed because with a bare List.class Gson
            // would build each element as a generic map, not a FreeTime.
            TypeToken typeToken = TypeToken.getParameterized(List.class, new Type[]{FreeTime.class});
            // Throws at once if the token came back null, rather than failing later inside
            // fromJson.
            Intrinsics.checkNotNullExpressionValue(typeToken, "TypeToken.getParameteriz\u2026va, FreeTime::class.java)");
            result = ((List) gson.fromJson(json, typeToken.getType()));
        }

        return result;
    }

    /**
     * For example, "[3,5]" becomes a list holding the Integers 3 and 5, and null input gives null.
     */
    public final List<Integer> jsonToIntegers(String json) {
        List result = null;
        if (json != null) {
            Gson gson = this.getGson();
            TypeToken typeToken = TypeToken.getParameterized(List.class, new Type[]{Integer.class});
            Intrinsics.checkNotNullExpressionValue(typeToken, "TypeToken.getParameteriz\u2026ava, Integer::class.java)");
            result = ((List) gson.fromJson(json, typeToken.getType()));
        }

        return result;
    }

    public final MediaItem jsonToMediaItem(String json) {
        return json != null ? (MediaItem) this.getGson().fromJson(json, MediaItem.class) : null;
    }

    public final List<MediaItem> jsonToMediaItems(String json) {
        List result = null;
        if (json != null) {
            Gson gson = this.getGson();
            TypeToken typeToken = TypeToken.getParameterized(List.class, new Type[]{MediaItem.class});
            Intrinsics.checkNotNullExpressionValue(typeToken, "TypeToken.getParameteriz\u2026.java, Media::class.java)");
            result = ((List) gson.fromJson(json, typeToken.getType()));
        }

        return result;
    }

    public final String integersToJson(List<Integer> integers) {
        return integers != null ? this.getGson().toJson(integers) : null;
    }

    public final String mediaListToJson(List<MediaItem> mediaList) {
        return mediaList != null ? this.getGson().toJson(mediaList) : null;
    }

    public final String mediaToJson(MediaItem mediaItem) {
        return mediaItem != null ? this.getGson().toJson(mediaItem) : null;
    }

    /**
     * The first call runs GsonFactory.invoke; later calls return the same Gson.
     */
    public final Gson getGson() {
        return (Gson) this.gsonLazy.getValue();
    }

    public TypeConverters() {
        // The shared GsonFactory singleton is the initializer, so nothing is built until getGson
        // is first called.
        this.gsonLazy = LazyKt.lazy((Function0) GsonFactory.INSTANCE);
    }

    private static final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
        public static final GsonFactory INSTANCE = new GsonFactory();

        public final Gson invoke() {
            // Builder created with its default argument (serializeNulls false).
            return ApiFactory.createGsonBuilder().create();
        }

        /**
         * Arity 0 marks a lambda with no parameters, as Function0 requires.
         */
        GsonFactory() {
            super(0);
        }
    }
}
