/*
 * Passes the project-opening state on to the edit-page preview node of the editor page, wrapped in
 * an EditPageOpenHandler that receives the node's result. It holds the same seven values as
 * BitmapLoadingTask, which creates it, and forwards them unchanged. The handler therefore sees the
 * same model, completion runnable and skipFrameLogo flag that ProjectLoadHandler started with.
 */
package app.depth.analysis;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import app.render.graph.GraphNode;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/// 等待任务节点的结果后继续打开编辑页
public final class EditPageNavigationTask implements Runnable {

    public final DepthAnalysisController page;
    public final ReLensAppProcessContext editorPage;
    public final Runnable onDone;
    public final boolean skipFrameLogo;
    public final PrjFileModel projectFile;
    public final PageNavigator editorConfig;
    public final EditPagePassData pageListener;


    public EditPageNavigationTask(PageNavigator editorConfig,
                                   EditPagePassData pageListener,
                                   DepthAnalysisController page,
                                   PrjFileModel model,
                                   ReLensAppProcessContext editorPage,
                                   Runnable onDone,
                                   boolean skipFrameLogo) {
        this.page = page;
        this.editorPage = editorPage;
        this.onDone = onDone;
        this.skipFrameLogo = skipFrameLogo;
        this.projectFile = model;
        this.editorConfig = editorConfig;
        this.pageListener = pageListener;
    }

    /**
     * Called on the main thread from BitmapLoadingTask. Opening the edit page continues in
     * EditPageOpenHandler once the edit-page preview node reports.
     */
    @Override
    public void run() {
        DepthAnalysisController p = this.page;
        ReLensAppProcessContext editorPage = this.editorPage;
        GraphNode taskNode = editorPage.editPagePreviewNode;
        // This node gets a real handler here, whereas ProjectLoadHandler and RenderModelSetupTask
        // call notifyUnknownResult with null on the preview switch.
        taskNode.notifyUnknownResult(new EditPageOpenHandler(
                this.editorConfig, this.pageListener, p, this.projectFile,
                editorPage, this.onDone, this.skipFrameLogo));
    }
}
