/*
 * A BaseEditPage built from a FrameEditState that adds no behaviour of its own.
 */
package framecolor;

import app.frame3.FrameEditState;
import pageedit.BaseEditPage;

public final class FrameBgColorPanel extends BaseEditPage {

    public FrameBgColorPanel(FrameEditState frameEditState) {
        super(frameEditState);
    }
}
