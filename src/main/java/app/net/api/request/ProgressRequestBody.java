/*
 * Wraps another RequestBody and reports upload progress while it is written. writeTo routes the
 * delegate's output through a CountingSink that adds up bytes and calls the listener after each
 * write, and length and content type come straight from the delegate.
 */
package app.net.api.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
  private RequestBody delegate;
  private ProgressListener listener;
  private CountingSink countingSink;

  public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
    this.delegate = delegate;
    this.listener = listener;
  }


  @Override
  public long contentLength() {
    try {
      return delegate.contentLength();
    } catch (IOException e) {
      // unknown length
    }
    // -1 is OkHttp's value for an unknown length and is also returned when the delegate throws.
    return -1;
  }

  @Override
  public MediaType contentType() {
    return delegate.contentType();
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // A fresh CountingSink per writeTo restarts the count at zero, so a write repeated after a
    // connection retry reports from the beginning again.
    countingSink = new CountingSink(sink);
    BufferedSink bufferedSink = Okio.buffer(countingSink);
    delegate.writeTo(bufferedSink);
    // The flush is needed because the buffered wrapper may still hold bytes that have not reached
    // the counting sink or the network.
    bufferedSink.flush();
  }

  public interface ProgressListener {
    void onProgress(long progress, long total);
  }

  final class CountingSink extends ForwardingSink {

    private long bytesWritten = 0;

    CountingSink(Sink delegate) {
      super(delegate);
    }


    @Override
    public void write(Buffer source, long byteCount) throws IOException {
      // The count grows only after the write succeeds, and the total is asked again on each write:
      // 2048 bytes in four 512-byte writes report 512, 1024, 1536 and 2048 against the same total.
      super.write(source, byteCount);
      bytesWritten += byteCount;
      ProgressRequestBody.this.listener.onProgress(bytesWritten, contentLength());
    }
  }
}
