/*
 * Hands the edit page context's project file model to callers through the Supplier interface.
 */
package app.page.panel;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import pool.Supplier;

/**
 * Supplies the project file model of the edit page context for every kind
 *
 */
public final class EditorDefaultSupplier implements Supplier<PrjFileModel> {
    public final BaseEditPageContext context;

    public EditorDefaultSupplier(BaseEditPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final int kind;

    @Override
    public final PrjFileModel get() {
        // Kind 0, kind 1 and any other value all return the same project file model, read from the
        // context at each call.
        switch (kind){
            case 0:
                return context.prjFileModel;
            case 1:
            default:
                return context.prjFileModel;
        }
    }
}
