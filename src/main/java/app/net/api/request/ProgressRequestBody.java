package app.net.api.request;

import java.io.IOException;

import o.a0;
import o.f0;

import p.e_2;
import p.f_2;
import p.i_2;
import p.o_2;
import p.z;

public class ProgressRequestBody extends f0 {
  private f0 delegate;
  private ProgressListener listener;
  private CountingSink countingSink;

  public ProgressRequestBody(f0 delegate, ProgressListener listener) {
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
    // A length that cannot be determined is reported as -1.
    return -1;
  }

  @Override
  public a0 contentType() {
    return delegate.contentType();
  }

  @Override
  public void writeTo(f_2 sink) throws IOException {
    // A fresh counting sink is made on every write, so a repeated write starts counting from 0
    // again.
    countingSink = new CountingSink(sink);
    f_2 bufferedSink = o_2.a(countingSink);
    delegate.writeTo(bufferedSink);
    // Flushing pushes any held bytes through the counting sink before writeTo returns.
    bufferedSink.flush();
  }

  public interface ProgressListener {
    void onProgress(long progress, long total);
  }

  final class CountingSink extends i_2 {

    private long bytesWritten = 0;

    CountingSink(z delegate) {
      super(delegate);
    }


    @Override
    public void V(e_2 source, long byteCount) throws IOException {
      // Bytes are counted only after the chunk is forwarded, so progress never runs ahead of what
      // was passed on.
      super.V(source, byteCount);
      bytesWritten += byteCount;
      ProgressRequestBody.this.listener.onProgress(bytesWritten, contentLength());
    }
  }
}
