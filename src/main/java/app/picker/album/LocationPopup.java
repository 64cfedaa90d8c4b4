/*
 * Shows a modal drop-down list of album directories, each row with a rounded thumbnail, a name, an
 * item count and a mark on the chosen row. The constructor gives the same list to both the popup
 * and its AddressAdapter, so a clicked position indexes the same directory that row displays. A
 * row click records the position in the adapter, closes the popup and passes that directory to the
 * click callback. The dismiss callback runs whenever the popup closes. The popup is built here but
 * only appears when show is called.
 */
package app.picker.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.appcompat.widget.ListPopupWindow;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.album.AlbumDirectory;
import app.album.AlbumMedia;
import app.compat.DipUtilsKt;
import app.glide.GlideExtensionsKt;
import app.ui.binding.ProfileCardBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPopup {
    public AddressAdapter adapter;
    public final List<AlbumDirectory> addresses;
    public final Function1<AlbumDirectory, Unit> onItemClick;
    public final Function0<Unit> onDismiss;
    public ListPopupWindow popup;

    public LocationPopup(Context context, RequestManager glide, List<AlbumDirectory> list, Function1<? super AlbumDirectory, Unit> click, Function0<Unit> dismiss) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(click, "click");
        Intrinsics.checkNotNullParameter(dismiss, "dismiss");
        // Positions reported by clicks index this list directly, so it has to match what the
        // adapter renders.
        this.addresses = list;
        this.onItemClick = (Function1<AlbumDirectory, Unit>) click;
        this.onDismiss = dismiss;
        this.popup = new ListPopupWindow(context);
        this.adapter = new AddressAdapter(glide, list);
        // A modal popup receives all touch and key input while it is shown.
        this.popup.setModal(true);
        this.popup.setAdapter(this.adapter);
        this.popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            @SensorsDataInstrumented
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The selection is stored before dismissing so the row mark is right the next time
                // the list is shown. The adapter is not notified here.
                LocationPopup.access$getAdapter$p(LocationPopup.this).setSelectedPosition(position);
                LocationPopup.access$getPopup$p(LocationPopup.this).dismiss();
                // The directory is read from the list by position because the adapter's getItem
                // returns null.
                LocationPopup.access$getOnItemClick$p(LocationPopup.this).invoke(LocationPopup.access$getAddresses$p(LocationPopup.this).get(position));
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
        this.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override // android.widget.PopupWindow.OnDismissListener
            public final void onDismiss() {
                LocationPopup.access$getOnDismiss$p(LocationPopup.this).invoke();
            }
        });
    }

    /**
     * Renders the directory rows. selectedPosition starts at 0, so the first row carries the tag
     * icon until a click changes it.
     */
    public static final class AddressAdapter extends BaseAdapter {
        public final RequestManager glide;
        public final List<AlbumDirectory> addresses;
        public int selectedPosition;

        public AddressAdapter(RequestManager glide, List<AlbumDirectory> list) {
            Intrinsics.checkNotNullParameter(glide, "glide");
            Intrinsics.checkNotNullParameter(list, "list");
            this.glide = glide;
            this.addresses = list;
        }

        public final void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        @Override // android.widget.Adapter
        public Void getItem(int position) {
            // Rows carry no item or stable id, so callers read the list directly.
            return null;
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return 0L;
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return this.addresses.size();
        }

        @Override // android.widget.Adapter
        public View getView(int position, View view, ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // A row is inflated only when there is no view to recycle; a recycled row is re-bound
            // below.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(2131493009, parent, false);
            }
            AlbumDirectory albumDirectory = this.addresses.get(position);
            ProfileCardBinding bind = ProfileCardBinding.bind(view);
            AlbumMedia albumMedia = albumDirectory.getAlbumMedia();
            // A thumbnail is loaded only when the directory has a cover media item. The name is
            // set in both branches.
            if (albumMedia != null) {
                RequestBuilder<Drawable> glide = this.glide.load(albumMedia.getUri());
                Intrinsics.checkNotNullExpressionValue(glide, "glide.load(it.uri)");
                Intrinsics.checkNotNullExpressionValue(view, "view");
                // Corners are rounded by 8 dp, converted to pixels for this view's display, and
                // the request loads into the avatar image.
                GlideExtensionsKt.roundedCornersCrop(glide, DipUtilsKt.viewDipIntToPx(view, 8)).into(bind.avatar);
                TextView textView = bind.tvName;
                Intrinsics.checkNotNullExpressionValue(textView, "tvName");
                textView.setText(albumDirectory.getBucketName());
            } else {
                TextView textView2 = bind.tvName;
                Intrinsics.checkNotNullExpressionValue(textView2, "tvName");
                textView2.setText(albumDirectory.getBucketName());
            }
            TextView textView3 = bind.tvCount;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvCount");
            textView3.setText(String.valueOf(albumDirectory.getCount()));
            ImageView imageView = bind.ivTagIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivTagIcon");
            // 4 is View.INVISIBLE and 0 is View.VISIBLE. Only the row at selectedPosition shows
            // the tag icon, while the other rows keep its space.
            imageView.setVisibility(this.selectedPosition != position ? 4 : 0);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return view;
        }
    }

    /**
     * Anchor and size are applied before show so the popup opens at that place.
     */
    public final void show(View anchorView, int horizontalOffset, int verticalOffset) {
        Intrinsics.checkNotNullParameter(anchorView, "anchorView");
        this.popup.setAnchorView(anchorView);
        this.popup.setContentWidth(horizontalOffset);
        this.popup.setHeight(verticalOffset);
        this.popup.show();
    }

    /**
     * Static accessors that the anonymous listeners in the constructor use to reach the popup's
     * fields.
     */
    public static final AddressAdapter access$getAdapter$p(LocationPopup locationPopup) {
        return locationPopup.adapter;
    }

    public static final Function1 access$getOnItemClick$p(LocationPopup locationPopup) {
        return locationPopup.onItemClick;
    }

    public static final Function0 access$getOnDismiss$p(LocationPopup locationPopup) {
        return locationPopup.onDismiss;
    }

    public static final List access$getAddresses$p(LocationPopup locationPopup) {
        return locationPopup.addresses;
    }

    public static final ListPopupWindow access$getPopup$p(LocationPopup locationPopup) {
        return locationPopup.popup;
    }
}
