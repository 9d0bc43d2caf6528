package app.selneTro;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.depth.ReLensAppProcessContext;
import app.depth.SwitchOnlyNode;
import pool.Consumer;

/**
 * The edit graph's object-removal node: holds the removal model last submitted (tuneModel) and
 * the basic removal's input image and result file (SubmitDataAction); a switch-only node with no
 * render step of its own, so no removal is drawn into the result file.
 */
public final class SelneTroMaskNode extends SwitchOnlyNode {

    public final TuneSelneTroModel tuneModel = new TuneSelneTroModel();

    public SelneTroMaskNode(ReLensAppProcessContext context) {
        super(context, "SelneTroMaskNode");
    }

    /** The image the basic removal starts from. */
    public FileLocation inputFile;
    /** The file the basic removal's result goes to. */
    public FileLocation outputLocation;

    /** AI remove's basic removal submit: runs check, then update on the context thread (requestAsync). */
    public final void runTask(String desc, Runnable check, Runnable update) {
        requestAsync(desc, () -> {
            check.run();
            return true;
        }, update);
    }

    /** Asks for this node's result; listener receives each progress of that request. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void addListener(Consumer<Object> listener) {
        requestNeedUpdate(0, "addListener", false, false, (Consumer) listener);
    }
}
