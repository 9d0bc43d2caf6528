package app.material.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.view.K_2;
import androidx.core.view.Y_2;

import com.google.android.material.button.MaterialButton;

import androidx.core.graphics.drawable.DrawableCompat;
import geometry.PointMath;
import ripple.ColorStateListUtil;
import com.google.android.material.shape.ShapeAppearanceModel;
import shape.BokehRenderer;
import shape.BottomSheetShapeDrawable;

import java.util.WeakHashMap;

/**
 * Builds and updates a MaterialButton's background. updateBackground composes a RippleDrawable
 * whose content is an InsetDrawable wrapping a two-layer LayerDrawable, with a white mask shape.
 * The getters index into that structure, so they return null until updateBackground has run.
 * setShapeAppearance and updateTint change the existing layers in place, and setInternalPadding
 * changes the top and bottom insets and rebuilds unless shouldDeferUpdate is set.
 */
public final class ButtonBackground {
    public ShapeAppearanceModel shapeAppearance;
    public int insetBottom;
    public int insetTop;
    public final MaterialButton button;
    public boolean isChecked;
    public int insetLeft;
    public int insetRight;
    public int cornerRadius;
    public int strokeWidth;
    public boolean useThemeRipple = false;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public BottomSheetShapeDrawable rippleMask;
    public int strokeWidthUnused;
    public boolean shouldDeferUpdate = false;
    public boolean customized = false;
    public boolean toggleEnabled = true;

    public ButtonBackground(MaterialButton materialButton, ShapeAppearanceModel ApertureMenuState) {
        this.button = materialButton;
        shapeAppearance = ApertureMenuState;
    }

    /**
     * Returns null when there is no ripple or it has at most one layer; otherwise it casts layer 2
     * if there are more than two layers, else layer 1.
     */
    public final BokehRenderer getStrokeDrawable() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (rippleDrawable.getNumberOfLayers() > 2) {
            return (BokehRenderer) rippleDrawable.getDrawable(2);
        }
        return (BokehRenderer) rippleDrawable.getDrawable(1);
    }

    /**
     * Returns null before a ripple exists; otherwise layer 0 must be an InsetDrawable wrapping a
     * LayerDrawable, as updateBackground builds it, or the casts fail. The flag true selects index
     * 0 and false selects index 1.
     */
    public final BottomSheetShapeDrawable getMaterialDrawable(boolean z) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 1 holds the main background, layer 0 the surface-colour stroke.
        return (BottomSheetShapeDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
    }

    /**
     * The model is stored even when no drawable exists yet, so the next updateBackground uses it;
     * each layer found is updated in place.
     */
    public final void setShapeAppearance(ShapeAppearanceModel ApertureMenuState) {
        this.shapeAppearance = ApertureMenuState;
        if (getMaterialDrawable(false) != null) {
            getMaterialDrawable(false).setShapeAppearanceModel(ApertureMenuState);
        }
        if (getMaterialDrawable(true) != null) {
            getMaterialDrawable(true).setShapeAppearanceModel(ApertureMenuState);
        }
        if (getStrokeDrawable() != null) {
            getStrokeDrawable().setShapeAppearanceModel(ApertureMenuState);
        }
    }

    /**
     * The padding is read before the insets change and the rebuild, so the change is measured
     * against the old values. For example, with paddingTop 20, an old insetTop of 4 and a new one
     * of 10, the new top padding is 26.
     */
    public final void setInternalPadding(int i, int i2) {
        WeakHashMap<View, Y_2> weakHashMap = K_2.a;
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        int i3 = this.insetTop;
        int i4 = this.insetBottom;
        this.insetBottom = i2;
        this.insetTop = i;
        // With deferral on, only the fields and the padding change, and the background keeps its
        // old insets until a later rebuild.
        if (!this.shouldDeferUpdate) {
            updateBackground();
        }
        materialButton.setPaddingRelative(paddingStart, (paddingTop + i) - i3, paddingEnd, (paddingBottom + i2) - i4);
    }

    public final void updateBackground() {
        BottomSheetShapeDrawable BottomSheetShapeDrawable = new BottomSheetShapeDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        BottomSheetShapeDrawable.attachContext(materialButton.getContext());
        DrawableCompat.setTintList(BottomSheetShapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(BottomSheetShapeDrawable, mode);
        }
        float f = this.cornerRadius;
        ColorStateList strokeColor = this.strokeColor;
        // The stroke width of the main shape comes from cornerRadius, and updateTint applies the
        // same value.
        BottomSheetShapeDrawable.shapeState.strokeWidth = f;
        BottomSheetShapeDrawable.invalidateSelf();
        BottomSheetShapeDrawable.ShapeState shapeState = BottomSheetShapeDrawable.shapeState;
        // The colours are compared by reference, and onStateChange runs only for a different
        // instance so that the new list resolves against the current state.
        if (shapeState.strokeColor != strokeColor) {
            shapeState.strokeColor = strokeColor;
            BottomSheetShapeDrawable.onStateChange(BottomSheetShapeDrawable.getState());
        }
        BottomSheetShapeDrawable BottomSheetShapeDrawable2 = new BottomSheetShapeDrawable(this.shapeAppearance);
        // The fill is transparent, so this layer shows only its stroke, coloured from a theme
        // attribute when useThemeRipple is set and transparent otherwise.
        BottomSheetShapeDrawable2.setTint(0);
        float f2 = this.cornerRadius;
        int m = this.useThemeRipple ? PointMath.resolveColor(2130968922, materialButton) : 0;
        BottomSheetShapeDrawable2.shapeState.strokeWidth = f2;
        BottomSheetShapeDrawable2.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(m);
        BottomSheetShapeDrawable.ShapeState shapeState2 = BottomSheetShapeDrawable2.shapeState;
        if (shapeState2.strokeColor != valueOf) {
            shapeState2.strokeColor = valueOf;
            BottomSheetShapeDrawable2.onStateChange(BottomSheetShapeDrawable2.getState());
        }
        BottomSheetShapeDrawable BottomSheetShapeDrawable3 = new BottomSheetShapeDrawable(this.shapeAppearance);
        // The mask is opaque white because RippleDrawable uses only the mask's alpha to limit
        // where the ripple is drawn.
        this.rippleMask = BottomSheetShapeDrawable3;
        DrawableCompat.setTint(BottomSheetShapeDrawable3, -1);
        ColorStateList rippleColorList = ColorStateListUtil.toRippleColor(this.rippleColor);
        // The order is fixed: index 0 is the stroke-only layer and index 1 is the main background.
        // This matches getMaterialDrawable's indices and draws the main shape on top.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{BottomSheetShapeDrawable2, BottomSheetShapeDrawable});
        int i = this.insetLeft;
        int i2 = this.insetTop;
        int i3 = this.insetRight;
        int i4 = this.insetBottom;
        // The four inset fields shrink the painted area inside the button's bounds;
        // setInternalPadding moves the content padding to match.
        InsetDrawable insetDrawable = new InsetDrawable((Drawable) layerDrawable, i, i2, i3, i4);
        BottomSheetShapeDrawable mask = this.rippleMask;
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColorList, insetDrawable, mask);
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        // After the new drawable is installed, it takes the elevation from strokeWidth and the
        // button's current drawable state so it draws in the current pressed or checked state at
        // once.
        BottomSheetShapeDrawable materialDrawable = getMaterialDrawable(false);
        if (materialDrawable != null) {
            materialDrawable.setElevation(this.strokeWidth);
            materialDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies the stroke settings of updateBackground to the existing drawables without
     * rebuilding; it does nothing before the first build, and the stroke-only layer is updated
     * only when the main layer exists.
     */
    public final void updateTint() {
        BottomSheetShapeDrawable materialDrawable = getMaterialDrawable(false);
        BottomSheetShapeDrawable materialDrawable2 = getMaterialDrawable(true);
        if (materialDrawable != null) {
            float f = this.cornerRadius;
            ColorStateList strokeColor = this.strokeColor;
            materialDrawable.shapeState.strokeWidth = f;
            materialDrawable.invalidateSelf();
            BottomSheetShapeDrawable.ShapeState shapeState = materialDrawable.shapeState;
            if (shapeState.strokeColor != strokeColor) {
                shapeState.strokeColor = strokeColor;
                materialDrawable.onStateChange(materialDrawable.getState());
            }
            if (materialDrawable2 != null) {
                float f2 = this.cornerRadius;
                int m = this.useThemeRipple ? PointMath.resolveColor(2130968922, this.button) : 0;
                materialDrawable2.shapeState.strokeWidth = f2;
                materialDrawable2.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(m);
                BottomSheetShapeDrawable.ShapeState shapeState2 = materialDrawable2.shapeState;
                if (shapeState2.strokeColor != valueOf) {
                    shapeState2.strokeColor = valueOf;
                    materialDrawable2.onStateChange(materialDrawable2.getState());
                }
            }
        }
    }
}
