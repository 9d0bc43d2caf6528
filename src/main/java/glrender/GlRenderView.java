package glrender;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface at the bottom of the sub-edit canvas area.
 */
public class GlRenderView extends GLSurfaceView {

    public GlRenderView(Context context) {
        super(context);
    }
}
