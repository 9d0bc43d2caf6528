package app.page.panel;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import pool.Supplier2;

/**
 * Supplies a value of the edit page context chosen by kind
 * <p>
 * 0: editor field, otherwise: project file model
 *
 */
public final class EditorFieldSupplier implements Supplier2 {
    public final BaseEditPageContext context;

    public EditorFieldSupplier(BaseEditPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final int kind;

    @Override
    public final Object get() {
        // Kind 0 returns the project file model. Every other kind, including 1, returns
        // the layer manager's lensController. Kind is fixed at construction.
        switch (kind){
            case 0:
                return context.prjFileModel;
            case 1:
            default:
                return context.layerManager.lensController;
        }
    }
}
