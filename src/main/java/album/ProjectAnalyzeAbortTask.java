package album;

import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.depth.ReLensAppProcessContext;

/**
 * The end of a project analysis that met an error (not an exception), which goes on to the caller:
 * the open fails as after an exception (ProjectAnalyzeFailTask).
 */
public final class ProjectAnalyzeAbortTask extends ProjectAnalyzeFailTask {
    public ProjectAnalyzeAbortTask(int kind, BaseAlbumPageContext context, ReLensAppProcessContext editor,
                                   PrjFileModel model, Runnable onDone) {
        super(kind, context, editor, model, onDone);
    }
}
