/*
 * Mixin for screens with loading, empty and error states. Each default method forwards to
 * LoadingViewDefaults, where show and hide do nothing, the empty image is resource id 0, and the
 * empty and error texts are fixed Chinese strings. Implementers override only what they need.
 */
package app.loading;

public interface LoadingView {

  default void showLoading() {
    LoadingViewDefaults.showLoadingDefault(this);
  }

  default void hideLoading() {
    LoadingViewDefaults.hideLoadingDefault(this);
  }

  default int getDefaultEmptyImage() {
    return LoadingViewDefaults.defaultEmptyImage(this);
  }

  default CharSequence getDefaultEmptyText() {
    return LoadingViewDefaults.defaultEmptyText(this);
  }

  default CharSequence getDefaultErrorText() {
    return LoadingViewDefaults.defaultErrorText(this);
  }

  static final  class LoadingViewDefaults {
    public static void showLoadingDefault(LoadingView $this) {
    }

    public static void hideLoadingDefault(LoadingView $this) {
    }

    public static int defaultEmptyImage(LoadingView $this) {
      return 0;
    }

    public static CharSequence defaultEmptyText(LoadingView $this) {
      return (CharSequence)"暂无数据";
    }

    public static CharSequence defaultErrorText(LoadingView $this) {
      return (CharSequence)"网络异常，加载失败";
    }
  }
}
