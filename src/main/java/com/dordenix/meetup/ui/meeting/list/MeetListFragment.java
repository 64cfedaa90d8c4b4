/*
 * Shows a pageable list of meets under a row of filter chips, with pull-to-refresh and load-more.
 * Each load reads the selected item of the first four chips, asks MeetModel for one page, and
 * either replaces or appends the adapter's items, with pagingState choosing the page and deciding
 * whether more data remains. Tapping a chip opens a bottom sheet through navigation, and the
 * sheet's result updates that chip, reloading only when the choice changed. When the view is torn
 * down, the loaded items and chips are copied into listState, and the next onViewCreated restores
 * them instead of fetching again; starting a load cancels the previous one, and onDestroy disposes
 * all of them.
 */
package com.dordenix.meetup.ui.meeting.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dordenix.meetup.R;
import com.dordenix.meetup.data.meet.CreateMeetEntity;
import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent;
import com.dordenix.meetup.ui.widget.dialog.BottomSheetDialogIntent;
import com.dordenix.meetup.ui.widget.dialog.BottomSheetSelectDialogFragment;
import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.compat.ColorUtilsKt;
import app.network.ApiResponse;
import app.common.NavControllerKt;
import app.common.error.ErrorHandlers;
import app.model.RequestPage;
import app.meet.bean.MeetBean;
import app.meet.bean.TagFilter;
import app.meet.bean.TagItem;
import app.analytics.MeetModel;
import app.model2.SimpleUser;
import app.ui.binding.LoadingListBinding;
import app.meet.filter.MeetActions;
import app.meet.filter.MeetListAdapter;
import app.meet.filter.OnMeetClickListener;
import app.meet.filter.MeetWrapperData;
import app.meet.filter.tag.FilterTagAdapter;
import app.loading.LoadingView;
import app.recycler.BaseListAdapter;
import app.recycler.OffsetListener;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MeetListFragment extends Fragment {
    /**
     * Created in onViewCreated and null before that, so every caller checks it; onDestroyView
     * copies its items into listState.
     */
    public MeetListAdapter meetAdapter;
    /**
     * Set in onCreateView and cleared in onDestroyView, so each use checks for null, and request
     * callbacks that arrive after the view is gone skip their UI work.
     */
    public LoadingListBinding binding;
    /**
     * Holds the filter chips. loadMeets reads positions 0 to 3, and the chip click listener reads
     * the position that was tapped.
     */
    public FilterTagAdapter filterAdapter;
    /**
     * Read from the "intentData" argument in onCreate and handed to the filter adapter; null when
     * the fragment has no arguments.
     */
    public MeetNavTagsItemBean navTagsItem;

    // Keeps the loaded meets and filter tags while the view is destroyed and recreated.
    public static final class ListState {
        public ArrayList<TagFilter> tagList;
        public List<MeetWrapperData> meetList;

        public final ArrayList<TagFilter> getTagList() {
            return this.tagList;
        }

        public final List<MeetWrapperData> getMeetList() {
            return this.meetList;
        }

        public final void setTagList(ArrayList<TagFilter> arrayList) {
            this.tagList = arrayList;
        }

        public final void setMeetList(List<MeetWrapperData> list) {
            this.meetList = list;
        }
    }

    /**
     * Lives on the fragment instance, so it outlives each view; a null meetList means no view has
     * loaded data yet.
     */
    public final ListState listState = new ListState();
    /**
     * Page bookkeeping shared by loadMeets and its success callback. It also outlives the view, so
     * a restored list keeps its load-more flag and continues from the page it reached.
     */
    public final RequestPage pagingState = new RequestPage(0, 0, 3, null);
    /**
     * Held weakly so a closed sheet can be collected; cleared in onDestroy.
     */
    public WeakReference<BottomSheetSelectDialogFragment> filterDialog;
    /**
     * Holds every request subscription and is disposed once, in onDestroy.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The most recent request, removed from the composite (and so disposed) before the next one
     * starts.
     */
    public Disposable disposable;

    /**
     * Static forwarders to the instance methods; openFilterDialog is what the chip click listener
     * in onViewCreated calls.
     */
    public static final void triggerRefresh(MeetListFragment meetListFragment) {
        meetListFragment.refresh();
    }

    public static final void openFilterDialog(MeetListFragment meetListFragment, TagFilter tagFilter) {
        meetListFragment.showFilterDialog(tagFilter);
    }

    public final MeetListAdapter getMeetAdapter() {
        return this.meetAdapter;
    }

    public final LoadingListBinding getBinding() {
        return this.binding;
    }

    public final FilterTagAdapter getFilterAdapter() {
        return this.filterAdapter;
    }

    public final RequestPage getPagingState() {
        return this.pagingState;
    }

    /**
     * Clears the list, shows the data state, then starts a first-page load. If the refresh layout
     * is idle (state None), autoRefresh() plays the header and fires the OnRefreshListener, which
     * calls loadMeets(true). In any other state, the header animation is only played and the load
     * is started directly, so the request is issued once either way.
     */
    public final void refresh() {
        BaseListAdapter baseListAdapter = this.meetAdapter;
        LoadingEmptyView loadingEmptyView = null;
        if (baseListAdapter != null) {
            baseListAdapter.setItems(new ArrayList());
        }

        LoadingListBinding loadingListBinding = this.binding;
        if (loadingListBinding != null) {
            loadingEmptyView = loadingListBinding.emptyView;
        }

        if (loadingEmptyView != null) {
            loadingEmptyView.showData();
        }

        loadingListBinding = this.binding;
        RefreshState state = null;

        if ((loadingListBinding != null ? loadingListBinding.refreshLayout : null) != null) {
            loadingListBinding = this.binding;
            state = loadingListBinding.refreshLayout.getState();
        }

        SmartRefreshLayout smartRefreshLayout;
        // Example: with no binding, state stays null, which is not None, so loadMeets(true) still
        // runs even though no view exists.
        if (state != RefreshState.None) {
            loadingListBinding = this.binding;
            if (loadingListBinding != null && (smartRefreshLayout = loadingListBinding.refreshLayout) != null) {
                smartRefreshLayout.autoRefreshAnimationOnly();
            }

            this.loadMeets(true);
        } else {
            loadingListBinding = this.binding;
            if (loadingListBinding != null && (smartRefreshLayout = loadingListBinding.refreshLayout) != null) {
                smartRefreshLayout.autoRefresh();
            }

        }
    }

    /**
     * Fetches one page using the current chip selections. isRefresh goes to pagingState, which
     * picks the page here and later decides whether the results replace or extend the list; both
     * callbacks close the header or footer and update the empty view.
     */
    public final void loadMeets(final boolean isRefresh) {
        final Disposable oldDisposable = this.disposable;
        // CompositeDisposable.remove also disposes, so an older request still in flight delivers
        // nothing and cannot append stale rows after a newer refresh.
        if (oldDisposable != null) {
            this.compositeDisposable.remove(oldDisposable);
        }
        Logger.getGlobal().info("显示开始请求");
        MeetModel inst = MeetModel.INSTANCE;
        int page = this.pagingState.resolvePage(isRefresh);

        // Selected item ids of the first four filter tags
        FilterTagAdapter filterTagAdapter = this.filterAdapter;

        // Each filter stays null when the adapter, the chip at that position or its selection is
        // missing, and is then sent to the request as null.
        Integer distanceRange = null;
        // Chip order fixes the meaning: position 0 is the date range, 1 the activity type, 2
        // gender and 3 the distance range.
        TagFilter tagFilter = filterTagAdapter != null ? (TagFilter) filterTagAdapter.itemAt(0) : null;

        Integer dateRange = null;

        if (tagFilter != null) {
            TagItem tagItem = tagFilter.getSelectedItem();
            if (tagItem != null) {
                dateRange = tagItem.getNumericId();
            }
        }

        filterTagAdapter = this.filterAdapter;
        Integer activityType = null;

        tagFilter = filterTagAdapter != null ? (TagFilter) filterTagAdapter.itemAt(1) : null;
        if (tagFilter != null) {
            TagItem tagItem = tagFilter.getSelectedItem();
            if (tagItem != null) {
                activityType = tagItem.getNumericId();
            }
        }

        filterTagAdapter = this.filterAdapter;
        Integer gender = null;

        tagFilter = filterTagAdapter != null ? (TagFilter) filterTagAdapter.itemAt(2) : null;
        if (tagFilter != null) {
            TagItem tagItem = tagFilter.getSelectedItem();
            if (tagItem != null) {
                gender = tagItem.getNumericId();
            }
        }

        filterTagAdapter = this.filterAdapter;
        if (filterTagAdapter != null) {

            tagFilter = (TagFilter) filterTagAdapter.itemAt(3);
            if (tagFilter != null) {
                TagItem tagItem = tagFilter.getSelectedItem();
                if (tagItem != null) {
                    distanceRange = tagItem.getNumericId();
                }
            }
        }

        // The handle is stored in disposable before it is added to the composite, so the next
        // loadMeets can cancel it.
        Disposable object = this.disposable = inst.getMeetCategories(page, dateRange, activityType, gender, distanceRange)
                .subscribe(new Consumer<ApiResponse<ArrayList<MeetWrapperData>>>() {
                    @Override
                    public final void accept(ApiResponse<ArrayList<MeetWrapperData>> apiResponse) {
                        LoadingListBinding binding = MeetListFragment.this.getBinding();
                        if (binding != null) {

                            SmartRefreshLayout refreshLayout = binding.refreshLayout;
                            if (refreshLayout != null) {
                                // Ends whichever header or footer animation started this load.
                                refreshLayout.closeHeaderOrFooter();
                            }
                        }

                        // A refresh result replaces the list and a load-more result is appended; a
                        // null data field counts as an empty page.
                        if (MeetListFragment.this.getPagingState().shouldResetPage(isRefresh)) {
                            BaseListAdapter baseListAdapter = MeetListFragment.this.getMeetAdapter();
                            if (baseListAdapter != null) {

                                baseListAdapter.setItems(apiResponse.getData() != null ? apiResponse.getData() : new ArrayList<>());
                            }
                        } else {
                            BaseListAdapter baseListAdapter = MeetListFragment.this.getMeetAdapter();
                            if (baseListAdapter != null) {

                                baseListAdapter.appendItems(apiResponse.getData() != null ? apiResponse.getData() : new ArrayList<>());
                            }
                        }

                        // The item count, 0 when data is null, lets pagingState decide whether
                        // another page exists.
                        MeetListFragment.this.getPagingState().advancePage(isRefresh, apiResponse.getData() != null ? apiResponse.getData().size() : 0);

                        binding = MeetListFragment.this.getBinding();
                        if (binding != null) {

                            SmartRefreshLayout refreshLayout = binding.refreshLayout;
                            if (refreshLayout != null) {
                                // Load-more is disabled when hasPreviousPage() is false; the same
                                // check runs when a saved list is restored in onViewCreated.
                                refreshLayout.setNoMoreData(!MeetListFragment.this.getPagingState().hasPreviousPage());
                            }
                        }

                        binding = MeetListFragment.this.getBinding();
                        if (binding != null) {
                            LoadingEmptyView loadingEmptyView = binding.emptyView;

                            if (loadingEmptyView != null) {
                                // Lets the empty view react to the adapter's new contents after
                                // the replace or append.
                                loadingEmptyView.applyEmptyAdapter(MeetListFragment.this.getMeetAdapter());
                            }
                        }

                        Logger.getGlobal().info("显示请求完成");
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable th) {
                        // Reports the failure through the shared handler with the current
                        // activity, then closes the header or footer and puts the empty view into
                        // its error state for this adapter.
                        ErrorHandlers.handle$default(ErrorHandlers.instance, MeetListFragment.this.requireActivity(), th, null, 4, null);

                        LoadingListBinding binding = MeetListFragment.this.getBinding();
                        if (binding != null) {
                            SmartRefreshLayout refreshLayout = binding.refreshLayout;


                            if (refreshLayout != null) {
                                refreshLayout.closeHeaderOrFooter();
                            }
                        }

                        binding = MeetListFragment.this.getBinding();
                        if (binding != null) {
                            LoadingEmptyView loadingEmptyView = binding.emptyView;


                            if (loadingEmptyView != null) {

                                loadingEmptyView.applyErrorAdapter(MeetListFragment.this.getMeetAdapter());
                            }
                        }

                        Logger.getGlobal().info("显示请求失败");
                    }

                });

        // After onDestroy the composite is disposed, and RxJava disposes anything added to a
        // disposed composite straight away, so a late load is cancelled at once.
        this.compositeDisposable.add(object);
    }

    /**
     * Closes any sheet still showing, then, for a non-null chip, navigates to a bottom sheet
     * listing that chip's items with its current position selected. A null chip only closes the
     * old sheet.
     */
    public final void showFilterDialog(final TagFilter tagFilter) {
        WeakReference<BottomSheetSelectDialogFragment> weakReference = this.filterDialog;
        BottomSheetSelectDialogFragment bottomSheetSelectDialogFragment = null;

        if (weakReference != null && (bottomSheetSelectDialogFragment = weakReference.get()) != null && bottomSheetSelectDialogFragment.isDialogShowing()) {
            weakReference = this.filterDialog;

            bottomSheetSelectDialogFragment = null;

            if (weakReference != null) {
                bottomSheetSelectDialogFragment = weakReference.get();
            }

            if (bottomSheetSelectDialogFragment != null) {
                bottomSheetSelectDialogFragment.dismissAllowingStateLoss();
            }
        }

        if (tagFilter != null) {
            final BottomSheetDialogIntent bottomSheetDialogIntent = new BottomSheetDialogIntent(tagFilter.toDataList(), tagFilter.getSelectedPosition(), 0);

            final NavDirections navDirections = MeetActions.Factory.showBottomSheet(bottomSheetDialogIntent, tagFilter.getTagTitle());

            NavControllerKt.navigateSafe(FragmentKt.findNavController(this), navDirections);
            // The sheet is a dialog destination beside this fragment; it is kept so the next chip
            // tap (or onDestroy) can dismiss it.
            getParentFragmentManager().executePendingTransactions();
            for (androidx.fragment.app.Fragment shown : getParentFragmentManager().getFragments()) {
                if (shown instanceof BottomSheetSelectDialogFragment) {
                    this.filterDialog = new WeakReference<>((BottomSheetSelectDialogFragment) shown);
                }
            }

            // Registered under the intent's result key; a later registration for the same key
            // replaces this one, so only the most recently opened chip receives the result.
            androidx.fragment.app.FragmentKt.setFragmentResultListener(this, bottomSheetDialogIntent.getResultKey(), new Function2<String, Bundle, Unit>() {
                @Override
                public Unit invoke(String str, Bundle bundle) {
                    Integer result = BottomSheetSelectDialogFragment.companion.readIntentData(bundle);

                    // A null result read from the bundle leaves the chip and the list unchanged.
                    if (result != null) {
                        int selectedPosition = tagFilter.getSelectedPosition();

                        tagFilter.setSelectedPosition(result);

                        FilterTagAdapter filterTagAdapter = MeetListFragment.this.getFilterAdapter();

                        if (filterTagAdapter != null) {
                            filterTagAdapter.notifyDataSetChanged();
                        }

                        // Example: the chip was at position 2. Choosing 2 again only redraws the
                        // chips, while choosing 0 also clears the list and reloads it from the
                        // first page.
                        if (selectedPosition != result.intValue()) {
                            MeetListFragment.this.refresh();
                        }
                    }
                    return Unit.INSTANCE;
                }

            });
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle arguments = this.getArguments();

        // Read once per fragment instance, so the value survives view recreation and is reused by
        // every onViewCreated.
        this.navTagsItem = arguments != null ? (MeetNavTagsItemBean) arguments.getParcelable("intentData") : null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with the fragment's own inflater and not attached to container; the fragment
        // manager adds the returned root itself.
        LoadingListBinding binding = LoadingListBinding.inflate(this.getLayoutInflater());
        this.binding = binding;

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        WeakReference<BottomSheetSelectDialogFragment> weakReference = this.filterDialog;
        BottomSheetSelectDialogFragment bottomSheetSelectDialogFragment = null;

        // The sheet is dismissed only when it is still showing; dismissAllowingStateLoss does not
        // throw if the state has already been saved.
        if (weakReference != null && (bottomSheetSelectDialogFragment = weakReference.get()) != null && bottomSheetSelectDialogFragment.isDialogShowing()) {
            weakReference = this.filterDialog;
            bottomSheetSelectDialogFragment = null;

            if (weakReference != null) {
                bottomSheetSelectDialogFragment = weakReference.get();
            }

            if (bottomSheetSelectDialogFragment != null) {
                bottomSheetSelectDialogFragment.dismissAllowingStateLoss();
            }
        }

        this.filterDialog = null;
        // Cancels every request. The composite cannot be reused, so any later load is disposed as
        // soon as it is added.
        this.compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Snapshots both adapters' data before the binding is dropped; onViewCreated uses a
        // non-null meetList to skip the network.
        BaseListAdapter baseListAdapter = this.meetAdapter;
        this.listState.setMeetList(baseListAdapter != null ? baseListAdapter.getItems() : null);
        FilterTagAdapter filterTagAdapter = this.filterAdapter;
        this.listState.setTagList(filterTagAdapter != null ? filterTagAdapter.getFilters() : null);

        // Cleared so that callbacks arriving later see null and leave the old views alone.
        this.binding = null;

        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Nothing is wired unless onCreateView produced a binding.
        LoadingListBinding binding = this.binding;
        if (binding != null) {
            final MeetNavTagsItemBean meetNavTagsItemBean = this.navTagsItem;

            // Chips saved by onDestroyView, or null for the first view; either way they are passed
            // to the adapter together with navTagsItem.
            final ArrayList<TagFilter> arrayList = this.listState.getTagList();

            // A chip tap arrives as its adapter position i; that chip is looked up and its sheet
            // opened, and a missing chip only closes any open sheet.
            final OffsetListener offsetListener = new OffsetListener() {
                @Override
                public void onOffsetChanged(int i) {
                    BaseListAdapter baseListAdapter = MeetListFragment.this.getFilterAdapter();
                    TagFilter tagFilter = baseListAdapter != null ? (TagFilter) baseListAdapter.itemAt(i) : null;

                    MeetListFragment.openFilterDialog(MeetListFragment.this, tagFilter);
                }

            };


            this.filterAdapter = new FilterTagAdapter(meetNavTagsItemBean, arrayList, offsetListener);

            final RecyclerView recyclerView = binding.rvFilterTag;

            recyclerView.setAdapter(this.filterAdapter);

            // The title view is looked up by id and left alone if the layout does not contain it.
            final TextView textView = (TextView) binding.getRoot().findViewById(R.id.tv_title);
            if (textView != null) {
                textView.setText("活动筛选");
                textView.setTextColor(-16777216);
            }

            // Empty-view callbacks: showLoading navigates to the create dialog with a new
            // CreateMeetEntity, hideLoading reloads the list, and the empty text and image come
            // from the getters below.
            binding.emptyView.setOnLoadingEmptyListener(new LoadingView() {
                @Override
                public void showLoading() {

                    FragmentKt.findNavController(MeetListFragment.this).navigate(MeetActions.Factory.showCreateDialog(new CreateMeetEntity()));

                }

                @Override
                public void hideLoading() {

                    MeetListFragment.this.refresh();

                }

                @Override
                public CharSequence getDefaultEmptyText() {

                    final SpanUtils richTextBuilder = new SpanUtils();

                    richTextBuilder.append("没找到感兴趣的活动，试试 ");

                    richTextBuilder.append("发布活动");

                    final FragmentActivity activity = MeetListFragment.this.requireActivity();

                    // SpanUtils applies this color to the segment appended just before it, so only
                    // the middle phrase is colored.
                    richTextBuilder.setForegroundColor(ColorUtilsKt.getColor(activity, 2131034355));

                    richTextBuilder.append(" ，找到你想约的人");

                    return richTextBuilder.create();
                }

                @Override
                public CharSequence getDefaultErrorText() {
                    return LoadingView.LoadingViewDefaults.defaultErrorText(this);
                }

                @Override
                public int getDefaultEmptyImage() {
                    return 2131165412;
                }

            });



            // Opens the detail screen with the meet's activity id and the creator's avatar, which
            // is null when there is no creator; wrappers without a MeetBean are ignored.
            OnMeetClickListener meetNavListener = new OnMeetClickListener() {
                @Override
                public void onMeetClick(MeetWrapperData meetWrapperData) {
                    final MeetBean meetBean = meetWrapperData.getMeetBean();

                    if (meetBean != null) {
                        final MeetActions.Factory companion = MeetActions.Factory;

                        final long activityId = meetBean.getActivityId();



                        SimpleUser creator = meetBean.getCreator();

                        final MeetDetailIntent meetDetailIntent = new MeetDetailIntent(activityId, creator != null ? creator.getAvatar() : null, null, false);

                        final NavDirections directions = companion.navigateToMeetDetail(meetDetailIntent);

                        FragmentKt.findNavController(MeetListFragment.this).navigate(directions);
                    }
                }

                @Override
                public void onTagClick(MeetNavTagsItemBean meetNavTagsItemBean) {
                    // Keeps the interface's default tag handling unchanged.
                    OnMeetClickListener.super.onTagClick(meetNavTagsItemBean);
                }

            };




            // Glide is tied to this fragment's lifecycle, so image loads for the list stop with
            // it.
            final RequestManager with = Glide.with(this);

            this.meetAdapter = new MeetListAdapter(meetNavListener, with);

            final RecyclerView recyclerView2 = binding.rvMeetingList;

            recyclerView2.setAdapter(this.meetAdapter);

            // Both listeners go through loadMeets: pulling down is a refresh and pulling up loads
            // the next page.
            binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public final void onRefresh(RefreshLayout refreshLayout) {
                    MeetListFragment.this.loadMeets(true);
                }

            });

            binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public final void onLoadMore(RefreshLayout refreshLayout) {
                    MeetListFragment.this.loadMeets(false);
                }

            });

            // A null saved list means nothing has been loaded yet, so a fetch starts; otherwise
            // the saved rows and the load-more flag from pagingState are restored without a
            // request.
            if (this.listState.getMeetList() == null) {
                this.refresh();
            } else {
                final BaseListAdapter baseListAdapter = this.meetAdapter;
                if (baseListAdapter != null) {
                    List<MeetWrapperData> meetWrapperData2 = this.listState.getMeetList();
                    if (meetWrapperData2 == null) {
                        meetWrapperData2 = new ArrayList<>();
                    }
                    baseListAdapter.setItems(meetWrapperData2);
                }

                LoadingListBinding binding2 = this.binding;
                if (binding2 != null) {
                    final SmartRefreshLayout refreshLayout = binding2.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.setNoMoreData(!this.pagingState.hasPreviousPage());
                    }
                }
            }
        }
        // Sensors auto-tracking hook, called after all the wiring is done.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    /**
     * This and the remaining overrides call super first, then report the event to the Sensors
     * tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean b) {
        super.onHiddenChanged(b);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, b);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, userVisibleHint);
    }
}
