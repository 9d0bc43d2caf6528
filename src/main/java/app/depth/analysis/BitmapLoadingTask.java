/*
 * Decodes the project's original image under a size limit, uses it to set up the luminance range
 * of the project model, and recycles the bitmap. Whatever the decode outcome, it then passes all
 * seven of its values unchanged to an EditPageNavigationTask on the main thread. A failed decode
 * therefore skips only the luminance setup. ProjectLoadHandler posts this task after it submits
 * the loaded project.
 */
package app.depth.analysis;

import android.graphics.Bitmap;

import app.base.PageNavigator;
import app.bitmap.BitmapUtil;
import app.depth.ReLensAppProcessContext;
import app.tune.ValvoVelUtils;
import util.MainThread;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.IOException;

/// 读取原图并初始化调色蒙版的亮度范围
public final class BitmapLoadingTask implements Runnable {

    public final DepthAnalysisController page;
    public final PrjFileModel projectFile;
    public final ReLensAppProcessContext editorPage;
    public final Runnable onDone;
    public final boolean skipFrameLogo;
    public final PageNavigator editorConfig;
    public final EditPagePassData pageListener;

    public BitmapLoadingTask(PageNavigator editorConfig,
                              EditPagePassData pageListener,
                              DepthAnalysisController page,
                              PrjFileModel model,
                              ReLensAppProcessContext editorPage,
                              Runnable onDone,
                              boolean skipFrameLogo) {
        this.page = page;
        this.projectFile = model;
        this.editorPage = editorPage;
        this.onDone = onDone;
        this.skipFrameLogo = skipFrameLogo;
        this.editorConfig = editorConfig;
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        DepthAnalysisController p = this.page;
        PrjFileModel model = this.projectFile;
        FileLocation origFile = model.origFile;
        int fileFrom = origFile.fileFrom;
        Bitmap bitmap;
        // Source 1 is decoded from app assets and source 0 from an absolute path, the same codes
        // SceneDetectionTask names. Any other value leaves bitmap null.
        if (fileFrom == 1) {
            try {
                bitmap = BitmapUtil.decodeAssetFileLimit(1000000, origFile.path);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
        } else if (fileFrom == 0) {
            bitmap = BitmapUtil.decodeFileLimit(1000000, origFile.getAbsPath(), true);
        } else {
            bitmap = null;
        }
        if (bitmap != null) {
            // The bitmap is used only for this step, so it is recycled right after.
            ValvoVelUtils.initLuminanceRange(bitmap, model);
            BitmapUtil.recycleIfAlive(bitmap);
        }
        MainThread.runOnMain(new EditPageNavigationTask(this.editorConfig, this.pageListener,
                p, model, this.editorPage, this.onDone, this.skipFrameLogo));
    }
}
