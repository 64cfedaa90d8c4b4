/*
 * Shows invite candidates in a two-column grid, loaded page by page, with a header item that
 * counts down to the next update. onLocationReady is the one load path: pull-to-refresh and
 * ToggleState events call it with true, load-more calls it with false, and its success callback
 * fills the adapter, the refresh footer, the empty view and the parent's invite count. inviteInfo
 * keeps the last page, and the click handlers read its free-invite count. The adapter is built in
 * onCreate and outlives each view. The binding exists only from onCreateView to onDestroyView, and
 * a one-second timer runs only between onResume and onPause.
 */
package app.home.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dordenix.meetup.data.invite.InviteItemBean;
import com.dordenix.meetup.data.meet.CreateMeetEntity;
import com.dordenix.meetup.ui.meeting.create.InviteCreateRootDialogFragment;
import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.binding.RecyclerLoadingBinding;
import app.main.tabs.MeetNavDirections;
import app.invite.list.InviteItemClickListener;
import app.invite.list.InviteListAdapter;
import app.invite.list.InviteListItem;
import app.invite.list.UpdateTimeBean;
import app.meetup.nav.create.UserViewModel;
import app.model.RequestPage;
import app.meet.event.ToggleState;
import app.invite.model.InvitePage;
import app.analytics.LocationRepository;
import app.analytics.MeetRepository;
import app.model2.SimpleUser;
import app.model2.User;
import app.common.RealPeopleAuthHelper;
import app.common.RepositoryProvider;
import app.common.error.ErrorHandlers;
import app.recycler.BaseListAdapter;
import app.recycler.SmartRefreshLayoutKt;
import app.loading.LoadingView;
import app.navigation.NavControllerKt;
import app.compat.ColorUtilsKt;
import app.network.ApiResponse;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.SpanUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class InviteFragment extends LocationPermissionFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Built in initListener and passed to the adapter. It turns item taps into navigation and
     * invite clicks into the create dialog.
     */
    public InviteItemClickListener listener;
    /**
     * Non-null only from onCreateView to onDestroyView. Async callbacks must null-check it rather
     * than assume a view exists.
     */
    public RecyclerLoadingBinding binding;
    /**
     * Created once in onCreate and kept across view recreation, so items loaded earlier are still
     * present when initView runs again.
     */
    public InviteListAdapter adapter;
    /**
     * Holds the page from the most recent successful load. It stays null until then, and readers
     * treat null as zero free invites.
     */
    public InvitePage inviteInfo;
    /**
     * The subscription of the latest onLocationReady call, kept so the next call can drop it from
     * the shared disposables first.
     */
    public io.reactivex.rxjava3.disposables.Disposable loadDisposable;
    /**
     * Set by startTimer and cleared in onPause. It is null whenever the fragment is not resumed.
     */
    public io.reactivex.rxjava3.disposables.Disposable timerDisposable;
    /**
     * Shared paging state. resolvePage, shouldResetPage, closeAndSetMorePageData and
     * hasPreviousPage read it for each load.
     */
    public final RequestPage pageParams = new RequestPage(0, 0, 3, null);
    public final Lazy viewModel$delegate;

    public InviteFragment() {
        FactoryProvider factoryProvider = new FactoryProvider(this);
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The view model is scoped to this fragment's own ViewModelStore (FragmentProvider feeds
        // OwnerStoreProvider) and built by FactoryProvider on the first getViewModel call. That
        // factory calls requireContext, so the first access must happen while the fragment is
        // attached; onCreate does this.
        viewModel$delegate = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new OwnerStoreProvider(fragmentProvider), factoryProvider);
    }

    /**
     * Static bridge that lets the anonymous listeners reach the view model through getViewModel.
     */
    public static final UserViewModel access$getViewModel(InviteFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public void onLocationReady(boolean refresh) {
        BaseListAdapter listAdapter = adapter;
        // With at most one item (just the header, or nothing), the list shows the loading state.
        // Example: after a fresh start the size is 0 and loading shows; with 9 items already
        // loaded, the existing grid stays visible during the reload.
        if ((listAdapter != null ? listAdapter.size() : 0) <= 1) {
            RecyclerLoadingBinding currentBinding = this.binding;
            if (currentBinding != null) {
                LoadingEmptyView loadingEmptyView = currentBinding.emptyView;
                if (loadingEmptyView != null) {
                    loadingEmptyView.showLoading2();
                }
            }
        }
        // Removing the old load's disposable before adding the new one keeps the shared container
        // from holding one entry per past request.
        io.reactivex.rxjava3.disposables.Disposable previous = loadDisposable;
        if (previous != null) {
            getDisposables().remove(previous);
        }
        // resolvePage(refresh) picks the page to request from pageParams. The whole chain is
        // stored in loadDisposable and also added to the fragment's disposables, so onDestroy
        // cancels it.
        io.reactivex.rxjava3.disposables.Disposable disposable = loadDisposable = MeetRepository.INSTANCE.queryMeets(pageParams.resolvePage(refresh)).subscribe(new io.reactivex.rxjava3.functions.Consumer<ApiResponse<InvitePage>>() {
            @Override
            public final void accept(ApiResponse<InvitePage> response) {
                InviteFragment.this.setInviteInfo(response.getData());
                InviteListAdapter inviteListAdapter = InviteFragment.this.getAdapter();
                if (inviteListAdapter != null) {
                    UpdateTimeBean updateTimeBean = inviteListAdapter.getUpdateItem();
                    if (updateTimeBean != null) {
                        InvitePage page;
                        long nextUpdateTime;
                        // With no page data, the header's delay is set to 0.
                        if (response != null && (page = response.getData()) != null) {
                            nextUpdateTime = page.getNextUpdateTime();
                        } else {
                            nextUpdateTime = 0L;
                        }
                        updateTimeBean.setDelayTime(nextUpdateTime);
                    }
                }
                // shouldResetPage decides between replacing and appending. A refresh replaces the
                // list through submitInvitesWithUpdate, and a load-more appends with
                // submitInvites. A null user list becomes an empty list, so the adapter never
                // receives null.
                if (InviteFragment.this.getPageParams().shouldResetPage(refresh)) {
                    InviteListAdapter listToReset = InviteFragment.this.getAdapter();
                    if (listToReset != null) {
                        ArrayList<InviteItemBean> inviteUsers = response.getData() != null ? response.getData().getInviteUsers() : null;
                        listToReset.submitInvitesWithUpdate(inviteUsers == null ? new ArrayList<>() : inviteUsers);
                    }
                } else {
                    InviteListAdapter listToAppend = InviteFragment.this.getAdapter();
                    if (listToAppend != null) {
                        ArrayList<InviteItemBean> inviteUsers = response.getData() != null ? response.getData().getInviteUsers() : null;
                        listToAppend.submitInvites(inviteUsers == null ? new ArrayList<>() : inviteUsers);
                    }
                }
                // Every view access is re-read through getListBinding() and null-checked, because this
                // callback can run after onDestroyView has set binding to null.
                RecyclerLoadingBinding refreshBinding = InviteFragment.this.getListBinding();
                if (refreshBinding != null) {
                    SmartRefreshLayout smartRefreshLayout = refreshBinding.refreshLayout;
                    if (smartRefreshLayout != null) {
                        // Closes the refresh header or footer and lets the layout update its
                        // more-data state from pageParams.
                        SmartRefreshLayoutKt.closeAndSetMorePageData(smartRefreshLayout, InviteFragment.this.getPageParams());
                    }
                }
                RecyclerLoadingBinding emptyBinding = InviteFragment.this.getListBinding();
                if (emptyBinding != null) {
                    LoadingEmptyView loadingEmptyView = emptyBinding.emptyView;
                    if (loadingEmptyView != null) {
                        BaseListAdapter baseListAdapter = InviteFragment.this.getAdapter();
                        List list;
                        int size;
                        if (baseListAdapter != null && (list = baseListAdapter.getItems()) != null) {
                            size = list.size();
                        } else {
                            size = 0;
                        }
                        // the first item is the update-time header, not a user
                        size--;
                        loadingEmptyView.applyCountForEmpty(size);
                    }
                }
                // Only a HomeTabsFragment parent is told the new free-invite count, and it
                // receives null when no page data has arrived. Any other parent gets nothing.
                Fragment parentFragment = InviteFragment.this.getParentFragment();
                boolean isHost = parentFragment instanceof HomeTabsFragment;
                Integer freeTimes = null;
                HomeTabsFragment hostFragment = (HomeTabsFragment) (!isHost ? null : parentFragment);
                if (hostFragment != null) {
                    InvitePage page = InviteFragment.this.getInviteInfo();
                    hostFragment.updateInviteCount(page != null ? Integer.valueOf(page.getFreeInviteTimes()) : freeTimes);
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // Error reporting is passed to the shared ErrorHandlers with its default
                // arguments.
                ErrorHandlers errorHandlers = ErrorHandlers.instance;
                Context context = InviteFragment.this.requireContext();
                ErrorHandlers.handle$default(errorHandlers, context, throwable, null, 4, null);
                // On failure the list is left as it was. applyErrorAdapter receives the adapter, which
                // may still hold items from an earlier page.
                RecyclerLoadingBinding refreshBinding = InviteFragment.this.getListBinding();
                if (refreshBinding != null) {
                    SmartRefreshLayout smartRefreshLayout = refreshBinding.refreshLayout;
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.closeHeaderOrFooter();
                    }
                }
                RecyclerLoadingBinding emptyBinding = InviteFragment.this.getListBinding();
                if (emptyBinding != null) {
                    LoadingEmptyView loadingEmptyView = emptyBinding.emptyView;
                    if (loadingEmptyView != null) {
                        loadingEmptyView.applyErrorAdapter(InviteFragment.this.getAdapter());
                    }
                }
            }
        });
        getDisposables().add(disposable);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before any view exists, so the adapter is ready when onViewCreated binds it to the
        // RecyclerView.
        initListener();
        // EmptyObserver ignores every value. It is attached from onCreate for this fragment's
        // lifetime so getUserInfo() is observed before the click handlers read its current value
        // with getValue().
        getViewModel().getUserInfo().observe(this, EmptyObserver.INSTANCE);
        // A ToggleState whose enabled flag is false triggers a full refresh. Enabled states are
        // ignored. The observer is bound to this fragment's lifecycle, not the view's.
        com.jeremyliao.liveeventbus.LiveEventBus.get(ToggleState.class).observe(this, new Observer<ToggleState>() {
            @Override
            public final void onChanged(ToggleState toggleState) {
                if (!toggleState.getEnabled()) {
                    InviteFragment.this.onLocationReady(true);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent. The container adds the returned root itself.
        RecyclerLoadingBinding inflate = RecyclerLoadingBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        // The stub and the empty view are handed to the base class, which uses them for its own
        // empty and loading display.
        setEmptyStub(inflate != null ? inflate.stub : null);
        RecyclerLoadingBinding recyclerLoadingBinding = this.binding;
        setLoadingView(recyclerLoadingBinding != null ? recyclerLoadingBinding.emptyView : null);
        RecyclerLoadingBinding rootBinding = this.binding;
        return rootBinding != null ? rootBinding.getRoot() : null;
    }

    @Override
    public void onDestroy() {
        // Disposes everything in the shared container, including an in-flight load and the timer,
        // so no callback runs after destruction.
        getDisposables().dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RecyclerLoadingBinding recyclerLoadingBinding = this.binding;
        if (recyclerLoadingBinding != null) {
            RecyclerView recyclerView = recyclerLoadingBinding.recyclerView;
            if (recyclerView != null) {
                // The adapter outlives the view. Detaching it here releases the old RecyclerView
                // from the adapter before the binding is dropped.
                recyclerView.setAdapter(null);
            }
        }
        // After this, getListBinding returns null, and pending load callbacks skip their view
        // updates.
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the timer on pause pairs with startTimer in onResume. Without this, each resume
        // would add another one-second ticker.
        io.reactivex.rxjava3.disposables.Disposable disposable = timerDisposable;
        if (disposable != null) {
            getDisposables().remove(disposable);
        }
        timerDisposable = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown ticks only while the fragment is resumed.
        startTimer();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView();
    }

    public final InviteListAdapter getAdapter() {
        return adapter;
    }

    public final RecyclerLoadingBinding getListBinding() {
        return binding;
    }

    public final InvitePage getInviteInfo() {
        return inviteInfo;
    }

    public final RequestPage getPageParams() {
        return pageParams;
    }

    /**
     * Creates the click listener and the adapter once. The adapter keeps this listener for its
     * whole life.
     */
    public final void initListener() {
        this.listener = new InviteItemClickListener() {
            @Override
            public void onOffsetChanged(int position) {
                BaseListAdapter baseListAdapter = InviteFragment.this.getAdapter();
                Long userId = null;
                InviteListItem item;
                if (baseListAdapter != null) {
                    // Only InviteItemBean entries navigate. Other item types, such as the header,
                    // are ignored because the cast yields null.
                    item = (InviteListItem) baseListAdapter.itemAt(position);
                } else {
                    item = null;
                }
                InviteItemBean bean = (InviteItemBean) (!(item instanceof InviteItemBean) ? null : item);
                if (bean != null) {
                    SimpleUser simpleUser = bean.getSimpleUser();
                    Long id = simpleUser != null ? Long.valueOf(simpleUser.getId()) : null;
                    int noFreeTimes = 0;
                    // A bean whose SimpleUser is missing has no id, so it is discarded here and
                    // the tap does nothing.
                    if ((id != null ? 1 : 0) == 0) {
                        bean = null;
                    }
                    if (bean != null) {
                        // Navigation runs only if a NavController is found for this fragment.
                        NavController controller = NavControllerKt.findFixNavController(InviteFragment.this);
                        if (controller != null) {
                            MeetNavDirections.Companion directions = MeetNavDirections.Companion;
                            SimpleUser user = bean.getSimpleUser();
                            if (user != null) {
                                userId = user.getId();
                            }
                            // Safe to unbox here because the id was checked non-null above.
                            long longValue = userId;
                            InvitePage page = InviteFragment.this.getInviteInfo();
                            // The target receives the user id, the current free-invite count (0 if
                            // no page has loaded) and the tapped bean.
                            controller.navigate(directions.actionInviteUser(longValue, page != null ? page.getFreeInviteTimes() : noFreeTimes, bean));
                        }
                    }
                }
            }

            @Override
            public void onInviteClick(InviteItemBean inviteBean) {
                RealPeopleAuthHelper realPeopleAuthHelper = RealPeopleAuthHelper.INSTANCE;
                androidx.fragment.app.FragmentActivity activity = InviteFragment.this.requireActivity();
                // If the auth helper returns true, the click stops here. It reads the user's
                // current LiveData value, which is kept live by the EmptyObserver registered in
                // onCreate.
                if (RealPeopleAuthHelper.requireRealPeopleAuth$default(realPeopleAuthHelper, activity, (User) InviteFragment.access$getViewModel(InviteFragment.this).getUserInfo().getValue(), 1, false, false, 24, null)) {
                    return;
                }
                InvitePage page = InviteFragment.this.getInviteInfo();
                // Example: with freeInviteTimes 0, or before any page has loaded, the toast is
                // shown and nothing opens; with 2, the create dialog opens.
                if ((page != null ? page.getFreeInviteTimes() : 0) <= 0) {
                    ToastUtils.showShort("\u9080\u8bf7\u673a\u4f1a\u5df2\u7528\u5b8c\uff0c\u65e0\u6cd5\u53d1\u51fa\u9080\u7ea6");
                    return;
                }
                InviteCreateRootDialogFragment.CreateMeetFactory companion = InviteCreateRootDialogFragment.Companion;
                InvitePage currentPage = InviteFragment.this.getInviteInfo();
                // The create entity carries the tapped bean and the same free-invite count checked
                // just above.
                CreateMeetEntity entity = InviteCreateRootDialogFragment.CreateMeetFactory.createForInvite$default(companion, inviteBean,
                        currentPage != null ? currentPage.getFreeInviteTimes() : 0, false, 4, null);
                NavController controller = NavControllerKt.findFixNavController(InviteFragment.this);
                if (controller != null) {
                    controller.navigate(MeetNavDirections.Companion.actionShowCreateDialog(entity));
                }
            }
        };
        InviteItemClickListener inviteItemClickListener = this.listener;
        // Glide.with(this) ties the adapter's image requests to this fragment's lifecycle.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
        adapter = new InviteListAdapter(inviteItemClickListener, requestManager);
    }

    public final void initView() {
        RecyclerLoadingBinding recyclerLoadingBinding = this.binding;
        if (recyclerLoadingBinding != null) {
            // This listener defines the empty view's text, image and actions. LoadingEmptyView
            // decides when each method is called.
            recyclerLoadingBinding.emptyView.setOnLoadingEmptyListener(new LoadingView() {
                @Override
                public void showLoading() {
                    // Here showLoading opens the default create dialog, but only when the auth
                    // helper returns false.
                    RealPeopleAuthHelper realPeopleAuthHelper = RealPeopleAuthHelper.INSTANCE;
                    androidx.fragment.app.FragmentActivity activity = InviteFragment.this.requireActivity();
                    if (!RealPeopleAuthHelper.requireRealPeopleAuth$default(realPeopleAuthHelper, activity, (User) InviteFragment.access$getViewModel(InviteFragment.this).getUserInfo().getValue(), 0, false, false, 24, null)) {
                        NavController controller = NavControllerKt.findFixNavController(InviteFragment.this);
                        if (controller != null) {
                            controller.navigate(MeetNavDirections.Companion.actionShowCreateDialog(InviteCreateRootDialogFragment.Companion.createDefault()));
                        }
                    }
                }

                @Override
                public void hideLoading() {
                    // Here hideLoading re-requests location permission and the POI upload, using
                    // the helper's defaults.
                    LocationPermissionFragment.requestPermissionAndUploadPoiDefault(InviteFragment.this, false, 1, null);
                }

                @Override
                public CharSequence getDefaultEmptyText() {
                    SpanUtils builder = new SpanUtils();
                    builder.append("\u6682\u65e0\u66f4\u591a\uff0c\u8bd5\u8bd5 ");
                    builder.append("\u53d1\u5e03\u6d3b\u52a8");
                    androidx.fragment.app.FragmentActivity activity = InviteFragment.this.requireActivity();
                    // Only the second appended segment gets the compat color. SpanUtils applies a
                    // style to the span just appended.
                    builder.setForegroundColor(ColorUtilsKt.getColorCompat(activity, 2131034355));
                    builder.append(" \u627e\u5230\u66f4\u591a\u6709\u8da3\u7684\u4eba");
                    return builder.create();
                }

                @Override
                public CharSequence getDefaultErrorText() {
                    // With a valid cached location, the standard error text is used. Otherwise the
                    // fixed location-failure text below is returned.
                    if (LocationRepository.instance.isCachedLocationValid()) {
                        return LoadingView.LoadingViewDefaults.defaultErrorText(this);
                    }
                    return "\u5b9a\u4f4d\u5931\u8d25,\u70b9\u51fb\u91cd\u8bd5";
                }

                @Override
                public int getDefaultEmptyImage() {
                    return 2131165412;
                }
            });
            RecyclerView recyclerView = recyclerLoadingBinding.recyclerView;
            recyclerView.setAdapter(adapter);
            // Two columns. The span lookup below gives header rows both spans.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            RecyclerView recyclerView2 = recyclerLoadingBinding.recyclerView;
            recyclerView2.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // header rows take the full width of the two-column grid
                    InviteListAdapter inviteListAdapter = InviteFragment.this.getAdapter();
                    if (inviteListAdapter != null && inviteListAdapter.getItemViewType(position) == InviteListAdapter.Companion.getUpdateType()) {
                        return 2;
                    }
                    return 1;
                }
            });
            // Pull-to-refresh restarts from the first page.
            recyclerLoadingBinding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
                @Override
                public final void onRefresh(RefreshLayout it) {
                    InviteFragment.this.onLocationReady(true);
                }
            });
            // Load-more asks for the next page. In the success path this appends instead of
            // replacing.
            recyclerLoadingBinding.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public final void onLoadMore(RefreshLayout it) {
                    InviteFragment.this.onLocationReady(false);
                }
            });
            BaseListAdapter baseListAdapter = adapter;
            List list;
            int size;
            if (baseListAdapter != null && (list = baseListAdapter.getItems()) != null) {
                size = list.size();
            } else {
                size = 0;
            }
            // More than one item means users from an earlier view are still in the adapter.
            // Example: returning with 7 items keeps them, restores the footer state and shows the
            // list without reloading; with 0 or 1 items a new load starts.
            if (size > 1) {
                RecyclerLoadingBinding currentBinding = this.binding;
                if (currentBinding != null) {
                    SmartRefreshLayout smartRefreshLayout = currentBinding.refreshLayout;
                    if (smartRefreshLayout != null) {
                        // Restores the footer's no-more-data flag from pageParams, because the new
                        // refresh layout starts without it.
                        smartRefreshLayout.setNoMoreData(!pageParams.hasPreviousPage());
                    }
                }
                recyclerLoadingBinding.emptyView.applyEmptyAdapter(adapter);
            } else {
                // An empty list starts from the permission and POI request, not from a direct
                // load.
                requestPermissionAndUploadPoi(false);
            }
        }
    }

    public final void setInviteInfo(InvitePage inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public final void startTimer() {
        // ticks the adapter's countdown once per second while resumed
        timerDisposable = io.reactivex.rxjava3.core.Observable.interval(1L, TimeUnit.SECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<Long>() {
            @Override
            public final void accept(Long tick) {
                InviteListAdapter inviteListAdapter = InviteFragment.this.getAdapter();
                if (inviteListAdapter != null) {
                    inviteListAdapter.refreshUpdateTime();
                }
            }
        }, NoOpErrorConsumer.INSTANCE);
        getDisposables().add(timerDisposable);
    }

    /**
     * Each call goes through the lazy delegate, and only the first call creates the view model.
     */
    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModel$delegate.getValue();
    }

    /**
     * Static factory holder. newInstance returns a fresh fragment with no arguments.
     */
    public static final class Companion {
        public Companion() {
        }

        public final InviteFragment newInstance() {
            return new InviteFragment();
        }

        /**
         * Overload that ignores its marker and delegates to the no-argument constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Lazily supplies the ViewModel factory from RepositoryProvider, using the fragment's context
     * at the moment the view model is first created.
     */
    public static final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        public FactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            RepositoryProvider factoryProvider = RepositoryProvider.INSTANCE;
            Context context = fragment.requireContext();
            return factoryProvider.provideRecordRepository(context);
        }
    }

    /**
     * Returns the fragment it was given. OwnerStoreProvider uses it as the owner of the
     * ViewModelStore.
     */
    public static final class FragmentProvider extends Lambda<Fragment> implements kotlin.jvm.functions.Function0<Fragment> {
        public final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    /**
     * Resolves the ViewModelStore when the lazy view model needs it, by casting the producer's
     * result.
     */
    public static final class OwnerStoreProvider extends Lambda<ViewModelStore> implements kotlin.jvm.functions.Function0<ViewModelStore> {
        public final kotlin.jvm.functions.Function0 ownerProducer;

        public OwnerStoreProvider(kotlin.jvm.functions.Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            // The producer's result must be a ViewModelStoreOwner. Here that is the fragment from FragmentProvider.
            return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        }
    }

    /**
     * Observer that ignores every value. Registering it only keeps the user LiveData observed.
     */
    public static final class EmptyObserver implements Observer<User> {
        public static final EmptyObserver INSTANCE = new EmptyObserver();

        @Override
        public final void onChanged(User user) {
        }
    }

    /**
     * Error consumer that ignores every throwable. It is used for the countdown timer.
     */
    public static final class NoOpErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
        public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

        @Override
        public final void accept(Throwable throwable) {
        }
    }
}
