package app.net.api.request;

import app.net.api.http.HttpClientHolder;
import app.net.api.http.dispatch.CallbackExecutor;
import com.talvetra.resdownloader.dns.DNSUtil;
import com.dorviria.xscan.net.http.callback.AbstractCallback;
import com.dorviria.xscan.net.http.callback.DefaultCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import o.c0;
import o.e0;
import o.f_2;
import o.g0;
import o.g_2;

public class HttpCall {
  private BaseRequest request;
  private c0 client;
  private f_2 call;
  private long connectTimeout;
  private long readTimeout;
  private long writeTimeout;

  public HttpCall(BaseRequest request) {
    this.request = request;
  }

  public void execute(AbstractCallback callback) {
    // A missing request or built request returns silently, and no callback is notified.
    if (request == null) {
      return;
    }
    e0 okRequest = request.buildRequest(callback);
    if (okRequest == null) {
      return;
    }
    // No setter assigns these fields here, so each stays 0 and every timeout becomes 30 000 ms.
    long realConnectTimeout = connectTimeout > 0 ? connectTimeout : 30 * 1000;
    long realReadTimeout = readTimeout > 0 ? readTimeout : 30 * 1000;
    long realWriteTimeout = connectTimeout > 0 ? writeTimeout : 30 * 1000;
    HttpClientHolder clientHolder = HttpClientHolder.getInstance();
    c0 okClient = clientHolder.getClient();
    c0.a builder = okClient.y();
    builder.Q(realConnectTimeout, TimeUnit.MILLISECONDS);

    builder.R(true);
    builder.h(DNSUtil.getDNS());

    builder.T(realReadTimeout, TimeUnit.MILLISECONDS);
    builder.f(realWriteTimeout, TimeUnit.MILLISECONDS);
    this.client = builder.c();
    call = client.b(okRequest);
    final AbstractCallback responseCallback;
    if (callback != null) {
      responseCallback = callback;
    } else {
      // A null callback is replaced, so the notify paths below always get a callback.
      responseCallback = new DefaultCallback<>();
    }
    CallbackExecutor.notifyStart(okRequest, responseCallback);
    call.F(new g_2() {
      @Override
      public void onFailure(f_2 call, final IOException e) {
        CallbackExecutor.notifyFailure(call, responseCallback, e);
      }

      @Override
      public void onResponse(final f_2 call, final g0 response) throws IOException {
        // The checks run in order: cancellation first, then response validity, and only then
        // parsing.
        if (call.E()) { //1. check cancel
          CallbackExecutor.notifyCanceled(responseCallback);
        } else if (!responseCallback.isValidateReponse(response)) {  //2. check http protocol error
          // Unlike the other outcomes, this error is delivered directly instead of through
          // CallbackExecutor.
          responseCallback.onError(call, new IllegalStateException(" response code is :" + response.k()));
        } else { //3. callback and parse the response
          final Object parseResult = responseCallback.onParseResponse(response);
          CallbackExecutor.notifySuccess(parseResult, responseCallback);
        }
      }
    });
  }
}
