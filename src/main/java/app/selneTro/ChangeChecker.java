/*
 * Snapshots the inputs a ColorLabRenderNode renders from and reports whether the node's live
 * values have since moved away from that snapshot. get() compares the adjust args, mask model,
 * toning model, auto-level array and the two flags against the node's fields. It returns a boxed
 * Boolean that is true when any one of them differs. The snapshot objects are kept by reference
 * and are not copied.
 */
package app.selneTro;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.Arrays;

import pool.Supplier2;

public final class ChangeChecker implements Supplier2 {
    public final ColorLabRenderNode owner;
    public final PrinoNexModel toningModel;
    public final AdjustRenderArgs adjustArgs;
    public final ValvoVelModel maskModel;
    public final double[] autoLevels;
    public final boolean useMask;
    public final boolean needsAutoLevel;

    public ChangeChecker(ColorLabRenderNode owner, PrinoNexModel toningModel, ValvoVelModel maskModel, AdjustRenderArgs adjustArgs,
                  boolean needsAutoLevel, boolean useMask, double[] autoLevels) {
        this.owner = owner;
        this.adjustArgs = adjustArgs;
        this.maskModel = maskModel;
        this.toningModel = toningModel;
        this.autoLevels = autoLevels;
        this.needsAutoLevel = needsAutoLevel;
        this.useMask = useMask;
    }

    @Override
    public final Object get() {
        // The || chain stops at the first difference found; Arrays.equals counts two null arrays
        // as equal.
        return !owner.adjustArgs.isTheSameValueToRender(adjustArgs) ||
                !owner.maskModel.isTheSameRenderArgsValue(maskModel) ||
                !owner.toningModel.isTheSameAs(toningModel) ||
                !Arrays.equals(owner.autoLevelValues, autoLevels) ||
                owner.needsAutoLevel != needsAutoLevel ||
                owner.useMaskRegion != useMask;
    }
}
