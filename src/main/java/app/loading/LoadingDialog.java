/*
 * Dialog in the LoadingDialog style that shows the base_loading_view layout and does not close
 * when the user taps outside it.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordenix.meetup.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog {
  /**
   * Held weakly. getContentRef returns null when the reference is unset or its view has been
   * collected.
   */
  public WeakReference<View> contentRef;

  public LoadingDialog(Context context) {
    super(context, R.style.LoadingDialog);
    setContentView(getLayoutInflater().inflate(R.layout.base_loading_view, null));
    setCanceledOnTouchOutside(false);
  }

  public View getContentRef() {
    return contentRef != null ? (contentRef.get()) : null ;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
