package app.net.api.request;

import app.net.api.params.RequestParams;
import com.dorviria.xscan.net.http.callback.AbstractCallback;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.a0;
import o.b0;
import o.e0;
import o.f0;
import o.v;
import o.x;

public class HttpRequest extends BaseRequest {

  public HttpRequest(RequestParams params) {
    super(params);
  }

  @Override
  protected e0 finishRequest(f0 body) {
    e0.a builder = getRequestBuilder();
    builder.l(body);
    return builder.b();
  }

  @Override
  public f0 createBody() {
    if (params == null) {
      return buildFormBody();
    }
    List<RequestParams.FilePart> files = params.getFiles();
    // Any non-empty file list switches the whole request to multipart. Otherwise it is
    // form-encoded, including when params is null.
    if (files != null && !files.isEmpty()) {
      return buildMultipartBody();
    } else {
      return buildFormBody();
    }
  }

  @Override
  public f0 wrapBody(f0 body, AbstractCallback callback) {
    if (callback == null) {
      // Without a callback there is nobody to report progress to, so the body is sent unwrapped.
      return body;
    }
    return new ProgressRequestBody(body, new ProgressCallbackAdapter(this, callback));
  }

  public v buildFormBody() {
    v.a builder = new v.a();
    if (params == null) {
      return builder.c();
    }
    Map<String, String> formFields = params.getFormFields();
    if (formFields != null && !formFields.isEmpty()) {
      Set<String> formKeySet = formFields.keySet();
      for (String key : formKeySet) {
        builder.a(key, formFields.get(key));
      }
    }
    return builder.c();
  }


  public b0 buildMultipartBody() {
    b0.a builder = new b0.a();
    builder.f(b0.g);
    if (params == null) {
      return builder.e();
    }
    Map<String, String> formFields = params.getFormFields();
    // Form fields are written before the file parts. Each gets an explicit form-data
    // Content-Disposition and no content type.
    if (formFields != null && !formFields.isEmpty()) {
      Set<String> formKeySet = formFields.keySet();
      for (String key : formKeySet) {
        builder.c(x.d("Content-Disposition", "form-data; name=\"" + key + "\""),
            f0.create(null, formFields.get(key)));
      }
    }
    List<RequestParams.FilePart> files = params.getFiles();
    if (files != null && !files.isEmpty()) {
      for (RequestParams.FilePart file : files) {
        String type = guessMimeType(file.fileName);
        f0 body = f0.create(a0.g(type), file.file);
        builder.b(file.fieldName, file.fileName, body);
      }
    }

    return builder.e();
  }

  public String guessMimeType(String path) {
    FileNameMap fileNameMap = URLConnection.getFileNameMap();
    String contentType = null;
    try {
      // The name is URL-encoded before the lookup goes by extension. "photo.jpg" stays
      // "photo.jpg", and spaces become '+' without changing the extension.
      contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      // falls back to the default type below
    }
    if (contentType == null) {
      // Names with no known extension fall back to a generic binary type.
      contentType = "application/octet-stream";
    }
    return contentType;
  }
}
