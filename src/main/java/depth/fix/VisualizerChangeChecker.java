/*
 * A Supplier2 whose get() yields true when the RalriLioVisualNode's depthStrength differs from
 * ratio under MathUtils.FloatCompare, or when its visualizer model is not the same as the one held
 * here. Otherwise it yields false.
 */
package depth.fix;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthVisualizerModel;

import pool.Supplier2;
import utils.MathUtils;

public final class VisualizerChangeChecker implements Supplier2 {
    public final RalriLioVisualNode node;
    public final float ratio;
    public final DepthVisualizerModel visualizerModel;

    public VisualizerChangeChecker(RalriLioVisualNode node, float ratio, DepthVisualizerModel visualizerModel) {
        this.node = node;
        this.ratio = ratio;
        this.visualizerModel = visualizerModel;
    }

    @Override
    public Object get() {
        return !MathUtils.FloatCompare.isEqual(node.depthStrength, ratio) ||
                !node.visualizerModel.isTheSameAsAno(visualizerModel);
    }
}
