package app.page.panel;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import pool.Supplier2;

/**
 * Supplies a value of the edit page context chosen by kind
 * <p>
 * 0: primary editor state, 2: secondary editor state, otherwise: project file model
 *
 */
public final class EditorStateSupplier implements Supplier2 {
    public final BaseEditPageContext context;

    public EditorStateSupplier(BaseEditPageContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final int kind;

    @Override
    public final Object get() {
        // Kind 0 returns the custom lens menu and kind 2 the tone curve module. Kind 1 and any other
        // value return the project file model. Callers must cast the untyped result.
        switch (kind){
            case 0:
                return context.serviceManager.customLensMenu;
            case 1:
                return context.prjFileModel;
            case 2:
                return context.serviceManager.toneCurveModule;
            default:
                return context.prjFileModel;
        }
    }
}
