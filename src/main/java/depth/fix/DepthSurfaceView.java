/*
 * A SurfaceView subclass that only passes its three-argument constructor through to SurfaceView
 * and adds no behavior.
 */
package depth.fix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public final class DepthSurfaceView extends SurfaceView {
    public DepthSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
