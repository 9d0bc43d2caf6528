package app.editor;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import app.common2.EditModeController;
import pool.Supplier2;

public final class EditStateSupplier implements Supplier2<EditModeController> {
    /** Selects the supplied value; every kind currently yields the same one. */
    public final int kind;
    public final BaseEditPageContext pageContext;

    public EditStateSupplier(BaseEditPageContext pageContext, int kind) {
        this.kind = kind;
        this.pageContext = pageContext;
    }

    /**
     * The field is read on every call, so each call returns the service manager's current edit
     * mode controller.
     */
    @Override
    public EditModeController get() {
        EditModeController result;
        switch (kind) {
            case 0:
                result = pageContext.serviceManager.toneCurveModule;
                break;
            default:
                result = pageContext.serviceManager.toneCurveModule;
                break;
        }
        return result;
    }
}
