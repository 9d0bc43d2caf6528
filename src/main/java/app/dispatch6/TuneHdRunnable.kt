/*
 * Carries one of two deferred tune-HD actions, chosen by the constructor used. Type 0 hands a
 * completer and the flag to a TuneHdResultHandler. Type 1 installs a fresh model on a TuneHDPage
 * for a file path and submits that file. The generic fields change meaning by type: target holds
 * the handler or the path, and payload holds the completer or the page, so run() casts them
 * according to type.
 */
package app.dispatch6

import app.concurrent.FutureFactory
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.DismissDelayAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHDPage
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRenvoVoModel
import com.prilaren.vavcomposition.utils.file.FileLocation

class TuneHdRunnable : Runnable {

    val type: Int
    val target: Any
    val flag: Boolean
    val payload: Any

    constructor(page: TuneHDPage, flag: Boolean, path: String) {
        this.type = 1
        this.target = path
        this.flag = flag
        this.payload = page
    }

    constructor(handler: TuneHdResultHandler, completer: FutureFactory.Completer, flag: Boolean) {
        this.type = 0
        this.target = handler
        this.payload = completer
        this.flag = flag
    }

    override fun run() {
        when (type) {
            0 -> {
                (target as TuneHdResultHandler).handleResult(payload as FutureFactory.Completer, flag)
            }
            else -> {
                val path = target as String
                val page = payload as TuneHDPage
                // A true flag gives mode 2 and a false flag gives mode 1; this mode is passed to
                // submitFile.
                val mode = if (flag) 1 + 1 else 1
                val loc = FileLocation(path, 0)
                page.lastFileLocation = loc
                val model = TuneRenvoVoModel()
                page.tuneHDModel = model
                // A true flag marks portrait HD as used, keeps the snapshot's ultra-HD flag and
                // sets state 2. A false flag keeps the snapshot's portrait flag, marks ultra HD as
                // used and sets state 1. tuneModelSnapshot!! throws if the snapshot is null, after
                // the page's model has already been replaced.
                if (flag) {
                    model.portraitHDModeUsed = true
                    val snap = page.tuneModelSnapshot!!
                    model.ultraHDModeUsed = snap.ultraHDModeUsed
                    page.state = 2
                } else {
                    val snap = page.tuneModelSnapshot!!
                    model.portraitHDModeUsed = snap.portraitHDModeUsed
                    model.ultraHDModeUsed = true
                    page.state = 1
                }
                // The file is submitted only after the page's location, model and state have been
                // set. A DismissDelayAction for the page is passed along with it.
                TuneHDPage.submitFile(loc, mode, DismissDelayAction(page))
            }
        }
    }
}
