/*
 * Tool controller for an edit page's low-level aperture model. The constructor passes the page
 * context to the base tool's two suppliers, then keeps the context and the render model's aperture
 * model.
 */
package app.aperture;

import pool.Supplier2;

import app.edit.ops.LowLevelApertureOp;

import app.page.panel.EditorStateSupplier;

import app.page.panel.RenameInputDialogState;

import pagetool.PageToolBase;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;

import java.util.Objects;

public final class ApertureEditController extends PageToolBase {
    public final BaseEditPageContext pageContext;
    public final LowLevelApertureModel apertureModel;
    public LowLevelApertureOp.LowLevelApertureRecorder loadingDialog;
    public boolean enabled;

    public ApertureEditController(BaseEditPageContext baseEditPageContext) {
        // requireNonNull is evaluated first among the arguments, so a null context throws before
        // either supplier is built; the 1 and 2 are forwarded unchanged.
        super((Supplier2) new RenameInputDialogState(Objects.requireNonNull(baseEditPageContext), 1), new EditorStateSupplier(baseEditPageContext, 2));
        this.pageContext = baseEditPageContext;
        // The field is final, so it keeps the model returned at construction.
        this.apertureModel = baseEditPageContext.renderModel.getLowLevelApertureModel();
    }
}
