/*
 * Sets status bar and navigation bar colours and icon shading for an activity or window. Each
 * shading change is applied three ways in turn: a MIUI extra flag, a Meizu layout field, and then
 * the standard light-status-bar flag on API 23 and up. The vendor steps use reflection and swallow
 * errors, so devices without those fields are left untouched. In the setDark and setLight methods,
 * a dark status bar means light icons and a light one means dark icons. autoSetStatusBarMode picks
 * between them from the brightness of the window background, measured with ImageColorHelper.
 */
package app.ui.theme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dordenix.meetup.R;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
    public static final StatusBarHelper INSTANCE = new StatusBarHelper();

    public final void setDarkStatusBar(Activity activity) {
        // A null activity does nothing. The navigation bar is reset to the default colour only for
        // activities of type FragmentActivity.
        if (activity != null) {
            setDarkStatusBarWindow(activity.getWindow());
            if (activity instanceof FragmentActivity) {
                setDefaultNavigationBarColor((FragmentActivity) activity);
            }
        }
    }

    public final void setDarkStatusBarWindow(Window window) {
        if (window != null) {
            // Passing false turns the vendor dark-icon flags off, in step with the standard flag
            // being cleared below.
            setMiuiStatusBarDarkMode(window, false);
            setMeizuStatusBarDarkMode(window, false);
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions get only
            // the vendor attempts.
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                // Clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps
                // all other visibility bits, so the status bar icons turn light.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Same shape as setDarkStatusBar, but gives dark icons.
     */
    public final void setLightStatusBar(Activity activity) {
        if (activity != null) {
            setLightStatusBarWindow(activity.getWindow());
            if (activity instanceof FragmentActivity) {
                setDefaultNavigationBarColor((FragmentActivity) activity);
            }
        }
    }

    public final void setLightStatusBarWindow(Window window) {
        if (window != null) {
            setMiuiStatusBarDarkMode(window, true);
            setMeizuStatusBarDarkMode(window, true);
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                // Adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR to the existing bits, so the icons
                // turn dark.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public final void setMiuiStatusBarDarkMode(Window window, boolean dark) {
        Class<?> cls = window.getClass();
        try {
            // On devices without this class, Class.forName throws and the catch leaves the window
            // untouched.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Intrinsics.checkNotNullExpressionValue(layoutParams, "Class.forName(\"android.v…owManager\\$LayoutParams\")");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            Intrinsics.checkNotNullExpressionValue(field, "layoutParams.getField(\"E…AG_STATUS_BAR_DARK_MODE\")");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method method = cls.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
            Intrinsics.checkNotNullExpressionValue(method, "clazz.getMethod(\"setExtr…:class.javaPrimitiveType)");
            // setExtraFlags(value, mask) changes only the bits in mask. Passing the flag as mask,
            // with either the flag or 0 as value, sets or clears that one bit and leaves the other
            // extra flags as they were.
            method.invoke(window, Integer.valueOf(dark ? darkModeFlag : 0), Integer.valueOf(darkModeFlag));
        } catch (Exception ignored) {
        }
    }

    public final void setMeizuStatusBarDarkMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // These fields exist only on some builds; elsewhere getDeclaredField throws and
            // nothing changes.
            Field declaredField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Intrinsics.checkNotNullExpressionValue(declaredField, "WindowManager.LayoutPara…AG_DARK_STATUS_BAR_ICON\")");
            Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            Intrinsics.checkNotNullExpressionValue(meizuFlagsField, "WindowManager.LayoutPara…claredField(\"meizuFlags\")");
            declaredField.setAccessible(true);
            meizuFlagsField.setAccessible(true);
            int darkIconFlag = declaredField.getInt(null);
            int meizuFlags = meizuFlagsField.getInt(attributes);
            // Example: flags 0b0101 with an icon flag of 0b0100 stay 0b0101 when dark and become
            // 0b0001 when not.
            meizuFlagsField.setInt(attributes, dark ? meizuFlags | darkIconFlag : (~darkIconFlag) & meizuFlags);
            // The flags were edited on the attributes object, and setAttributes is what applies
            // them to the window.
            window.setAttributes(attributes);
        } catch (Exception ignored) {
        }
    }

    public final void setNavigationBarColorWindow(Window window, int color) {
        // The light navigation-bar flag needs API 26, so older versions always get opaque black
        // (-16777216 is 0xFF000000), whatever colour was asked for.
        if (Build.VERSION.SDK_INT < 26) {
            if (window != null) {
                window.setNavigationBarColor(-16777216);
            }
        } else if (window != null) {
            window.setNavigationBarColor(color);
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // 16 is SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR and -17 is its complement. A dark colour
            // clears it for light icons and a light colour sets it for dark icons; for example,
            // visibility 0x2010 with a dark colour becomes 0x2000.
            if (ImageColorHelper.INSTANCE.isColorDark(color)) {
                decorView.setSystemUiVisibility(systemUiVisibility & -17);
            } else {
                decorView.setSystemUiVisibility(systemUiVisibility | 16);
            }
        }
    }

    public final void setDefaultNavigationBarColor(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT < 26) {
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setNavigationBarColor(-16777216);
                }
            }
        } else if (activity != null) {
            // On API 26 and up the default is the chat_panel_bg colour, whose luminance then picks
            // the icon shade.
            setNavigationBarColor(activity, ContextCompat.getColor(activity, R.color.chat_panel_bg));
        }
    }

    public final void setNavigationBarColor(FragmentActivity activity, int color) {
        if (Build.VERSION.SDK_INT < 26) {
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setNavigationBarColor(-16777216);
                }
            }
        } else if (activity != null) {
            setNavigationBarColorWindow(activity.getWindow(), color);
        }
    }

    public final void setNavigationBarColorRes(FragmentActivity activity, int colorRes) {
        // Unlike the other setters, which ignore null, this one requires a non-null activity and
        // throws otherwise.
        Intrinsics.checkNotNullParameter(activity, "activity");
        setNavigationBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    public final void autoSetStatusBarMode(FragmentActivity activity) {
        // Below API 23 nothing is changed, not even the status bar colour.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (activity != null) {
            Window window = activity.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // Colour 0 is fully transparent, so the decor background shows behind the status bar
            // and decides the icon shade. Each branch below also resets the navigation bar,
            // because the activity is a FragmentActivity.
            window.setStatusBarColor(0);
            Drawable background = decorView.getBackground();
            // Luminance below 0.5 counts as dark; for example, 0xFF202020 has a luminance of about
            // 0.014 and gets setDarkStatusBar, which gives light icons.
            if (background instanceof ColorDrawable) {
                if (ImageColorHelper.INSTANCE.isColorDark(((ColorDrawable) background).getColor())) {
                    setDarkStatusBar(activity);
                } else {
                    setLightStatusBar(activity);
                }
            } else if (background instanceof BitmapDrawable) {
                // Builds a palette of at most three colours and lets its most populous swatch
                // decide; with no swatches, the centre pixel decides.
                ImageColorHelper imageColorHelper = ImageColorHelper.INSTANCE;
                Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
                if (imageColorHelper.isBitmapDark(bitmap)) {
                    setDarkStatusBar(activity);
                } else {
                    setLightStatusBar(activity);
                }
            } else if (activity.getResources().getBoolean(R.bool.is_dark_mode)) {
                setDarkStatusBar(activity);
            } else {
                setLightStatusBar(activity);
            }
        }
    }

    public final void setStatusBarModeForColor(Window window, int color) {
        // Below API 23 this returns without touching the window, so even the vendor flags are not
        // tried.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (ImageColorHelper.INSTANCE.isColorDark(color)) {
            setLightStatusBarWindow(window);
        } else {
            setDarkStatusBarWindow(window);
        }
    }

    public final void setStatusBarModeForActivityColor(FragmentActivity activity, int color) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // A null activity does nothing.
        if (activity != null) {
            setStatusBarModeForColor(activity.getWindow(), color);
        }
    }
}
