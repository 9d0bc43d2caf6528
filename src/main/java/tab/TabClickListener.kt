package tab

import android.text.TextUtils
import android.view.View
import app.frame3.ToolTab
import app.page.panel.PanelState
import app.watermark.WatermarkPanel

/**
 * Click on a tab row. kind 7: a watermark panel tab; a tab other than the selected one becomes
 * selected and the preview is redrawn, as the frame editor's tab click does.
 */
class TabClickListener(val kind: Int, val owner: Any, val item: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 7) {
            val state = (owner as WatermarkPanel).state ?: return
            val tab = item as ToolTab
            if (!TextUtils.equals(state.selectedTabId, tab.tabId)) {
                state.selectTab(tab.tabId)
                PanelState.refreshPreview()
            }
        }
    }
}
