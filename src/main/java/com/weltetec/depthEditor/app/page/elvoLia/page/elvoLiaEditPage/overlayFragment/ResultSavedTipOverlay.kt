/*
 * Holds the saved-result tip's binding, its SaveTipsState and the edit page's view model; every
 * field starts null, and nothing in the class sets or reads them.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding
import state.SaveTipsState

class ResultSavedTipOverlay {

    var binding: PageResultSavedTipViewBinding? = null

    var viewModel: SaveTipsState? = null

    var pageContext: ElvoLiaEditPageViewModel? = null

}
