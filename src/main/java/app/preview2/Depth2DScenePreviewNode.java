package app.preview2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import app.depth.ReLensAppProcessContext;
import gl2.Texture;

/**
 * Shows the 2D depth scene, inTex, with its position transform; inTex is the sourceTexture and
 * positionTransformModel the transform that BasePreviewNode draws with.
 */
public final class Depth2DScenePreviewNode extends BasePreviewNode {
    public Depth2DScenePreviewNode(ReLensAppProcessContext app) {
        super(app, "Depth2DScenePreviewNode");
    }

    public Texture getInTex() {
        return sourceTexture;
    }

    public void setInTex(Texture texture) {
        sourceTexture = texture;
    }

    public PositionTransformModel getPositionTransformModel() {
        return transform;
    }
}
