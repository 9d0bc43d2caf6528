/*
 * Receives a loaded project model and prepares the editor for it. It records the image size on the
 * controller, may reset a frame logo of type 2 based on a stored watermark entry, sets up the
 * settings panel and submits the project. When the navigator's settings panel exists, it signals
 * that panel's preview switch and posts a BitmapLoadingTask to the main thread to continue toward
 * the edit page. onDone, when set, runs on each early exit: a finished page, a null model or no
 * editor page.
 */
package app.depth.analysis;

import app.base.PageNavigator;
import app.bitmap.BitmapUtil;
import app.depth.AppConfigManager;
import app.depth.ReLensAppProcessContext;
import util.MainThread;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import pool.Consumer;
import task.WatermarkLogoManager;

/// 项目读取完成回调
public final class ProjectLoadHandler implements Consumer {

    public final PageNavigator editorConfig;
    public final DepthAnalysisController page;
    public final boolean skipFrameLogo;
    public final Runnable onDone;
    public final EditPagePassData pageListener;

    public ProjectLoadHandler(final DepthAnalysisController page,
                              Runnable onDone,
                              PageNavigator editorConfig,
                              boolean skipFrameLogo,
                              EditPagePassData pageListener){
        this.page = page;
        this.onDone = onDone;
        this.editorConfig = editorConfig;
        this.skipFrameLogo = skipFrameLogo;
        this.pageListener = pageListener;
    }

    @Override
    public void accept(Object o) {
        PrjFileModel model = (PrjFileModel) o;
        DepthAnalysisController p = this.page;
        Runnable onDone = this.onDone;
        // A finished page only runs onDone and leaves loading as it is.
        if(p.pageContext.finished) {
            if(onDone != null) {
                onDone.run();
            }
            return;
        }
        
        // A null model runs onDone first and then ends loading.
        if (model == null) {
            if(onDone != null) {
                onDone.run();
            }
            p.finishLoading();
            return;
        }

        // The two values returned here are copied into the controller's two-slot imageSize array.
        int[] whArray = BitmapUtil.getImageSize(model.origFile);
        p.imageSize[0] = whArray[0];
        p.imageSize[1] = whArray[1];

        FrameLogoModel logoModel = model.renderModel.getFrameModel().getFrameLogoModel();
        if (logoModel != null && logoModel.getType() == 2) {
            FileLocation customFileLoc = logoModel.getCustomFileLoc();
            // The watermark store is looked up by the logo file's absolute path, with null
            // returned when there is no entry.
            String curInstanceWatermarkLogoInfo = WatermarkLogoManager.InstanceHolder.instance.getMmkv()
                    .getString(customFileLoc.getAbsPath(), null);
            if (!"".equals(curInstanceWatermarkLogoInfo)) {
                logoModel.reset();
            }
        }
        PageNavigator editorConfig = this.editorConfig;
        editorConfig.initSettingsPanel();
        // The project is submitted before the follow-up task is posted.
        AppConfigManager.submitLoadedProject(model);

		PageNavigator nav = PageNavigator.Holder.instance;
        // The main thread is required before the settings panel is read from the shared navigator.
        MainThread.requireMainThread();
        // The editor page comes from the navigator's shared instance, not from editorConfig.
        ReLensAppProcessContext editorPage = nav.settingsPanel;
        if (editorPage != null) {
            editorPage.previewSwitch.notifyUnknownResult(null);
            MainThread.postToMain(new BitmapLoadingTask(
                    editorConfig, this.pageListener,
                    p, model, editorPage, onDone, skipFrameLogo));
        } else if(onDone != null) {
            onDone.run();
        }
    }
}
