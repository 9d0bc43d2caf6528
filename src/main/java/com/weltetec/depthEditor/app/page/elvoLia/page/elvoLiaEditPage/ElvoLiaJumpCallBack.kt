/*
 * Result holder whose project model defaults to null when built without arguments.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

data class ElvoLiaJumpCallBack(val prjFileModel: PrjFileModel? = null)
