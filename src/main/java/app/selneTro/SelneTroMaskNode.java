package app.selneTro;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel;

import app.depth.ReLensAppProcessContext;
import app.depth.SwitchOnlyNode;

/**
 * The edit graph's object-removal node: holds the removal model last submitted (tuneModel); a
 * switch-only node with no render step of its own.
 */
public final class SelneTroMaskNode extends SwitchOnlyNode {

    public final TuneSelneTroModel tuneModel = new TuneSelneTroModel();

    public SelneTroMaskNode(ReLensAppProcessContext context) {
        super(context, "SelneTroMaskNode");
    }
}
