/*
 * Text view that sets its line height from styled attributes, both when built and whenever a text
 * appearance is applied, but only when b4.b_2.b returns true. The constructor reads indices 1 and
 * 2 of the view's own attributes first. It falls back to the text appearance resource only when
 * neither index yields a size. readLineHeight serves every lookup and resolves theme references.
 */
package ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        super(l4.a_2.a(context, attributeSet, 16842884, 0), attributeSet, 16842884);
        // getContext() returns the context handed to super, so theme lookups use it rather than
        // the constructor argument.
        Context themedContext = getContext();
        if (b4.b_2.b(themedContext, 2130969856, true)) {
            Resources.Theme theme = themedContext.getTheme();
            int[] viewAttrs = J3.a_2.r;
            TypedArray viewAttributes = theme.obtainStyledAttributes(attributeSet, viewAttrs, 16842884, 0);
            int lineHeight = LineHeightTextView.readLineHeight(themedContext, viewAttributes, 1, 2);
            viewAttributes.recycle();
            if (lineHeight == -1) {
                // No line height on the view itself: fall back to its text appearance
                TypedArray appearanceRefAttributes = theme.obtainStyledAttributes(attributeSet, viewAttrs, 16842884, 0);
                // Index 0 is read as a style resource id; -1 means none is set, and the line
                // height stays as it is.
                int resourceId = appearanceRefAttributes.getResourceId(0, -1);
                appearanceRefAttributes.recycle();
                if (resourceId != -1) {
                    TypedArray appearanceAttributes = theme.obtainStyledAttributes(resourceId, J3.a_2.q);
                    int appearanceLineHeight = LineHeightTextView.readLineHeight(getContext(), appearanceAttributes, 1, 2);
                    appearanceAttributes.recycle();
                    // Negative means neither index was set, so line height is left alone.
                    if (appearanceLineHeight >= 0) {
                        setLineHeight(appearanceLineHeight);
                    }
                }
            }
        }
    }

    /**
     * Returns the first dimension found among the given indices, resolving theme attribute
     * references, or -1 if none is set.
     */
    public static int readLineHeight(Context context, TypedArray typedArray, int... indices) {
        // Example: with indices 1 and 2, a 24px value at index 1 stops the loop; if index 1 is
        // unset, index 2 is tried; empty indices return -1.
        int i = -1;
        for (int index = 0; index < indices.length && i < 0; index++) {
            int attrIndex = indices[index];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE: the value names a theme attribute, so its data
            // is looked up in the current theme before the size is read.
            if (typedArray.getValue(attrIndex, typedValue) && typedValue.type == 2) {
                TypedArray resolvedAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                i = resolvedAttributes.getDimensionPixelSize(0, -1);
                resolvedAttributes.recycle();
            } else {
                i = typedArray.getDimensionPixelSize(attrIndex, -1);
            }
        }
        return i;
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        // Runs after super, reading the same style resource i; a style without a line height
        // leaves the current value unchanged.
        if (b4.b_2.b(context, 2130969856, true)) {
            TypedArray appearanceAttributes = context.getTheme().obtainStyledAttributes(i, J3.a_2.q);
            int lineHeight = LineHeightTextView.readLineHeight(getContext(), appearanceAttributes, 1, 2);
            appearanceAttributes.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
