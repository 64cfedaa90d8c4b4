package app.net.api.request;

import app.net.api.params.RequestParams;
import com.dorviria.xscan.net.http.callback.AbstractCallback;

import java.util.Map;
import java.util.Set;

import o.e0;
import o.f0;
import o.x;

public abstract class BaseRequest {

  protected RequestParams params;
  protected e0.a requestBuilder = new e0.a();

  protected BaseRequest(RequestParams params) {
    this.params = params;
    // This runs inside the superclass constructor, before any subclass constructor body, so it may
    // rely only on params.
    applyParams();
  }

  public abstract f0 createBody();

  public abstract f0 wrapBody(f0 body, AbstractCallback callback);

  public HttpCall newCall() {
    return new HttpCall(this);
  }

  private void applyParams() {
    // With null params no URL is set on the builder.
    if (params == null) {
      return;
    }
    e0.a builder = requestBuilder;
    builder.p(params.getUrl());//set url
    builder.o(params.getBody());

    // set header
    Map<String, String> headers = params.getHeaders();
    // Headers are applied only when at least one is present.
    if (headers != null && !headers.isEmpty()) {
      x.a headerBuilder = new x.a();
      Set<String> keySet = headers.keySet();
      for (String key : keySet) {
        headerBuilder.a(key, headers.get(key));
      }
      requestBuilder.j(headerBuilder.f());
    }
  }

  protected abstract e0 finishRequest(f0 body);

  public e0.a getRequestBuilder() {
    return requestBuilder;
  }

  public e0 buildRequest(AbstractCallback callback) {
    // The body is created first, then wrapped for progress, and only then attached to the request.
    f0 body = createBody();
    body = wrapBody(body, callback);
    return finishRequest(body);
  }
}
