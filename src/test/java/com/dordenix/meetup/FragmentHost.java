package com.dordenix.meetup;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import app.account.AccountStore;
import app.login.ui.AgreementDialogFragment;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Screens that only a navigation graph reaches, shown alone, and a signed-in account for them. */
public final class FragmentHost {
    private FragmentHost() {
    }

    /** Shows [fragment] as the start of a one-destination graph (with [args]) in a bare activity. */
    public static AppCompatActivity show(Class<? extends Fragment> fragment, Bundle args) {
        return host(fragment, args).get();
    }

    /** As show, with the controller that recreates the activity as a configuration change does. */
    public static ActivityController<AppCompatActivity> host(Class<? extends Fragment> fragment, Bundle args) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = new NavGraph(nav.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination start = new FragmentNavigator.Destination(
                nav.getNavigatorProvider().getNavigator(FragmentNavigator.class));
        start.setId(1);
        start.setClassName(fragment.getName());
        graph.addDestination(start);
        graph.setStartDestination(1);
        nav.setGraph(graph, args);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A device whose user agreed to the terms and granted the app's permissions. */
    public static void agreedAndPermitted() {
        AgreementDialogFragment.Companion.setAgreeAgreement(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** Signs a new account up on the backend stand-in and stores it as the app's account; its id. */
    public static long signIn(String nickname) {
        String mobile = "139" + (10000000 + System.nanoTime() % 89999999);
        JsonObject tokens = TestBackend.signUp(mobile, nickname);
        AccountStore account = AccountStore.getInstance(RuntimeEnvironment.getApplication());
        account.setSelfId(TestBackend.server().backend.userIdOf(mobile));
        account.setAccessToken(tokens.get("accessToken").getAsString());
        account.setRefreshToken(tokens.get("refreshToken").getAsString());
        account.setImToken(tokens.getAsJsonObject("extraInfo").get("imToken").getAsString());
        return account.getSelfId();
    }
}
