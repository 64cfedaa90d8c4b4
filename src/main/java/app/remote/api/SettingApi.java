/*
 * Declares RxJava calls for updating notification settings and sending feedback. The two setting
 * methods post to the same update path and differ only in the form field they send. Paths without
 * a leading slash resolve relative to the base URL.
 */
package app.remote.api;

import app.notification.settings.NotificationSetting;
import app.network.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingApi {

    @FormUrlEncoded
    @POST("meetup/v1/setting/update")
    io.reactivex.rxjava3.core.Observable<ApiResponse<NotificationSetting>> updateNotificationSetting(@Field("test") int test);

    /** Saves the push-recall choice (a key of SettingNotifyItemData's labels) and returns the stored setting. */
    @FormUrlEncoded
    @POST("meetup/v1/setting/update")
    io.reactivex.rxjava3.core.Observable<ApiResponse<NotificationSetting>> saveNotificationSetting(@Field("pushRecall") int pushRecall);

    @FormUrlEncoded
    @POST("meetup/v1/feedback/commit")
    io.reactivex.rxjava3.core.Observable<ApiResponse<Object>> commitFeedback(@Field("content") String content);


    public static final class DefaultImpls {
        /**
         * Bit 1 marks the first parameter: with mask 1 the test field is sent as 0, otherwise the
         * given value goes through. A non-null superCall throws before any request is built.
         */
        public static io.reactivex.rxjava3.core.Observable updateNotificationSetting(SettingApi settingApi, int test, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateNotificationSetting");
            }
            if ((mask & 1) != 0) {
                test = 0;
            }
            return settingApi.updateNotificationSetting(test);
        }
    }
}
