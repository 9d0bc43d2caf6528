package app.page.panel;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import pool.Supplier2;

/**
 * Supplies a value of the edit page context chosen by kind
 * <p>
 * 0: editor settings, otherwise: project file model
 *
 */
public final class EditorSettingsSupplier implements Supplier2 {
    public final BaseEditPageContext context;

    public EditorSettingsSupplier(BaseEditPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final int kind;

    @Override
    public final Object get() {
        // Kind 0 returns the layer manager's author2NameOption. Kind 1 and any other value return the project file model.
        // Kind is fixed at construction.
        switch (kind){
            case 0:
                return context.layerManager.author2NameOption;
            case 1:
                return context.prjFileModel;
            default:
                return context.prjFileModel;
        }
    }
}
