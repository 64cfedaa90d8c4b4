/*
 * Shows a profile's photo albums in a RecyclerView and reports taps to a PhotoActionListener. The
 * adapter diffs Album items through DIFF_CALLBACK and creates one AlbumViewHolder per row. It
 * passes each holder the shared Glide RequestManager and the optional listener. Each bind stores
 * the Album on the holder, so the two click handlers act on whichever album was bound last. An
 * album with media shows its image and, when a listener exists, a delete frame. An album without
 * media shows a grey tile with a caption and an icon.
 */
package app.profile.editphoto;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.compat.DipUtilsKt;
import app.compat.ViewUtilsKt;
import app.ui.binding.RoundAvatarBinding;
import app.model.MediaItem;
import app.glide.GlideExtensionsKt;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditPhotoAdapter extends ListAdapter<EditPhotoAdapter.Album, EditPhotoAdapter.AlbumViewHolder> {
    public static final DiffUtil.ItemCallback<Album> DIFF_CALLBACK = new DiffUtil.ItemCallback<Album>() {
        // Row identity is the album id alone, so an album whose media changes keeps its position
        // and is treated as an update, not a remove plus insert.
        @Override
        public boolean areItemsTheSame(Album oldItem, Album newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getAlbumId() == newItem.getAlbumId();
        }

        // Only the media is compared here, so a change to name or placeHolder alone under the same
        // id does not trigger a rebind, even though Album.equals would report a difference.
        @Override
        public boolean areContentsTheSame(Album oldItem, Album newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getMedia(), newItem.getMedia());
        }

        // A non-null payload makes RecyclerView rebind the existing holder instead of animating a
        // swap. Only the two-argument onBindViewHolder is overridden, so the holder is fully
        // rebound either way.
        @Override
        public Object getChangePayload(Album oldItem, Album newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return EditPhotoAdapter.getPayloadToken();
        }
    };
    /**
     * A single shared marker object, so every change payload is the same instance.
     */
    public static final Object payloadToken = new Object();
    /**
     * May be null. The holders then hide the delete frame and ignore clicks.
     */
    public final PhotoActionListener listener;
    public final RequestManager requestManager;

    /**
     * Lets the diff callback, built before the adapter, reach the payload token.
     */
    public static final Object getPayloadToken() {
        return payloadToken;
    }

    /**
     * Receives the Album bound to the tapped row. The delete frame calls onDeleteClick and the
     * rest of the row calls onItemClick.
     */
    public interface PhotoActionListener {
        void onDeleteClick(Album album);

        void onItemClick(Album album);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind((Album) item);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Mask 8 sets only bit 8, so the holder keeps this adapter's listener and inflates a fresh
        // binding into the parent, not yet attached.
        return new AlbumViewHolder(parent, this.requestManager, this.listener, null, 8, null);
    }

    // Default-argument constructor: bit 2 of the mask drops the listener
    public EditPhotoAdapter(RequestManager requestManager, PhotoActionListener listener, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 builds an adapter with no listener, so every row hides its delete
        // frame and ignores clicks.
        this(requestManager, (mask & 2) != 0 ? null : listener);
    }

    public EditPhotoAdapter(RequestManager requestManager, PhotoActionListener listener) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        this.requestManager = requestManager;
        this.listener = listener;
    }

    /**
     * Immutable value for one row. The media may be null, which selects the placeholder layout in
     * bind. The name must not be null, because the constructor and copy both reject it.
     */
    public static final class Album {
        public final int albumId;
        public final MediaItem media;
        public final String name;
        public final int placeHolder;

        /**
         * Each set bit keeps that field from the source album. For example, mask 6 (bits 2 and 4)
         * copies media and name from album and takes albumId and placeHolder from the arguments.
         */
        public static Album copy$default(Album album, int albumId, MediaItem media, String name, int placeHolder, int mask, Object ignored) {
            if ((mask & 1) != 0) {
                albumId = album.albumId;
            }
            if ((mask & 2) != 0) {
                media = album.media;
            }
            if ((mask & 4) != 0) {
                name = album.name;
            }
            if ((mask & 8) != 0) {
                placeHolder = album.placeHolder;
            }
            return album.copy(albumId, media, name, placeHolder);
        }

        public final Album copy(int albumId, MediaItem media, String name, int placeHolder) {
            Intrinsics.checkNotNullParameter(name, "name");
            return new Album(albumId, media, name, placeHolder);
        }

        /**
         * Equal only when all four fields match. Media and name are compared null-safely.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Album) {
                    Album album = (Album) obj;
                    if (!(this.albumId == album.albumId) || !Intrinsics.areEqual(this.media, album.media) || !Intrinsics.areEqual(this.name, album.name) || this.placeHolder != album.placeHolder) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode;
            // Folds the fields in order with multiplier 31, using 0 for a null media or name. For
            // albumId 2, null media, a name hashing to h and placeHolder 7: ((2*31 + 0)*31 + h)*31
            // + 7 = 59589 + 31h.
            int result = this.albumId * 31;
            MediaItem mediaItem = this.media;
            if (mediaItem != null) {
                hashCode = mediaItem.hashCode();
            } else {
                hashCode = 0;
            }
            int result2 = (((result + hashCode) * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31;
            return result2 + this.placeHolder;
        }

        @Override
        public String toString() {
            return "Album(albumId=" + this.albumId + ", media=" + this.media + ", name=" + this.name + ", placeHolder=" + this.placeHolder + ")";
        }

        public Album(int albumId, MediaItem media, String name, int placeHolder) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.albumId = albumId;
            this.media = media;
            this.name = name;
            this.placeHolder = placeHolder;
        }

        public final int getAlbumId() {
            return this.albumId;
        }

        public final MediaItem getMedia() {
            return this.media;
        }

        public final String getName() {
            return this.name;
        }

        public final int getPlaceHolder() {
            return this.placeHolder;
        }
    }

    /**
     * Holds one row's binding and the last Album bound to it. Holders are recycled, so bind must
     * reset every view state it touches.
     */
    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first bind. Clicks before then reach no listener.
         */
        public Album album;
        public final RoundAvatarBinding binding;
        public final int cornerRadius;
        public final PhotoActionListener listener;
        public final RequestManager requestManager;

        public AlbumViewHolder(ViewGroup parent, RequestManager requestManager, PhotoActionListener listener, RoundAvatarBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(requestManager, "requestManager");
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.requestManager = requestManager;
            this.listener = listener;
            this.binding = binding;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // Corner radius for the image: 12 dp converted to pixels once, using the item view's
            // display metrics.
            this.cornerRadius = DipUtilsKt.viewDipIntToPx(view, 12);
            FrameLayout frameLayout = binding.frame;
            // The album and listener are read when the click happens, not captured here. A
            // recycled holder therefore reports the album it currently shows.
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View v) {
                    Album clicked = AlbumViewHolder.getAlbum(AlbumViewHolder.this);
                    if (clicked != null) {
                        PhotoActionListener actionListener = AlbumViewHolder.getListener(AlbumViewHolder.this);
                        if (actionListener != null) {
                            actionListener.onDeleteClick(clicked);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Taps on the row outside the frame go to onItemClick. Both handlers still record the
            // click for analytics when no album or listener is set.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View v) {
                    Album clicked = AlbumViewHolder.getAlbum(AlbumViewHolder.this);
                    if (clicked != null) {
                        PhotoActionListener actionListener = AlbumViewHolder.getListener(AlbumViewHolder.this);
                        if (actionListener != null) {
                            actionListener.onItemClick(clicked);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Default-argument constructor: bit 4 drops the listener, bit 8 inflates a new binding
        public AlbumViewHolder(ViewGroup viewGroup, RequestManager requestManager, PhotoActionListener photoActionListener, RoundAvatarBinding roundAvatarBinding, int mask, DefaultConstructorMarker marker) {
            // For example, mask 8 keeps the given listener and ignores the passed binding. It
            // inflates a new one from the parent's layout inflater without attaching it.
            this(viewGroup, requestManager, (mask & 4) != 0 ? null : photoActionListener, (mask & 8) != 0 ? RoundAvatarBinding.inflate(ViewUtilsKt.getLayoutInflater(viewGroup), viewGroup, false) : roundAvatarBinding);
        }

        public static final Album getAlbum(AlbumViewHolder holder) {
            return holder.album;
        }

        public static final PhotoActionListener getListener(AlbumViewHolder holder) {
            return holder.listener;
        }

        /**
         * Must run before the row is clicked so the handlers have an album. Both branches set the
         * frame and caption visibility explicitly, so no state from a previous album survives
         * recycling.
         */
        public final void bind(Album album) {
            Intrinsics.checkNotNullParameter(album, "album");
            this.album = album;
            if (album.getMedia() != null) {
                RequestManager manager = this.requestManager;
                MediaItem media = album.getMedia();
                // First non-empty of the medium, large, origin and tiny URLs
                String url = media.getMediumUrl();
                // A URL counts as missing when it is null or empty, so an empty medium URL still
                // falls through to the large one.
                if (url == null || url.length() == 0) {
                    url = media.getLargeUrl();
                }
                if (url == null || url.length() == 0) {
                    url = media.getOriginUrl();
                }
                if (url == null || url.length() == 0) {
                    url = media.getTinyUrl();
                }
                // When all four URLs are null, the request gets an empty string, so load never
                // receives null.
                RequestBuilder<Drawable> builder = manager.load(url == null ? "" : url);
                Intrinsics.checkNotNullExpressionValue(builder, "requestManager.load(album.media.safeMediumUrl)");
                // Uses the media's background color as both placeholder and error image. The
                // loaded image is cropped to the precomputed corner radius.
                GlideExtensionsKt.roundedCornersCrop(GlideExtensionsKt.placeAndErrorColor(builder, album.getMedia().getBgColor()), this.cornerRadius).into(this.binding.image);
                FrameLayout frameLayout = this.binding.frame;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.btnDelete");
                // The delete frame is offered only when someone can handle the delete.
                frameLayout.setVisibility(this.listener != null ? View.VISIBLE : View.GONE);
                TextView textView = this.binding.captionText;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvName");
                textView.setVisibility(View.GONE);
                // Returns early so the placeholder branch below runs only for albums without
                // media.
                return;
            }
            // A fixed color is loaded through Glide, not set directly, so it gets the same rounded
            // crop as real photos and replaces any pending image request on this view.
            RequestBuilder<Drawable> colorBuilder = this.requestManager.load(new ColorDrawable((int) 4292335575L));
            Intrinsics.checkNotNullExpressionValue(colorBuilder, "requestManager.load(Colo\u2026able(0xFFd7d7d7.toInt()))");
            GlideExtensionsKt.roundedCornersCrop(colorBuilder, this.cornerRadius).into(this.binding.image);
            FrameLayout frameLayout2 = this.binding.frame;
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.btnDelete");
            // An album without media cannot be deleted from here, so the frame is always hidden.
            frameLayout2.setVisibility(View.GONE);
            TextView textView2 = this.binding.captionText;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvName");
            textView2.setVisibility(View.VISIBLE);
            TextView textView3 = this.binding.captionText;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvName");
            textView3.setText(album.getName());
            TextView textView4 = this.binding.captionText;
            Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvName");
            // The placeholder drawable resource is shown above the album name.
            ViewUtilsKt.setDrawableTop(textView4, album.getPlaceHolder());
        }
    }
}
