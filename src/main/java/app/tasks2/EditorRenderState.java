/*
 * Process-wide RenderModel plus a dirty flag, created on first access to Holder.instance through
 * the holder-class idiom.
 */
package app.tasks2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;

public final class EditorRenderState {

    public final RenderModel renderModel = new RenderModel();

    public boolean dirty;

    public static final class Holder {
        public static final EditorRenderState instance = new EditorRenderState();
    }
}
