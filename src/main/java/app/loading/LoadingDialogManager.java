/*
 * Keeps at most one loading dialog per key, where the key is context.toString(). Dialogs are held
 * through weak references, so the map does not keep them alive. showWithView creates or reuses the
 * dialog, shows it and can swap its content. The dismiss methods find the dialog with the same key
 * and close it only if it is showing.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoadingDialogManager {
  public static HashMap<String, WeakReference<LoadingDialog>> dialogs = new HashMap();

  public static void dismiss(Context context) {
    if (context == null) {
      return;
    }
    Dialog loadingDialog = findDialog(context.toString());
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  public static void dismissAndClear(Context context) {
    if (context == null) {
      return;
    }
    LoadingDialog loadingDialog = findDialog(context.toString());
    if (loadingDialog != null) {
      if (loadingDialog.isShowing()) {
        loadingDialog.dismiss();
        if (loadingDialog.getContentRef() != null) {
          dismiss(context);
        }
      }
    }
  }

  public static void show(Context context) {
    showCancelable(context, true);
  }

  public static void showWithView(Context context, boolean cancelable, View view) {
    if (context == null) {
      return;
    }
    String key = context.toString();
    LoadingDialog loadingDialog = findDialog(key);
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(context);
      dialogs.put(key, new WeakReference<>(loadingDialog));
    }
    // Only false is applied. Passing true does not undo an earlier setCancelable(false) on a
    // reused dialog.
    if (!cancelable) {
      loadingDialog.setCancelable(false);
    }

    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }

    // A null view keeps the current content. Otherwise the view is set only when it differs from
    // getContentRef().
    if (view != null && view != loadingDialog.getContentRef()) {
      loadingDialog.setContentView(view);
    }
  }

  public static void showCancelable(Context context, boolean cancelable) {
    showWithView(context, cancelable, null);
  }

  public static LoadingDialog findDialog(String key) {
    LoadingDialog loadingDialog = null;
    if (dialogs.containsKey(key)) {
      WeakReference<LoadingDialog> reference = dialogs.get(key);
      // A missing key, a null entry and a collected dialog all give null, and showWithView then
      // stores a new dialog under that key.
      LoadingDialog dialog = (reference == null) ? null : reference.get();
      if (dialog != null) {
        loadingDialog = dialog;
      }
    }
    return loadingDialog;
  }
}
