/*
 * Binds the map card: a FrameLayout root with a rounded avatar image, a map view and a rounded
 * action text. inflate loads the card_map layout detached, attaches it when asked, and then calls
 * bind. bind looks up image, map and action in that order and throws NullPointerException naming
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.dordenix.meetup.R;
import com.dordenix.meetup.ui.widget.round.RoundImageView;
import com.dordenix.meetup.ui.widget.round.RoundTextView;

public final class MapCardBinding implements ViewBinding {
    public final RoundTextView action;
    /**
     * Filled from the view with id image.
     */
    public final RoundImageView avatar;
    /**
     * Held as found; this class calls none of its methods.
     */
    public final MapView mapView;
    public final FrameLayout root;

    public MapCardBinding(FrameLayout frameLayout, RoundImageView roundImageView, MapView mapView, RoundTextView roundTextView) {
        this.root = frameLayout;
        this.avatar = roundImageView;
        this.mapView = mapView;
        this.action = roundTextView;
    }

    public static MapCardBinding bind(View view) {
        // For example, with image and map found but action absent, id ends as R.id.action and the
        // message names it.
        int id = R.id.image;
        RoundImageView roundImageView = (RoundImageView) view.findViewById(R.id.image);
        if (roundImageView != null) {
            id = R.id.map;
            MapView mapView = (MapView) view.findViewById(R.id.map);
            if (mapView != null) {
                id = R.id.action;
                RoundTextView roundTextView = (RoundTextView) view.findViewById(R.id.action);
                if (roundTextView != null) {
                    return new MapCardBinding((FrameLayout) view, roundImageView, mapView, roundTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and does not attach.
     */
    public static MapCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MapCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.card_map, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
