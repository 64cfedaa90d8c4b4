/*
 * Holds what one HTTP request needs (URL, headers, form fields, files and a body object), filled
 * through the nested Builder. The Builder collects values with chained setters, and build() copies
 * them into a new RequestParams that BaseRequest and HttpRequest read through the getters.
 * FilePart pairs a form field name and a file name with the file to upload.
 */
package app.net.api.params;

import okhttp3.MediaType;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RequestParams implements Serializable {

  private Map<String, String> headers;
  private Map<String, String> formFields;
  private List<FilePart> files;
  private String url;
  private Object body;

  @SuppressWarnings("unchecked")
  protected RequestParams(Builder builder) {
    Builder.getFlags(builder);
    body = Builder.getBody(builder);
    url = Builder.getUrl(builder);
    headers = Builder.getHeaders(builder);
    formFields = Builder.getFormFields(builder);
    Builder.getFile(builder);
    Builder.getMediaType(builder);
    files = Builder.getFiles(builder);
    Builder.getTag(builder);
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public Map<String, String> getFormFields() {
    return formFields;
  }

  public List<FilePart> getFiles() {
    return files;
  }

  public Object getBody() {
    return body;
  }

  public String getUrl() {
    return url;
  }


  /**
   * Each setter stores the reference it is given and returns the same Builder so calls chain;
   * build() may be called more than once, and each call yields a new RequestParams over the same
   * stored references.
   */
  public static final class Builder {
    private Map<String, String> formFields;
    private File file;
    private List<FilePart> files;
    private String url;
    private Object body;
    private int flags;
    private MediaType mediaType;
    private Map<String, String> headers;
    private String tag;

    /**
     * These static accessors read the Builder's private fields for the RequestParams constructor.
     */
    private static int getFlags(Builder builder) {
      return builder.flags;
    }

    private static Object getBody(Builder builder) {
      return builder.body;
    }


    private static String getUrl(Builder builder) {
      return builder.url;
    }

    private static Map getHeaders(Builder builder) {
      return builder.headers;
    }


    private static Map getFormFields(Builder builder) {
      return builder.formFields;
    }

    private static File getFile(Builder builder) {
      return builder.file;
    }

    private static MediaType getMediaType(Builder builder) {
      return builder.mediaType;
    }

    private static List getFiles(Builder builder) {
      return builder.files;
    }

    private static String getTag(Builder builder) {
      return builder.tag;
    }

    public RequestParams build() {
      return new RequestParams(this);
    }


    /**
     * A null map is accepted; both body builders in HttpRequest skip null or empty field maps.
     */
    public Builder setFormFields(Map<String, String> formFields) {
      this.formFields = formFields;
      return this;
    }


    /**
     * A null or empty list makes HttpRequest build a URL-encoded form instead of a multipart body.
     */
    public Builder setFiles(List<FilePart> files) {
      this.files = files;
      return this;
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

  }

  /**
   * fieldName names the multipart form field, fileName is sent as the part's file name and used to
   * guess its MIME type, and file supplies the content when the body is written.
   */
  public static final class FilePart {
    public String fieldName;
    public String fileName;
    public File file;


    public FilePart(String fieldName, String fileName, File file) {
      this.fieldName = fieldName;
      this.fileName = fileName;
      this.file = file;
    }
  }

}
