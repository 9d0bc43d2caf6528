package app.depth.analysis;

import android.graphics.PointF;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import app.toast.ToastUtils;
import pool.Consumer;
import task.loader.LoadProgress;

/// 已保存工程载入后，编辑页预览就绪时打开编辑页
/**
 * Registered on the edit page's preview node by EditPageNavigationTask once a saved project is
 * loaded. Acts only on a terminal state while the page is live: a ready preview opens the edit
 * page at the project's focus point (0.5, 0.5 without one), any other end tells the user the
 * project failed to open. onDone runs either way, and loading ends.
 */
public final class EditPageOpenHandler implements Consumer {
    public final PageNavigator editorConfig;
    public final EditPagePassData pageListener;
    public final DepthAnalysisController page;
    public final PrjFileModel projectFile;
    public final ReLensAppProcessContext editorPage;
    public final Runnable onDone;
    public final boolean skipFrameLogo;

    public EditPageOpenHandler(PageNavigator editorConfig,
                               EditPagePassData pageListener,
                               DepthAnalysisController page,
                               PrjFileModel projectFile,
                               ReLensAppProcessContext editorPage,
                               Runnable onDone,
                               boolean skipFrameLogo) {
        this.editorConfig = editorConfig;
        this.pageListener = pageListener;
        this.page = page;
        this.projectFile = projectFile;
        this.editorPage = editorPage;
        this.onDone = onDone;
        this.skipFrameLogo = skipFrameLogo;
    }

    @Override
    public void accept(Object o) {
        DepthAnalysisController p = this.page;
        LoadProgress lp = (LoadProgress) o;
        if (p.pageContext.finished || !lp.isTerminal()) {
            return;
        }
        if (lp.isReady()) {
            float x = 0.5f, y = 0.5f;
            PointF focusPoint = this.editorPage.origImageNode.focusPoint;
            if (focusPoint != null) {
                x = focusPoint.x;
                y = focusPoint.y;
            }
            // openEditPage ends loading itself.
            DepthAnalysisController.openEditPage(x, y, this.editorConfig, this.pageListener, p, this.projectFile);
        } else {
            ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
            p.finishLoading();
        }
        if (this.onDone != null) {
            this.onDone.run();
        }
    }
}
