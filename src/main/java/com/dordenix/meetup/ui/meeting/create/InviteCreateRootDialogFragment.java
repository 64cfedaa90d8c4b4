/*
 * Shows the meet-invite creation flow as a non-cancelable dialog whose child fragments run their
 * own navigation graph. CreateMeetFactory builds the CreateMeetEntity that onCreate reads from the
 * "intentData" argument into meetEntity; onCreate then reports the invite click to MeetTracker.
 * Back presses and the close button both call popStep first, so the top visible step can react.
 * After that, back pops one step or dismisses, while the close button always dismisses. A
 * destination listener on the first child's controller toggles the close button through binding,
 * which exists only between onCreateView and onDestroyView.
 */
package com.dordenix.meetup.ui.meeting.create;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.dordenix.meetup.data.invite.InviteItemBean;
import com.dordenix.meetup.data.meet.CreateMeetEntity;
import com.dordenix.meetup.ui.common.map.LocationFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.FragmentHostBinding;
import app.meet.bean.MeetBean;
import app.analytics.MeetTracker;
import app.model2.SimpleUser;
import app.navigation.NavControllerKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InviteCreateRootDialogFragment extends DialogFragment {
    /**
     * Shared factory instance; the DefaultConstructorMarker constructor only chains to the
     * no-argument one.
     */
    public static final CreateMeetFactory Companion = new CreateMeetFactory(null);
    public FragmentHostBinding binding;
    /**
     * Replaced in onCreate by the argument value, which may be null, so every reader checks for
     * null.
     */
    public CreateMeetEntity meetEntity = new CreateMeetEntity();

    public static final class CreateMeetFactory {
        public CreateMeetFactory() {
        }

        public CreateMeetFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each set mask bit replaces one argument with its default: 2 sets inviteItemBean to null,
         * 4 sets index to 0, 8 sets meetBean to null and 16 sets z to false; type has no default.
         * For example, createDefault's mask 30 is 2+4+8+16, so every optional argument is
         * defaulted, while createForInvite's mask 8 defaults only meetBean.
         */
        public static CreateMeetEntity create$default(CreateMeetFactory createMeetFactory, int type, InviteItemBean inviteItemBean, int index, MeetBean meetBean, boolean z, int mask, Object obj) {
            return createMeetFactory.create(type, (mask & 2) != 0 ? null : inviteItemBean, (mask & 4) != 0 ? 0 : index, (mask & 8) != 0 ? null : meetBean, (mask & 16) != 0 ? false : z);
        }

        public static CreateMeetEntity createForInvite$default(CreateMeetFactory createMeetFactory, InviteItemBean inviteItemBean, int index, boolean z, int mask, Object obj) {
            // Here bit 4 stands for z, the third value argument, and defaults it to false.
            if ((mask & 4) != 0) {
                z = false;
            }
            return createMeetFactory.createForInvite(inviteItemBean, index, z);
        }

        /**
         * A non-null meetBean wins: the entity is built from it alone, and type, invite, index and
         * z are ignored. Otherwise type 1 sets the first constructor flag and any other type
         * clears it. The user id comes from the invite's SimpleUser and stays null when there is
         * no invite or no user.
         */
        public final CreateMeetEntity create(int type, InviteItemBean inviteItemBean, int index, MeetBean meetBean, boolean z) {
            if (meetBean != null) {
                return CreateMeetEntity.Companion.fromMeetBean(meetBean);
            }
            SimpleUser simpleUser = inviteItemBean != null ? inviteItemBean.getSimpleUser() : null;
            Long userId = simpleUser != null ? Long.valueOf(simpleUser.getId()) : null;
            return new CreateMeetEntity(type == 1, null, null, null, null, null, userId, null, simpleUser, index, null, false, null, inviteItemBean, z);
        }

        public final CreateMeetEntity createDefault() {
            // Type 1 with every other argument defaulted, so the entity has no invite, user or
            // meet.
            return create$default(this, 1, null, 0, null, false, 30, null);
        }

        public final CreateMeetEntity createForInvite(InviteItemBean inviteItemBean, int index, boolean z) {
            Intrinsics.checkNotNullParameter(inviteItemBean, "inviteItemBean");
            // Type 2, keeping the given invite, index and z.
            return create$default(this, 2, inviteItemBean, index, null, z, 8, null);
        }

        public final CreateMeetEntity fromMeetBean(MeetBean meetBean) {
            Intrinsics.checkNotNullParameter(meetBean, "meetBean");
            return CreateMeetEntity.Companion.fromMeetBean(meetBean);
        }
    }

    /**
     * Static entry used by the dialog's back handler and by the close button; it only forwards to
     * goBack.
     */
    public static final void popStep(InviteCreateRootDialogFragment inviteCreateRootDialogFragment) {
        inviteCreateRootDialogFragment.goBack();
    }

    public final void goBack() {
        // FragmentUtils.getTopShow picks the topmost shown child fragment. Only the two step
        // fragment types are acted on; any other type, or a null result, does nothing.
        Fragment fragment = com.blankj.utilcode.util.FragmentUtils.getTopShow(getChildFragmentManager());
        if (fragment instanceof InviteCreateStep2Fragment) {
            ((InviteCreateStep2Fragment) fragment).setSubmitting(true);
        } else if (fragment instanceof InviteCreateStep1Fragment) {
            ((InviteCreateStep1Fragment) fragment).trackMeetType();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables automatic cancel, so back and close are handled by the code below.
        setCancelable(false);
        Bundle arguments = getArguments();
        this.meetEntity = arguments != null ? (CreateMeetEntity) arguments.getParcelable("intentData") : null;
        // Style 0 is DialogFragment.STYLE_NORMAL, paired with a fixed theme resource that getTheme
        // later hands to onCreateDialog.
        setStyle(0, 2131951849);
        MeetTracker meetTracker = MeetTracker.instance;
        CreateMeetEntity createMeetEntity = this.meetEntity;
        // With no entity, the click is tracked as not a meeting, with a null user id and not from
        // the profile.
        boolean isMeeting = createMeetEntity != null ? createMeetEntity.isMeeting() : false;
        CreateMeetEntity createMeetEntity2 = this.meetEntity;
        Long userId = createMeetEntity2 != null ? createMeetEntity2.getUserId() : null;
        CreateMeetEntity createMeetEntity3 = this.meetEntity;
        meetTracker.trackClickInvite(isMeeting, userId, createMeetEntity3 != null ? createMeetEntity3.isFromProfile() : false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // popStep runs before popping, so the current step sees the back press while it is
                // still on top.
                InviteCreateRootDialogFragment.popStep(InviteCreateRootDialogFragment.this);
                Fragment topFragment = com.blankj.utilcode.util.FragmentUtils.getTopShow(InviteCreateRootDialogFragment.this.getChildFragmentManager());
                NavController findNavController = topFragment != null ? NavControllerKt.findFixNavController(topFragment) : null;
                // A null top fragment, controller or result from popBackStack() counts as false and closes
                // the dialog.
                boolean navigatedUp = false;
                if (findNavController != null) {
                    // popBackStack reports whether a step was actually popped.
                    Boolean v = findNavController.popBackStack();
                    if (v != null) {
                        navigatedUp = v;
                    }
                }
                // Close the dialog once there is no step left to go back to
                if (!navigatedUp) {
                    InviteCreateRootDialogFragment.this.dismissAllowingStateLoss();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated against the container without attaching; the binding is kept for the
        // destination listener and the close button.
        FragmentHostBinding hostBinding = FragmentHostBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = hostBinding;
        if (hostBinding != null) {
            return hostBinding.getRoot();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so nothing holds the destroyed view; later callers of getBinding
        // must expect null.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, z);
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
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // getOrNull returns null on an empty list instead of throwing, and then no listener is
        // registered.
        Fragment firstFragment = CollectionsKt.getOrNull(childFragmentManager.getFragments(), 0);
        if (firstFragment != null) {
            // NavHostFragment.findNavController resolves the controller starting from that child
            // fragment.
            NavController navController = NavHostFragment.findNavController(firstFragment);
            if (navController != null) {
                navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
                    @Override
                    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle2) {
                        Intrinsics.checkNotNullParameter(navController, "controller");
                        Intrinsics.checkNotNullParameter(destination, "destination");
                        Object candidate = destination;
                        if (!(destination instanceof FragmentNavigator.Destination)) {
                            candidate = null;
                        }
                        FragmentNavigator.Destination fragmentDestination = (FragmentNavigator.Destination) candidate;
                        ImageView image;
                        // The close button is hidden while the location picker is shown
                        if (Intrinsics.areEqual(fragmentDestination != null ? fragmentDestination.getClassName() : null, LocationFragment.class.getName())) {
                            FragmentHostBinding binding = InviteCreateRootDialogFragment.this.getBinding();
                            if (binding != null && (image = binding.image) != null) {
                                // The button keeps its space in the layout.
                                image.setVisibility(View.INVISIBLE);
                                return;
                            }
                            return;
                        }
                        FragmentHostBinding binding2 = InviteCreateRootDialogFragment.this.getBinding();
                        if (binding2 != null && (image = binding2.image) != null) {
                            // Any other destination, including non-fragment ones mapped to null,
                            // shows the button again.
                            image.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
        FragmentHostBinding fragmentHostBinding = this.binding;
        if (fragmentHostBinding != null) {
            // The root plays a fixed entrance animation each time the view is created.
            fragmentHostBinding.getRoot().startAnimation(AnimationUtils.loadAnimation(getContext(), 2130772016));
            fragmentHostBinding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view2) {
                    // Unlike back, the close button dismisses after popStep whatever step is
                    // showing.
                    InviteCreateRootDialogFragment.popStep(InviteCreateRootDialogFragment.this);
                    InviteCreateRootDialogFragment.this.dismissAllowingStateLoss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                }
            });
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    public final FragmentHostBinding getBinding() {
        return this.binding;
    }
}
