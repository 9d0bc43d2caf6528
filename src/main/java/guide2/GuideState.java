/*
 * Holds the state GuideController shares: page models, views in stacking order, the current index,
 * the animation clock and busy flag, the page context to notify or finish, and two page-turn image
 * sequences.
 */
package guide2;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel;

import app.responseimage.RealTimeResponseImageSequence;

import java.util.ArrayList;
import java.util.List;

public final class GuideState {
    public final BasePageContext<?> pageContext;
    public final RealTimeResponseImageSequence turnPage;
    public final RealTimeResponseImageSequence turnPageReversed;
    public boolean finishOnEnd;
    public List<GuideConfigModel> pages;
    public boolean animating;
    /**
     * Index 0 is the cover, followed by one content view per entry in pages.
     */
    public final ArrayList views = new ArrayList();
    /**
     * Fourteen corner steps, from all 1.0 at row 0 to all 0.0 at row 13. animateForward reads rows
     * 1 to 13 and animateBack reads rows 12 down to 0.
     */
    public static final float[][] clipRects = {new float[]{1.0f, 1.0f, 1.0f, 1.0f}, new float[]{0.887f, 1.0f, 1.0f, 0.867f}, new float[]{0.819f, 1.0f, 1.0f, 0.745f}, new float[]{0.752f, 1.0f, 1.0f, 0.645f}, new float[]{0.67f, 1.0f, 1.0f, 0.518f}, new float[]{0.572f, 1.0f, 1.0f, 0.321f}, new float[]{0.46f, 1.0f, 1.0f, 0.206f}, new float[]{0.34f, 1.0f, 1.0f, 0.043f}, new float[]{0.2f, 1.0f, 0.836f, 0.0f}, new float[]{0.047f, 1.0f, 0.684f, 0.0f}, new float[]{0.0f, 0.785f, 0.507f, 0.0f}, new float[]{0.0f, 0.487f, 0.319f, 0.0f}, new float[]{0.0f, 0.184f, 0.121f, 0.0f}, new float[]{0.0f, 0.0f, 0.0f, 0.0f}};
    public int pageIndex = 0;
    /**
     * Carried from one animation to the next; each animation first reduces it modulo 500000.
     */
    public long elapsedTime = 0;

    public GuideState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
        this.turnPage = new RealTimeResponseImageSequence("guide_turn_page", false);
        this.turnPageReversed = new RealTimeResponseImageSequence("guide_turn_page", true);
    }
}
