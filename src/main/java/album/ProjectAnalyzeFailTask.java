package album;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.depth.ReLensAppProcessContext;
import app.toast.ToastUtils;

/**
 * The end of a project analysis that threw an exception while the image was read or analysed: it
 * says that the project could not be opened, as the other analysis flows do.
 */
public class ProjectAnalyzeFailTask extends ProjectAnalyzeEndTask {
    public ProjectAnalyzeFailTask(int kind, BaseAlbumPageContext context, ReLensAppProcessContext editor,
                                  PrjFileModel model, Runnable onDone) {
        super(kind, context, editor, model, onDone);
    }

    @Override
    protected void end() {
        ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
    }
}
