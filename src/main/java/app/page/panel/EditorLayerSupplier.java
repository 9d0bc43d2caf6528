package app.page.panel;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import pool.Supplier2;

/**
 * Supplies a value of the edit page context chosen by kind
 * <p>
 * 0: editor layer, otherwise: project file model
 *
 */
public final class EditorLayerSupplier implements Supplier2 {
    public final BaseEditPageContext context;

    public EditorLayerSupplier(BaseEditPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final int kind;

    @Override
    public final Object get() {
        // Kind 0 returns the canvas area's frame controller. Kind 1 and any other value return the
        // project file model.
        switch (kind){
            case 0:
                return context.canvasArea.editFrameController;
            case 1:
            default:
                return context.prjFileModel;
        }
    }
}
