/*
 * Runs one request asynchronously and reports its outcome to a callback. execute builds the OkHttp
 * request from the BaseRequest, derives a client from the shared HttpClientHolder client with
 * timeouts, retry on connection failure and the DNS from DNSUtil, then enqueues the call. Start,
 * failure, cancellation and success go through CallbackExecutor, while a response the callback
 * rejects is reported straight to its onError.
 */
package app.net.api.request;

import app.net.api.http.HttpClientHolder;
import app.net.api.http.dispatch.CallbackExecutor;
import com.talvetra.resdownloader.dns.DNSUtil;
import com.dorviria.xscan.net.http.callback.AbstractCallback;
import com.dorviria.xscan.net.http.callback.DefaultCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

public class HttpCall {
  private BaseRequest request;
  private OkHttpClient client;
  private Call call;
  private long connectTimeout;
  private long readTimeout;
  private long writeTimeout;

  public HttpCall(BaseRequest request) {
    this.request = request;
  }

  /**
   * Returns silently when there is no request or it builds to null, so in those cases the callback
   * hears nothing.
   */
  public void execute(AbstractCallback callback) {
    if (request == null) {
      return;
    }
    Request okRequest = request.buildRequest(callback);
    if (okRequest == null) {
      return;
    }
    // A value of zero or less falls back to 30 * 1000 ms; no timeout field is assigned in this
    // class, so each limit given to the builder below comes out as 30000 ms.
    long realConnectTimeout = connectTimeout > 0 ? connectTimeout : 30 * 1000;
    long realReadTimeout = readTimeout > 0 ? readTimeout : 30 * 1000;
    long realWriteTimeout = connectTimeout > 0 ? writeTimeout : 30 * 1000;
    HttpClientHolder clientHolder = HttpClientHolder.getInstance();
    OkHttpClient okClient = clientHolder.getClient();
    // newBuilder derives a separate client from the shared one, so the settings below apply only
    // to this call's client.
    OkHttpClient.Builder builder = okClient.newBuilder();
    builder.readTimeout(realConnectTimeout, TimeUnit.MILLISECONDS);

    builder.retryOnConnectionFailure(true);
    builder.dns(DNSUtil.getDNS());

    builder.writeTimeout(realReadTimeout, TimeUnit.MILLISECONDS);
    builder.connectTimeout(realWriteTimeout, TimeUnit.MILLISECONDS);
    this.client = builder.build();
    call = client.newCall(okRequest);
    final AbstractCallback responseCallback;
    // With no callback a DefaultCallback stands in, so the code below never sees null;
    // buildRequest above still got the null, so the body was not wrapped for progress.
    if (callback != null) {
      responseCallback = callback;
    } else {
      responseCallback = new DefaultCallback<>();
    }
    CallbackExecutor.notifyStart(okRequest, responseCallback);
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, final IOException e) {
        CallbackExecutor.notifyFailure(call, responseCallback, e);
      }

      @Override
      public void onResponse(final Call call, final Response response) throws IOException {
        // A call cancelled by the time its response arrives closes the response and reports
        // cancellation instead of success.
        if (call.isCanceled()) { //1. check cancel
          response.close();
          CallbackExecutor.notifyCanceled(responseCallback);
        } else if (!responseCallback.isValidateReponse(response)) {  //2. check http protocol error
          responseCallback.onError(call, new IllegalStateException(" response code is :" + response.code()));
          response.close();
        } else { //3. callback and parse the response
          // Parsing runs on the OkHttp callback thread before notifySuccess, and this branch does
          // not close the response itself.
          final Object parseResult = responseCallback.onParseResponse(response);
          CallbackExecutor.notifySuccess(parseResult, responseCallback);
        }
      }
    });
  }
}
