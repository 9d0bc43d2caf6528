/*
 * Binds the name editor to the first author name in the project's frame name model. getValue and
 * setValue read and write that field directly, so typed text reaches the model at once during an
 * open edit session.
 */
package app.editor2;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class Author1NameOption extends NameEditorBase {

    public final FrameNameModel nameModel;

    public Author1NameOption(BasePageContext<?> context, PrjFileModel model) {
        super(context, model);
        // The frame name model is fetched once here and kept, so every later read and write goes
        // to this same object.
        nameModel = model.getRenderModel().getFrameModel().getFrameNameModel();
    }

    @Override
    public int getTitleRes() {
        return 2131889270;
    }

    @Override
    public String getValue() {
        return nameModel.getAuthorName1();
    }

    @Override
    public void setValue(String text) {
        nameModel.setAuthorName1(text);
    }

    @Override
    public int getButtonRes() {
        return 2131888632;
    }

}
