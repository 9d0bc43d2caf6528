/*
 * Pairs an optional project id with a file location; equality compares both fields.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.prilaren.vavcomposition.utils.file.FileLocation

data class ElvoLiaEditJumpData(
    val prjId: String?, val fileLocation: FileLocation
)
