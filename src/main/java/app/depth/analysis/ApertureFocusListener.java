/*
 * Receives a picked value from a perspective render node, may store it as the aperture focus of
 * the project, and then opens the edit page for that project. The width and height captured at
 * construction are passed unchanged to the edit page context. Loading on the owning analysis
 * controller ends only after the page is shown.
 */
package app.depth.analysis;

import animation.DepthPerspectiveRenderNode;
import app.base.PageNavigator;
import app.media3.GeometryUtils;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/// 取值后设置对焦并打开编辑页
public final class ApertureFocusListener implements DepthPerspectiveRenderNode.PerspectiveCallback {

    public final PrjFileModel projectFile;
    public final DepthAnalysisController page;
    public final PageNavigator editorConfig;
    public final float initialWidth;
    public final float initialHeight;
    public final EditPagePassData pageListener;

    public ApertureFocusListener(float width,
                                 float height,
                                 PageNavigator editorConfig,
                                 EditPagePassData pageListener,
                                 final DepthAnalysisController page,
                                 final PrjFileModel projectFile){
        this.page = page;
        this.projectFile = projectFile;
        this.editorConfig = editorConfig;
        this.initialWidth = width;
        this.initialHeight = height;
        this.pageListener = pageListener;
    }

    @Override
    public void onValueChanged(float value, int pickType) {
        PrjFileModel model = this.projectFile;
        // Only pick type 1 writes the focus. Any other type opens the edit page with the model's
        // focus left as it was.
        if (pickType == 1) {
            // The value is clamped into 0 to 100, so 130 is stored as 100 and -5 as 0.
            model.getRenderModel().getApertureModel().setFocus(GeometryUtils.clampFloat(value, 0.0f, 100.0f));
        }
        EditPageContext pageContext =
                new EditPageContext(editorConfig, model, false, initialWidth, initialHeight);
        pageContext.pendingTask = this.pageListener;
        pageContext.showThisPage();
        page.finishLoading();
    }
}
