/*
 * Wraps a context in a theme overlay read from a view's styled attributes, so that the view can be
 * inflated with the overlay applied. The overlay style comes from overlayAttrs. The context is
 * returned unchanged when no overlay is set, or when it is already a ThemeWrapper for that same
 * style. Otherwise a new ThemeWrapper is built, and the view's own theme is applied on top of it
 * with force, so the view's theme wins over the overlay where both set a value.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import wrapper.ThemeWrapper;

public final class ThemeOverlay {

    public static final int[] overlayAttrs = new int[]{
            2130969442
    };

    public static final int[] themeAttrs = new int[]{
            android.R.attr.theme,
            2130969897
    };

    public static Context wrapWithOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        @StyleRes
        int overlayThemeResId = ta.getResourceId(0, 0);
        ta.recycle();

        // Comparing the wrapper's theme id with the overlay keeps the same overlay from being
        // stacked twice on nested contexts.
        boolean hasContextOverlayed = false;
        if (context instanceof ThemeWrapper) {
            hasContextOverlayed = ((ThemeWrapper) context).themeResId == overlayThemeResId;
        }

        if (overlayThemeResId == 0 || hasContextOverlayed) {
            return context;
        } else {
            ThemeWrapper themedContext = new ThemeWrapper(context, overlayThemeResId);

            @StyleRes
            int themeResId = 0;
            @StyleRes
            int appCompatThemeResId = 0;
            // Theme attributes are read from the original context, not the wrapper.
            ta = context.obtainStyledAttributes(attrs, themeAttrs);
            themeResId = ta.getResourceId(0, 0);
            appCompatThemeResId = ta.getResourceId(1, 0);
            ta.recycle();

            // Falls back to the second theme attribute when android:theme is unset.
            if (themeResId == 0) {
                themeResId = appCompatThemeResId;
            }
            if (themeResId != 0) {
                themedContext.getTheme().applyStyle(themeResId, true);
            }
            return themedContext;
        }
    }
}
