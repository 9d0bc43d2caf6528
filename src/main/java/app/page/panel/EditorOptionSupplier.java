package app.page.panel;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import pool.Supplier2;

/**
 * Supplies a value of the edit page context chosen by kind
 * <p>
 * 0: editor option, otherwise: project file model
 *
 */
public final class EditorOptionSupplier implements Supplier2 {
    public final BaseEditPageContext context;

    public EditorOptionSupplier(BaseEditPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final int kind;

    @Override
    public final Object get() {
        // Kind 0 returns the layer manager's photoInfoController. Kind 1 and any other value return the project file model.
        // Kind is fixed at construction.
        switch (kind){
            case 0:
                return context.layerManager.photoInfoController;
            case 1:
                return context.prjFileModel;
            default:
                return context.prjFileModel;
        }
    }
}
