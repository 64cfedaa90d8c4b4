/*
 * Wraps a fragment's arguments Bundle as a zero-argument Kotlin function, the form NavArgsLazy
 * takes. It fails with IllegalStateException instead of returning null when the fragment has no
 * arguments.
 */
package com.dordenix.meetup.ui.widget.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }
}
