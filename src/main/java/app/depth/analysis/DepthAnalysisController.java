/*
 * Drives the depth-analysis loading flow for a page: it starts an analysis from an image location,
 * an image with mask and watermark options, a saved project file, or the open edit project, and
 * ends it once the edit page is shown or the work fails. Each entry point follows the same order:
 * guard against an open edit page or a run already loading, pick the tip texts, record the image
 * size, call startLoading, submit work to a node of the shared ReLensAppProcessContext, register a
 * completion handler, then reset and rotate the tips. The loading flag, tip state, image size and
 * project mode live in public fields that the loading overlay reads whenever a SCALE event is
 * dispatched through the page context.
 */
package app.depth.analysis;

import app.base.PageNavigator;
import app.bitmap.BitmapUtil;
import app.depth.ImportImgInfoNode;
import app.depth.ReLensAppProcessContext;
import app.dispatch5.DispatchRunnable2;
import app.imageutils.CommonUtils;
import app.media.ImageCache;
import app.media5.MediaType2;
import app.preference.PreferenceStore;
import app.prjfile.save.ProjectFileCache;
import app.prjfile.save.ProjectFileManager;
import app.tasks2.DispatchRunnable;
import util.MainThread;
import app.toast.ToastUtils;
import util2.FileUtils2;
import app.beauty.presets.TaskRunnable;
import analytics2.Analytics;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.util.UUID;

public final class DepthAnalysisController {
        public final BasePageContext<?> pageContext;

        /**
         * True from startLoading until finishLoading; the analyze methods refuse to start while it
         * is set.
         */
        public boolean loading;
        /**
         * Index into tipTextIds of the tip now shown; it wraps modulo the array length in
         * scheduleTipRotation.
         */
        public int tipIndex;
        public int[] tipTextIds;
        /**
         * Time of the last tip change, set by setTipIndex; scheduleTipRotation measures the 1500
         * ms interval from it.
         */
        public long startTime;
        /**
         * Two pixel dimensions of the image being analysed; the overlay uses the larger one for
         * its time estimate, and zero means no image is recorded.
         */
        public final int[] imageSize = new int[2];
        /**
         * True for project-file analysis; the overlay then hides the time estimate and its button.
         */
        public boolean projectMode;

        public DepthAnalysisController(BasePageContext<?> context) {
            this.pageContext = context;
        }

        /**
         * Does nothing unless loading, so handlers that may finish twice report the duration only
         * once.
         */
        public final void finishLoading() {
            if (!this.loading) {
                return;
            }
            CommonUtils.reportAnalysisDuration();
            this.loading = false;
            // Clearing the size keeps a later project run, which never sets it, from reusing this
            // image's dimensions.
            this.imageSize[0] = 0;
            this.imageSize[1] = 0;
            // Dispatched after loading is cleared, so a handler reading the flag, as the overlay
            // does, takes the not-loading path.
            this.postEvent(Event.EventPresets.SCALE);
        }

        public final void postEvent(Event event) {
            this.pageContext.dispatchEvent(event);
        }

        /**
         * Runs once the canvas has focused on the analysed point. The focus is already in the
         * project's aperture model, where the render reads it, so nothing else is left to do.
         */
        public final void updateRenderPicker(PrjFileModel model) {
        }

        /** Undoing a depth analysis returns the edit page's menu to mode 4. */
        public final void onDepthUndo(ReLensAppProcessContext editorModel, PrjFileModel model) {
            ((BaseEditPageContext) this.pageContext).serviceManager.toneCurveModule.switchMode(4);
        }

        /** Redoing a depth analysis needs no menu change; the record restores the fields. */
        public final void onDepthRedo(ReLensAppProcessContext editorModel, PrjFileModel model) {
        }

        /**
         * A null path selects the image-analysis tip set; a non-null path loads the project file
         * from ProjectFileCache to test whether its depth bitmap file exists; the unlocked flag
         * overrides both.
         */
        public final void updateTipTexts(String path) {
            if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                this.tipTextIds = new int[]{
                        2131889743,
                         2131889745,
                        2131889747
                };
            } else if (path == null) {
                this.tipTextIds = new int[]{
                        2131889742,
                         2131889744,
                        2131889746,
                        2131889748
                };
            } else {
                if (new File(ProjectFileCache.readProjectFile(path).depthBitmapPath).exists()) {
                    this.tipTextIds = new int[]{
                            2131889740,
                             2131889741,
                            2131889740,
                            2131889741
                    };
                } else {
                    this.tipTextIds = new int[]{
                            2131889740,
                            2131889741,
                            2131889740,
                            2131889741
                    };
                }
            }
        }

        /**
         * The edit page is created and shown before finishLoading, so the overlay is dismissed
         * only once the page is on screen; x and y are passed with the flag true, unlike the
         * direct-edit path in PrjReadCallback, which passes false and zeros.
         */
        public static void openEditPage(float x, float y, PageNavigator pageHost, EditPagePassData pageListener, DepthAnalysisController controller, PrjFileModel projectModel) {
            EditPageContext editPageContext = new EditPageContext(pageHost, projectModel, true, x, y);
            editPageContext.pendingTask = pageListener;
            editPageContext.showThisPage();
            controller.finishLoading();
        }

        public final void analyzeLocation(FileLocation fileLocation, EditPagePassData pageListener) {
            PageNavigator pageHost = this.pageContext.pageManager;
            if (pageHost.hasPage(BaseEditPageContext.class)) {
                return;
            }
            if (this.loading) {
                return;
            }
            // Project mode off and the size stored before startLoading, because startLoading
            // dispatches SCALE and the overlay reads both fields to build its estimate.
            this.projectMode = false;
            this.updateTipTexts(null);
            int[] size = BitmapUtil.getImageSize(fileLocation);
            this.imageSize[0] = size[0];
            this.imageSize[1] = size[1];
            // Starts reading the image's media info without waiting, so it is cached for the page.
            ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, fileLocation, 0L);
            this.startLoading();
            // The settings panel is created on the page host, then read from the shared
            // PageNavigator instance, on the main thread only.
            pageHost.initSettingsPanel();
            PageNavigator pageNavigator = PageNavigator.Holder.instance;
            MainThread.assertMain();
            ReLensAppProcessContext editorModel = pageNavigator.settingsPanel;
            // Without an editor model there is nothing to submit to, so loading ends at once with
            // no message.
            if (editorModel == null) {
                this.finishLoading();
                return;
            }
            ImportImgInfoNode importImgInfoNode = editorModel.tuneHdrRenderNode2;
            // The same location is passed in both image slots, and the node's own useMaskFlag is
            // passed back.
            importImgInfoNode.submitImageWithOptions(fileLocation, fileLocation, false, importImgInfoNode.useMaskFlag, null, true);
            editorModel.origImageNode.notifyUnknown(new EditPageLaunchCallback(this, fileLocation, pageHost, pageListener));
            this.setTipIndex(0);
            this.scheduleTipRotation();
        }

        /**
         * Unlike the other entry points this has no loading guard; startLoading ignores a repeat
         * call, but the work and handler below are still submitted. It runs only when the page is
         * an edit page and the editor model exists.
         */
        public final void startAnalysis(Runnable onFinish, int mode) {
            PageNavigator pageHost = PageNavigator.Holder.instance;
            MainThread.assertMain();
            ReLensAppProcessContext editorModel = pageHost.settingsPanel;
            if (editorModel == null) {
                return;
            }
            if (!(this.pageContext instanceof BaseEditPageContext)) {
                return;
            }
            this.updateTipTexts(null);
            this.startLoading();
            editorModel.tuneHdrRenderNode2.submitFlag(true);
            PrjFileModel projectModel = ((BaseEditPageContext)this.pageContext).prjFileModel;
            editorModel.origImageNode.submitSubjectPath("");
            // The analysis is keyed by the project's id and its current image path;
            // ProjectAnalysisHandler gets the mode and onFinish.
            editorModel.saveDepthImgNode.submitData(projectModel.id, projectModel.getCurUsedImagePath());
            editorModel.saveDepthImgNode.notifyUnknown(new ProjectAnalysisHandler(mode, this, projectModel, editorModel, editorModel.saveDepthImgNode, onFinish));
            this.setTipIndex(0);
            this.scheduleTipRotation();
        }

        /**
         * If an edit page is already open, the callback runs instead of any analysis; with a null
         * callback, or while loading, the call does nothing.
         */
        public final void analyzeProjectFile(String filePath, EditPagePassData pageListener, DispatchRunnable2 dispatchRunnable2) {
            PageNavigator pageHost = this.pageContext.pageManager;
            if (pageHost.hasPage(BaseEditPageContext.class)) {
                if (dispatchRunnable2 != null) {
                    dispatchRunnable2.run();
                    return;
                }
            } else if (!this.loading) {
                this.projectMode = true;
                // The usability of the path is computed before loading and passed to
                // ProjectLoadHandler.
                boolean noAd = FileUtils2.isPathUsable(filePath);
                this.updateTipTexts(filePath);
                this.startLoading();
                // startLoading already dispatched SCALE; this second dispatch follows the tip
                // texts chosen for the project.
                this.postEvent(Event.EventPresets.SCALE);
                ProjectFileManager.InstanceHolder.INSTANCE.loadPrjFileAsync(filePath, new ProjectLoadHandler(this, dispatchRunnable2, pageHost, noAd, pageListener));
                this.setTipIndex(0);
                this.scheduleTipRotation();
                return;
            } else {
                return;
            }
        }

        public final void analyzeImage(FileLocation fileLocation, boolean masked, boolean withWatermark, EditPagePassData pageListener) {
            PageNavigator pageHost = this.pageContext.pageManager;
            if (pageHost.hasPage(BaseEditPageContext.class)) {
                return;
            }
            if (this.loading) {
                return;
            }
            // Captured before the size read and node setup, and handed to WatermarkAnalysisHandler
            // as the run's start time.
            long now = System.currentTimeMillis();
            this.projectMode = false;
            this.updateTipTexts(null);
            RenderDebugManager.Holder.INSTANCE.lastRenderTime = System.currentTimeMillis();
            int[] size = BitmapUtil.getImageSize(fileLocation);
            this.imageSize[0] = size[0];
            this.imageSize[1] = size[1];
            // Starts reading the image's media info without waiting, so it is cached for the page.
            ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, fileLocation, 0L);
            this.startLoading();
            pageHost.initSettingsPanel();
            PageNavigator pageNavigator = PageNavigator.Holder.instance;
            MainThread.assertMain();
            ReLensAppProcessContext editorModel = pageNavigator.settingsPanel;
            if (editorModel == null) {
                // Unlike analyzeLocation, a missing editor model here shows a long toast before
                // loading ends.
                ToastUtils.showLong(App.context.getString(2131887733));
                this.finishLoading();
                return;
            }
            // The null second image and the masked and watermark flags go to the render node;
            // WatermarkAnalysisHandler receives the same flags.
            editorModel.tuneHdrRenderNode2.submitImageWithOptions(fileLocation, null, masked, withWatermark, null, true);
            editorModel.loadNode.notifyUnknown(new WatermarkAnalysisHandler(this, masked, withWatermark, editorModel, pageHost, pageListener, now));
            this.setTipIndex(0);
            this.scheduleTipRotation();
        }

        /**
         * Repeated calls while loading keep the first start time, which finishLoading reports
         * through CommonUtils.
         */
        public final void startLoading() {
            if (this.loading) {
                return;
            }
            // Logged once per run, since a repeat call returns above.
            Analytics.trackEvent("编辑完成率_景深分析弹窗_出现");
            CommonUtils.analysisStartTime = System.currentTimeMillis();
            this.loading = true;
            // Dispatching SCALE with loading set lets the overlay inflate itself.
            this.postEvent(Event.EventPresets.SCALE);
        }

        public final void setTipIndex(int tipIndex) {
            this.tipIndex = tipIndex;
            this.startTime = System.currentTimeMillis();
            // Dispatching SCALE here refreshes the tip text shown by the overlay.
            this.postEvent(Event.EventPresets.SCALE);
        }

        // Shows the next loading tip every 1.5 s while loading
        public final void scheduleTipRotation() {
            if (!this.loading) {
                return;
            }
            long now = System.currentTimeMillis();
            // Example: 400 ms after the last tip change, remaining is 1100 and a task is posted
            // for that delay; after 1600 ms, remaining is -100, so with three tips the index moves
            // from 2 to 0 and the next task is posted 1500 ms later.
            long remaining = 1500 - (now - this.startTime);
            if (remaining <= 0) {
                // A null or empty tip array leaves the index alone, so the modulo never divides by
                // zero.
                if (this.tipTextIds != null && this.tipTextIds.length != 0) {
                    this.setTipIndex((this.tipIndex + 1) % this.tipTextIds.length);
                }
                MainThread.handler.postDelayed(new DispatchRunnable(this, 6), 1500);
            } else {
                MainThread.handler.postDelayed(new TaskRunnable(this, 9), remaining);
            }
        }
}
