/*
 * Posts a JSON payload in the jsonParam form field to the init endpoint as an Observable; the
 * response data stays untyped.
 */
package app.remote.api;

import com.google.gson.JsonElement;

import app.network.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GeneralApi {

    @FormUrlEncoded
    @POST("/meetup/v1/general/init")
    io.reactivex.rxjava3.core.Observable<ApiResponse<Object>> init(@Field("jsonParam") JsonElement jsonElement);
}
