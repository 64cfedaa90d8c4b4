/*
 * Binds the common_round_recycle layout, a LinearLayout root whose one required child is a
 * RoundRecycleView with id recycleView. bind throws a NullPointerException naming recycleView if
 * it is absent, and both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundRecycleView;

public final class RoundRecycleBinding implements ViewBinding {
    public final RoundRecycleView recyclerView;
    public final LinearLayout rootView;

    public RoundRecycleBinding(LinearLayout linearLayout, RoundRecycleView roundRecycleView) {
        this.rootView = linearLayout;
        this.recyclerView = roundRecycleView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RoundRecycleBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view comes back detached and without
        // parent-derived LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    public static RoundRecycleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.common_round_recycle, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RoundRecycleBinding bind(View view) {
        RoundRecycleView roundRecycleView = (RoundRecycleView) view.findViewById(R.id.recycleView);
        if (roundRecycleView != null) {
            // The root is cast to LinearLayout; any other root type throws ClassCastException.
            return new RoundRecycleBinding((LinearLayout) view, roundRecycleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycleView)));
    }
}
