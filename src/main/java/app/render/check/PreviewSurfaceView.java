/*
 * A SurfaceView subclass with one three-argument constructor that hands context, attributes and
 * style straight to SurfaceView.
 */
package app.render.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public final class PreviewSurfaceView extends SurfaceView {
    public PreviewSurfaceView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
