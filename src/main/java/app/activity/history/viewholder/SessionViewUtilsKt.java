/*
 * Sizes images for display and holds shared date formats. Three lazies compute the screen width
 * once and derive a small (0.2375) and a large (0.78125) image width from it. fitSize uses these
 * two as bounds for an image's short and long side. loadFittedImage writes that size into an
 * ImageView's layout params before Glide loads the URL. The four date formats are fixed Simplified
 * Chinese-locale patterns, exposed through getters.
 */
package app.activity.history.viewholder;

import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SessionViewUtilsKt {
    /**
     * LazyKt.lazy runs each provider once, on the first getValue, and caches the result. The width
     * providers read screenWidth, so it is filled first.
     */
    public static final Lazy screenWidth = LazyKt.lazy(ScreenWidthProvider.INSTANCE);
    public static final Lazy smallImageWidth = LazyKt.lazy(SmallImageWidthProvider.INSTANCE);
    public static final Lazy largeImageWidth = LazyKt.lazy(LargeImageWidthProvider.INSTANCE);
    /**
     * SimpleDateFormat keeps mutable state, so using these shared instances from several threads
     * at once needs outside synchronization.
     */
    public static final SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.SIMPLIFIED_CHINESE);
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.SIMPLIFIED_CHINESE);
    public static final SimpleDateFormat yesterdayTimeFormat = new SimpleDateFormat("昨天 HH:mm", Locale.SIMPLIFIED_CHINESE);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);

    public static final int getLargeImageWidth() {
        return ((Number) largeImageWidth.getValue()).intValue();
    }

    public static final int getSmallImageWidth() {
        return ((Number) smallImageWidth.getValue()).intValue();
    }

    // Scales an image size so its short side is at least the small width and
    // its long side at most the large width, keeping the orientation.
    public static final Point fitSize(int width, int height) {
        int longSide = getLargeImageWidth();
        int shortSide = getSmallImageWidth();
        // A zero or negative dimension skips scaling and yields a square of the small width.
        if (width > 0 && height > 0) {
            boolean portrait;
            if (height < width) {
                portrait = false;
                int tmp = height;
                height = width;
                width = tmp;
            } else {
                portrait = true;
            }
            // From here on width is the shorter and height the longer side.
            if (width < shortSide) {
                // Too narrow: the short side goes up to the small width, and the long side grows
                // by the same factor but stops at the large width. With bounds 256 and 843, an
                // image of 100x400 gives 1024, which exceeds 843, so the result is 256x843.
                float scaled = height * ((float) shortSide / width);
                if (!(scaled > longSide)) {
                    longSide = (int) scaled;
                }
            } else if (height > longSide) {
                // Too long: the long side drops to the large width, and the short side shrinks by
                // the same factor but not below the small width. An image of 2000x1000 gives 421,
                // returned as Point(843, 421).
                float scaled = width * ((float) longSide / height);
                if (!(scaled < shortSide)) {
                    shortSide = (int) scaled;
                }
            } else {
                shortSide = width;
                longSide = height;
            }
            // Swapping back for portrait, including square, makes x the width and y the height,
            // matching the input's orientation.
            if (portrait) {
                int tmp = shortSide;
                shortSide = longSide;
                longSide = tmp;
            }
            return new Point(longSide, shortSide);
        }
        return new Point(shortSide, shortSide);
    }

    public static final int getScreenWidthPx() {
        return ((Number) screenWidth.getValue()).intValue();
    }

    public static final int getScreenWidth() {
        return getScreenWidthPx();
    }

    public static final void loadFittedImage(RequestManager requestManager, String url, int width, int height, ImageView imageView) {
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // A null URL returns before the view is resized or any load starts.
        if (url == null) {
            return;
        }
        Point pointFitSize = fitSize(width, height);
        // The view must already have layout params, which are changed in place.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = pointFitSize.x;
        layoutParams.height = pointFitSize.y;
        // Load with a placeholder drawable while the image arrives.
        requestManager.load(url).apply(new RequestOptions().placeholder(2131165366)).into(imageView);
    }

    public static final SimpleDateFormat getFullDateTimeFormat() {
        return fullDateTimeFormat;
    }

    public static final SimpleDateFormat getMonthDayTimeFormat() {
        return monthDayTimeFormat;
    }

    public static final SimpleDateFormat getTimeFormat() {
        return timeFormat;
    }

    public static final SimpleDateFormat getYesterdayTimeFormat() {
        return yesterdayTimeFormat;
    }
}
