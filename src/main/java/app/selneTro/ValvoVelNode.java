package app.selneTro;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import animation.ChangeChecker;
import app.camera.tasks.DispatchTask;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import process.RenderNodeState;

/**
 * The edit graph's local-adjust mask node: holds the mask model last submitted (mData) and, in
 * its output, one mask texture a mask id, which the perspective node warps.
 */
public final class ValvoVelNode extends ImportNodeBase {

    public final ValvoVelModel mData = new ValvoVelModel();
    public boolean maskEnabled;
    public final ValvoVelState state = new ValvoVelState();

    public ValvoVelNode(ReLensAppProcessContext context) {
        super(context, "ValvoVelNode");
    }

    /** The same model as mData, under the name the mask update task writes it by. */
    public ValvoVelModel getValvoVelModel() {
        return mData;
    }

    /** Posts the model and the enabled flag to the node, when the masks differ from mData's. */
    public void updateMask(ValvoVelModel model, boolean enabled) {
        requestAsync("updateMask", new ChangeChecker(this, model, 1), new DispatchTask(this, 1, model, enabled));
    }

    @Override
    public NodeOutput createOutput() {
        return state;
    }

    @Override
    public void onRelease() {
    }

    /** Drops the textures of masks that mData no longer holds. */
    @Override
    public PipelineResult process(RenderParams params) {
        HashSet<String> ids = new HashSet<>();
        for (ValvoVelInfo info : mData.getValvoVelInfoList()) {
            ids.add(info.getId());
        }
        Iterator<Map.Entry<String, GlTexture>> it = state.pointTextures.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, GlTexture> entry = it.next();
            if (!ids.contains(entry.getKey())) {
                GlContext.currentManager().releaseTexture(entry.getValue());
                it.remove();
            }
        }
        return PipelineResult.createResultOk();
    }

    /** Mask textures by mask id; release returns them to the current GlContext's manager. */
    public static final class ValvoVelState extends RenderNodeState {
        public final HashMap<String, GlTexture> pointTextures = new HashMap<>();

        @Override
        public void release() {
            for (GlTexture texture : pointTextures.values()) {
                GlContext.currentManager().releaseTexture(texture);
            }
            pointTextures.clear();
        }
    }
}
