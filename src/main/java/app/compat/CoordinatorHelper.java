/*
 * Static one-call wrappers over platform APIs for a CoordinatorLayout and a View.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHelper {
   public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray array) {
      // Records the attribute data with a fixed default style attribute id and no default style
      // resource (0).
      layout.saveAttributeDataForStyleable(context, styleable, attrs, array, 2130968965, 0);
   }

   public static void setTransitionVisibility(int visibility, View view) {
      // Forwards the visibility value to the view unchanged.
      view.setTransitionVisibility(visibility);
   }
}
