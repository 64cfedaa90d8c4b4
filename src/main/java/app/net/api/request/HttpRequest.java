/*
 * Completes BaseRequest as a POST. createBody picks a multipart body when any files are present
 * and a URL-encoded form otherwise, wrapBody adds upload progress reporting when a callback is
 * given, and finishRequest sets the body on the prepared builder. Form fields appear in both body
 * kinds; file parts get a MIME type guessed from the file name.
 */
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.Headers;

public class HttpRequest extends BaseRequest {

  public HttpRequest(RequestParams params) {
    super(params);
  }

  @Override
  protected Request finishRequest(RequestBody body) {
    Request.Builder builder = getRequestBuilder();
    // Every request goes out as POST, even when the body is an empty form.
    builder.post(body);
    return builder.build();
  }

  @Override
  public RequestBody createBody() {
    // With no params an empty form body is built, so a request always carries a body.
    if (params == null) {
      return buildFormBody();
    }
    List<RequestParams.FilePart> files = params.getFiles();
    if (files != null && !files.isEmpty()) {
      return buildMultipartBody();
    } else {
      return buildFormBody();
    }
  }

  @Override
  public RequestBody wrapBody(RequestBody body, AbstractCallback callback) {
    if (callback == null) {
      return body;
    }
    // The wrapper counts bytes as OkHttp writes them, so progress follows the actual upload.
    return new ProgressRequestBody(body, new ProgressCallbackAdapter(this, callback));
  }

  public FormBody buildFormBody() {
    FormBody.Builder builder = new FormBody.Builder();
    if (params == null) {
      return builder.build();
    }
    Map<String, String> formFields = params.getFormFields();
    if (formFields != null && !formFields.isEmpty()) {
      // Fields are added in map iteration order; with a HashMap, as CosmosApi passes, that order
      // is not fixed.
      Set<String> formKeySet = formFields.keySet();
      for (String key : formKeySet) {
        builder.add(key, formFields.get(key));
      }
    }
    return builder.build();
  }


  public MultipartBody buildMultipartBody() {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);
    if (params == null) {
      return builder.build();
    }
    Map<String, String> formFields = params.getFormFields();
    if (formFields != null && !formFields.isEmpty()) {
      Set<String> formKeySet = formFields.keySet();
      for (String key : formKeySet) {
        // Each field becomes its own part with only a Content-Disposition header and no content
        // type.
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
            RequestBody.create(null, formFields.get(key)));
      }
    }
    List<RequestParams.FilePart> files = params.getFiles();
    if (files != null && !files.isEmpty()) {
      for (RequestParams.FilePart file : files) {
        String type = guessMimeType(file.fileName);
        RequestBody body = RequestBody.create(MediaType.parse(type), file.file);
        // The part uses the FilePart's field and file names; the file's content is read when the
        // body is written, not here.
        builder.addFormDataPart(file.fieldName, file.fileName, body);
      }
    }

    return builder.build();
  }

  public String guessMimeType(String path) {
    FileNameMap fileNameMap = URLConnection.getFileNameMap();
    String contentType = null;
    try {
      // The name is URL-encoded first, so spaces become + and other unsafe characters %XX, while
      // letters, digits and dots stay as they are, keeping the extension intact; UTF-8 is always
      // supported, so the catch is not expected to run.
      contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      // falls back to the default type below
    }
    if (contentType == null) {
      // Names the platform's file name table does not know get the generic binary type.
      contentType = "application/octet-stream";
    }
    return contentType;
  }
}
