/*
 * A panel state that also holds a supplier of the edit mode controller, which DragToolBase reads
 * during drags. onReset is an empty hook that subclasses can override; it runs on the active tool
 * before the mode is set to 0.
 */
package pagetool;

import app.page.panel.PanelState;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import pool.Supplier2;

import app.common2.EditModeController;

public abstract class PageToolBase extends PanelState {

    public final Supplier2<EditModeController> pageState;

    public PageToolBase(Supplier2<PrjFileModel> prjSupp, Supplier2<EditModeController> state) {
        super(prjSupp);
        pageState = state;
    }

    public void onReset() {
    }
}
