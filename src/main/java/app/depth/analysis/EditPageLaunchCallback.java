/*
 * Opens the edit page for a newly created project built around the given file once a load reports
 * ready. The project id is a random UUID string. The page context is created with the true flag
 * and -1 for both sizes, and it receives the page listener as its pending task before it is shown.
 * Nothing happens if the controller's page has finished or the progress is not terminal.
 */
package app.depth.analysis;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import app.toast.ToastUtils;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import pool.Consumer;
import task.loader.LoadProgress;

import java.util.UUID;

/// 用新建的项目文件打开编辑页
public final class EditPageLaunchCallback implements Consumer {

    public final FileLocation fileLocation;
    public final PageNavigator editorConfig;
    public final EditPagePassData pageListener;
    public final DepthAnalysisController page;

    public EditPageLaunchCallback(DepthAnalysisController page,
                                   FileLocation depthFile, PageNavigator editorConfig,
                                   EditPagePassData pageListener){
        this.page = page;
        this.fileLocation = depthFile;
        this.editorConfig = editorConfig;
        this.pageListener = pageListener;
    }

    @Override
    public void accept(Object o) {
        DepthAnalysisController p = this.page;
        LoadProgress lp = (LoadProgress) o;
        if(page.pageContext.finished || !lp.isTerminal()) {
            return;
        }
        if(lp.isReady()){
            // UUID.randomUUID gives each opened project a distinct 36-character id, for example in
            // the form 8-4-4-4-12 hex digits.
            PrjFileModel model = new PrjFileModel(UUID.randomUUID().toString(), fileLocation);
            EditPageContext pageContext =
                    new EditPageContext(editorConfig, model, true, -1.0f, -1.0f);
            pageContext.pendingTask = this.pageListener;
            pageContext.showThisPage();
            p.finishLoading();
        } else if(lp.isCancelled()) {
            p.finishLoading();
            ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
        }
    }
}
