/*
 * Edit-session model wrapping a project file plus its own set of three intensities. The elvoLia,
 * position-transform and tune accessors read straight through to the project file's render model,
 * so edits made through them land in projectFile.
 */
package app.model

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

class ProjectEditModel {

    val projectFile: PrjFileModel = PrjFileModel()

    val intensity = SolvoVexIntensityModel()

    /**
     * projectFile must be initialised above this block, since elvoLiaModel2 reads through it;
     * moving the block higher would hit a null projectFile.
     */
    init {
        elvoLiaModel2.apply {
            version = ElvoLiaModel.latestVersion
            createVersion = ElvoLiaModel.latestVersion
        }
    }

    val elvoLiaModel2: ElvoLiaModel get() = projectFile.renderModel.elvoLiaModel

    val positionTransformModel2: PositionTransformModel get() = projectFile.renderModel.positionTransformModel

    val tuneModel2: TuneModel get() = projectFile.renderModel.tuneModel

    /**
     * Intensities are copied field by field, so this model keeps its own intensity instance rather
     * than sharing ano's.
     */
    fun copyFrom(ano: ProjectEditModel) {
        projectFile.copyValueFromWithElvoLiaModel(ano.projectFile)
        intensity.apply {
            backLightIntensity = ano.intensity.backLightIntensity
            brightIntensity = ano.intensity.brightIntensity
            softenIntensity = ano.intensity.softenIntensity
        }
    }


}
