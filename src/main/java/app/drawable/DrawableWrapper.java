/*
 * Forwards drawing, bounds, level, tint, hotspot, alpha, color filter, size, padding and state
 * queries to the Drawable in the public delegate field, so the wrapper looks and measures exactly
 * like the drawable it holds. It also implements Drawable.Callback, which lets it relay invalidate
 * and schedule requests as its own when registered as another drawable's callback. Most overrides
 * are final, so subclasses can change drawing and visibility but not the forwarding of the rest.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import compat.DrawableHelper;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Every forwarding method dereferences this without a null check, so it must be assigned
     * before the wrapper is drawn, sized or queried. Assigning it does not make this wrapper the
     * delegate's callback.
     */
    public Drawable delegate;

    @Override
    public final void invalidateDrawable(Drawable who) {
        // The requesting drawable is ignored; the wrapper invalidates itself, so a redraw request
        // is passed to whatever callback this wrapper has.
        invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Scheduling is relayed in the same way, through this wrapper's own callback.
        scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }


    @Override
    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    public void setHotspot(float x, float y) {
        // Hotspot calls go through DrawableHelper.Delegates rather than straight to the delegate;
        // the bounds variant below does the same.
        DrawableHelper.Delegates.setHotspot(delegate, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableHelper.Delegates.setHotspotBounds(delegate, left, top, right, bottom);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || delegate.setVisible(visible, restart);
    }

    @Override
    public final void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return delegate.getOpacity();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // The base setBounds stores the new bounds and then calls this hook, so the delegate
        // receives the same rectangle and draws in the same area.
        delegate.setBounds(bounds);
    }

    @Override
    public final boolean onLevelChange(int level) {
        // The delegate's answer becomes the result of this wrapper's setLevel, which tells the
        // caller whether the appearance changed.
        return delegate.setLevel(level);
    }

    @Override
    public final void setTint(int tintColor) {
        DrawableHelper.Delegates.setTint(delegate, tintColor);
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        DrawableHelper.Delegates.setTintList(delegate, tint);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        DrawableHelper.Delegates.setTintMode(delegate, tintMode);
    }

    @Override
    public final int getIntrinsicWidth() {
        return delegate.getIntrinsicWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return delegate.getIntrinsicHeight();
    }

    @Override
    public final Region getTransparentRegion() {
        return delegate.getTransparentRegion();
    }


    @Override
    public final void jumpToCurrentState() {
        delegate.jumpToCurrentState();
    }

    @Override
    public final int[] getState() {
        return delegate.getState();
    }

    @Override
    public final Drawable getCurrent() {
        // For a container delegate, callers get the delegate's currently shown child rather than
        // this wrapper.
        return delegate.getCurrent();
    }

    @Override
    public final int getMinimumWidth() {
        return delegate.getMinimumWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return delegate.getMinimumHeight();
    }

    @Override
    public final boolean getPadding(Rect padding) {
        // The delegate fills in the caller's rect, and its return value says whether it has
        // padding.
        return delegate.getPadding(padding);
    }

    @Override
    public final boolean isStateful() {
        // The wrapper reports itself as stateful exactly when the delegate does.
        return delegate.isStateful();
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        delegate.setFilterBitmap(filter);
    }

    @Override
    public final void setDither(boolean dither) {
        delegate.setDither(dither);
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        delegate.setChangingConfigurations(configs);
    }

    @Override
    public final int getChangingConfigurations() {
        return delegate.getChangingConfigurations();
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        delegate.setAutoMirrored(mirrored);
    }

    @Override
    public final boolean isAutoMirrored() {
        return delegate.isAutoMirrored();
    }
}
