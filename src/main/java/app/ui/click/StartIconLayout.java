/*
 * Builds the start-side strip of a TextInputLayout: a checkable start icon followed by a prefix
 * text view, both in one horizontal layout placed at the start. The constructor reads icon and
 * prefix values from its a0_2 argument. setStartIconDrawable, setStartIconVisible and
 * updateVisibility then keep the strip, icon and prefix visibility consistent with each other.
 * updatePrefixPadding lines the prefix up with the edit text's padding and runs again on each
 * measure pass.
 */
package app.ui.click;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.weltetec.depthEditor.R;

import b4.c_2;
import androidx.appcompat.widget.AppCompatTextView;
import app.dispatch5.a0_2;
import utils.SheetAnimationHost;

@SuppressLint("ViewConstructor")
public final class StartIconLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton iconView;

    @Nullable
    public ColorStateList iconTintList;
    @Nullable
    public PorterDuff.Mode iconTintMode;

    public int iconSize;
    @Nullable
    public ImageView.ScaleType iconScaleType;
    @Nullable
    public View.OnLongClickListener longClickListener;

    public CharSequence prefixText;
    public final AppCompatTextView prefixTextView;
    public boolean hintEnabled;

    public StartIconLayout(TextInputLayout textInputLayout, a0_2 a) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;

        // Starts hidden; updateVisibility later shows it only if the icon or the prefix is
        // visible.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);

        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        iconView = (CheckableImageButton) LayoutInflater.from(getContext())
                .inflate(2131558540, this, false);
        prefixTextView = new AppCompatTextView(getContext(), null);

        if (c_2.d(getContext())) {
            MarginLayoutParams lp = (MarginLayoutParams) iconView.getLayoutParams();
            lp.setMarginEnd(0);
        }

        // longClickListener is still null here, so both calls leave the icon with no click or
        // long-click listener.
        View.OnLongClickListener currentLongClickListener = longClickListener;
        iconView.setOnClickListener(null);
        IconViewUtils.updateIconClickable(iconView, currentLongClickListener);
        longClickListener = null;
        iconView.setOnLongClickListener(null);
        IconViewUtils.updateIconClickable(iconView, null);

        if (a.b.hasValue(67)) {
            iconTintList = c_2.b(getContext(), a, 67);
        }
        if (a.b.hasValue(68)) {
            iconTintMode = SheetAnimationHost.toTintMode(
                    a.b.getInt(68, -1), null);
        }
        if (a.b.hasValue(64)) {
            // A drawable here makes the icon visible through setStartIconDrawable; the content
            // description and checkable flag are read only in that case, with checkable defaulting
            // to true.
            setStartIconDrawable(a.b(64));

            if (a.b.hasValue(63)) {
                CharSequence startIconContentDescription = a.b.getText(63);
                // Compared by reference, so only a different object is set.
                if (iconView.getContentDescription() != startIconContentDescription) {
                    iconView.setContentDescription(startIconContentDescription);
                }
            }
            iconView.setCheckable(a.b.getBoolean(62, true));
        }
        int startIconSize =
                a.b.getDimensionPixelSize(
                        65, getResources().getDimensionPixelSize(2131165901));
        // Negative sizes are rejected with an exception instead of being applied.
        if (startIconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // iconSize starts at 0, so a size of 0 leaves the icon's minimum width and height
        // untouched.
        if (startIconSize != this.iconSize) {
            this.iconSize = startIconSize;
            iconView.setMinimumWidth(startIconSize);
            iconView.setMinimumHeight(startIconSize);
        }
        if (a.b.hasValue(66)) {
            iconScaleType = IconViewUtils.toScaleType(a.b.getInt(66, -1));
            iconView.setScaleType(iconScaleType);
        }

        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        prefixTextView.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
        prefixTextView.setTextAppearance(a.b.getResourceId(58, 0));
        if (a.b.hasValue(59)) {
            prefixTextView.setTextColor(a.a(59));
        }
        CharSequence prefixText = a.b.getText(57);
        // Empty text is stored as null so updateVisibility hides the prefix view, though the view
        // still receives the raw text.
        this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
        prefixTextView.setText(prefixText);
        updateVisibility();

        // Icon first, prefix second, so the prefix follows the icon in the horizontal order.
        addView(iconView);
        addView(prefixTextView);
    }

    public final void setStartIconDrawable(@Nullable Drawable startIcon) {
        iconView.setImageDrawable(startIcon);
        if (startIcon != null) {
            IconViewUtils.applyIconTint(textInputLayout, iconView, iconTintList, iconTintMode);
            setStartIconVisible(true);
            IconViewUtils.refreshIconColors(textInputLayout, iconView, iconTintList);
        } else {
            // A null drawable hides the icon before its listeners and content description are
            // dropped.
            setStartIconVisible(false);
            // Clear everything to make sure we have no state hanging around.
            View.OnLongClickListener currentLongClickListener = longClickListener;
            iconView.setOnClickListener(null);
            IconViewUtils.updateIconClickable(iconView, currentLongClickListener);
            longClickListener = null;
            iconView.setOnLongClickListener(null);
            IconViewUtils.updateIconClickable(iconView, null);
            if (iconView.getContentDescription() != null) {
                iconView.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only on a real change, so padding and visibility are recomputed only when the icon
        // flips between VISIBLE and GONE.
        if ((iconView.getVisibility() == VISIBLE) != visible) {
            iconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        EditText editText = textInputLayout.d;
        // While textInputLayout.d is null there is nothing to align with, so the padding is left
        // unchanged.
        if (editText == null) {
            return;
        }
        // Without a visible start icon the prefix takes over the edit text's start padding.
        int editTextStart;
        // Example: a visible icon gives a start padding of 0; a hidden icon with an edit text
        // start padding of 24 px gives 24 px. Top and bottom always copy the edit text's compound
        // padding, and the end uses a fixed dimension resource.
        if (iconView.getVisibility() == VISIBLE) {
            editTextStart = 0;
        } else {
            editTextStart = editText.getPaddingStart();
        }
        prefixTextView.setPaddingRelative(
                editTextStart,
                editText.getCompoundPaddingTop(),
                getContext().getResources().getDimensionPixelSize(2131165770),
                editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // The prefix shows only when it has text and hintEnabled is false; the whole strip is GONE
        // when neither the prefix nor the icon is visible.
        int prefixVisibility = prefixText == null || hintEnabled ? GONE : VISIBLE;
        setVisibility(iconView.getVisibility() == VISIBLE || prefixVisibility == VISIBLE ? VISIBLE : GONE);
        prefixTextView.setVisibility(prefixVisibility);
        textInputLayout.p();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-run after every measure so the prefix keeps matching the edit text's current padding.
        updatePrefixPadding();
    }
}
