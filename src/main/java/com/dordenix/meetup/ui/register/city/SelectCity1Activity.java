/*
 * Lets the user pick a city, either from a province list or from the device's current location,
 * and returns it to the caller as a result. onCreate builds the list and starts loading provinces,
 * while onStart asks for location permission and then starts locating. Both async paths can finish
 * in either order, so each one tries to match the location against the list once both are present,
 * and stores the match in the shared selectedCity field. The header row (tvContent) then shows the
 * matched city, which finishes on tap, or a failure text that retries on tap. Provinces with
 * children open a second-level picker whose result is passed straight back.
 */
package com.dordenix.meetup.ui.register.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundRecycleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.blankj.utilcode.util.PermissionUtils;
import app.ui.binding.RoundListBinding;
import app.analytics.LocationRepository;
import app.recycler.BaseListAdapter;
import app.recycler.OffsetListener;
import app.recycler.RecyclerViewDividerKt;
import app.common.ext.ActivityExtKt;
import app.city.select.CitySelectAdapter;
import address.city.City;
import app.common.PermissionHelper;
import app.common.error.ErrorHandlers;
import app.compat.ColorUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that holds the list, location and match state; all work starts from onCreate and onStart.
 */
public final class SelectCity1Activity extends AppCompatActivity {
    /**
     * Backing adapter for the province list; an empty or null adapter means no matching is
     * possible yet.
     */
    public CitySelectAdapter cityAdapter;
    /**
     * Collects both Rx subscriptions so onDestroy can cancel them together.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Held so the permission request object stays referenced while the system dialog is open.
     */
    public PermissionUtils permissionRequest;
    public RoundListBinding binding;
    /**
     * Last location delivered to the main thread; onStart checks its city to decide whether to
     * locate again.
     */
    public AMapLocation location;
    /**
     * Result of matching location against the list; null means no match yet, which both async
     * paths check before matching.
     */
    public City selectedCity;
    public static final Companion companion = new Companion();

    /**
     * Holder for the intent factory so callers build the launch intent without extras.
     */
    public static final class Companion {
        public Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, SelectCity1Activity.class);
        }
    }

    /**
     * Static forwarders used by the anonymous callbacks below to reach the instance methods.
     */
    public static final void access$onLocationReceived(SelectCity1Activity selectCity1Activity, AMapLocation aMapLocation) {
        selectCity1Activity.onLocationReceived(aMapLocation);
    }

    public static final void access$finishWithResult(SelectCity1Activity selectCity1Activity, City city) {
        selectCity1Activity.finishWithResult(city);
    }

    public static final void access$startLocating(SelectCity1Activity selectCity1Activity) {
        selectCity1Activity.startLocating();
    }

    public static final void access$hideLoading(SelectCity1Activity selectCity1Activity) {
        selectCity1Activity.hideLoading();
    }

    public static final void access$launchSubCityPicker(SelectCity1Activity selectCity1Activity, City city, ActivityResultLauncher<Intent> launcher) {
        selectCity1Activity.launchSubCityPicker(city, launcher);
    }

    /**
     * Returns the city under the key "intentData", the same key read back from the second-level
     * picker, with result code -1 (RESULT_OK), then closes with any shared-element transition.
     */
    public final void finishWithResult(City city) {
        Intent intent = new Intent();
        intent.putExtra("intentData", city);
        setResult(-1, intent);
        finishAfterTransition();
    }

    /**
     * Fetches provinces once and fills the adapter; if a location already arrived while the list
     * was empty, the match is done here instead.
     */
    public final void loadCities() {
        io.reactivex.rxjava3.disposables.Disposable disposable = LocationRepository.instance.getProvinces().subscribe(new io.reactivex.rxjava3.functions.Consumer<ArrayList<City>>() {
            @Override
            public final void accept(ArrayList<City> arrayList) {
                BaseListAdapter cityAdapter = SelectCity1Activity.this.getCityAdapter();
                if (cityAdapter != null) {
                    cityAdapter.setItems(arrayList);
                }
                // A location that arrived before the list was loaded is matched now
                if (SelectCity1Activity.this.getLocation() != null && SelectCity1Activity.this.getSelectedCity() == null) {
                    SelectCity1Activity selectCity1Activity = SelectCity1Activity.this;
                    AMapLocation location = selectCity1Activity.getLocation();
                    SelectCity1Activity.access$onLocationReceived(selectCity1Activity, location);
                    // The row already shows the failure text; show the match in its place
                    City matched = selectCity1Activity.getSelectedCity();
                    RoundListBinding rowBinding = selectCity1Activity.getBinding();
                    if (matched != null && rowBinding != null) {
                        // Row text is province name, a middle dot (char 183), then city name, e.g.
                        // "A·B".
                        rowBinding.tvContent.setText(matched.getProvince().getName() + (char) 183 + matched.getName());
                        rowBinding.tvContent.setOnClickListener(view -> {
                            SelectCity1Activity.access$finishWithResult(selectCity1Activity, matched);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                    }
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ErrorHandlers errorHandlers = ErrorHandlers.instance;
                SelectCity1Activity selectCity1Activity = SelectCity1Activity.this;
                ActivityExtKt.asAppCompat(selectCity1Activity);
                ErrorHandlers.handle$default(errorHandlers, selectCity1Activity, error, null, 4, null);
            }
        });
        // Adding to disposables lets onDestroy cancel a pending load so the callback never touches
        // a destroyed screen.
        this.disposables.add(disposable);
    }

    /**
     * Shows the spinner, requests one location, matches it against the list and updates the header
     * row; also used as the retry action on the failure row.
     */
    public final void startLocating() {
        showLoading();
        // Switching to the io scheduler runs the matching off the main thread before results
        // return to it.
        io.reactivex.rxjava3.disposables.Disposable disposable = LocationRepository.instance.requestLocation().observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(new io.reactivex.rxjava3.functions.Function() {
            // Matches the location against the list only once the list has items
            public final AMapLocation handleLocation(AMapLocation aMapLocation) {
                BaseListAdapter cityAdapter = SelectCity1Activity.this.getCityAdapter();
                // With an empty list the match is skipped here; loadCities or the main-thread step
                // below retries it later.
                if ((cityAdapter != null ? cityAdapter.size() : 0) > 0) {
                    SelectCity1Activity.access$onLocationReceived(SelectCity1Activity.this, aMapLocation);
                }
                return aMapLocation;
            }

            @Override
            public Object apply(Object o) {
                AMapLocation aMapLocation = (AMapLocation) o;
                handleLocation(aMapLocation);
                return aMapLocation;
            }
        }).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<AMapLocation>() {
            @Override
            public final void accept(AMapLocation aMapLocation) {
                // Stored before matching so loadCities can still use it if the list arrives later.
                SelectCity1Activity.this.setLocation(aMapLocation);
                // The list may have arrived after the io-thread step saw it empty; match it here
                if (SelectCity1Activity.this.getSelectedCity() == null) {
                    BaseListAdapter loadedAdapter = SelectCity1Activity.this.getCityAdapter();
                    if ((loadedAdapter != null ? loadedAdapter.size() : 0) > 0) {
                        SelectCity1Activity.access$onLocationReceived(SelectCity1Activity.this, aMapLocation);
                    }
                }
                RoundListBinding binding = SelectCity1Activity.this.getBinding();
                if (binding != null) {
                    SelectCity1Activity.access$hideLoading(SelectCity1Activity.this);
                    TextView textView = binding.tvContent;
                    // The row may have been hidden before locating, so it is shown on every
                    // result, success or failure.
                    textView.setVisibility(View.VISIBLE);
                    // Drops any earlier finish or retry handler before a new one is set below.
                    binding.tvContent.setOnClickListener(null);
                    BaseListAdapter cityAdapter = SelectCity1Activity.this.getCityAdapter();
                    if (cityAdapter != null) {
                        cityAdapter.getItems();
                    }
                    // A match exists, so the row shows the city and tapping it finishes with that
                    // city.
                    if (SelectCity1Activity.this.getSelectedCity() != null) {
                        binding.tvContent.setTextColor(ColorUtilsKt.getColor(SelectCity1Activity.this, 2131034356));
                        TextView textView2 = binding.tvContent;
                        StringBuilder sb = new StringBuilder();
                        City selectedCity = SelectCity1Activity.this.getSelectedCity();
                        City province;
                        String str = null;
                        // Null-safe reads; StringBuilder.append of a null String writes the text
                        // "null".
                        sb.append((selectedCity == null || (province = selectedCity.getProvince()) == null) ? null : province.getName());
                        sb.append((char) 183);
                        City selectedCity2 = SelectCity1Activity.this.getSelectedCity();
                        if (selectedCity2 != null) {
                            str = selectedCity2.getName();
                        }
                        sb.append(str);
                        textView2.setText(sb.toString());
                        binding.tvContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public final void onClick(View view) {
                                // Reads the field again at tap time, so a later match replaces the
                                // one shown when the listener was set.
                                City selectedCity3 = SelectCity1Activity.this.getSelectedCity();
                                if (selectedCity3 != null) {
                                    SelectCity1Activity.access$finishWithResult(SelectCity1Activity.this, selectedCity3);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        // Return skips the failure branch below.
                        return;
                    }
                    // No match, including a location whose error code was not 0: show the failure
                    // text and make the row retry locating.
                    binding.tvContent.setTextColor(ColorUtilsKt.getColor(SelectCity1Activity.this, 2131034356));
                    TextView textView3 = binding.tvContent;
                    textView3.setText("获取地理位置失败");
                    binding.tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public final void onClick(View view) {
                            SelectCity1Activity.access$startLocating(SelectCity1Activity.this);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // Same failure row as an unmatched location, so an error from the location stream
                // can also be retried by tapping.
                SelectCity1Activity.access$hideLoading(SelectCity1Activity.this);
                RoundListBinding binding = SelectCity1Activity.this.getBinding();
                if (binding != null) {
                    TextView textView = binding.tvContent;
                    textView.setVisibility(View.VISIBLE);
                    binding.tvContent.setTextColor(ColorUtilsKt.getColor(SelectCity1Activity.this, 2131034356));
                    TextView textView2 = binding.tvContent;
                    textView2.setText("获取地理位置失败");
                    binding.tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public final void onClick(View view) {
                            SelectCity1Activity.access$startLocating(SelectCity1Activity.this);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }
        });
        this.disposables.add(disposable);
    }

    /**
     * Matches only a successful fix (error code 0); any other code leaves selectedCity as it was.
     * Called from the io thread in startLocating and from the main thread in both subscribers.
     */
    public final void onLocationReceived(AMapLocation aMapLocation) {
        List<City> list;
        if (aMapLocation.getErrorCode() == 0) {
            String province = aMapLocation.getProvince();
            String city = aMapLocation.getCity();
            // Municipalities report the same name for city and province; use the district then
            if (TextUtils.equals(aMapLocation.getCity(), aMapLocation.getProvince())) {
                city = aMapLocation.getDistrict();
            }
            City.Companion cityFinder = City.Companion;
            CitySelectAdapter citySelectAdapter = this.cityAdapter;
            // A missing adapter or item list is treated as empty, so findCity still gets a
            // non-null list.
            if (citySelectAdapter == null || (list = citySelectAdapter.getItems()) == null) {
                list = new ArrayList<>();
            }
            // Overwrites any earlier match with whatever findCity returns for this location.
            this.selectedCity = cityFinder.findCity(province, city, list);
            runOnUiThread(() -> {
            });
        }
    }

    public final AMapLocation getLocation() {
        return this.location;
    }

    public final CitySelectAdapter getCityAdapter() {
        return this.cityAdapter;
    }

    public final RoundListBinding getBinding() {
        return this.binding;
    }

    public final City getSelectedCity() {
        return this.selectedCity;
    }

    /**
     * Inflates the layout, registers the sub-picker launcher, builds the list and starts loading
     * provinces; locating starts later, from onStart.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = RoundListBinding.inflate(getLayoutInflater());
        setContentView(this.binding != null ? this.binding.getRoot() : null);
        // The Activity Result API requires registration before the activity is started, so the
        // launcher is created here and captured by the item listener.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                City city;
                // Only -1 (RESULT_OK) with a city extra finishes this screen; a cancel or a
                // missing extra leaves the list open.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        city = (City) data.getParcelableExtra("intentData");
                    } else {
                        city = null;
                    }
                    if (city != null) {
                        SelectCity1Activity.access$finishWithResult(SelectCity1Activity.this, city);
                    }
                }
            }
        });
        RoundListBinding roundListBinding = this.binding;
        if (roundListBinding != null) {
            TextView textView = (TextView) findViewById(R.id.tv_title);
            if (textView != null) {
                textView.setText("选择所在城市");
                // -16777216 is opaque black as an ARGB int.
                textView.setTextColor(-16777216);
            }
            // Row taps arrive as adapter positions; the item at that position decides between
            // drilling down and finishing.
            this.cityAdapter = new CitySelectAdapter(new OffsetListener() {
                @Override
                public void onOffsetChanged(int position) {
                    City city;
                    BaseListAdapter cityAdapter = SelectCity1Activity.this.getCityAdapter();
                    if (cityAdapter != null) {
                        city = (City) cityAdapter.itemAt(position);
                    } else {
                        city = null;
                    }
                    // Provinces with sub-cities open the second-level picker; any other city is
                    // returned at once.
                    if (city != null && city.hasChild()) {
                        SelectCity1Activity.access$launchSubCityPicker(SelectCity1Activity.this, city, registerForActivityResult);
                    } else if (city != null) {
                        SelectCity1Activity.access$finishWithResult(SelectCity1Activity.this, city);
                    }
                }
            });
            RoundRecycleView roundRecycleView = roundListBinding.recyclerView;
            RecyclerViewDividerKt.addItemDividerResource(roundRecycleView, 2131165373);
            RecyclerView recyclerView = roundListBinding.recyclerView;
            recyclerView.setAdapter(this.cityAdapter);
        }
        // Called after the adapter is attached so setItems reaches a live adapter; if the binding
        // is null the loaded list has nowhere to go.
        loadCities();
    }

    @Override
    public void onDestroy() {
        // Cancels pending location and list subscriptions before the activity is torn down.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Runs on every start, so returning to the screen without a city (for example after
        // denying permission) asks again; once a location with a non-empty city is stored, no new
        // request is made.
        super.onStart();
        AMapLocation aMapLocation = this.location;
        String str = null;
        if (aMapLocation != null) {
            str = aMapLocation.getCity();
        }
        if (TextUtils.isEmpty(str)) {
            requestLocationPermission();
        }
    }

    /**
     * Builds the location permission request; only when all permissions are granted does locating
     * begin, otherwise a short toast is shown and the row is left unchanged.
     */
    public final void requestLocationPermission() {
        PermissionUtils request = PermissionHelper.INSTANCE.buildLocationPermissionRequest();
        request.callback(new PermissionUtils.SingleCallback() {
            @Override
            public final void callback(boolean allGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
                if (allGranted) {
                    SelectCity1Activity.access$startLocating(SelectCity1Activity.this);
                } else {
                    ToastUtils.showShort("没有定位权限");
                }
            }
        });
        // Stored in a field so the request stays reachable after this method returns.
        this.permissionRequest = request;
        if (request != null) {
            request.request();
        }
    }

    public final void setLocation(AMapLocation aMapLocation) {
        this.location = aMapLocation;
    }

    /**
     * Swaps the spinner for the icon; INVISIBLE keeps the spinner's layout space so the row does
     * not shift.
     */
    public final void hideLoading() {
        RoundListBinding roundListBinding = this.binding;
        if (roundListBinding != null) {
            ProgressBar progressBar = roundListBinding.loading;
            progressBar.setVisibility(View.INVISIBLE);
            ImageView imageView = roundListBinding.ivIcon;
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverse of hideLoading, shown while a location request is in flight.
     */
    public final void showLoading() {
        RoundListBinding roundListBinding = this.binding;
        if (roundListBinding != null) {
            ProgressBar progressBar = roundListBinding.loading;
            progressBar.setVisibility(View.VISIBLE);
            ImageView imageView = roundListBinding.ivIcon;
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the second-level picker for a province; its result comes back through the callback
     * registered in onCreate.
     */
    public final void launchSubCityPicker(City city, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(SelectCity2Activity.Companion.createIntent(this, city));
    }
}
