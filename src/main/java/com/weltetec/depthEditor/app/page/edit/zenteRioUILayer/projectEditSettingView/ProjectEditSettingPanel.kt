/*
 * Shows and updates an edit-settings overlay inside a ViewGroup, driven by a
 * ProjectEditSettingController, and turns taps on its entries into actions: reset to original,
 * copy and paste edits, save a recipe, toggle the histogram, fold the recipe list or dismiss.
 * setController has to run before refreshView, which does nothing until a controller is set. The
 * overlay is inflated once while the controller's pendingTipDismiss is true and removed when it
 * turns false. refreshView sets and clears the binding, and handleClick reads it, so taps are
 * handled only while the overlay is attached. Reset wraps its changes in undo and redo snapshots,
 * with DeferredAction code 0 as their hooks.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView

import analytics2.Analytics
import app.edit.ops.ProjectSnapshotOp
import app.preference.PreferenceStore
import project.ProjectManager
import app.tasks2.RecipeManager
import recipe.ui.RecipeListAdapter
import util.MainThread
import app.toast.ToastUtils
import util.ValvoVelHelper

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cyriLix.CallbackActionConsumer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRenvoVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneHDRModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageEditOverlayProjectEditSettingViewBinding
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProjectEditSettingPanel {
    /**
     * Null whenever the overlay is not attached. refreshView creates it and clears it.
     */
    private var binding: PageEditOverlayProjectEditSettingViewBinding? = null
    private lateinit var recipeAdapter: RecipeListAdapter
    private var controller: ProjectEditSettingController? = null
    fun refreshView(viewGroup: ViewGroup) {
        if (controller == null) {
            return
        }
        // When pendingTipDismiss is false, the view is removed and binding is nulled. The next
        // true state then inflates a fresh view and adapter.
        if (!this.controller!!.pendingTipDismiss) {
            binding?.let {
                viewGroup.removeView(it.root)
                binding = null
            }
            return
        }
        if (binding == null) {
            // attachToRoot is true, so the inflated overlay is added to viewGroup directly.
            binding = PageEditOverlayProjectEditSettingViewBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, true
            )
            recipeAdapter = RecipeListAdapter()
            // Recipe list callbacks go to the controller.
            recipeAdapter.listener = this.controller
            val layoutManager = LinearLayoutManager(viewGroup.context)
            // 1 is LinearLayoutManager.VERTICAL.
            layoutManager.orientation = 1
            binding!!.rvRecipe.layoutManager = layoutManager
            binding!!.rvRecipe.adapter = recipeAdapter
            if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                binding!!.llSaveRecipe.visibility = View.GONE
            }
            // Every entry and the root share handleClick, which tells them apart by reference
            // identity.
            binding!!.llResetToOriginal.setOnClickListener { handleClick(this, it) }
            binding!!.llCopyEdit.setOnClickListener { handleClick(this, it) }
            binding!!.llSaveRecipe.setOnClickListener { handleClick(this, it) }
            binding!!.llPasteEdit.setOnClickListener { handleClick(this, it) }
            binding!!.llHistogram.setOnClickListener { handleClick(this, it) }
            binding!!.root.setOnClickListener { handleClick(this, it) }
            binding!!.llMyRecipe.setOnClickListener { handleClick(this, it) }
        }
        // Runs on every refresh, whether or not the view was just inflated, so entry states always
        // follow the controller.
        binding!!.rvRecipe.visibility =
            if (this.controller!!.recipeListShown) View.VISIBLE else View.GONE
        binding!!.ivMyRecipeFold.isSelected = this.controller!!.recipeListShown
        // Half alpha marks an inactive entry. handleClick also ignores save and copy when nothing
        // has changed, and paste when nothing has been copied.
        binding!!.llSaveRecipe.alpha =
            if (this.controller!!.isUnchangedFromOriginal()) ALPHA_HALF else 1.0f
        binding!!.llCopyEdit.alpha =
            if (this.controller!!.isUnchangedFromOriginal()) ALPHA_HALF else 1.0f
        binding!!.llPasteEdit.alpha =
            if (!this.controller!!.editClipboard.hasCopied) ALPHA_HALF else 1.0f
        recipeAdapter.notifyDataSetChanged()
        // The preference defaults to true, so the label offers to disable the histogram until the
        // user toggles it off.
        binding!!.tvHistogram.setText(
            if (SpHelper.spStore.getBoolean(
                    "SP_KEY_SHOW_HISTOGRAM_VIEW",
                    true
                )
            ) R.string.edit_hud_disable_histogram else R.string.edit_hud_enable_histogram
        )
    }

    /**
     * Must be called before refreshView, which returns early while no controller is set.
     */
    fun setController(controller: ProjectEditSettingController) {
        this.controller = controller
    }

    companion object {
        private const val ALPHA_HALF = 0.5f
        /**
         * Each branch dereferences binding and controller with !!, so this must only be called
         * while the overlay is attached.
         */
        fun handleClick(projectEditSettingPanel: ProjectEditSettingPanel, view: View?) {
            if (view === projectEditSettingPanel.binding!!.llResetToOriginal) {
                val controller = projectEditSettingPanel.controller!!
                Analytics.logEvent("编辑属性_恢复原图")
                val pageContext = controller.pageContext
                // True when origFile and initFile share a path. The same flag goes to
                // refreshDepthBitmap now and again in the undo and redo hooks.
                val isOriginalImage = TextUtils.equals(
                    pageContext.prjFileModel.origFile.path,
                    pageContext.prjFileModel.initFile.path
                )
                // captureUndoState must run before any mutation and captureRedoState after all of them.
                // With a null op, the undo and redo hooks are skipped.
                val snapshotBuilder = ProjectSnapshotOp.Recorder(2131888819, pageContext.prjFileModel)
                // The pending op may be null, hence ?. Undo and redo both rerun
                // refreshDepthBitmap, tryFinishEdit and resetInvalidDepthMode through
                // DeferredAction code 0.
                snapshotBuilder.pending?.undoCallback = DeferredAction(0, controller, isOriginalImage)
                snapshotBuilder.pending?.redoCallback = DeferredAction(0, controller, isOriginalImage)
                snapshotBuilder.captureUndoState()
                val renderModel = controller.renderModel
                // Masks that cannot be deleted survive the reset, with their adjustments cleared.
                val lockedMaskInfos = ValvoVelHelper.valvoVelList(renderModel)
                    .filter { it.notAllowDelete }
                    .map {
                        it.adjustRenderArgs.copyValueFrom(AdjustRenderArgs())
                        it
                    }
                pageContext.layers.valvoVelLayer.clear()
                // These three values are read before copyRetainedState and written back
                // afterwards, so the scene mode and luminance range outlast the reset.
                val defaultSceneMode = renderModel.tuneModel.defaultSceneMode
                val maxLuminance = renderModel.tuneModel.valvoVelModel.maxLuminance
                val minLuminance = renderModel.tuneModel.valvoVelModel.minLuminance
                pageContext.copyRetainedState(renderModel)
                val prjFileModel = pageContext.prjFileModel
                // origFile becomes a copy of initFile, and the image in use is pointed back at
                // initFile's path.
                prjFileModel.origFile = prjFileModel.initFile.copy()
                prjFileModel.setCurUsedImagePath(prjFileModel.initFile.path)
                prjFileModel.needUpdateDepthAfterImageChange = false
                renderModel.tuneModel.valvoVelModel.valvoVelInfoList.addAll(lockedMaskInfos)
                renderModel.tuneModel.setDefaultSceneMode(defaultSceneMode)
                renderModel.tuneModel.valvoVelModel.maxLuminance = maxLuminance
                renderModel.tuneModel.valvoVelModel.minLuminance = minLuminance
                controller.refreshDepthBitmap(isOriginalImage)
                val projectManager = ProjectManager.Holder.INSTANCE
                // The project manager's edit state is accessed after a main-thread check each
                // time.
                MainThread.check()
                // Clears the pending depth task, then records the restored origFile in the file
                // history.
                projectManager.editState.depthTask.set(null)
                MainThread.check()
                projectManager.editState.fileHistory.record(pageContext.prjFileModel.origFile)
                MainThread.check()
                // Installs a restore callback bound to this controller.
                projectManager.editState.restoreCallback.set(CallbackActionConsumer(controller, 5))
                Log.e("onUserClickReset", "tunebeautyTest: " + renderModel.tuneModel.tuneBeautyModel)
                controller.tryFinishEdit()
                controller.resetInvalidDepthMode()
                // Taken after every change, including the depth refresh and edit finish, so redo
                // reproduces the fully reset state. Commit follows, then the tip is dismissed.
                snapshotBuilder.captureRedoState()
                snapshotBuilder.commit()
                controller.dismissTip()
            } else if (view === projectEditSettingPanel.binding!!.llCopyEdit) {
                val controller = projectEditSettingPanel.controller!!
                // Copying is allowed only when the project differs from its original.
                if (!controller.isUnchangedFromOriginal()) {
                    Analytics.logEvent("编辑属性_复制属性")
                    val clipboard = controller.editClipboard
                    val copiedModel = clipboard.renderModel
                    // The clipboard's model is overwritten from the current one. Crop, HDR and the
                    // RenvoVo tune model are then reset by copying from freshly built defaults.
                    copiedModel.copyValueFrom(controller.renderModel)
                    // Crop, HDR, HD enhance and denoise are not carried over to another project.
                    copiedModel.cropModel.copyValueFrom(CropModel())
                    val tuneModel = copiedModel.tuneModel
                    tuneModel.tuneHDRModel.copyValueFrom(TuneHDRModel())
                    tuneModel.tuneRenvoVoModel.copyValueFrom(TuneRenvoVoModel())
                    tuneModel.setBriraRiaUsed(false)
                    // Every mask loses its lanvaVo records. Only luminance and color masks also
                    // have their mask data reset, while other mask types keep theirs.
                    for (info in copiedModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                        info.lanvaVoModel.lanvaVoRecordModelList.clear()
                        if (info.maskType == MaskType.LUMINANCE || info.maskType == MaskType.COLOR) {
                            info.resetMaskData()
                        }
                    }
                    // Enables the paste entry, shown at full alpha on the next refresh.
                    clipboard.hasCopied = true
                    ToastUtils.show(R.string.edit_hud_copy_edit_toast)
                    controller.dismissTip()
                }
            } else if (view === projectEditSettingPanel.binding!!.llPasteEdit) {
                val controller = projectEditSettingPanel.controller!!
                if (controller.editClipboard.hasCopied) {
                    Analytics.logEvent("编辑属性_粘贴属性")
                    // pasteCopiedSetting runs in a new main-dispatcher coroutine, so handleClick
                    // returns before the paste completes.
                    CoroutineScope(Dispatchers.Main).launch {
                        controller.pasteCopiedSetting()
                    }
                }
            } else if (view === projectEditSettingPanel.binding!!.llSaveRecipe) {
                val controller = projectEditSettingPanel.controller!!
                if (!controller.isUnchangedFromOriginal()) {
                    // The bean is filled from the current render model. Its thumbnail is set to
                    // the path that RecipeManager derives from the bean.
                    val recipeBean = RecipeBean()
                    recipeBean.setRenderModel(controller.renderModel)
                    recipeBean.setThumbnail(RecipeManager.getRecipeFilePath(recipeBean))
                    val recipeSaveItem: RecipeSaveSettingItem = controller.pageContext.layerManager.recipeSaveSettingItem
                    // The save item receives a new RecipeBean built from recipeBean before editing
                    // starts.
                    recipeSaveItem.recipe = RecipeBean(recipeBean)
                    recipeSaveItem.startEdit()
                    Analytics.logEvent("编辑属性_保存配方_点击")
                }
            } else if (view === projectEditSettingPanel.binding!!.llHistogram) {
                val controller = projectEditSettingPanel.controller!!
                // Stores the inverse of the current flag. For example, the first tap with nothing
                // stored reads true, stores false and logs the hide action.
                val isShown: Boolean = SpHelper.spStore.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", true)
                SpHelper.putValue(!isShown, "SP_KEY_SHOW_HISTOGRAM_VIEW")
                if (!isShown) {
                    Analytics.logAction("编辑页_直方图_点击显示")
                } else {
                    Analytics.logAction("编辑页_直方图_点击隐藏")
                }
                // The histogram and recipe-list toggles both dispatch SCALE, but only the
                // histogram toggle dismisses the tip.
                controller.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                controller.dismissTip()
            } else if (view === projectEditSettingPanel.binding!!.llMyRecipe) {
                val controller = projectEditSettingPanel.controller!!
                // The overlay stays open. refreshView reads this flag for the list's visibility
                // and the fold icon's selection.
                controller.recipeListShown = !controller.recipeListShown
                controller.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            } else if (view === projectEditSettingPanel.binding!!.root) {
                // A tap on the overlay background only dismisses the tip.
                projectEditSettingPanel.controller!!.dismissTip()
            }
        }
    }
}
