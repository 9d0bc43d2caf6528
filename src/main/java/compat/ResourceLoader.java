/*
 * Loads a drawable from given resources and an explicit theme via ResourcesCompat. A null theme
 * loads it without theme attributes.
 */
package compat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/** Resource loading on every platform version. */
public final class ResourceLoader {

    private ResourceLoader() {
    }

    public static final class Impl {

        private Impl() {
        }

        public static Drawable getDrawable(Resources resources, int resId, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(resources, resId, theme);
        }
    }
}
