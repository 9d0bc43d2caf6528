/*
 * Holds a confirm dialog's binding, its show state and the edit page's view model, all starting
 * null. OverlayClickListener with actionId 0 sends a crop click through pageContext.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding
import state.ShowViewState

class ConfirmDialogOverlay {

    var binding: PageCommonConfirmDialogViewBinding? = null

    var viewModel: ShowViewState? = null

    var pageContext: ElvoLiaEditPageViewModel? = null
}
