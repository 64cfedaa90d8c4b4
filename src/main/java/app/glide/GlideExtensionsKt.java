/*
 * Glide request helpers. A class initializer builds two RequestOptions that use the DATA disk
 * cache, load at 300×150 and blur with BlurTransformation(30, 5); the second one also applies a
 * color filter after the blur. roundedCornersCrop adds a center crop and rounded corners to a
 * given builder. placeAndErrorColor parses a color string into one drawable and uses it for both
 * the placeholder and the error image. Both methods return a builder so calls can be chained.
 */
package app.glide;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.jvm.internal.Intrinsics;

public final class GlideExtensionsKt {
    static {
        RequestOptions blurOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 5)))
                .override(300, 150);
        // checkNotNullExpressionValue throws if the chain returned null; the string is only the
        // message used in that case.
        Intrinsics.checkNotNullExpressionValue(blurOptions, "RequestOptions\n    .disk…, 5))).override(300, 150)");

        // MultiTransformation runs the blur first, and then ColorFilterTransformation tints the
        // blurred bitmap with the given color value.
        RequestOptions dimmedBlurOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(30, 5), new ColorFilterTransformation(1711276032))))
                .override(300, 150);
        Intrinsics.checkNotNullExpressionValue(dimmedBlurOptions, "RequestOptions\n    .disk…\n    ).override(300, 150)");
    }

    /**
     * CenterCrop and RoundedCornersTransformation(radius, 0) are applied as one bitmap transformation. MultiTransformation runs them
     * in order, so RoundedCornersTransformation works on CenterCrop's output.
     */
    public static final <T> RequestBuilder<T> roundedCornersCrop(RequestBuilder<T> requestBuilder, int radius) {
        Intrinsics.checkNotNullParameter(requestBuilder, "$this$roundedCornersCrop");
        RequestBuilder<T> builder = requestBuilder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0))));

        Intrinsics.checkNotNullExpressionValue(builder, "this.apply(\n        Requ…        )\n        )\n    )");
        return builder;
    }

    public static final <T> RequestBuilder<T> placeAndErrorColor(RequestBuilder<T> requestBuilder, String color) {
        Intrinsics.checkNotNullParameter(requestBuilder, "$this$placeAndErrorColor");

        try {
            // Color.parseColor throws on text it cannot parse, or on null, and the catch then
            // returns the builder as it was passed in.
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(color));
            BaseRequestOptions<?> options = requestBuilder.placeholder(colorDrawable)
                    .error(colorDrawable);

            Intrinsics.checkNotNullExpressionValue(options, "this.placeholder(colorDr…ble).error(colorDrawable)");
            // The builder is replaced only after both calls succeed. So "#FF0000" gives a red
            // drawable for both placeholder and error, while a bad string leaves neither set here.
            requestBuilder = (RequestBuilder<T>) options;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBuilder;
    }
}
