/*
 * Name editor option bound to the frame model's device name, with its own title resource and
 * button resource for the dialog and the committed history entry.
 */
package app.editor2;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class DeviceNameOption extends NameEditorBase {

    public final FrameModel frameModel;

    public DeviceNameOption(BasePageContext<?> context, PrjFileModel model) {
        super(context, model);
        frameModel = model.getRenderModel().getFrameModel();
    }

    @Override
    public int getTitleRes() {
        return 2131889254;
    }

    @Override
    public String getValue() {
        return frameModel.getDeviceName();
    }

    @Override
    public void setValue(String text) {
        // The value is written through the generic keyed setter under "device", while reads use
        // getDeviceName.
        frameModel.setValue("device", text);
    }

    @Override
    public int getButtonRes() {
        return 2131888623;
    }

}
