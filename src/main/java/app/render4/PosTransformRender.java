/*
 * Holds the state used to draw a position transform: a drawer, the current model, two
 * TransformArea instances, a bounds rectangle and a needsUpdate flag. Each construction logs its
 * call stack at debug level.
 */
package app.render4;

import android.graphics.RectF;
import android.util.Log;

import app.gl.filter.TransformDrawer;
import app.geometry2.TransformArea;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

public final class PosTransformRender {
    public final TransformDrawer geometry = new TransformDrawer();
    public PositionTransformModel transformModel;
    public final TransformArea primaryBuffer = new TransformArea();
    public final TransformArea secondaryBuffer = new TransformArea();
    public final RectF bounds = new RectF();
    public boolean needsUpdate;

    public PosTransformRender() {
        Log.d("PosTransformRender", Log.getStackTraceString(new Throwable()));
    }
}
