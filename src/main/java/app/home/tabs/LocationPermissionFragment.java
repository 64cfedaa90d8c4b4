/*
 * Runs a location-permission flow that ends in the subclass's onLocationReady(true). It ends there
 * at once when a valid cached location exists, or after a fresh locate attempt whatever its
 * outcome. The flow starts from requestPermissionAndUploadPoi, its defaulted wrapper, the
 * settings-result callback or onResume. A denied request instead shows a guide view inflated
 * lazily from the subclass's stub. The stub, loading view and guide binding belong to the current
 * view and are cleared in onDestroyView, while the disposables composite lasts until onDestroy.
 */
package app.home.tabs;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.analytics.LocationRepository;
import app.common.PermissionHelper;
import app.ui.binding.RoundTagBinding;
import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * 需要定位权限的 Fragment 基类。负责：
 * - 申请定位权限，无权限时展开 ViewStub 显示引导视图（RoundTagBinding），点击后再次申请
 * - 永久拒绝时跳转系统设置，返回后若已授权则重新走定位流程
 * - 授权后定位（或已有可用定位），随后回调子类的 onLocationReady() 加载数据
 *
 * 子类需通过 setEmptyStub() 与 setLoadingView() 传入引导视图的 ViewStub 和 LoadingEmptyView。
 */
public abstract class LocationPermissionFragment extends Fragment {
    /**
     * Registered in the constructor because activity-result launchers must be registered before
     * the fragment is created. The returned result is ignored and the permission state is checked
     * again instead.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Holds the locate request and the subclass's requests; once it has been disposed in
     * onDestroy, RxJava disposes anything added to it immediately.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public PermissionUtils permissionRequest;

    public RoundTagBinding binding;

    public LoadingEmptyView loadingView;
    public ViewStub emptyStub;

    public LocationPermissionFragment() {
        super();
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onSettingsResult
        );
    }

    /**
     * 从系统授权页返回时的回调。
     * 判断是否已授权；已授权则重新尝试定位流程。
     */
    private void onSettingsResult(ActivityResult result) {
        // Only the first entry of the location permission list is checked, whatever the settings
        // screen returned. On success the flow reruns with fromClick false, so it cannot reopen
        // settings.
        boolean isGranted = PermissionUtils.isGranted((String) PermissionHelper.INSTANCE.getLocationPermissions().get(0));
        if (isGranted) {
            requestPermissionAndUploadPoi(false);
        }
    }

    /**
     * requestPermissionAndUploadPoi 的默认参数版本：mask 第 0 位为 1 时 fromClick 取 false。
     */
    public static void requestPermissionAndUploadPoiDefault(LocationPermissionFragment fragment, boolean fromClick, int mask, Object marker) {
        // A non-null marker is rejected. Each call here passes mask 1 and null, so fromClick is
        // always false on this path.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestPermissionAndUploadPoi");
        }
        fragment.requestPermissionAndUploadPoi((mask & 1) != 0 ? false : fromClick);
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * 定位就绪后由基类调用，子类在此加载数据；loadMode 为 true 表示刷新，false 表示加载更多。
     */
    public abstract void onLocationReady(boolean loadMode);

    public final RoundTagBinding getBinding() {
        return binding;
    }

    public final LoadingEmptyView getLoadingView() {
        return loadingView;
    }

    public final ActivityResultLauncher<Intent> getSettingsLauncher() {
        return settingsLauncher;
    }

    // 首次调用时展开 ViewStub，设置提示文案并在点击时申请权限
    public final RoundTagBinding ensureBinding() {
        // A ViewStub can be inflated only once, and binding is reset in onDestroyView, so each
        // view's stub is inflated at most once. With no stub set, binding stays null and no guide
        // view appears.
        if (binding == null) {
            View view = emptyStub != null ? emptyStub.inflate() : null;
            if (view != null) {
                binding = RoundTagBinding.bind(view);
            }
            if (binding != null && binding.tagText != null) {
                binding.tagText.setText(this instanceof InviteFragment ?
                        "Meet \u78b0\u9762 \u9700\u8981\u83b7\u53d6\u4f60\u7684\u5730\u7406\u4f4d\u7f6e\uff0c\u7528\u6765\u4e3a\u4f60\u63a8\u8350\u5468\u56f4\u7684\u9080\u7ea6" :
                        "Meet \u78b0\u9762 \u9700\u8981\u83b7\u53d6\u4f60\u7684\u5730\u7406\u4f4d\u7f6e\uff0c\u7528\u6765\u4e3a\u4f60\u63a8\u8350\u5468\u56f4\u7684\u6d3b\u52a8");
            }
            if (binding != null && binding.roundTagView != null) {
                // Tapping the guide view requests again with fromClick true, the path on which a
                // permanent denial opens system settings.
                binding.roundTagView.setOnClickListener(v -> {
                    requestPermissionAndUploadPoi(true);
                });
            }
        }
        return binding;
    }

    public final void requestPermissionAndUploadPoi(boolean fromClick) {
        // A new request is built on each call, so its callback sees this call's fromClick.
        permissionRequest = PermissionHelper.INSTANCE.buildLocationPermissionRequest();
        permissionRequest.callback((allGranted, grantedPermissions, deniedForever, denied) -> {
            if (!allGranted) {
                // Settings open only after a tap with some permission denied forever. Otherwise
                // the guide view is revealed and the loading view switches to data, so the loading
                // state does not stay on screen.
                if (fromClick && deniedForever.size() > 0) {
                    Intent intent = PermissionHelper.INSTANCE.getSettingsIntent();
                    settingsLauncher.launch(intent);
                } else {
                    ensureBinding();
                    if (binding != null) {
                        binding.getRoot().setVisibility(View.VISIBLE);
                    }
                    if (loadingView != null) {
                        loadingView.showData();
                    }
                }
                return;
            }
            // 已授权：隐藏引导视图；已有可用定位则直接加载，否则先定位（无论成败都继续加载）
            if (binding != null) {
                binding.getRoot().setVisibility(View.GONE);
            }
            // A valid cached location loads at once. Otherwise the loading state shows while
            // locating, and both success and failure go on to a refresh, so the list is loaded
            // whether or not location succeeds.
            if (LocationRepository.instance.isCachedLocationValid()) {
                onLocationReady(true);
            } else {
                if (loadingView != null) {
                    loadingView.showLoading2();
                }
                io.reactivex.rxjava3.disposables.Disposable cd = LocationRepository.instance.locateAndCache()
                        .subscribe(it -> {
                            onLocationReady(true);
                        }, t -> {
                            onLocationReady(true);
                        });
                disposables.add(cd);
            }
        });
        permissionRequest.request();
    }

    public final void setLoadingView(LoadingEmptyView loadingView) {
        this.loadingView = loadingView;
    }

    public final void setEmptyStub(ViewStub emptyStub) {
        this.emptyStub = emptyStub;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These views belong to the destroyed view; clearing them makes ensureBinding inflate from
        // the next view's stub.
        binding = null;
        if (this.loadingView != null) {
            this.loadingView.clearViews();
        }
        this.emptyStub = null;
        this.loadingView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 引导视图可见且已获得定位权限时，重新走定位流程
        if (binding != null && binding.getRoot().getVisibility() == View.VISIBLE) {
            boolean isGranted = PermissionUtils.isGranted(
                    (String) PermissionHelper.INSTANCE.getLocationPermissions().get(0));
            if (isGranted) {
                requestPermissionAndUploadPoiDefault(this, false, 1, null);
            }
        }
    }
}
