/*
 * Turns RequestParams into an OkHttp request in two stages. The constructor puts URL, tag and
 * headers on a Request.Builder kept by this object; buildRequest later creates the body, lets the
 * subclass wrap it with the callback, and hands it to finishRequest to complete the request.
 * HttpCall drives the second stage.
 */
package app.net.api.request;

import app.net.api.params.RequestParams;
import com.dorviria.xscan.net.http.callback.AbstractCallback;

import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Headers;

public abstract class BaseRequest {

  protected RequestParams params;
  protected Request.Builder requestBuilder = new Request.Builder();

  protected BaseRequest(RequestParams params) {
    this.params = params;
    // Runs in the constructor, so URL and headers are on the builder before any call to
    // buildRequest.
    applyParams();
  }

  public abstract RequestBody createBody();

  public abstract RequestBody wrapBody(RequestBody body, AbstractCallback callback);

  public HttpCall newCall() {
    return new HttpCall(this);
  }

  private void applyParams() {
    if (params == null) {
      return;
    }
    Request.Builder builder = requestBuilder;
    builder.url(params.getUrl());//set url
    // The params body object is attached as the request tag, not sent; the bytes sent come from
    // createBody.
    builder.tag(params.getBody());

    // set header
    Map<String, String> headers = params.getHeaders();
    if (headers != null && !headers.isEmpty()) {
      Headers.Builder headerBuilder = new Headers.Builder();
      Set<String> keySet = headers.keySet();
      for (String key : keySet) {
        headerBuilder.add(key, headers.get(key));
      }
      // Replaces any headers already on the builder with this full set; each key appears once
      // because the source is a map.
      requestBuilder.headers(headerBuilder.build());
    }
  }

  protected abstract Request finishRequest(RequestBody body);

  public Request.Builder getRequestBuilder() {
    return requestBuilder;
  }

  /**
   * Order matters: the body is created, then wrapped, then passed to finishRequest, which
   * completes the builder prepared in the constructor.
   */
  public Request buildRequest(AbstractCallback callback) {
    RequestBody body = createBody();
    body = wrapBody(body, callback);
    return finishRequest(body);
  }
}
