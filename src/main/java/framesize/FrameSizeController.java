/*
 * Edit page controller for a frame's size settings. In onExit it reads the current frame's
 * parameter list from FrameListConfig and records which of size, frame_size and frame_liner the
 * frame supports. It then picks the active mode from those flags, which FrameSizePanel and
 * RuleViewListener read to decide which value the ruler edits.
 */
package framesize;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;

import java.util.List;

import app.frame3.FrameEditState;
import app.frame.config.FrameListConfig;
import pageedit.BaseEditPage;

/**
 * Controller of FrameSizeEditView.
 *
 * Model: FrameModel
 */
public final class FrameSizeController extends BaseEditPage {

    /**
     * 1 means the ruler edits frame_size, 2 means it edits frame_liner, and 0 means neither;
     * FrameSizePanel's buttons switch between 1 and 2.
     */
    public int mode;
    public boolean hasSizeParam;
    public boolean hasFrameSize;
    public boolean hasFrameLiner;
    public boolean sizeChanged;
    public boolean linerChanged;

    public FrameSizeController(FrameEditState frameEditState) {
        super(frameEditState);
    }

    @Override
    public final void onExit() {
        // The flags are cleared first, so a frame with no config bean or no parameter list ends
        // with all three false, while mode keeps its previous value.
        hasSizeParam = false;
        hasFrameSize = false;
        hasFrameLiner = false;

        String frameId = frameModel.getFrameId();
        FrameListItemBean bean = FrameListConfig.getInstance().getBeanById(frameId);
        if (bean != null) {
            List<String> parameters = bean.parameters;
            if (parameters != null) {
                hasSizeParam = parameters.contains("size");
                hasFrameSize = parameters.contains("frame_size");
                hasFrameLiner = parameters.contains("frame_liner");

                // frame_size wins when both are present, e.g. parameters [frame_liner, frame_size]
                // gives mode 1.
                if (hasFrameSize) {
                    mode = 1;
                } else if (hasFrameLiner) {
                    mode = 2;
                } else {
                    mode = 0;
                }
            }
        }
    }
}
