/*
 * Answers, as a boxed Boolean, whether value differs from the node field that kind selects. kind
 * must match the runtime type of node, or the cast in get throws ClassCastException.
 */
package app.render.check;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.FishEyeModel;
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ExportNode;

import app.beauty.preset.PrjFileInfoNode;
import app.selneTro.MakeupPenRenderNode;
import app.velvanix.node.FishEyeLensNode;
import pool.Supplier2;

import java.util.Objects;

/**
 * Reports whether the value a node is about to receive differs from the one it holds; kind picks
 * the node type and its field.
 */
public final class ValueChangedSupplier implements Supplier2 {
    public final Object node;
    public final Object value;
    public final int kind;

    public ValueChangedSupplier(Object node, Object value, int kind) {
        this.node = node;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Objects.equals counts two nulls as equal, so a null value against a null field reports
        // no change. Kind 1 asks the fish-eye model to compare itself, and every kind above 3
        // falls to the export path.
        switch (kind) {
            case 0:
                return !Objects.equals(((LogoOrigImageDecodeNode) node).imageLocation, value);
            case 1:
                return !((FishEyeLensNode) node).fishEyeModel.isTheSameAsAno((FishEyeModel) value);
            case 2:
                return !Objects.equals(((MakeupPenRenderNode) node).getYellowMaskType(), value);
            case 3:
                return !Objects.equals(((PrjFileInfoNode) node).prjFilePath, value);
            default:
                return !Objects.equals(((ExportNode) node).getExportPath(), value);
        }
    }
}
