/*
 * When run, records a prepared HD file on the TuneHDPage owner and gives the owner a fresh
 * TuneRenvoVoModel. The model marks either portrait or ultra HD mode as used and copies the other
 * mode's flag from the owner's snapshot. It then sets the owner's state and submits the file with
 * a cleanup action bound to the owner.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRenvoVoModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import java.io.File
import kotlin.jvm.internal.Ref

class TuneHdModeApplier(
    private val fileRef: Ref.ObjectRef<File?>,
    private val owner: TuneHDPage,
    private val modeRef: Ref.IntRef,
    private val portraitMode: Boolean,
) : Runnable {
    override fun run() {
        // fileRef.element must be set before run; otherwise !! throws NullPointerException.
        // tuneModelSnapshot must also be non-null.
        val fileLocation = FileLocation(fileRef.element!!.path, 0)
        owner.lastFileLocation = fileLocation
        val renvoVoModel = TuneRenvoVoModel()
        owner.tuneHDModel = renvoVoModel
        // 人像高清模式为2，超清模式为1
        if (portraitMode) {
            renvoVoModel.portraitHDModeUsed = true
            val tuneRenvoVoModel = owner.tuneModelSnapshot!!
            // Copying the other flag keeps earlier usage. For example, if ultra HD was used before
            // and portrait is applied now, both flags end up true.
            renvoVoModel.ultraHDModeUsed = tuneRenvoVoModel.ultraHDModeUsed
            owner.state = 2
        } else {
            renvoVoModel.ultraHDModeUsed = true
            val tuneRenvoVoModel = owner.tuneModelSnapshot!!
            renvoVoModel.portraitHDModeUsed = tuneRenvoVoModel.portraitHDModeUsed
            owner.state = 1
        }
        // modeRef is read when run executes, not when the applier is built.
        TuneHDPage.submitFile(fileLocation, modeRef.element, TuneHDPage.CleanupAction(owner))
    }
}
