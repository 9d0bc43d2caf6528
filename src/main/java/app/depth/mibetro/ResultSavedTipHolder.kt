/*
 * Holds a nullable view binding for the saved-result tip plus a show state and view model, which
 * are set later.
 */
package app.depth.mibetro

import app.cyrilix.state.CyriLixShowState
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding

class ResultSavedTipHolder {

    var savedTipBinding: PageResultSavedTipViewBinding? = null
    lateinit var tipPresenter: CyriLixShowState
    lateinit var viewModel: CyriLixViewModel

}
