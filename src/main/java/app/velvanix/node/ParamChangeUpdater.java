package app.velvanix.node;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

/**
 * Writes the filter name, lens model and strength into the lens filter node: the same three values
 * that ParamChangeCheck compares.
 */
public final class ParamChangeUpdater implements Runnable {
    public final LensFilterRenderNode node;
    public final String texturePath;
    public final LensModel lensModel;
    public final float strength;

    public ParamChangeUpdater(LensFilterRenderNode node, String texturePath, LensModel lensModel, float strength) {
        this.node = node;
        this.texturePath = texturePath;
        this.lensModel = lensModel;
        this.strength = strength;
    }

    @Override
    public final void run() {
        node.filterName = texturePath;
        node.lensModel.copyValueFrom(lensModel);
        node.strength = strength;
    }
}
