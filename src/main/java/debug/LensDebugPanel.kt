package debug

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.databinding.PageEditDebugFocusParamViewBinding

/**
 * The edit page's lens debug panel: its copy-params button (app.makeup.ClickHandler kind 4) copies
 * the page's lens model into the debug manager's and shows the new setting on the button.
 */
class LensDebugPanel(@JvmField val pageContext: BaseEditPageContext, @JvmField val binding: PageEditDebugFocusParamViewBinding)
