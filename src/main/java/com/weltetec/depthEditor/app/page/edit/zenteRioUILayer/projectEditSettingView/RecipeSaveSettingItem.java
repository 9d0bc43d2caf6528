/*
 * Edits a recipe's name and, on confirm, stores the recipe in RecipeManager's shared index and
 * recipe lists. getValue supplies a cached default name, and setValue writes the name into both
 * the recipe and recipeName. confirmEdit either renames an existing recipe by id or inserts a new
 * one at the front. When inserting inside an edit page, it also starts a JPEG thumbnail export
 * through the page's exporter and the navigator's processing context. finishEditing reverts the
 * project's op stack and clears the per-edit state.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView;

import app.page.overlay.ResultHandler;
import app.page.overlay.ThumbnailExporter;

import tracking.PageInfo;
import tracking.ByteBufferEncoder;

import app.editor2.NameEditorBase;
import app.entitlement.PayRecordManager;
import app.preference.PreferenceStore;
import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import app.depth.AppConfigManager;
import app.tasks2.DispatchRunnable;
import app.tasks2.RecipeManager;
import app.util.image.ImageSizes;
import app.edit.opHistory.OpManager2;
import analytics2.Analytics;
import util.MainThread;
import export.CropExportNode;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeIndexBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.util.Iterator;

import android.text.TextUtils;

public final class RecipeSaveSettingItem extends NameEditorBase {
    /**
     * Project whose OpManager2 stack finishEditing reverts.
     */
    public PrjFileModel projectFile;

    /**
     * When true, confirmEdit renames an existing recipe instead of inserting one, and canEdit
     * allows editing with no entitlement; finishEditing resets it.
     */
    public boolean isUpdate;

    /**
     * When true, confirmEdit skips the creation analytics event.
     */
    public boolean isFromEdit;

    /**
     * Recipe being named; setValue writes into it without a null check, so it must be set before
     * setValue is called.
     */
    public RecipeBean recipe;

    /**
     * Cached name; null makes getValue build a default, and finishEditing sets it back to null.
     */
    public String recipeName;

    public RecipeSaveSettingItem(BasePageContext context, PrjFileModel projectFile) {
        super(context, projectFile);
    }

    @Override
    public final String getValue() {
        if (this.recipeName == null) {
            // The default is a string resource followed by the recipe count plus one; with 3 saved
            // recipes the suffix is 4. It is cached, so recipes added later don't change it until
            // finishEditing clears the cache.
            this.recipeName = App.instance.getString(2131889540) + (RecipeManager.instance.indexes.size() + 1);
        }
        return this.recipeName;
    }

    @Override
    public final void setValue(String str) {
        this.recipe.setRecipeName(str);
        this.recipeName = str;
    }

    @Override
    public final int getTitleRes() {
        return 2131889539;
    }

    @Override
    public final int getButtonRes() {
        return 0;
    }

    @Override
    public final boolean canEdit() {
        // Editing is allowed when any entitlement check passes, or for any update of an existing
        // recipe. The checks run left to right and stop at the first true.
        return NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() || this.isUpdate;
    }

    @Override
    public final void cancelEdit() {
        finishEditing();
    }

    @Override
    public final void finishEditing() {
        // Returns at once when no edit is pending, so a call outside an edit changes nothing.
        if (!this.pendingEdit) {
            return;
        }
        super.finishEditing();
        this.currentTask = null;
        OpManager2 opManager = (OpManager2) this.projectFile.getOpManager();
        opManager.revertStack();
        // Clearing these lets the next edit start as a creation with a freshly built default name.
        this.isUpdate = false;
        this.recipeName = null;
    }

    @Override
    public final void confirmEdit() {
        // Without permission the purchase page opens instead, and nothing is stored.
        if (!canEdit()) {
            PageInfo pageInfo = new PageInfo("保存配方");
            PageNavigator navigator = PageNavigator.Holder.instance;
            new PurchasePageContext(navigator, pageInfo).showThisPage();
            return;
        }
        RecipeBean recipeBean = this.recipe;
        // On update, only the name changes; positions and other fields in both lists stay as they
        // are.
        if (this.isUpdate) {
            RecipeManager recipeManager = RecipeManager.instance;
            if (recipeBean != null) {
                // The index list and the recipe list are searched separately by id. Each loop
                // stops at its first match, so later duplicates keep the old name, and a missing
                // id leaves that list unchanged.
                Iterator<RecipeIndexBean> indexIt = recipeManager.indexes.iterator();
                while (true) {
                    if (!indexIt.hasNext()) {
                        break;
                    }
                    RecipeIndexBean nextIndex = indexIt.next();
                    if (TextUtils.equals(nextIndex.getId(), recipeBean.getId())) {
                        nextIndex.setRecipeName(recipeBean.getRecipeName());
                        break;
                    }
                }
                Iterator<RecipeBean> recipeIt = recipeManager.recipes.iterator();
                while (true) {
                    if (!recipeIt.hasNext()) {
                        break;
                    }
                    RecipeBean nextRecipe = recipeIt.next();
                    if (TextUtils.equals(nextRecipe.getId(), recipeBean.getId())) {
                        nextRecipe.setRecipeName(recipeBean.getRecipeName());
                        break;
                    }
                }
                recipeManager.executor.execute(new DispatchRunnable(recipeManager, 0));
                recipeManager.updateRecipe(recipeBean);
            }
            // The update path ends here, so it exports no thumbnail and logs no event.
            finishEditing();
            return;
        }
        RecipeManager recipeManager2 = RecipeManager.instance;
        if (recipeBean != null) {
            // New recipes are tagged with KIND_SECOND. They are then added at position 0 of both
            // lists, so the newest comes first and the two lists keep matching order.
            recipeBean.setVersion(RecipeManager.KIND_SECOND);
            RecipeIndexBean recipeIndexBean = RecipeManager.toIndexBean(recipeBean);
            recipeManager2.indexes.add(0, recipeIndexBean);
            recipeManager2.recipes.add(0, recipeBean);
            recipeManager2.executor.execute(new DispatchRunnable(recipeManager2, 0));
            recipeManager2.updateRecipe(recipeBean);
        }
        // Thumbnail export runs only when the context is an edit page, using that page's timeline
        // controller as the exporter. For other contexts this step is skipped.
        if (this.context instanceof BaseEditPageContext) {
            ThumbnailExporter recipeThumbnailExporter = ((BaseEditPageContext) this.context).layerManager.timelineController;
            Runnable thumbCallback = new app.task.dispatch.DispatchRunnable(this, 12);
            String thumbnail = this.recipe.getThumbnail();
            // The running flag is set before any work starts, so a second confirm during an export
            // skips the export.
            if (!recipeThumbnailExporter.running) {
                recipeThumbnailExporter.running = true;
                BaseEditPageContext pageContext = recipeThumbnailExporter.pageContext;
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
                PrjFileModel prjFileModel = pageContext.prjFileModel;
                AppConfigManager.registerEditCallbacks();
                PageNavigator pageNavigator = PageNavigator.Holder.instance;
                // Each read of settingsPanel comes after a main-thread assertion, and either read
                // may be null, in which case that step is skipped.
                MainThread.assertMainThread();
                ReLensAppProcessContext reLensAppProcessContext = pageNavigator.settingsPanel;
                if (reLensAppProcessContext != null) {
                    // pixelCount is the area of the thumbnail size fitted to the source image's
                    // ratio, as the project thumbnail export uses it.
                    int[] sourceImageSize = ImageSizes.getFixedAreaSize(prjFileModel.origFile);
                    // The pixel count is the product of the two fitted dimensions; for example,
                    // 1200 by 900 gives 1080000. The same count is passed twice to submitParams.
                    int pixelCount = sourceImageSize[0] * sourceImageSize[1];
                    prjFileModel.getRenderModel().getTuneModel().isBriraRiaEnabled();
                    prjFileModel.getRenderModel().getTuneModel().getTuneHDRModel();
                    reLensAppProcessContext.imageResizeNode.submitSizeLevel(pixelCount);
                    RenderModel renderModel = prjFileModel.getRenderModel();
                    boolean extremeMode = renderModel.getDepthModel().isExtremeMode();
                    ApertureModel apertureModel = renderModel.getApertureModel();
                    LensCustomParamModel lensCustomParamModel = renderModel.getLensModel().getLensCustomParamModel();
                    // Scale, maximum size and the quality value are all derived from the original
                    // file's metadata and the same pixel count. They then go to the aperture node
                    // together with the aperture, lens and extreme-mode settings.
                    float calSaveScale = ByteBufferEncoder.resolveScaleFactor(prjFileModel.getOrigFileMmd(), pixelCount);
                    int calSaveSize = ByteBufferEncoder.resolveMaxSize(prjFileModel.getOrigFileMmd(), pixelCount);
                    int calJpgQuality = ByteBufferEncoder.resolveSizeLevel(prjFileModel.getOrigFileMmd(), pixelCount);
                    reLensAppProcessContext.apertureNode.submitParams(calSaveScale, pixelCount, pixelCount, calSaveSize, calJpgQuality, apertureModel, lensCustomParamModel, extremeMode, false);
                    // Exports JPEG output to the recipe's thumbnail value, which was read before
                    // the export began.
                    reLensAppProcessContext.exportResultNode.submitExport("JPEG", thumbnail);
                }
                MainThread.assertMainThread();
                ReLensAppProcessContext reLensAppProcessContext2 = pageNavigator.settingsPanel;
                if (reLensAppProcessContext2 != null) {
                    // The handler wraps the exporter and thumbCallback, a DispatchRunnable on this
                    // item with code 12, so the result for the exporter's taskId reaches both.
                    ResultHandler resultHandler = new ResultHandler(0, recipeThumbnailExporter, thumbCallback);
                    CropExportNode exportNode = reLensAppProcessContext2.exportResultNode;
                    // The result request under a code and description is the node's notifyWithCode.
                    exportNode.notifyWithCode(recipeThumbnailExporter.taskId, "prjThumbExport", resultHandler);
                    // The release request is issued right after the result handler is registered.
                    exportNode.requestReleaseOrInvalidate(0, "releaseAfterFinishExportPrjThumb", null, null);
                }
            }
        }
        // Creations from the edit flow log nothing; all other creations log the event below.
        if (this.isFromEdit) {
            return;
        }
        Analytics.logEvent("编辑属性_保存配方_创建");
    }
}
