/*
 * Bridges the byte counts of ProgressRequestBody to an AbstractCallback by posting each report as
 * a ProgressUpdate through CallbackExecutor.
 */
package app.net.api.request;

import app.net.api.http.dispatch.CallbackExecutor;
import com.dorviria.xscan.net.http.callback.AbstractCallback;

public class ProgressCallbackAdapter implements ProgressRequestBody.ProgressListener {

  public final AbstractCallback callback;

  public ProgressCallbackAdapter(HttpRequest request, AbstractCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onProgress(long bytesWritten, long contentLength) {
    // The argument order flips here: the listener receives bytes written first, while
    // ProgressUpdate takes the total length first.
    CallbackExecutor.post(new ProgressUpdate(this, contentLength, bytesWritten));
  }
}
