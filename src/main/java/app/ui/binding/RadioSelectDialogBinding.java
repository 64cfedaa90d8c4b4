package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.huawei.updatesdk.R;

/**
 * Holds typed references to the views of one dialog layout. bind looks them up once, so callers
 * need no findViewById of their own.
 */
public final class RadioSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText input;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  public RadioSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton firstRadio, @NonNull Button confirmButton,
      @NonNull RadioButton secondRadio, @NonNull View divider, @NonNull EditText input,
      @NonNull ConstraintLayout container, @NonNull LinearLayout extra,
      @NonNull RadioGroup radioGroup, @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.confirmButton = confirmButton;
    this.secondRadio = secondRadio;
    this.divider = divider;
    this.input = input;
    this.container = container;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  @NonNull
  public static RadioSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent instead of the
    // layout root that bind casts. Passing the parent still gives the root its layout params.
    View root = inflater.inflate(2131492955, parent, false);
    // A null parent with attachToParent set throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSelectDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Lookups run in this order and the first absent view ends the block. Views after it are not
    // checked.
    missingId: {
      id = 2131296421;
      RadioButton firstRadio = rootView.findViewById(id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131296423;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131296425;
      RadioButton secondRadio = rootView.findViewById(id);
      if (secondRadio == null) {
        break missingId;
      }

      // This id comes from a library R class rather than a literal, and the layout must use that
      // same id or binding fails.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296513;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = 2131296797;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131296798;
      LinearLayout extra = rootView.findViewById(id);
      if (extra == null) {
        break missingId;
      }

      id = 2131296933;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131297006;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297013;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here.
      return new RadioSelectDialogBinding((ConstraintLayout) rootView, firstRadio, confirmButton,
          secondRadio, divider, input, container, extra, radioGroup, titleText, descriptionText);
    }
    // Reached only through a break. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
