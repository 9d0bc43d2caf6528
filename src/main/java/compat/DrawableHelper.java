/*
 * Static forwarders that hand hotspot and tint calls to DrawableCompat, which applies them only
 * where the platform supports them. Neither class holds state or can be instantiated. Delegates
 * carries all five calls, and each takes the target drawable first.
 */
package compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Drawable calls that a wrapper hands on to the drawable it wraps. */
public final class DrawableHelper {

    private DrawableHelper() {
    }

    public static final class Delegates {

        private Delegates() {
        }

        public static void setHotspot(Drawable drawable, float x, float y) {
            DrawableCompat.setHotspot(drawable, x, y);
        }

        public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
            DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
        }

        /**
         * Tint is a packed ARGB color int.
         */
        public static void setTint(Drawable drawable, int tint) {
            DrawableCompat.setTint(drawable, tint);
        }

        public static void setTintList(Drawable drawable, ColorStateList tint) {
            DrawableCompat.setTintList(drawable, tint);
        }

        public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            DrawableCompat.setTintMode(drawable, tintMode);
        }
    }
}
