package app.editor;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import pool.Supplier2;

public final class EditStateSupplier implements Supplier2 {
    /** Selects the supplied value; every kind currently yields the same one. */
    public final int kind;
    public final BaseEditPageContext pageContext;

    public EditStateSupplier(BaseEditPageContext pageContext, int kind) {
        this.kind = kind;
        this.pageContext = pageContext;
    }

    /**
     * The field is read on every call, so each call returns the service manager's current edit
     * state.
     */
    @Override
    public Object get() {
        Object result;
        switch (kind) {
            case 0:
                result = pageContext.serviceManager.editState;
                break;
            default:
                result = pageContext.serviceManager.editState;
                break;
        }
        return result;
    }
}
