/*
 * Sends requests to the server address held in the faceQueryUrl setting, either as a plain form
 * post or as a multipart upload with files. The caller's data map is tagged with the last segment
 * of the method path, turned into JSON, passed through MMRequestEncoder, and sent as two form
 * fields; files, when given, travel as further parts of the same request. Each request runs
 * asynchronously through HttpRequest and HttpCall, and its outcome reaches the given callback.
 */
package app.net.api;

import app.account.AppConfig;
import app.net.api.params.RequestParams;
import app.net.api.request.HttpCall;
import app.net.api.request.HttpRequest;
import com.google.gson.Gson;
import com.dorviria.xscan.net.http.callback.AbstractCallback;
import com.dorviria.xscan.utils.encode.MMRequestEncoder;
import com.dorviria.xscan.utils.keepflag.KeepPublicInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CosmosApi implements KeepPublicInterface {

  /**
   * Both entry points send to the same URL, the setting faceQueryUrl; only the file parts differ.
   * The method path picks the server operation through the "interface" field set in encodeParams.
   */
  public static <T> void uploadFiles(String method, List<File> fileList, Map<String, Object> dataMap, AbstractCallback<T> callback) {
    Map<String, String> formMap = encodeParams(method, dataMap);
    uploadMultipart(AppConfig.get("faceQueryUrl"), fileList, formMap, callback);
  }

  public static <T> void post(String method, Map<String, Object> dataMap, AbstractCallback<T> callback) {
    Map<String, String> formMap = encodeParams(method, dataMap);
    postForm(AppConfig.get("faceQueryUrl"), formMap, callback);
  }

  public static <T> void uploadMultipart(String url, List<File> files, Map<String, String> formFieldMap, AbstractCallback<T> callback) {
    // An empty list is refused the same way as null and with the same message; the callback's
    // onError gets a null call and nothing is sent.
    if (files == null || files.isEmpty()) {
      callback.onError(null, new IllegalArgumentException("files should not be null"));
      return;
    }
    List<RequestParams.FilePart> fileParts = new ArrayList<>(files.size());
    for (File file : files) {
      String name = file.getName();
      // Every file goes under the same form field name, param3, with its own file name as the
      // part's file name.
      RequestParams.FilePart f = new RequestParams.FilePart("param3", name, file);
      fileParts.add(f);
    }
    RequestParams.Builder builder = new RequestParams.Builder();
    builder.setFormFields(formFieldMap);
    builder.setFiles(fileParts);
    builder.setUrl(url);
    RequestParams params = builder.build();
    HttpRequest request = new HttpRequest(params);
    HttpCall call = request.newCall();
    // execute returns at once; success, failure or cancellation arrives later through the
    // callback.
    call.execute(callback);
  }

  public static <T> void postForm(String url, Map<String, String> formMap, AbstractCallback<T> callback) {
    RequestParams.Builder builder = new RequestParams.Builder();
    builder.setFormFields(formMap);
    builder.setUrl(url);
    RequestParams params = builder.build();
    HttpRequest request = new HttpRequest(params);
    HttpCall call = request.newCall();
    call.execute(callback);
  }


  /**
   * Adds an "interface" entry to the caller's dataMap before serializing, so the map must be
   * modifiable, an existing "interface" key is replaced, and a null map fails at the put.
   */
  public static Map<String, String> encodeParams(String method, Map<String, Object> dataMap) {
    // Only the last path segment is kept, e.g. "face/v2/query" gives "query"; split drops trailing
    // empty strings, so "face/query/" also gives "query", while "/" alone yields an empty array
    // and the index below throws.
    String[] oneStr = method.split("/");
    dataMap.put("interface", oneStr[oneStr.length - 1]);
    Gson gson = new Gson();
    String jsonStr = gson.toJson(dataMap);
    MMRequestEncoder mmRequestEncoder = new MMRequestEncoder();
    String data = mmRequestEncoder.getZippedJson(jsonStr);
    String seckey = mmRequestEncoder.getAesKeyEncoded();
    Map<String, String> formMap = new HashMap<>();
    // Both fields come from the one encoder instance created above: param2 holds the encoded JSON
    // from getZippedJson and param1 the value from getAesKeyEncoded.
    formMap.put("param1", seckey);
    formMap.put("param2", data);
    return formMap;
  }
}
