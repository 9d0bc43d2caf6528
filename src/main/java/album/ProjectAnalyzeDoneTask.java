package album;

import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import app.depth.analysis.DepthAnalysisController;

/**
 * The end of a project analysis that succeeded: the edit page opens on the project, as the other
 * analysis flows do (SceneDetectionTask).
 */
public final class ProjectAnalyzeDoneTask extends ProjectAnalyzeEndTask {
    public ProjectAnalyzeDoneTask(int kind, BaseAlbumPageContext context, ReLensAppProcessContext editor,
                                  PrjFileModel model, Runnable onDone) {
        super(kind, context, editor, model, onDone);
    }

    @Override
    protected void end() {
        // No focus point is analysed on this path, so the page opens on the centre.
        DepthAnalysisController.openEditPage(0.5f, 0.5f, PageNavigator.Holder.instance,
                context.editCallback, context.getMediaLoader(), model);
    }
}
