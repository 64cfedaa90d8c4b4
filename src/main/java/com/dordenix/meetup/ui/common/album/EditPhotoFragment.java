/*
 * Crops a photo to a square using uCrop views. The source URI comes from the navigation args, and
 * the output is a timestamped JPEG in the app cache directory. The second button crops and saves
 * at quality 90, returns the saved file path as a fragment result under "request_album", and
 * navigates up. Cancelling, a failed load and a failed crop also navigate up, but they return no
 * result. The binding lives from onCreateView to onDestroyView, and onStop cancels running image
 * animations. The remaining overrides only forward lifecycle events to analytics tracking.
 */
package com.dordenix.meetup.ui.common.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.CropActivityBinding;
import app.picker.album.EditPhotoViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import androidx.core.os.BundleKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class EditPhotoFragment extends Fragment {
    /**
     * JPEG matches the ".jpg" name given to the output file in onCreateView.
     */
    public static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Non-null only between onCreateView and onDestroyView, which is why onStop checks it for
     * null.
     */
    public CropActivityBinding binding;
    // Navigation args are parsed lazily from the fragment arguments, which must be present
    public final NavArgsLazy viewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(EditPhotoViewModel.class), new Function0<Bundle>() {
        @Override
        public final Bundle invoke() {
            // The arguments are read only on the first getValue call, so a missing bundle fails
            // inside onCreateView, not when the fragment is constructed.
            Bundle arguments = EditPhotoFragment.this.getArguments();
            if (arguments == null) {
                throw new IllegalStateException("Fragment " + String.valueOf(EditPhotoFragment.this) + " has null arguments");
            }
            return arguments;
        }
    });

    public static final Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    /**
     * Parses the navigation args from the fragment arguments on first use, which supplies the
     * image URI to crop.
     */
    public final EditPhotoViewModel getViewModel() {
        return (EditPhotoViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        final CropActivityBinding inflate = CropActivityBinding.inflate(layoutInflater);
        this.binding = inflate;
        inflate.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Leaves without cropping and without setting any fragment result.
                FragmentKt.findNavController(EditPhotoFragment.this).navigateUp();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        inflate.secondButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                UCropView uCropView = inflate.cropView;
                // Crops to the current frame and writes the result as JPEG at quality 90 to the
                // output URI given in setImageUri. The outcome arrives through the callback below,
                // not as a return value.
                uCropView.getCropImageView().cropAndSaveImage(EditPhotoFragment.getCompressFormat(), 90, new BitmapCropCallback() {
                    @Override // com.yalantis.ucrop.callback.BitmapCropCallback
                    public void onBitmapCropped(Uri uri, int i2, int i3) {
                        // The output URI is turned into a File path and returned under the key
                        // "photo_path". The listener in the calling screen must use the same
                        // request key, "request_album".
                        androidx.fragment.app.FragmentKt.setFragmentResult(EditPhotoFragment.this, "request_album", BundleKt.bundleOf(TuplesKt.to("photo_path", UriUtils.uri2File(uri).getPath())));
                        FragmentKt.findNavController(EditPhotoFragment.this).navigateUp();
                    }

                    @Override // com.yalantis.ucrop.callback.BitmapCropCallback
                    public void onCropFailure(Throwable th) {
                        // No result is set on failure, so the caller only sees the fragment close.
                        ToastUtils.showShort("剪裁失败");
                        FragmentKt.findNavController(EditPhotoFragment.this).navigateUp();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        UCropView uCropView = inflate.cropView;
        CropImageView cropImageView = uCropView.getCropImageView();
        // Naming the file with the current time in milliseconds gives each crop its own cache file
        // instead of overwriting an earlier one.
        String str = System.currentTimeMillis() + ".jpg";
        Context context = requireContext();
        try {
            // The first URI is the photo to load; the second is where cropAndSaveImage will later
            // write the cropped file.
            cropImageView.setImageUri(getViewModel().getImageUri(), Uri.fromFile(new File(context.getCacheDir(), str)));
        } catch (Exception e) {
            // Same end as a failed load below.
            ToastUtils.showShort("不支持的图片类型,或图片已损坏");
            FragmentKt.findNavController(EditPhotoFragment.this).navigateUp();
        }
        // Only load failure matters here: it shows the same message as the catch above and leaves
        // the screen. The completion, rotate and scale callbacks do nothing.
        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
            public void onLoadComplete() {
            }

            @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
            public void onLoadFailure(Exception exc) {
                ToastUtils.showShort("不支持的图片类型,或图片已损坏");
                FragmentKt.findNavController(EditPhotoFragment.this).navigateUp();
            }

            @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
            public void onRotate(float f2) {
            }

            @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
            public void onScale(float f2) {
            }
        });
        UCropView uCropView2 = inflate.cropView;
        OverlayView overlayView = uCropView2.getOverlayView();
        // The overlay draws a circular dimmed layer with a square frame and grid on top; stroke
        // widths are in pixels.
        overlayView.setCircleDimmedLayer(true);
        overlayView.setShowCropFrame(true);
        overlayView.setShowCropGrid(true);
        overlayView.setCropGridStrokeWidth(2);
        overlayView.setCropFrameStrokeWidth(6);
        // A ratio of 1.0 makes the crop frame square, so the saved image is square too.
        overlayView.setTargetAspectRatio(1.0f);
        // The image view gets the same ratio: left unset, the image's own ratio replaces the
        // overlay's when the photo finishes loading before the overlay's first layout.
        cropImageView.setTargetAspectRatio(1.0f);
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment,
        // and it signals onStop that there are no views left.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        CropImageView cropImageView;
        super.onStop();
        CropActivityBinding cropActivityBinding = this.binding;
        // Returns early when there is no view or crop image. Otherwise it cancels any running zoom
        // or move animations, so they don't keep driving the image while the fragment is stopped.
        if (cropActivityBinding == null || (cropImageView = cropActivityBinding.cropView.getCropImageView()) == null) {
            return;
        }
        cropImageView.cancelAllAnimations();
    }

    /**
     * This and the following overrides keep the default behaviour and only report the lifecycle
     * event to analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
