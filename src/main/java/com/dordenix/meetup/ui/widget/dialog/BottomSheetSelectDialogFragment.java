/*
 * Bottom-sheet dialog that lists choices taken from navigation arguments and reports the tapped
 * position to its caller. Arguments are parsed lazily through NavArgsLazy and ArgumentsProvider.
 * Binding and adapter are created when the view is built and released in onDestroyView. A tap
 * navigates up and posts a fragment result under the arguments' result key, which the caller reads
 * with Companion.readIntentData.
 */
package com.dordenix.meetup.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dordenix.meetup.R;

import app.ui.binding.ListBinding;
import app.recycler.OffsetListener;
import app.recycler.RecyclerViewDividerKt;
import app.common.sheet.BottomSheetAdapter;
import app.common.sheet.BottomSheetItemData;
import app.common.sheet.BottomSheetSelectArgs;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavArgsLazy;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

public final class BottomSheetSelectDialogFragment extends BottomSheetDialogFragment {

    public static final Companion companion = new Companion();

    public ListBinding binding;
    public BottomSheetAdapter adapter;
    /**
     * Parses BottomSheetSelectArgs on the first getArgs call, and throws then if the fragment has
     * no arguments.
     */
    public final NavArgsLazy argsDelegate;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns null when the bundle has no "intentData", so a missing result is distinguishable
         * from position 0.
         */
        public final Integer readIntentData(Bundle bundle) {
            if (bundle.containsKey("intentData")) {
                return bundle.getInt("intentData");
            }
            return null;
        }
    }

    public BottomSheetSelectDialogFragment() {
        // The style is set before any dialog is created, so it applies to the sheet.
        this.setStyle(STYLE_NORMAL, R.style.AppBottomDialogTransparent);
        this.argsDelegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(BottomSheetSelectArgs.class), new ArgumentsProvider(this));
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Does nothing when there is no dialog or it is not showing.
        if (this.isDialogShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    public final boolean isDialogShowing() {
        Dialog dialog = this.getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListBinding inflate = ListBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate != null ? inflate.getRoot() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ListBinding binding = this.binding;
        if (binding != null) {
            RecyclerView rvSheetDialog = binding.rvSheetDialog;
            if (rvSheetDialog != null) {
                // The adapter is detached and its listener cleared, so neither the old
                // RecyclerView nor the adapter's callback keeps referring to this fragment after
                // its view is gone.
                rvSheetDialog.setAdapter(null);
            }
        }

        BottomSheetAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setListener(null);
        }

        // Cleared so that later code sees no view and skips view work.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListBinding binding = this.binding;
        if (binding != null) {
            // A null or empty title hides both the title and the divider under it.
            if (TextUtils.isEmpty(getArgs().getTitle())) {
                binding.tvTitle.setVisibility(View.GONE);
                binding.vDividerLine.setVisibility(View.GONE);
            } else {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.vDividerLine.setVisibility(View.VISIBLE);
            }

            binding.tvTitle.setText(getArgs().getTitle());
            // The divider is added to the RecyclerView of the view just created, so repeated view
            // creation does not stack dividers on one list.
            RecyclerViewDividerKt.addItemDividerResource(binding.rvSheetDialog, R.drawable.divider_dialog_bottom_sheet);
            adapter = new BottomSheetAdapter(new OffsetListener() {
                @Override
                public void onOffsetChanged(int index) {
                    OffsetListener.super.onOffsetChanged(index);
                    // Close the sheet and hand the chosen position back to the caller.
                    androidx.navigation.fragment.NavHostFragment.findNavController(BottomSheetSelectDialogFragment.this).navigateUp();
                    BottomSheetSelectDialogFragment fragment = BottomSheetSelectDialogFragment.this;
                    // Tapping the third row posts a bundle with intentData = 2 under the
                    // caller-supplied result key.
                    FragmentKt.setFragmentResult(fragment, fragment.getArgs().getIntentData().getResultKey(), BundleKt.bundleOf(new Pair<>("intentData", index)));
                }
            }, this.getArgs().getIntentData().getShowType(), this.getArgs().getIntentData().getSelectPosition());
            if (adapter != null) {
                ArrayList<BottomSheetItemData> dataList = getArgs().getIntentData().getDataList();
                // A null list becomes an empty one, so the sheet still opens with no rows.
                adapter.setItems(dataList == null ? new ArrayList<>() : dataList);
            }
            RecyclerView rvSheetDialog = binding.rvSheetDialog;
            rvSheetDialog.setAdapter(adapter);
        }
    }

    /**
     * The cast is needed because the lazy delegate is held as a raw NavArgsLazy.
     */
    public final BottomSheetSelectArgs getArgs() {
        return (BottomSheetSelectArgs) this.argsDelegate.getValue();
    }
}
