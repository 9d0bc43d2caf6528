/*
 * Installs a new set of manual intensities, LanvaVo models and a region version on a
 * LanvaVoRenderer when run. The face points from tuneBeautyModel are converted into a
 * FrameSequence only if the owner has none yet.
 */
package app.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import tracking2.FrameSequence

class ManualMapUpdater(
    private val owner: LanvaVoRenderer,
    private val manualBeautyMap: Map<Int, Float>,
    private val manualMap: HashMap<Int, LanvaVoModel>,
    private val version: Int,
    private val tuneBeautyModel: TuneBeautyModel,
) : Runnable {
    override fun run() {
        // The owner is given these map objects themselves, so any later change made through them
        // is seen by the owner.
        owner.intensities = manualBeautyMap
        owner.lanvaVoModels = manualMap
        owner.curRegionId = version
        // An existing faceResult is kept, and later runs do not replace it.
        if (owner.faceResult == null) {
            owner.faceResult = FrameSequence.fromList(tuneBeautyModel.facePoint)
        }
    }
}
