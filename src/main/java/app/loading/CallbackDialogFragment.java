/*
 * DialogFragment that shows an empty layout in a translucent style and runs a callback from the
 * caller each time it is dismissed. showWithCallback shows the fragment under a tag equal to the
 * class's simple name, then stores the callback in the field that onDismiss reads. The other
 * overrides call through to the fragment first, then report the lifecycle event to
 * SensorsDataAutoTrackHelper.
 */
package app.loading;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dordenix.meetup.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackDialogFragment extends DialogFragment {

  /**
   * Read by onDismiss on every dismissal; a null value means nothing runs.
   */
  public Function0<Unit> dismissCallback;

  public CallbackDialogFragment() {
    super();
    // The style is set in the constructor so it is already in place when the dialog is created.
    this.setStyle(2, R.style.style_translucent_dialog);
  }

  public final void showWithCallback(FragmentManager fragmentManager,  Function0<Unit> dismissCallback) {
    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    // show() only commits a fragment transaction, so the callback stored on the next line is set
    // in time for onDismiss.
    super.show(fragmentManager, CallbackDialogFragment.class.getSimpleName());
    this.dismissCallback = dismissCallback;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment attaches the returned view itself.
    View view = inflater.inflate(R.layout.base_empty_dialog, container, false);
    Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…dialog, container, false)");
    return view;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    // The callback runs only after the superclass has finished handling the dismissal.
    super.onDismiss(dialog);
    Function0<Unit> dimissCallback = this.dismissCallback;
    if (dimissCallback != null) {
      dimissCallback.invoke();
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    SensorsDataAutoTrackHelper.trackFragmentResume(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }
}
