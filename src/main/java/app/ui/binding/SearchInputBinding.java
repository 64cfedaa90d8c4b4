/*
 * Binds the search input layout: a LinearLayout root with an edit text, a RecyclerView and a
 * heading text. inflate loads the fragment_search_input layout detached, attaches it on request,
 * and calls bind. bind looks up input, list and heading in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundLineEditText;

public final class SearchInputBinding implements ViewBinding {
    public final RoundLineEditText input;
    /**
     * Filled from the view with id list.
     */
    public final RecyclerView rvReportImages;
    public final LinearLayout root;

    public SearchInputBinding(LinearLayout linearLayout, RoundLineEditText roundLineEditText, RecyclerView recyclerView, TextView textView) {
        this.root = linearLayout;
        this.input = roundLineEditText;
        this.rvReportImages = recyclerView;
    }

    public static SearchInputBinding bind(View view) {
        // All three views must exist for bind to succeed; for example, with input and list found
        // but heading absent, the throw names R.id.heading.
        int id = R.id.input;
        RoundLineEditText roundLineEditText = (RoundLineEditText) view.findViewById(R.id.input);
        if (roundLineEditText != null) {
            id = R.id.list;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
            if (recyclerView != null) {
                id = R.id.heading;
                TextView textView = (TextView) view.findViewById(R.id.heading);
                if (textView != null) {
                    return new SearchInputBinding((LinearLayout) view, roundLineEditText, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and does not attach.
     */
    public static SearchInputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_search_input, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
