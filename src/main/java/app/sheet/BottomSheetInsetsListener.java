/*
 * Window-insets animation callback that shifts a view vertically while insets animate. It walks
 * the running animations, skips those whose type mask lacks bit 8, and for the first one that has
 * it sets translationY from Interpolation.interpolate over animator.a.b(), currentOffset and 0,
 * then stops. The insets are always returned unchanged.
 */
package app.sheet;

import android.view.View;

import androidx.core.view.c0_2;
import androidx.core.view.d0_2;

import K3.Interpolation;

import java.util.Iterator;
import java.util.List;

public final class BottomSheetInsetsListener extends c0_2.b_2 {
    public final int[] location = new int[2];
    public final View view;
    public int startInset;
    public int currentOffset;

    public BottomSheetInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final d0_2 a(d0_2 windowInsets, List<c0_2> list) {
        Iterator insetAnimator = list.iterator();
        while (true) {
            if (insetAnimator.hasNext()) {
                c0_2 animator = (c0_2) insetAnimator.next();
                // only react to animations whose type mask contains bit 8
                if ((animator.a.c() & 8) == 0) {
                    continue;
                }

                int endTranslationY = currentOffset;
                float newTranslation = Interpolation.interpolate(animator.a.b(), endTranslationY, 0.0f);
                view.setTranslationY(newTranslation);
            }
            break;
        }
        return windowInsets;
    }
}
