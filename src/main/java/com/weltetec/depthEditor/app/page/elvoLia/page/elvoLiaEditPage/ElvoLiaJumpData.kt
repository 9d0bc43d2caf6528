package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import app.prjfile.save.ProjectFileCache
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

/**
 * What the ElvoLia flow hands on when it ends: the id of the project to open, or null when the
 * flow ended without one. The project itself is read from its saved file.
 */
class ElvoLiaJumpData(val prjId: String?) {
    val prjFileModel: PrjFileModel? by lazy { prjId?.let { ProjectFileCache.readProjectFile(it) } }
}
