package album;

import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.base.PageNavigator;
import app.context.ThreadUtil;
import app.depth.ReLensAppProcessContext;
import app.depth.analysis.DepthAnalysisController;

/**
 * Posted on the process context once a project opened from the album has been analysed
 * (ProjectFaceDetectCallback): on the main thread it hides the album's loading, opens the edit
 * page on the project, as the other analysis flows do (SceneDetectionTask), and runs onDone.
 */
public final class ProjectAnalyzeDoneTask implements Runnable {
    public final int kind;
    public final BaseAlbumPageContext context;
    public final ReLensAppProcessContext editor;
    public final PrjFileModel model;
    public final Runnable onDone;

    public ProjectAnalyzeDoneTask(int kind, BaseAlbumPageContext context, ReLensAppProcessContext editor,
                                  PrjFileModel model, Runnable onDone) {
        this.kind = kind;
        this.context = context;
        this.editor = editor;
        this.model = model;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        ThreadUtil.postOnMain(() -> {
            context.getPurchaseHandler().hide();
            // No focus point is analysed on this path, so the page opens on the centre.
            DepthAnalysisController.openEditPage(0.5f, 0.5f, PageNavigator.Holder.instance,
                    context.editCallback, context.getMediaLoader(), model);
            onDone.run();
        });
    }
}
