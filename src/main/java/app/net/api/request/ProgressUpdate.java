/*
 * Carries one progress report and, when run, hands it to the adapter's callback.
 */
package app.net.api.request;

import com.dorviria.xscan.net.http.callback.AbstractCallback;

public class ProgressUpdate implements Runnable {
  private final ProgressCallbackAdapter mAdapter;
  private final long contentLength;
  private final long bytesWritten;

  public ProgressUpdate(ProgressCallbackAdapter httpCall, long contentLength, long bytesWritten) {
    this.mAdapter = httpCall;
    this.contentLength = contentLength;
    this.bytesWritten = bytesWritten;
  }

  @Override
  public void run() {
    AbstractCallback callback = mAdapter.callback;
    // Passes the total length and the fraction written, e.g. 512 of 2048 bytes gives 0.25; the 1f
    // factor makes the division floating point, not integer.
    callback.onProgress(contentLength, 1f * bytesWritten / contentLength);
  }
}
