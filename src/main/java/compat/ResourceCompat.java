/*
 * Drawable loading through ContextCompat, resolved against the given context's current theme. The
 * outer class only holds the nested loader and cannot be instantiated.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Resource loading on every platform version. */
public final class ResourceCompat {

    private ResourceCompat() {
    }

    public static final class DrawableLoader {

        private DrawableLoader() {
        }

        public static Drawable load(Context context, int resId) {
            return ContextCompat.getDrawable(context, resId);
        }
    }
}
