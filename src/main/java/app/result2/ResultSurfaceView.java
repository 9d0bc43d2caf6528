/*
 * SurfaceView subclass that only passes the three-argument constructor up and adds no behaviour.
 */
package app.result2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public final class ResultSurfaceView extends SurfaceView {
    public ResultSurfaceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
