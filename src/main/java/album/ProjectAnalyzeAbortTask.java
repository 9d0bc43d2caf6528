package album;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.context.ThreadUtil;
import app.depth.ReLensAppProcessContext;
import app.toast.ToastUtils;

/**
 * Posted on the process context when opening a project from the album ends in an error (not an exception) while the image was read or analysed; the error itself goes on to the caller
 * (ProjectFaceDetectCallback): on the main thread it hides the album's loading, says that the
 * project could not be opened, as the other analysis flows do, and runs onDone.
 */
public final class ProjectAnalyzeAbortTask implements Runnable {
    public final int kind;
    public final BaseAlbumPageContext context;
    public final ReLensAppProcessContext editor;
    public final PrjFileModel model;
    public final Runnable onDone;

    public ProjectAnalyzeAbortTask(int kind, BaseAlbumPageContext context, ReLensAppProcessContext editor,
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
            ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
            onDone.run();
        });
    }
}
