/*
 * Wraps one inflated layout for a fragment: inflate builds the view tree, and bind looks up each
 * required child by id and keeps typed references in final fields. If any lookup finds nothing,
 * bind throws an exception that names the resource of the first id it could not find, so a binding
 * never exists with a null field. Callers use getRoot for the view tree and the fields for the
 * children.
 */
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

import com.dordenix.meetup.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The root view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnLogin;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RadioButton btnRegister;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCode;

  /**
   * Arguments come in bind's lookup order, and each one kept is stored under the field of the same
   * name.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnLogin, @NonNull Button btnOk,
      @NonNull RadioButton btnRegister, @NonNull View divider, @NonNull EditText edContent,
      @NonNull ConstraintLayout container, @NonNull LinearLayout extra,
      @NonNull RadioGroup radioGroup, @NonNull TextView tvAgreement,
      @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnOk = btnOk;
    this.btnRegister = btnRegister;
    this.divider = divider;
    this.edContent = edContent;
    this.container = container;
    this.tvAgreement = tvAgreement;
    this.tvCode = tvCode;
  }

  /**
   * Returns the same view that bind received, not a copy or a child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not applied until it is later added to a
   * container.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching is done by addView
   * afterwards, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is the view bind must search.
    View root = inflater.inflate(2131492955, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error after the block can name it.
    int id;
    // Each lookup that finds nothing breaks out with id still set to the view it wanted; only a
    // run where every lookup succeeds reaches the return.
    missingId: {
      id = 2131296421;
      RadioButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = 2131296423;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = 2131296425;
      RadioButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296513;
      EditText edContent = rootView.findViewById(id);
      if (edContent == null) {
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
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = 2131297013;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, btnOk,
          btnRegister, divider, edContent, container, extra, radioGroup, tvAgreement, tvCode);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // not in the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
