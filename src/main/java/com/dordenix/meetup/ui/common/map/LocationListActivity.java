/*
 * Screen that lets the user pick a place by searching points of interest near the device's current
 * location. onCreate inflates the binding, wires the search field, the list and the refresh
 * layout, then asks for location permission. A grant leads to locate, which stores the fix and
 * starts a first-page search. Text edits, pull-to-refresh and load-more all go through
 * loadAddresses, which shares the paging, location and in-flight subscription fields. Every
 * subscription is collected in disposables, so onDestroy cancels whatever is still running.
 */
package com.dordenix.meetup.ui.common.map;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dordenix.meetup.data.Address;
import com.dordenix.meetup.R;
import app.model.RequestPage;
import app.analytics.LocationRepository;
import app.ui.binding.SearchListBinding;
import app.picker.location.AddressListAdapter;
import app.recycler.BaseListAdapter;
import app.loading.LoadingDialogManager;
import app.common.ext.ActivityExtKt;
import app.common.PermissionHelper;
import app.common.error.ErrorHandlers;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public final class LocationListActivity extends AppCompatActivity {
    public SearchListBinding binding;
    public AMapLocation location;
    public AMapLocationClient locationClient;
    public PermissionUtils permissionRequest;
    public AddressListAdapter addressAdapter;
    /**
     * Holds every running subscription so onDestroy can dispose them all at once.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * The most recent search subscription, kept so the next search can cancel it.
     */
    public io.reactivex.rxjava3.disposables.Disposable disposable = null;
    /**
     * Page state shared by every search: it picks the page to request and is advanced by each
     * result.
     */
    public final RequestPage paging = new RequestPage(0, 20, 1, null);

    /**
     * Static bridge that lets other code reach loadAddresses.
     */
    public static final void access$loadAddresses(LocationListActivity locationListActivity, boolean refresh) {
        locationListActivity.loadAddresses(refresh);
    }

    // Bit 1 of the mask selects the default value (refresh = true).
    public static void loadAddresses$default(LocationListActivity locationListActivity, boolean refresh, int mask, Object marker) {
        // Example: the callers in this class pass (false, 1, null), so refresh becomes true and
        // the search restarts from the first page.
        if ((mask & 1) != 0) {
            refresh = true;
        }
        locationListActivity.loadAddresses(refresh);
    }

    public final SearchListBinding getBinding() {
        return this.binding;
    }

    public final AddressListAdapter getAddressAdapter() {
        return this.addressAdapter;
    }

    public final void locate() {
        // The loading dialog stays up across both the location request and the first search, and
        // is dismissed in the search's callbacks or on a location error.
        LoadingDialogManager.show(this);
        io.reactivex.rxjava3.disposables.Disposable subscription = LocationRepository.instance.requestLocation().subscribe(new io.reactivex.rxjava3.functions.Consumer<AMapLocation>() {
            @Override
            public final void accept(AMapLocation aMapLocation) {
                LocationListActivity.this.setLocation(aMapLocation);
                // The fix is stored before searching because loadAddresses reads this.location for
                // the query.
                loadAddresses$default(LocationListActivity.this, false, 1, null);
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                ErrorHandlers handler = ErrorHandlers.instance;
                LocationListActivity activity = LocationListActivity.this;
                ActivityExtKt.asAppCompat(activity);
                // Passes the failure to the shared error handler with its default third argument
                // (mask 4), then closes the loading dialog.
                ErrorHandlers.handle$default(handler, activity, throwable, null, 4, null);
                LoadingDialogManager.dismissAndClear(LocationListActivity.this);
            }
        });
        this.disposables.add(subscription);
    }

    public final void setLocation(AMapLocation aMapLocation) {
        this.location = aMapLocation;
    }

    public final RequestPage getPaging() {
        return this.paging;
    }

    public final void loadAddresses(final boolean refresh) {
        // CompositeDisposable.remove also disposes the removed item, so an earlier search still in
        // flight is cancelled and its stale results cannot overwrite the newer ones.
        io.reactivex.rxjava3.disposables.Disposable previous = this.disposable;
        if (previous != null) {
            this.disposables.remove(previous);
        }
        LocationRepository repository = LocationRepository.instance;
        SearchListBinding currentBinding = this.binding;
        EditText input;
        Editable text;
        // The query text comes from the input field when the binding and the field exist.
        if (currentBinding != null && (input = currentBinding.inputField) != null) {
            text = input.getText();
        } else {
            text = null;
        }
        // The call both assigns this.disposable and keeps a local copy, so the next call can
        // cancel this request. resolvePage(refresh) picks the page number that is sent.
        io.reactivex.rxjava3.disposables.Disposable subscription = this.disposable = repository.searchPoi(String.valueOf(text), this.location, this.paging.resolvePage(refresh), null)
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<ArrayList<Address>>() {
            @Override
            public final void accept(ArrayList<Address> arrayList) {
                SmartRefreshLayout smartRefreshLayout;
                SmartRefreshLayout smartRefreshLayout2;
                LocationListActivity locationListActivity = LocationListActivity.this;
                Logger.getGlobal().info("请求数据");
                // Paging is advanced with the refresh flag and the number of results before
                // shouldResetPage decides whether the list is replaced or extended.
                locationListActivity.paging.advancePage(refresh, arrayList.size());
                if (locationListActivity.paging.shouldResetPage(refresh)) {
                    AddressListAdapter addressAdapter = locationListActivity.getAddressAdapter();
                    if (addressAdapter != null) {
                        // A reset replaces the adapter's items; otherwise the page is appended to
                        // the items already shown.
                        addressAdapter.setItems(arrayList);
                    }
                } else {
                    BaseListAdapter addressAdapter2 = locationListActivity.getAddressAdapter();
                    if (addressAdapter2 != null) {
                        addressAdapter2.appendItems(arrayList);
                    }
                }
                SearchListBinding binding = locationListActivity.getBinding();
                if (!(binding == null || (smartRefreshLayout2 = binding.refreshLayout) == null)) {
                    // Ends whichever header refresh or footer load-more animation started this
                    // request.
                    smartRefreshLayout2.closeHeaderOrFooter();
                }
                SearchListBinding binding2 = locationListActivity.getBinding();
                if (!(binding2 == null || (smartRefreshLayout = binding2.refreshLayout) == null)) {
                    // The footer is marked as having no more data whenever paging reports no
                    // previous page.
                    smartRefreshLayout.setNoMoreData(!locationListActivity.paging.hasPreviousPage());
                }
                // Also runs after searches started by typing or scrolling, where no dialog was
                // opened by this screen.
                LoadingDialogManager.dismissAndClear(locationListActivity);
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                ErrorHandlers handler = ErrorHandlers.instance;
                LocationListActivity activity = LocationListActivity.this;
                ActivityExtKt.asAppCompat(activity);
                ErrorHandlers.handle$default(handler, activity, throwable, null, 4, null);
                LoadingDialogManager.dismissAndClear(LocationListActivity.this);
            }
        });
        this.disposables.add(subscription);
    }

    /**
     * Static bridge to locate, used by the permission callback.
     */
    public static final void access$locate(LocationListActivity locationListActivity) {
        locationListActivity.locate();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, and its root becomes the whole content view.
        SearchListBinding inflated = SearchListBinding.inflate(getLayoutInflater(), null, false);
        this.binding = inflated;
        setContentView(inflated == null ? null : inflated.getRoot());
        SearchListBinding currentBinding = this.binding;
        if (currentBinding != null) {
            // Looked up on the activity rather than through the binding, and left untouched when
            // that view is absent.
            TextView textView = (TextView) findViewById(R.id.tv_temp_time);
            if (textView != null) {
                textView.setText("选择地点");
            }
            this.addressAdapter = new AddressListAdapter();
            RecyclerView recyclerView = currentBinding.listView;
            recyclerView.setAdapter(this.addressAdapter);
            // Load-more passes false, so the next page is appended to the current list.
            currentBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                    LocationListActivity.this.loadAddresses(false);
                }
            });
            // Pull-to-refresh uses the default, which is refresh = true.
            currentBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                    loadAddresses$default(LocationListActivity.this, false, 1, null);
                }
            });
            TextView textView2 = currentBinding.inputField;
            textView2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit restarts the search from the first page. loadAddresses cancels
                    // the previous request, so fast typing keeps only the latest result.
                    LocationListActivity.loadAddresses$default(LocationListActivity.this, false, 1, null);
                }
            });
            currentBinding.listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    // Returning false leaves the touch unconsumed, so the list still scrolls while
                    // the keyboard hides.
                    KeyboardUtils.hideSoftInput(LocationListActivity.this);
                    return false;
                }
            });
        }
        PermissionUtils request = PermissionHelper.INSTANCE.buildLocationPermissionRequest();
        request.callback(new PermissionUtils.SingleCallback() {
            @Override
            public final void callback(boolean allGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
                // Only a full grant starts locating. Any denial just shows a short toast, leaving
                // the list empty until the user types or refreshes.
                if (allGranted) {
                    LocationListActivity.access$locate(LocationListActivity.this);
                } else {
                    ToastUtils.showShort("没有定位权限");
                }
            }
        });
        // Kept in a field so onDestroy can release it.
        this.permissionRequest = request;
        if (request != null) {
            request.request();
        }
    }

    @Override
    public void onDestroy() {
        this.permissionRequest = null;
        AMapLocationClient aMapLocationClient = this.locationClient;
        if (aMapLocationClient != null) {
            // The client is destroyed only if one was set.
            aMapLocationClient.onDestroy();
        }
        this.locationClient = null;
        // Disposed before super.onDestroy, so no search or location callback can update views
        // after the screen is torn down.
        this.disposables.dispose();
        super.onDestroy();
    }
}
