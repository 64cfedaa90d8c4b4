/*
 * Lets the user pick an address from a location-based search list and hands the choice back to the
 * previous navigation destination. When the view is created it checks location permission. Once
 * permission is granted it fetches the device location, caches it in a field after the first fix,
 * and then queries points of interest for the typed keyword page by page into the adapter. A
 * denial swaps the list for an inflated prompt that opens system settings, and the settings result
 * runs the permission check again. The confirm control in the title bar is enabled only while the
 * adapter holds items; clicking it posts the selected address as a fragment result and navigates
 * up. All location and search subscriptions are collected in one CompositeDisposable, which
 * onDestroy disposes.
 */
package com.dordenix.meetup.ui.common.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;

import com.amap.api.location.AMapLocation;
import app.compat.ColorUtilsKt;
import app.compat.ViewUtilsKt;
import app.model.RequestPage;
import app.picker.location.AddressListAdapter;
import app.picker.location.LocationFragmentArgs;
import app.analytics.LocationRepository;
import app.ui.binding.RoundTagBinding;
import app.ui.binding.SearchListBinding;
import app.ui.binding.TitleBarBinding;
import app.loading.LoadingView;
import app.navigation.NavControllerKt;
import app.recycler.BaseListAdapter;
import app.recycler.RecyclerViewDividerKt;
import app.common.PermissionHelper;
import app.common.error.ErrorHandlers;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dordenix.meetup.data.Address;
import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.dordenix.meetup.ui.widget.round.RoundRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * 选择地址
 */

public final class LocationFragment extends Fragment {
    /**
     * Holds the reader for the result bundle that the confirm click posts.
     */
    public static final Companion Companion = new Companion(null);
    public AddressListAdapter adapter;
    public SearchListBinding binding;
    public TitleBarBinding titleBinding;
    public RoundTagBinding permissionBinding;
    /**
     * Address preselected in the list when the keyword is empty; onCreateView sets it from the
     * navigation args, and it may be a random address.
     */
    public Address currentAddress;
    /**
     * Latest permission request built by checkLocationPermission; onDestroy sets it back to null.
     */
    public PermissionUtils permissionRequest;
    /**
     * Device location from the first successful fix; once it is set, requestLocation skips the
     * location lookup and goes straight to the search.
     */
    public AMapLocation location;
    /**
     * Subscription of the most recent search, kept so the next loadAddresses can remove it from
     * the composite before starting another.
     */
    public Disposable searchDisposable;
    /**
     * Parses LocationFragmentArgs from the fragment's arguments on the first getViewModel() call;
     * ArgumentsSupplier throws if the fragment has no arguments at that point.
     */
    public final NavArgsLazy viewModelLazy;
    /**
     * Every location and search subscription is added here, so disposing this one container in
     * onDestroy cancels whatever is still running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Paging state for the search; loadAddresses asks it for the page number and whether to reset,
     * then updates it with each result count.
     */
    public final RequestPage pageLoader = new RequestPage(0, 20, 1, null);
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment reaches the started state.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            // Only the first entry of the location permission list is checked on return from
            // settings; if it is granted, the prompt is hidden and the full check runs again,
            // which then starts locating.
            if (PermissionUtils.isGranted((String) PermissionHelper.INSTANCE.getLocationPermissions().get(0))) {
                LocationFragment.this.showContentLayout();
                LocationFragment.this.checkLocationPermission();
            }
        }
    });

    public LocationFragment() {
        super();
        // Passes this fragment so the supplier reads its arguments when the lazy value is first
        // requested, not during construction, before any arguments are attached.
        this.viewModelLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(LocationFragmentArgs.class), new ArgumentsSupplier(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With random addresses enabled, a missing default falls back to
        // Address.Companion.getRandomAddress(); otherwise currentAddress stays null when no
        // default was passed, and nothing is preselected.
        if (getViewModel().isShowRandomAddress()) {
            Address default_address = getViewModel().getDefaultAddress();
            this.currentAddress = default_address == null ? Address.Companion.getRandomAddress() : default_address;
        } else {
            this.currentAddress = getViewModel().getDefaultAddress();
        }
        SearchListBinding inflate = SearchListBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        if (inflate != null) {
            LinearLayout root = inflate.getRoot();
            if (root != null) {
                // The title bar is looked up inside the inflated root and bound separately, so
                // titleBinding stays null when the layout has no title_bar view.
                View titleView = root.findViewById(R.id.title_bar);
                if (titleView != null) {
                    this.titleBinding = TitleBarBinding.bind(titleView);
                }
            }
        }
        SearchListBinding searchListBinding = this.binding;
        return searchListBinding != null ? searchListBinding.getRoot() : null;
    }

    @Override
    public void onDestroy() {
        // Cancels pending location and search work; any subscription added to the disposed
        // composite after this point is disposed at once.
        this.disposables.dispose();
        this.permissionRequest = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The binding is set to null below, so later callbacks reach views only through getBinding
        // and null checks, and a search that finishes afterwards touches no binding views.
        SearchListBinding searchListBinding = this.binding;
        if (searchListBinding != null && searchListBinding.emptyView != null) {
            searchListBinding.emptyView.clearViews();
        }
        SearchListBinding searchListBinding2 = this.binding;
        if (searchListBinding2 != null && searchListBinding2.listView != null) {
            searchListBinding2.listView.setOnTouchListener(null);
        }
        this.binding = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Hides the keyboard in case the search field still had focus when the view went away.
            KeyboardUtils.hideSoftInput(activity);
        }
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        final SearchListBinding searchListBinding = this.binding;
        if (searchListBinding != null) {
            // Only load-more is enabled: pull-to-refresh is off, and reaching the end of the list
            // requests the next page with refresh false.
            searchListBinding.refreshLayout.setEnableAutoLoadMore(true);
            searchListBinding.refreshLayout.setEnableRefresh(false);
            searchListBinding.refreshLayout.setEnableLoadMore(true);
            searchListBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public final void onLoadMore(RefreshLayout it) {
                    LocationFragment.loadAddressesFor(LocationFragment.this, false);
                }
            });
            TitleBarBinding titleBarBinding = this.titleBinding;
            if (titleBarBinding != null) {
                titleBarBinding.frame.setBackgroundResource(2131165346);
                ViewGroup viewGroup = titleBarBinding.frame;
                TextView textView = titleBarBinding.subtitle;
                textView.setText("选择地点");
                textView.setTextColor(ColorUtilsKt.getViewColor(textView, 2131034149));
                TextView textView2 = titleBarBinding.action;
                textView2.setText("确定");
                textView2.setVisibility(View.VISIBLE);
                // The confirm frame starts disabled; loadAddresses enables it once the adapter
                // holds at least one item and disables it whenever a load leaves the adapter
                // empty.
                viewGroup.setEnabled(false);
                titleBarBinding.frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        Address selectedAddress;
                        AddressListAdapter addressListAdapter = LocationFragment.getAdapter(LocationFragment.this);
                        // Apart from click tracking, nothing happens when there is no adapter or
                        // no selection; otherwise the address is posted under location_result_key,
                        // the key Companion.getAddressFromBundle reads, and the fragment navigates
                        // up.
                        if (!(addressListAdapter == null || (selectedAddress = addressListAdapter.getSelectedAddress()) == null)) {
                            LocationFragment locationFragment = LocationFragment.this;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("location_result_key", selectedAddress);
                            Unit unit = Unit.INSTANCE;
                            FragmentKt.setFragmentResult(locationFragment, "location_result_key", bundle);
                            // findFixNavController can return null, in which case the result is
                            // still posted but the screen stays where it is.
                            NavController findNavController = NavControllerKt.findFixNavController(LocationFragment.this);
                            NavController findNavController2 = findNavController;
                            if (findNavController != null) {
                                findNavController2.navigateUp();
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                titleBarBinding.back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        NavController findNavController = NavControllerKt.findFixNavController(LocationFragment.this);
                        NavController navController = findNavController;
                        if (findNavController != null) {
                            navController.navigateUp();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            SearchListBinding searchListBinding2 = this.binding;
            if (!(searchListBinding2 == null || searchListBinding2.emptyView == null)) {
                searchListBinding2.emptyView.setOnLoadingEmptyListener(new LoadingView() {
                    @Override
                    public void showLoading() {
                        // Entering the loading state hides the keyboard.
                        ViewUtilsKt.hideKeyboard(LocationFragment.this);
                    }

                    @Override
                    public void hideLoading() {
                        ViewUtilsKt.hideKeyboard(LocationFragment.this);
                        // Leaving the loading state runs the permission check again; when
                        // permission is granted, this fetches or reuses the location and searches
                        // again.
                        LocationFragment.requestLocationPermission(LocationFragment.this);
                    }

                    @Override
                    public int getDefaultEmptyImage() {
                        return LoadingView.LoadingViewDefaults.defaultEmptyImage(this);
                    }

                    @Override
                    public CharSequence getDefaultEmptyText() {
                        // Empty-state text is a bold 18sp heading followed by a hint line, built
                        // as one spanned CharSequence.
                        SpanUtils spanUtils = new SpanUtils();
                        spanUtils.append("没搜到目标地点?\n\n");
                        spanUtils.setBold();
                        spanUtils.setForegroundColor(-16777216);
                        spanUtils.setFontSize(18, true);
                        spanUtils.append("可以选一个目标位置附近的地铁站,在\"描述\"中补充完整,或者换个关键词试试");
                        return spanUtils.create();
                    }

                    @Override
                    public CharSequence getDefaultErrorText() {
                        return LoadingView.LoadingViewDefaults.defaultErrorText(this);
                    }
                });
            }
            // The adapter is created only here, after the view exists; until then getAdapter
            // returns null and the callbacks that use the list skip their work.
            this.adapter = new AddressListAdapter();
            searchListBinding.listView.setAdapter(adapter);
            RoundRecycleView roundRecycleView = searchListBinding.listView;
            // No divider at position 0 when the first item has view type 1
            final class DividerPredicate extends Lambda implements Function1 {
                public final boolean showDividerAt(int position) {
                    if (position == 0) {
                        AddressListAdapter addressListAdapter = LocationFragment.getAdapter(LocationFragment.this);
                        if (addressListAdapter != null && addressListAdapter.getItemViewType(position) == 1) {
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                public Object invoke(Object position) {
                    // The divider helper passes positions as boxed objects, so they are unboxed
                    // before the position check.
                    return showDividerAt(((Number) position).intValue());
                }

                public DividerPredicate() {
                    super(1);
                }
            }
            RecyclerViewDividerKt.addItemDividerByIndexResource(roundRecycleView, 2131165374, new DividerPredicate());
            TextView textView3 = searchListBinding.inputField;
            textView3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit runs the whole permission check again; when permission is
                    // granted, that fetches or reuses the location and starts a fresh search from
                    // a reset page, so the results follow the typed keyword.
                    LocationFragment.requestLocationPermission(LocationFragment.this);
                }
            });
            searchListBinding.listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    ViewUtilsKt.hideKeyboard(LocationFragment.this);
                    return false;
                }
            });
        }
        // Runs on every view creation, so each return to this view checks permission again and,
        // when it is granted, locates and searches.
        checkLocationPermission();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    public final Address getCurrentAddress() {
        return this.currentAddress;
    }

    public final LocationFragmentArgs getViewModel() {
        return (LocationFragmentArgs) this.viewModelLazy.getValue();
    }

    /**
     * Static pass-throughs used by the listeners and Rx callbacks in this class to read fields and
     * call methods of the enclosing fragment.
     */
    public static final AddressListAdapter getAdapter(LocationFragment locationFragment) {
        return locationFragment.adapter;
    }

    public static final SearchListBinding getBinding(LocationFragment locationFragment) {
        return locationFragment.binding;
    }

    public static final RoundTagBinding getPermissionBinding(LocationFragment locationFragment) {
        return locationFragment.permissionBinding;
    }

    public static final TitleBarBinding getTitleBinding(LocationFragment locationFragment) {
        return locationFragment.titleBinding;
    }

    public static final LocationFragmentArgs getViewModelOf(LocationFragment locationFragment) {
        return locationFragment.getViewModel();
    }

    public static final RequestPage getPageLoader(LocationFragment locationFragment) {
        return locationFragment.pageLoader;
    }

    public static final ActivityResultLauncher getSettingsLauncher(LocationFragment locationFragment) {
        return locationFragment.settingsLauncher;
    }

    public static final void loadAddressesFor(LocationFragment locationFragment, boolean refresh) {
        locationFragment.loadAddresses(refresh);
    }

    public static final void requestLocationPermission(LocationFragment locationFragment) {
        locationFragment.checkLocationPermission();
    }

    public static final void setLocation(LocationFragment locationFragment, AMapLocation aMapLocation) {
        locationFragment.location = aMapLocation;
    }

    public static final void showContentView(LocationFragment locationFragment) {
        locationFragment.showContentLayout();
    }

    public static final void showPermissionPromptFor(LocationFragment locationFragment) {
        locationFragment.showPermissionPrompt();
    }

    public static final void startLocating(LocationFragment locationFragment) {
        locationFragment.requestLocation();
    }

    public final void requestLocation() {
        SearchListBinding searchListBinding;
        LoadingEmptyView loadingEmptyView;
        AddressListAdapter addressListAdapter = this.adapter;
        // Shows the loading view only while the adapter has at most one item: a size of 0 or 1
        // shows loading, while a size of 5 keeps the current rows visible during the search.
        if ((addressListAdapter != null ? addressListAdapter.size() : 0) <= 1 && (searchListBinding = this.binding) != null && (loadingEmptyView = searchListBinding.emptyView) != null) {
            loadingEmptyView.showLoading2();
        }
        // A cached location skips the location request; mask 1 in the call turns refresh into
        // true, so the search starts from a reset page.
        if (this.location != null) {
            loadAddressesDefault$default(this, false, 1, null);
            return;
        }
        // The first fix is cached through setLocation, then the same reset-page search runs.
        Disposable disposable = LocationRepository.instance.requestLocation().subscribe(new Consumer<AMapLocation>() {
            @Override
            public final void accept(AMapLocation aMapLocation) {
                LocationFragment.setLocation(LocationFragment.this, aMapLocation);
                LocationFragment.loadAddressesDefault$default(LocationFragment.this, false, 1, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                LoadingEmptyView loadingEmptyView;
                ErrorHandlers errorHandlers = ErrorHandlers.instance;
                Context requireContext = LocationFragment.this.requireContext();
                // On failure the error goes to ErrorHandlers and the empty view switches to its
                // error state; the location stays null, so the next attempt asks for it again.
                ErrorHandlers.handle$default(errorHandlers, requireContext, throwable, null, 4, null);
                SearchListBinding searchBinding = LocationFragment.getBinding(LocationFragment.this);
                if (searchBinding != null && (loadingEmptyView = searchBinding.emptyView) != null) {
                    loadingEmptyView.showError();
                }
            }
        });
        disposables.add(disposable);
    }

    public final void showPermissionPrompt() {
        ViewStub viewStub;
        // The prompt is inflated only while permissionBinding is null; a ViewStub can be inflated
        // just once, so later calls go straight to the visibility changes.
        if (this.permissionBinding == null) {
            SearchListBinding searchListBinding = this.binding;
            if (!(searchListBinding == null || (viewStub = searchListBinding.stub) == null)) {
                View inflate = viewStub.inflate();
                if (inflate != null) {
                    RoundTagBinding bound = RoundTagBinding.bind(inflate);
                    this.permissionBinding = bound;
                    LinearLayout linearLayout2;
                    if (!(bound == null || (linearLayout2 = bound.tagLayout) == null)) {
                        linearLayout2.setBackgroundColor(0);
                    }
                    RoundTagBinding roundTagBinding2 = this.permissionBinding;
                    LinearLayout linearLayout;
                    if (!(roundTagBinding2 == null || (linearLayout = roundTagBinding2.roundTagView) == null)) {
                        // Tapping the prompt opens the system settings screen through
                        // settingsLauncher, whose result callback checks permission again.
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public final void onClick(View view) {
                                Intent settingsIntent = PermissionHelper.INSTANCE.getSettingsIntent();
                                LocationFragment.this.settingsLauncher.launch(settingsIntent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                }
            }
        }
        SearchListBinding searchListBinding2 = this.binding;
        ViewStub viewStub2;
        ViewGroup viewGroup3 = null;
        if (searchListBinding2 != null) {
            viewStub2 = searchListBinding2.stub;
        } else {
            viewStub2 = null;
        }
        // After inflation, setting the stub's visibility applies to the inflated prompt view, so
        // the stub reference still controls the prompt.
        if (viewStub2 != null) {
            viewStub2.setVisibility(View.VISIBLE);
        }
        SearchListBinding searchListBinding3 = this.binding;
        if (searchListBinding3 != null) {
            viewGroup3 = searchListBinding3.refreshLayout;
        }
        if (viewGroup3 != null) {
            // INVISIBLE rather than GONE keeps the list's space in the layout while the prompt
            // shows.
            viewGroup3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reverses showPermissionPrompt: it hides the prompt (or the stub that has not been inflated
     * yet) and shows the list again.
     */
    public final void showContentLayout() {
        ViewStub viewStub;
        SearchListBinding searchListBinding = this.binding;
        ViewGroup viewGroup2 = null;
        if (searchListBinding != null) {
            viewStub = searchListBinding.stub;
        } else {
            viewStub = null;
        }
        if (viewStub != null) {
            viewStub.setVisibility(View.GONE);
        }
        SearchListBinding searchListBinding2 = this.binding;
        if (searchListBinding2 != null) {
            viewGroup2 = searchListBinding2.refreshLayout;
        }
        if (viewGroup2 != null) {
            viewGroup2.setVisibility(View.VISIBLE);
        }
    }

    public final void checkLocationPermission() {
        PermissionUtils buildLocationPermissionRequest = PermissionHelper.INSTANCE.buildLocationPermissionRequest();
        buildLocationPermissionRequest.callback(new PermissionUtils.SingleCallback() {
            @Override
            public final void callback(boolean allGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
                // Full grant starts locating; on any denial the prompt is inflated only if it does
                // not exist yet, while the toast shows on every denial.
                if (allGranted) {
                    LocationFragment.startLocating(LocationFragment.this);
                } else {
                    if (LocationFragment.getPermissionBinding(LocationFragment.this) == null) {
                        LocationFragment.showPermissionPromptFor(LocationFragment.this);
                    }
                    ToastUtils.showShort("没有定位权限");
                }
            }
        });
        // The request is kept in permissionRequest, which onDestroy clears, and is then started.
        this.permissionRequest = buildLocationPermissionRequest;
        if (buildLocationPermissionRequest != null) {
            buildLocationPermissionRequest.request();
        }
    }

    /**
     * Bit 1 of mask replaces the given refresh with true; for example, (this, false, 1, null)
     * searches with refresh true, which every call in this file relies on.
     */
    public static void loadAddressesDefault$default(LocationFragment locationFragment, boolean refresh, int mask, Object marker) {
        if ((mask & 1) != 0) {
            refresh = true;
        }
        locationFragment.loadAddresses(refresh);
    }

    /**
     * Searches points of interest for the current input text near the cached location, then either
     * replaces the list on a reset page or appends to it.
     */
    public final void loadAddresses(final boolean refresh) {
        Editable editable = null;
        Disposable previous = this.searchDisposable;
        if (previous != null) {
            // Removing the previous search from the composite also disposes it, so an older,
            // slower response cannot overwrite a newer one.
            this.disposables.remove(previous);
        }
        SearchListBinding searchListBinding = this.binding;
        EditText inputField;
        if (!(searchListBinding == null || (inputField = searchListBinding.inputField) == null)) {
            editable = inputField.getText();
        }
        final String keyword = String.valueOf(editable);
        LocationRepository instance = LocationRepository.instance;
        AMapLocation aMapLocation = this.location;
        // The page number comes from pageLoader, and defaultSearchText from the args goes to
        // searchPoi along with the keyword and the location.
        int resolvePage = this.pageLoader.resolvePage(refresh);
        String defaultSearchText = getViewModel().getDefaultSearchText();
        Disposable disposable = this.searchDisposable = instance.searchPoi(keyword, aMapLocation, resolvePage, defaultSearchText).subscribe(new Consumer<ArrayList<Address>>() {
            @Override
            public final void accept(ArrayList<Address> arrayList) {
                LoadingEmptyView loadingEmptyView;
                ViewGroup viewGroup;
                SmartRefreshLayout smartRefreshLayout;
                Logger.getGlobal().info("请求数据");
                // shouldResetPage(refresh) decides between replacing and appending; refresh is the
                // value captured from this call, not read when the result arrives.
                if (LocationFragment.getPageLoader(LocationFragment.this).shouldResetPage(refresh)) {
                    // With a keyword, the results replace the list and nothing is preselected
                    // (-1).
                    if (keyword.length() > 0) {
                        AddressListAdapter addressListAdapter = LocationFragment.getAdapter(LocationFragment.this);
                        if (addressListAdapter != null) {
                            AddressListAdapter.submitAddresses$default(addressListAdapter, arrayList, -1, null, 4, null);
                        }
                    } else {
                        ArrayList arrayList2 = new ArrayList();
                        int selectedPosition = -1;
                        // Examples for an empty keyword: random shown and currentAddress equal to
                        // a random address gives [random, results…] with 0 selected; random shown
                        // with a different currentAddress gives [random, current, results…] with 1
                        // selected; random off with currentAddress set gives [current, results…]
                        // with 0 selected; with neither, only the results are listed and -1 is
                        // selected.
                        if (LocationFragment.getViewModelOf(LocationFragment.this).isShowRandomAddress()) {
                            arrayList2.add(Address.Companion.getRandomAddress());
                            selectedPosition = 0;
                        }
                        if (LocationFragment.this.getCurrentAddress() != null && (arrayList2.size() == 0 || !Intrinsics.areEqual(Address.Companion.getRandomAddress(), LocationFragment.this.getCurrentAddress()))) {
                            selectedPosition = arrayList2.size();
                            Address currentAddress = LocationFragment.this.getCurrentAddress();
                            arrayList2.add(currentAddress);
                        }
                        arrayList2.addAll(arrayList);
                        AddressListAdapter addressListAdapter = LocationFragment.getAdapter(LocationFragment.this);
                        if (addressListAdapter != null) {
                            AddressListAdapter.submitAddresses$default(addressListAdapter, arrayList2, selectedPosition, null, 4, null);
                        }
                    }
                } else {
                    // Later pages are appended to the rows already listed.
                    BaseListAdapter listAdapter = LocationFragment.getAdapter(LocationFragment.this);
                    if (listAdapter != null) {
                        listAdapter.appendItems(arrayList);
                    }
                }
                BaseListAdapter currentAdapter = LocationFragment.getAdapter(LocationFragment.this);
                // The empty view and the confirm control follow the size of the whole adapter, not
                // this page: rows already listed plus an empty page still count as data.
                if ((currentAdapter != null ? currentAdapter.size() : 0) > 0) {
                    SearchListBinding searchBinding = LocationFragment.getBinding(LocationFragment.this);
                    if (!(searchBinding == null || (loadingEmptyView = searchBinding.emptyView) == null)) {
                        loadingEmptyView.showData();
                    }
                    TitleBarBinding titleBarBinding = LocationFragment.getTitleBinding(LocationFragment.this);
                    if (!(titleBarBinding == null || (viewGroup = titleBarBinding.frame) == null)) {
                        viewGroup.setEnabled(true);
                    }
                } else {
                    SearchListBinding searchBinding = LocationFragment.getBinding(LocationFragment.this);
                    if (!(searchBinding == null || (loadingEmptyView = searchBinding.emptyView) == null)) {
                        loadingEmptyView.showEmpty();
                    }
                    TitleBarBinding titleBarBinding = LocationFragment.getTitleBinding(LocationFragment.this);
                    if (!(titleBarBinding == null || (viewGroup = titleBarBinding.frame) == null)) {
                        viewGroup.setEnabled(false);
                    }
                }
                SearchListBinding searchBinding3 = LocationFragment.getBinding(LocationFragment.this);
                if (!(searchBinding3 == null || (smartRefreshLayout = searchBinding3.refreshLayout) == null)) {
                    // Closes the header or footer loading state before the paging state is
                    // updated.
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                // advancePage gets this result count, and setNoMoreData then follows
                // hasPreviousPage() from the updated paging state.
                LocationFragment.getPageLoader(LocationFragment.this).advancePage(refresh, arrayList.size());
                SearchListBinding searchBinding4 = LocationFragment.getBinding(LocationFragment.this);
                if (searchBinding4 != null && (smartRefreshLayout = searchBinding4.refreshLayout) != null) {
                    smartRefreshLayout.setNoMoreData(!LocationFragment.getPageLoader(LocationFragment.this).hasPreviousPage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                LoadingEmptyView loadingEmptyView;
                ViewGroup viewGroup;
                ErrorHandlers errorHandlers = ErrorHandlers.instance;
                Context requireContext = LocationFragment.this.requireContext();
                ErrorHandlers.handle$default(errorHandlers, requireContext, throwable, null, 4, null);
                BaseListAdapter listAdapter = LocationFragment.getAdapter(LocationFragment.this);
                // A failed search leaves an already filled list as it is; only an empty adapter
                // switches to the error view and keeps confirm disabled.
                if ((listAdapter != null ? listAdapter.size() : 0) == 0) {
                    SearchListBinding searchBinding = LocationFragment.getBinding(LocationFragment.this);
                    if (!(searchBinding == null || (loadingEmptyView = searchBinding.emptyView) == null)) {
                        loadingEmptyView.showError();
                    }
                    TitleBarBinding titleBarBinding = LocationFragment.getTitleBinding(LocationFragment.this);
                    if (!(titleBarBinding == null || (viewGroup = titleBarBinding.frame) == null)) {
                        viewGroup.setEnabled(false);
                    }
                }
            }
        });
        CompositeDisposable compositeDisposable = this.disposables;
        compositeDisposable.add(disposable);
    }

    /**
     * These lifecycle and visibility overrides only forward to the analytics helper after the
     * superclass call.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Reads the address that the confirm click posted under the same location_result_key;
         * getParcelable returns null when the key is absent.
         */
        public static Address getAddressFromBundle(Bundle bundle) {
            bundle.containsKey("location_result_key");
            return (Address) bundle.getParcelable("location_result_key");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
