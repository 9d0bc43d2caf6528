/*
 * Page state that FrameShapeMenu holds, built by handing a FrameEditState to BaseEditPage.
 */
package frameshape;

import app.frame3.FrameEditState;
import pageedit.BaseEditPage;

public final class FrameShapeMenuState extends BaseEditPage {

    public FrameShapeMenuState(FrameEditState frameEditState) {
        super(frameEditState);
    }
}
