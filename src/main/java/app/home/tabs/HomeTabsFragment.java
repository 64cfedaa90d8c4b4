/*
 * Hosts a two-tab pager of home and invite pages, with a create button shown on the home tab and
 * an invite-count card on the other. setupTabs, called from onCreateView, builds the adapter,
 * attaches the tab mediator, wires both click handlers and repaints the stored invite count, and
 * onDestroyView undoes this. A user-info observer refetches the free invite count once the profile
 * percent rises above 80. A tab-selection bus event stores a pending page index that
 * selectPendingTab applies when the pager exists. Fetch subscriptions go into one
 * CompositeDisposable that is disposed in onDestroy.
 */
package app.home.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.network.ApiResponse;
import app.meet.event.TabSelection;
import app.invite.model.InvitePage;
import app.analytics.MeetRepository;
import app.meet.bean.TabLayoutItem;
import app.model2.User;
import app.ui.binding.TabPagerBinding2;
import app.main.tabs.MeetNavDirections;
import app.navigation.NavControllerKt;
import app.meetup.nav.create.UserViewModel;
import app.common.RealPeopleAuthHelper;
import app.common.RepositoryProvider;
import com.dordenix.meetup.ui.meeting.create.InviteCreateRootDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HomeTabsFragment extends Fragment {
    public static final Companion Companion = new Companion();
    /**
     * Set only between onCreateView and onDestroyView, so every use checks for null; bus events
     * and fetch results that arrive with no view only update fields.
     */
    public TabPagerBinding2 binding;
    public HomeTabsAdapter pagerAdapter;
    // Profile completion percent read at the last invite count update
    public int inviteProgress;
    public TabLayoutMediator tabMediator;
    /**
     * Last count given to updateInviteCount, starting at 0; it outlives view rebuilds so setupTabs
     * can repaint it on a new view.
     */
    public int inviteCount;
    // Page to show once the pager is ready; null when nothing is pending
    public Integer pendingTabIndex = null;
    /**
     * Lazily created UserViewModel kept in this fragment's own ViewModelStore and built by
     * FactorySupplier; the first getViewModel call needs the fragment attached, because the
     * factory calls requireContext.
     */
    public final Lazy viewModel$delegate;
    public final CompositeDisposable disposables;

    public HomeTabsFragment() {
        FactorySupplier factorySupplier = new FactorySupplier();
        FragmentSupplier ownerSupplier = new FragmentSupplier(this);
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreSupplier(ownerSupplier), factorySupplier);
        disposables = new CompositeDisposable();
    }

    public final HomeTabsAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public final int getInviteProgress() {
        return inviteProgress;
    }

    /**
     * Needs binding already inflated; with a null binding only the adapter is created. setAdapter
     * must come before mediator.attach, which throws if the pager has no adapter.
     */
    public final void setupTabs() {
        pagerAdapter = new HomeTabsAdapter(this);
        TabPagerBinding2 binding = this.binding;
        if (binding != null) {
            ViewPager2 vpMeeting = binding.vpMeeting;
            vpMeeting.setAdapter(pagerAdapter);
            binding.tabMeeting.addOnTabSelectedListener(new TabStyleListener(binding));
            binding.ivCreateMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    RealPeopleAuthHelper helper = RealPeopleAuthHelper.INSTANCE;
                    FragmentActivity activity = HomeTabsFragment.this.requireActivity();
                    // When the auth helper returns true the create dialog is not opened and only
                    // the click is tracked; the trailing arguments are passed as they stand.
                    if (RealPeopleAuthHelper.requireRealPeopleAuth$default(helper, activity, (User) HomeTabsFragment.this.getViewModel().getUserInfo().getValue(), 0, false, false, 24, null)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // A null controller makes the tap do nothing beyond tracking.
                    NavController controller = NavControllerKt.findFixNavController(HomeTabsFragment.this);
                    if (controller != null) {
                        controller.navigate(MeetNavDirections.Companion.actionShowCreateDialog(InviteCreateRootDialogFragment.Companion.createDefault()));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            binding.cvLeftInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    User user = (User) HomeTabsFragment.this.getViewModel().getUserInfo().getValue();
                    // A missing user counts as 0 percent, so the prompt appears; at 80 percent it
                    // still shows, and at 81 it stays silent.
                    if ((user != null ? user.getPercent() : 0) <= 80) {
                        ToastUtils.showShort("\u5b8c\u5584\u4e2a\u4eba\u8d44\u6599\u53ef\u83b7\u5f97\u989d\u5916\u9080\u8bf7\u673a\u4f1a\u54e6~");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Runs for each position when the mediator builds tabs; getOrNull gives null past the
            // list end or after the adapter was cleared, leaving that tab with null text and tag.
            // The tag carries the type string that TabStyleListener compares with HOME.
            TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public final void onConfigureTab(TabLayout.Tab tab, int position) {
                    HomeTabsAdapter adapter = HomeTabsFragment.this.getPagerAdapter();
                    List<TabLayoutItem> tabs;
                    TabLayoutItem item;
                    if (adapter != null && (tabs = adapter.getTabs()) != null) {
                        item = CollectionsKt.getOrNull(tabs, position);
                    } else {
                        item = null;
                    }
                    // custom tab layout resource
                    tab.setCustomView(2131493037);
                    tab.setText(item != null ? item.getTabText() : null);
                    tab.setTag(item != null ? item.getTabType() : null);
                }
            };
            TabLayoutMediator mediator = new TabLayoutMediator(binding.tabMeeting, binding.vpMeeting, strategy);
            mediator.attach();
            tabMediator = mediator;
            // Repaints the count kept from an earlier view and also resets inviteProgress from the
            // current user.
            updateInviteCount(inviteCount);
        }
    }

    public final void setPendingTabIndex(Integer index) {
        pendingTabIndex = index;
    }

    /**
     * A null count is ignored. Recording the current percent here keeps the user observer from
     * fetching again. For example, after a fetch at 85 percent, later changes no longer pass the
     * at-or-below-80 check.
     */
    public final void updateInviteCount(Integer count) {
        if (count != null) {
            inviteCount = count;
            User user = (User) getViewModel().getUserInfo().getValue();
            inviteProgress = user != null ? user.getPercent() : 0;
            TabPagerBinding2 binding = this.binding;
            if (binding != null) {
                TextView tvLeftInvite = binding.tvLeftInvite;
                if (tvLeftInvite != null) {
                    // Shows the number followed by a fixed suffix, so a count of 3 renders as "3"
                    // plus that suffix.
                    tvLeftInvite.setText(count.intValue() + "\ud83d\udc4b");
                }
            }
        }
    }

    /**
     * Applies and clears the pending index only when the pager exists; otherwise the index stays
     * for onViewStateRestored to apply. The page change animates only when the event's selected
     * flag is true, so a null selection jumps without animation.
     */
    public final void selectPendingTab(TabSelection selection) {
        TabPagerBinding2 binding = this.binding;
        if (binding != null) {
            ViewPager2 vpMeeting = binding.vpMeeting;
            if (vpMeeting != null) {
                Integer pending = pendingTabIndex;
                if (pending != null) {
                    vpMeeting.setCurrentItem(pending.intValue(), selection != null ? selection.getSelected() : false);
                    pendingTabIndex = null;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Observed with this fragment as lifecycle owner, so emissions arrive only while it is at
        // least started.
        getViewModel().getUserInfo().observe(this, new Observer<User>() {
            @Override
            public final void onChanged(User user) {
                // Reload the invite count once the profile passes 80 percent
                if (HomeTabsFragment.this.getInviteProgress() <= 80 && (user != null ? user.getPercent() : 0) > 80) {
                    // Example: inviteProgress 60 and a new percent of 90 start a fetch; the
                    // response calls updateInviteCount, which records 90, so later emissions fail
                    // the at-or-below-80 check and fetch nothing.
                    HomeTabsFragment.this.getDisposables().add(MeetRepository.INSTANCE.getMeetApi().getFreeInviteTimes().subscribe(new Consumer<ApiResponse<InvitePage>>() {
                        @Override
                        public final void accept(ApiResponse<InvitePage> response) {
                            HomeTabsFragment fragment = HomeTabsFragment.this;
                            InvitePage page = response.getData();
                            // A null data payload counts as 0 invites, which still stores the
                            // count and the current percent.
                            fragment.updateInviteCount(page != null ? page.getFreeInviteTimes() : 0);
                        }
                    }, ErrorPrinter.INSTANCE));
                }
            }
        });
        // Indexes 0 and 1 match the adapter's list order. A tab name other than these two leaves
        // any earlier pending index in place, but selectPendingTab still runs and may apply it.
        LiveEventBus.get(TabSelection.class).observe(this, new Observer<TabSelection>() {
            @Override
            public final void onChanged(TabSelection selection) {
                String tab = selection.getTabName();
                switch (tab) {
                    case "HOME":
                        HomeTabsFragment.this.setPendingTabIndex(0);
                        break;
                    case "INVITE":
                        HomeTabsFragment.this.setPendingTabIndex(1);
                        break;
                }
                HomeTabsFragment.this.selectPendingTab(selection);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = TabPagerBinding2.inflate(inflater, container, false);
        // Tabs are set up right after inflation, so the returned root already has its adapter and
        // mediator.
        setupTabs();
        TabPagerBinding2 binding = this.binding;
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroy() {
        // Disposes any in-flight invite-count fetch; a disposed CompositeDisposable also disposes
        // anything added to it later, so a late user emission cannot start a live fetch.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        TabPagerBinding2 binding = this.binding;
        if (binding != null) {
            ViewPager2 vpMeeting = binding.vpMeeting;
            if (vpMeeting != null) {
                // The adapter is removed before the mediator is detached, and binding, adapter and
                // mediator are all nulled, so this fragment holds no reference to the destroyed
                // view tree; the next onCreateView rebuilds them.
                vpMeeting.setAdapter(null);
            }
        }
        TabLayoutMediator tabMediator = this.tabMediator;
        if (tabMediator != null) {
            tabMediator.detach();
        }
        this.tabMediator = null;
        pagerAdapter = null;
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Second chance to apply a tab chosen by an event that arrived before the view existed;
        // the null selection means the jump is not animated.
        selectPendingTab(null);
    }

    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModel$delegate.getValue();
    }

    /**
     * These lifecycle overrides call the superclass first and then report the event to the
     * analytics helper; they add no other behaviour.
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
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Supplies the ViewModel factory from RepositoryProvider using the fragment's context; it runs
     * when the lazy view model is first resolved, so the fragment must be attached then.
     */
    final class FactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

        @Override
        public final ViewModelProvider.Factory invoke() {
            RepositoryProvider provider = RepositoryProvider.INSTANCE;
            Context context = HomeTabsFragment.this.requireContext();
            return provider.provideRecordRepository(context);
        }

        FactorySupplier() {
            super(0);
        }
    }

    /**
     * Returns the given fragment as the store owner, so the view model is scoped to this fragment
     * rather than its activity.
     */
    public static final class FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        @Override
        public final Fragment invoke() {
            return fragment;
        }

        public FragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Defers the store lookup until the lazy is resolved, asking the owner supplier for its store
     * on each call.
     */
    public static final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Function0<? extends ViewModelStoreOwner> originalSupplier;

        @Override
        public final ViewModelStore invoke() {
            return originalSupplier.invoke().getViewModelStore();
        }

        public ViewModelStoreSupplier(Function0<? extends ViewModelStoreOwner> originalSupplier) {
            super(0);
            this.originalSupplier = originalSupplier;
        }
    }

    // Bolds the selected tab and swaps the create button and invite card
    public static final class TabStyleListener implements TabLayout.OnTabSelectedListener {
        public final TabPagerBinding2 binding;

        public TabStyleListener(TabPagerBinding2 binding) {
            this.binding = binding;
        }

        @Override
        @SensorsDataInstrumented
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    // The bold style needs a TextView with id android.R.id.text1 inside the custom
                    // tab view; without it the tab text keeps its typeface.
                    TextView text = (TextView) customView.findViewById(android.R.id.text1);
                    if (text != null) {
                        text.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            }
            // Any tag other than HOME, including a null tab or null tag, shows the invite card and
            // hides the create button.
            if ("HOME".equals(tab != null ? tab.getTag() : null)) {
                binding.ivCreateMeeting.setVisibility(View.VISIBLE);
                binding.cvLeftInvite.setVisibility(View.GONE);
            } else {
                binding.ivCreateMeeting.setVisibility(View.GONE);
                binding.cvLeftInvite.setVisibility(View.VISIBLE);
            }
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView text = (TextView) customView.findViewById(android.R.id.text1);
                    if (text != null) {
                        text.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        }

        /**
         * Reselecting a tab changes neither styling nor button visibility.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    }

    /**
     * Error handler for the invite-count fetch; it only prints the stack trace, so a failed fetch
     * leaves inviteCount and inviteProgress unchanged, and a later user emission above 80 fetches
     * again.
     */
    public static final class ErrorPrinter implements Consumer<Throwable> {
        public static final ErrorPrinter INSTANCE = new ErrorPrinter();

        @Override
        public final void accept(Throwable e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {

        /**
         * Creates a fragment with no arguments, so every field starts from its default.
         */
        public final HomeTabsFragment newInstance() {
            return new HomeTabsFragment();
        }

        public Companion() {
        }
    }
}
