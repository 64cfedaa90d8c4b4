package com.dordenix.meetup.ui.meeting.create;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dordenix.meetup.R;
import com.dordenix.meetup.data.meet.CreateMeetEntity;

import androidx.navigation.NavGraph;

import kotlin.jvm.internal.Intrinsics;

/**
 * Nav host whose graph is built from the parent fragment's arguments.
 */
public final class InviteCreateNavHostFragment extends NavHostFragment {
    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            NavController navController = getNavController();
            Intrinsics.checkNotNullExpressionValue(navController, "navController");
            NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.nav_create_meet);
            Intrinsics.checkNotNullExpressionValue(navGraph, "navController.navInflate\u2026vigation.nav_create_meet)");
            Fragment parentFragment = getParentFragment();
            Bundle bundle = null;
            // Without a parent fragment, arguments or "intentData", createMeetEntity is null and
            // the graph starts at fragment_step1.
            Bundle arguments = parentFragment != null ? parentFragment.getArguments() : null;
            CreateMeetEntity createMeetEntity = arguments != null ? (CreateMeetEntity) arguments.getParcelable("intentData") : null;
            // Editing an existing meet starts at the second step
            if ((createMeetEntity != null ? createMeetEntity.getMeetBean() : null) == null) {
                navGraph.setStartDestination(R.id.fragment_step1);
            } else {
                navGraph.setStartDestination(R.id.fragment_step2);
            }
            Fragment parentFragment2 = getParentFragment();
            // The parent's arguments serve both as this fragment's arguments and as the bundle
            // passed to setGraph with the graph. With no parent, both are null.
            setArguments(parentFragment2 != null ? parentFragment2.getArguments() : null);
            NavController navController2 = getNavController();
            Fragment parentFragment3 = getParentFragment();
            if (parentFragment3 != null) {
                bundle = parentFragment3.getArguments();
            }
            navController2.setGraph(navGraph, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
