/*
 * Supplies the wrapped fragment's arguments bundle on demand to NavArgsLazy, so navigation args
 * are read only when first needed; invoke() returns the bundle, or throws IllegalStateException
 * naming the fragment when it has no arguments.
 */
package com.dordenix.meetup.ui.common.map;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    public ArgumentsSupplier(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        Fragment fragment = this.$this_navArgs;
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
