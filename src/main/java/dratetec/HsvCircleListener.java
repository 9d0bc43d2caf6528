/*
 * Color pick listener for the HSV circle that keeps the grading menu view it reports to.
 */
package dratetec;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.HSVCircleView;

public final class HsvCircleListener
        implements HSVCircleView.ColorPickListener
{
    public final DrateTecMenuView page;

    public HsvCircleListener(DrateTecMenuView page)
    {
        this.page = page;
    }
}
