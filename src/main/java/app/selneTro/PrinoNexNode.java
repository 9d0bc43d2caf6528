package app.selneTro;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;

import app.depth.ReLensAppProcessContext;
import app.depth.SwitchOnlyNode;

/**
 * The edit graph's local-toning node: holds the toning points last submitted (currentModel); a
 * switch-only node with no render step of its own.
 */
public final class PrinoNexNode extends SwitchOnlyNode {

    public final PrinoNexModel currentModel = new PrinoNexModel();

    public PrinoNexNode(ReLensAppProcessContext context) {
        super(context, "PrinoNexNode");
    }
}
