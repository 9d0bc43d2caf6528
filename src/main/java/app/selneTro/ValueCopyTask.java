package app.selneTro;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.Arrays;

// 用于拷贝值
public final class ValueCopyTask implements Runnable {
    /**
     * Copies the snapshot into the owner's live state; these are the same fields ChangeChecker
     * compares.
     */
    public final ColorLabRenderNode owner;
    public final PrinoNexModel toningModel;
    public final AdjustRenderArgs adjustArgs;
    public final boolean useMask;
    public final boolean needsAutoLevel;
    public final ValvoVelModel maskModel;
    public final double[] autoLevels;

    public ValueCopyTask(ColorLabRenderNode owner, PrinoNexModel toningModel, ValvoVelModel maskModel, AdjustRenderArgs adjustArgs,
                  boolean needsAutoLevel, boolean useMask, double[] autoLevels) {
        this.owner = owner;
        this.adjustArgs = adjustArgs;
        this.autoLevels = autoLevels;
        this.toningModel = toningModel;
        this.needsAutoLevel = needsAutoLevel;
        this.useMask = useMask;
        this.maskModel = maskModel;
    }

    @Override
    public final void run() {
        owner.adjustArgs.copyValueFrom(adjustArgs);
        // Only an array of exactly five elements is taken, and it is copied so later writes to the
        // snapshot do not reach the owner. A null array or any other length leaves the previous
        // auto level values in place.
        if (autoLevels != null && autoLevels.length == 5)
            owner.autoLevelValues = Arrays.copyOf(autoLevels, 5);
        owner.toningModel.copyValueFrom(toningModel);
        owner.needsAutoLevel = needsAutoLevel;
        owner.useMaskRegion = useMask;
        ValvoVelModel tempModel = new ValvoVelModel(maskModel);
        owner.maskModel.copyValue(tempModel);
    }
}
