package app.loading;

public interface LoadingView {

  void showLoading();

  void hideLoading();

  int getDefaultEmptyImage();

  CharSequence getDefaultEmptyText();

  CharSequence getDefaultErrorText();

  static final  class LoadingViewDefaults {
    public static void showLoadingDefault(LoadingView $this) {
    }

    public static void hideLoadingDefault(LoadingView $this) {
    }

    /**
     * 0 is not a valid resource id, so no default empty image is given.
     */
    public static int defaultEmptyImage(LoadingView $this) {
      return 0;
    }

    /**
     * Both default texts are fixed strings that implementations fall back on.
     */
    public static CharSequence defaultEmptyText(LoadingView $this) {
      return (CharSequence)"暂无数据";
    }

    public static CharSequence defaultErrorText(LoadingView $this) {
      return (CharSequence)"网络异常，加载失败";
    }
  }
}
