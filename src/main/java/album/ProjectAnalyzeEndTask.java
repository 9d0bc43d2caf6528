package album;

import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.context.ThreadUtil;
import app.depth.ReLensAppProcessContext;

/**
 * Posted on the process context when the analysis of a project opened from the album ends
 * (ProjectFaceDetectCallback): on the main thread it hides the album's loading, ends the open as
 * the analysis went (end) and runs onDone.
 */
public abstract class ProjectAnalyzeEndTask implements Runnable {
    public final int kind;
    public final BaseAlbumPageContext context;
    public final ReLensAppProcessContext editor;
    public final PrjFileModel model;
    public final Runnable onDone;

    protected ProjectAnalyzeEndTask(int kind, BaseAlbumPageContext context, ReLensAppProcessContext editor,
                                    PrjFileModel model, Runnable onDone) {
        this.kind = kind;
        this.context = context;
        this.editor = editor;
        this.model = model;
        this.onDone = onDone;
    }

    /** Runs on the main thread after the loading is hidden. */
    protected abstract void end();

    @Override
    public final void run() {
        ThreadUtil.postOnMain(() -> {
            context.getPurchaseHandler().hide();
            end();
            onDone.run();
        });
    }
}
