/*
 * Home tab fragment that lists nearby activities page by page under a tag header, built on the
 * location-permission flow of its base class. The adapter and click listener are made in onCreate
 * and outlive views. Each onCreateView builds the binding and tag header and hands the stub and
 * empty view to the base class, then onViewCreated wires the refresh, load-more and empty-state
 * callbacks. Data arrives through onLocationReady, which the base class calls once location is
 * settled and which refresh, load-more and toggle events also call. Each response updates the
 * adapter, the pager, the refresh layout and the empty view.
 */
package app.home.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.LocationRepository;
import app.analytics.MeetModel;
import app.common.RealPeopleAuthHelper;
import app.common.RepositoryProvider;
import app.common.error.ErrorHandlers;
import app.compat.ColorUtilsKt;
import app.loading.LoadingState;
import app.loading.LoadingView;
import app.main.tabs.MeetNavDirections;
import app.meet.bean.MeetBean;
import app.meet.bean.TagTypeList;
import app.meet.event.MeetEvent;
import app.meet.event.ToggleState;
import app.meet.filter.MeetListAdapter;
import app.meet.filter.OnMeetClickListener;
import app.meet.filter.MeetWrapperData;
import app.meet.list.NavTagGroupViewHolder;
import app.meetup.nav.create.UserViewModel;
import app.model.RequestPage;
import app.model2.SimpleUser;
import app.navigation.NavControllerKt;
import app.recycler.SmartRefreshLayoutKt;
import app.ui.binding.RefreshListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dordenix.meetup.R;
import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;
import com.dordenix.meetup.ui.meeting.create.InviteCreateRootDialogFragment;
import com.dordenix.meetup.ui.meeting.detail.MeetDetailIntent;
import com.dordenix.meetup.ui.widget.loading.LoadingEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HomeFragment extends LocationPermissionFragment {

    /**
     * Resolved on the first getViewModel() call; its factory calls requireContext, so it must not
     * be read before the fragment is attached.
     */
    public final Lazy<UserViewModel> viewModelHolder;
    public MeetListAdapter listAdapter;
    /**
     * The page request in flight, kept so that a new request can cancel the previous one before it
     * starts.
     */
    public io.reactivex.rxjava3.disposables.Disposable requestDisposable;

    /** 布局绑定对象，onDestroyView 中置空 */
    public RefreshListBinding binding2;

    public OnMeetClickListener clickImpl;

    /**
     * Tags from the latest response that carried them; kept across view recreation so a new tag
     * header can be bound at once in onCreateView, and null before the first such response.
     */
    public TagTypeList userLocation;


    /** 分页器：处理刷新与加载更多的页码 */
    public final RequestPage pager = new RequestPage(0, 0, 3, null);

    public static final HomeFragmentFactory FACTORY = new HomeFragmentFactory();

    public HomeFragment() {
        super();
        HomeViewModelFactory factoryProvider = new HomeViewModelFactory();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Creates the view model lazily in this fragment's own ViewModelStore, reached through
        // FragmentProvider and ViewModelStoreProvider; HomeViewModelFactory supplies the factory
        // on first access.
        viewModelHolder = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(UserViewModel.class),
                new ViewModelStoreProvider(fragmentProvider),
                factoryProvider);
    }

    /** 拉取活动列表：loadMode 为 true 时刷新，false 时加载更多 */
    @Override
    public void onLocationReady(boolean loadMode) {
        // The full-page loading state is shown only when the list is empty, so a refresh or
        // load-more over existing items keeps them visible.
        int sizeSafe = listAdapter != null ? listAdapter.size() : 0;
        if (sizeSafe == 0) {
            if (binding2 != null && binding2.emptyView != null) {
                binding2.emptyView.showLoading2();
            }
        }
        // CompositeDisposable.remove also disposes the removed request, so an earlier refresh or
        // load-more still running is cancelled and cannot write a stale page over the new one.
        if (requestDisposable != null) {
            getDisposables().remove(requestDisposable);
        }
        // The same loadMode goes to resolvePage here and to shouldResetPage and advancePage below,
        // so the page that is fetched, the replace-or-append choice and the page advance all
        // follow one mode.
        io.reactivex.rxjava3.disposables.Disposable cd = requestDisposable = MeetModel.INSTANCE.getHomeMeetActivities(pager.resolvePage(loadMode))
                .subscribe((filterData) -> {
                    System.out.println(filterData);
                    // When the pager reports a reset the list is replaced; otherwise the page is
                    // appended, e.g. a load-more that returns 3 items grows a 10-item list to 13.
                    if (pager.shouldResetPage(loadMode)) {
                        if (listAdapter != null) {
                            listAdapter.setItems(filterData.getDataList());
                        }
                    } else {
                        if (listAdapter != null)
                            listAdapter.appendItems(filterData.getDataList());
                    }
                    // Advances the pager from the mode and the count returned; the pager is then
                    // passed to closeAndSetMorePageData, which ends the refresh or load-more
                    // animation using that state.
                    pager.advancePage(loadMode, filterData.getDataList().size());
                    if (binding2 != null && binding2.refreshLayout != null) {
                        SmartRefreshLayoutKt.closeAndSetMorePageData(
                                binding2.refreshLayout,
                                pager
                        );
                    }
                    if (binding2 != null && binding2.emptyView != null) {
                        // Lets the empty view choose between showing the list and its empty state,
                        // based on the adapter.
                        binding2.emptyView.applyEmptyAdapter(listAdapter);
                    }
                    // Tags are replaced only when the response carries them, so a page without
                    // tags keeps the previous header.
                    if (filterData.getTags() != null) {
                        setUserLocation(filterData.getTags());
                    }
                    // feedHolder is null while no view exists; the tags are still saved above and
                    // get bound when the next view is created.
                    if (feedHolder != null) {
                        feedHolder.bindTags(getUserLocation());
                    }
                }, (t) -> {
                    // Reports the error through the shared handler with its default options. It
                    // then stops whichever refresh or load-more animation is running and lets the
                    // empty view show its error state based on the adapter.
                    ErrorHandlers.handle$default(ErrorHandlers.instance, requireContext(), t, null, 4, null);
                    if (binding2 != null && binding2.refreshLayout != null) {
                        binding2.refreshLayout.closeHeaderOrFooter();
                    }
                    if (binding2 != null && binding2.emptyView != null) {
                        binding2.emptyView.applyErrorAdapter(listAdapter);
                    }
                    t.printStackTrace();
                });
        // Adding the request to the base-class composite ties it to the fragment's lifetime; the
        // composite is disposed in onDestroy.
        getDisposables().add(cd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the user-info LiveData an active observer for the fragment's lifetime; its current
        // value is read directly in the empty view's showLoading callback.
        getViewModel().getUserInfo().observe(this, NoOpObserver.INSTANCE);
        // One listener serves both the list adapter and the tag header: an item click opens the
        // activity detail, and a tag click opens that tag's activity list.
        clickImpl = new OnMeetClickListener() {
            @Override
            public void onMeetClick(MeetWrapperData meetWrapperData) {
                MeetBean meetBean = meetWrapperData.getMeetBean();
                // Items without a MeetBean are ignored; the creator's avatar is passed on when a
                // creator is present, and null otherwise.
                if (meetBean != null) {
                    NavController controller = NavControllerKt.findFixNavController(HomeFragment.this);
                    if (controller != null) {
                        MeetNavDirections.Companion directions = MeetNavDirections.Companion;
                        SimpleUser creator;
                        MeetDetailIntent intent;
                        intent = new MeetDetailIntent(meetBean.getActivityId(), (creator = meetBean.getCreator()) != null ? creator.getAvatar() : null, null, false);
                        controller.navigate(directions.actionToMeetDetail(intent));
                    }
                }
            }

            @Override
            public void onTagClick(MeetNavTagsItemBean meetNavTagsItemBean) {
                NavController controller = NavControllerKt.findFixNavController(HomeFragment.this);
                if (controller != null) {
                    controller.navigate(MeetNavDirections.Companion.actionActivityList(meetNavTagsItemBean));
                }
            }
        };
        OnMeetClickListener listener = this.clickImpl;

        RequestManager requestManager = Glide.with(this);
        // Created here rather than in onCreateView, so loaded items survive view destruction and
        // setupRecyclerView can show them again without a reload.
        this.listAdapter = new MeetListAdapter(listener, requestManager);
        // These subscriptions use the fragment, not its view, as lifecycle owner, so they are
        // registered once for each fragment instance.
        this.observeEvents();
    }

    /**
     * Tag header holder for the current view; it is null before onCreateView finds R.id.view_tags
     * and after onDestroyView.
     */
    public NavTagGroupViewHolder feedHolder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding2 = RefreshListBinding.inflate(layoutInflater, viewGroup, false);
        if (binding2 != null) {
            FrameLayout layout = binding2.getRoot();
            ViewGroup feedContainer;
            // The header exists only if the layout contains R.id.view_tags. It shares clickImpl,
            // so onCreate must have run first.
            if (layout != null && (feedContainer = (ViewGroup) layout.findViewById(R.id.view_tags)) != null) {
                NavTagGroupViewHolder.Factory holderFactory = NavTagGroupViewHolder.factory;
                OnMeetClickListener listener = clickImpl;
                RequestManager requestManager = Glide.with(this);
                feedHolder = holderFactory.fromView(feedContainer, listener, requestManager);
                if (feedHolder != null) {
                    // Binds tags kept from an earlier load, or null before the first response.
                    feedHolder.bindTags(userLocation);
                }
            }
        }

        // The stub and empty view must reach the base class before onViewCreated, because
        // setupRecyclerView may start the permission flow, and that flow uses both.
        this.setEmptyStub(this.binding2 != null ? binding2.stubView : null);
        this.setLoadingView(this.binding2 != null ? binding2.emptyView : null);
        View root = this.binding2 != null ? binding2.getRoot() : null;
        return root;
    }

    @Override
    public void onDestroy() {
        this.getDisposables().dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view, so it is detached before the binding is dropped.
        if (binding2 != null && binding2.recyclerView != null) {
            binding2.recyclerView.setAdapter(null);
        }
        // Cleared so that later responses update only the saved tags, not the header of a
        // destroyed view.
        feedHolder = null;
        binding2 = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupRecyclerView();
    }

    public final MeetListAdapter getListAdapter() {
        return listAdapter;
    }

    public final TagTypeList getUserLocation() {
        return userLocation;
    }

    public final RequestPage getPager() {
        return pager;
    }

    /**
     * Subscribes to app-wide LiveEventBus events for the fragment's lifetime: activity changes go
     * to the adapter, and an enabled ToggleState reloads the list.
     */
    public final void observeEvents() {
        com.jeremyliao.liveeventbus.LiveEventBus.get(MeetEvent.class).observe(this, new Observer<MeetEvent>() {
            @Override
            public final void onChanged(MeetEvent it) {
                MeetListAdapter adapter = HomeFragment.this.listAdapter;
                if (adapter != null) {
                    adapter.onMeetBeanEvent(it);
                }
            }
        });
        com.jeremyliao.liveeventbus.LiveEventBus.get(ToggleState.class).observe(this, new Observer<ToggleState>() {
            @Override
            public final void onChanged(ToggleState stateEvent) {
                if (stateEvent.getEnabled()) {
                    LoadingEmptyView view = getLoadingView();
                    // When data is already shown, autoRefresh triggers the onRefresh listener set
                    // in setupRecyclerView, which calls onLocationReady(true). In any other state,
                    // including when there is no loading view, the first page is requested
                    // directly.
                    if ((view != null ? view.getLoadingStatus() : null) == LoadingState.DATA) {
                        RefreshListBinding binding2 = HomeFragment.this.binding2;
                        SmartRefreshLayout refreshLayout = binding2 != null ? binding2.refreshLayout : null;
                        if (refreshLayout != null) {
                            refreshLayout.autoRefresh();
                        }
                    } else {
                        onLocationReady(true);
                    }
                }
            }
        });
    }

    /**
     * 绑定 RecyclerView 与刷新控件，包含刷新/加载更多监听与空态处理。
     */
    public final void setupRecyclerView() {
        // Does nothing without a binding; it runs after onCreateView has given the base class the
        // stub and empty view.
        if (binding2 != null) {
            RecyclerView recyclerView = binding2.recyclerView;
            recyclerView.setAdapter(listAdapter);
            // Pull-to-refresh loads the first page and load-more loads the next one, both through
            // onLocationReady.
            binding2.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout it) {
                    onLocationReady(true);
                }
            });
            binding2.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout it) {
                    onLocationReady(false);
                }
            });
            // Supplies the empty view's image and texts, plus two actions: showLoading may open
            // the create-activity dialog, and hideLoading restarts the permission flow.
            binding2.emptyView.setOnLoadingEmptyListener(new LoadingView() {
                @Override
                public int getDefaultEmptyImage() {
                    return R.drawable.pic_null;
                }

                @Override
                public CharSequence getDefaultEmptyText() {
                    // In SpanUtils a style set after append applies to that appended segment, so
                    // only the middle call-to-action text gets the soft-black color.
                    SpanUtils builder = new SpanUtils();
                    builder.append("暂无更多活动，试试 ");
                    builder.append("发布活动");
                    FragmentActivity activity = requireActivity();
                    builder.setForegroundColor(ColorUtilsKt.getColor(activity, R.color.soft_black));
                    builder.append(" 找到更多有趣的人");
                    return builder.create();
                }

                @Override
                public CharSequence getDefaultErrorText() {
                    // With a valid cached location the error text is the default one; without it,
                    // the location itself is missing and a location-failure retry text is shown.
                    if (LocationRepository.instance.isCachedLocationValid()) {
                        return LoadingView.LoadingViewDefaults.defaultErrorText(this);
                    } else {
                        return "定位失败,点击重试";
                    }
                }

                @Override
                public void showLoading() {
                    // Runs the real-person auth check with the user value the view model holds at
                    // this moment, which may be null. The create dialog opens only when the check
                    // returns false.
                    boolean requirePassed = RealPeopleAuthHelper.requireRealPeopleAuth$default(RealPeopleAuthHelper.INSTANCE, requireActivity(), getViewModel().getUserInfo().getValue(), 0, false, false, 24, null);
                    if (!requirePassed) {
                        NavController controller = NavControllerKt.findFixNavController(HomeFragment.this);
                        if (controller != null) {
                            MeetNavDirections.Companion directions = MeetNavDirections.Companion;
                            InviteCreateRootDialogFragment.CreateMeetFactory companion = InviteCreateRootDialogFragment.Companion;
                            controller.navigate(directions.actionShowCreateDialog(companion.createDefault()));
                        }
                    }
                }

                @Override
                public void hideLoading() {
                    // Uses mask 1, so fromClick is false: a permanent denial shows the guide view
                    // here instead of opening settings.
                    requestPermissionAndUploadPoiDefault(HomeFragment.this, false, 1, null);
                }
            });
            List items = listAdapter != null ? listAdapter.getItems() : null;
            int size = items != null ? items.size() : 0;
            // Items still held after a view is recreated are shown again without a reload, and the
            // no-more-data flag and empty view are restored from the pager and adapter. An empty
            // list starts the permission flow instead.
            if (size > 0) {
                RefreshListBinding binding2 = HomeFragment.this.binding2;
                if (binding2 != null) {
                    SmartRefreshLayout refreshLayout = binding2.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.setNoMoreData(!pager.hasPreviousPage());
                        binding2.emptyView.applyEmptyAdapter(listAdapter);
                    }
                }
            } else {
                // 数据为空：触发权限检查（无权限则展示/引导，准备好会继续定位→onLocationReady）
                LocationPermissionFragment.requestPermissionAndUploadPoiDefault(HomeFragment.this, false, 1, null);
            }
        }
    }

    public final void setUserLocation(TagTypeList userLocation) {
        this.userLocation = userLocation;
    }

    public final UserViewModel getViewModel() {
        // The first call creates the view model through HomeViewModelFactory, which needs an
        // attached context.
        return viewModelHolder.getValue();
    }

    public static final class HomeFragmentFactory {
        public HomeFragmentFactory() {
        }

        public final HomeFragment create() {
            return new HomeFragment();
        }
    }

    /**
     * Returns the ViewModelProvider.Factory from RepositoryProvider on first view-model access; as
     * an inner class it reaches the fragment's context through HomeFragment.this.
     */
    private final class HomeViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

        @Override
        public final ViewModelProvider.Factory invoke() {
            RepositoryProvider provider = RepositoryProvider.INSTANCE;
            Context context = HomeFragment.this.requireContext();
            return provider.provideRecordRepository(context);
        }

        HomeViewModelFactory() {
            super(0);
        }
    }
}
