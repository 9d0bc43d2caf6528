/*
 * Routes clicks for many unrelated screens through one View.OnClickListener, choosing the handler
 * by an integer action code. Each branch casts target and argument to the types it expects, so a
 * caller must pair each code with matching objects or the click throws ClassCastException. Most
 * branches hand the click to an optional listener, callback, presenter or view model and do
 * nothing while it is null. Branches that read an adapter list by holder position return quietly
 * when that position is outside the current list. Any code that no branch matches is handled as
 * the contact dialog's copy action.
 */
package app.camera.guide

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.camera.filter.ImportedLutAdapter
import app.camera.resolution.DslrResolutionHolder
import app.camera.shootmode2.ShootModeOverlay
import app.camera.topmore.DslrCameraTopMoreHolder
import app.camera.ui.BeautyAdapter
import app.context.ThreadUtil
import app.dialog.ContactUsDialog
import app.dispatch3.FilterPanelController
import app.dispatch3.ImportedLutListener
import app.edit.lens.CustomLensAdapter
import app.edit.lens.CalvaVoEditorBase
import app.edit.lens.ParamCallbackWrapper
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.BeautyPanelAdapter
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.DslrCameraPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction7
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent2
import com.weltetec.depthEditor.app.page.camera.mvi.LensItem
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopViewHolder
import com.weltetec.depthEditor.databinding.DialogContactUsBinding
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopFirstMoreFeatureViewBinding
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopFirstResolutionViewBinding
import frame.menu.FrameListAdapter
import drabero.IntroduceAdapter
import recyclerutil.RecyclerScroller

/**
 * action selects the branch. target and argument are untyped so that one class can serve every
 * code, and their real types depend on action.
 */
class ClickDispatcher2(
    val action: Int, val target: Any, val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val page = target as CameraGuidePageView
                val item = argument as GuidePageItem
                // guideData must be set before this tap, or the !! throws. The fold callback
                // receives the page's guide index paired with the tapped item's id.
                page.foldTask?.accept(Pair(page.guideData!!.index, item.id))
            }
            1 -> {
                val adapter = target as ImportedLutAdapter
                val holder = argument as ImportedLutAdapter.ImportedLutHolder
                val listener = adapter.clickListener
                // A null listener makes the tap a no-op. If the holder's position is not in
                // currentList, for example NO_POSITION (-1), the branch returns before it scrolls
                // or selects anything.
                if (listener != null) {
                    val index = holder.layoutPosition
                    val item = adapter.currentList.getOrNull(holder.layoutPosition) ?: return
                    // The listener must be an ImportedLutListener, or the cast throws.
                    val panel = (listener as ImportedLutListener).panel
                    RecyclerScroller.scrollToPosition(panel.binding.rvLut, index)
                    // Selects category id -4 on the panel. The loop below then finds that
                    // category's position within categoryAdapter's list.
                    FilterPanelController.selectCategory(panel, -4)
                    val categoryAdapter = panel.categoryAdapter
                    // Stays 0 when no category has id -4. Example: with ids [1, -4, 7] the loop
                    // stops with categoryIndex = 1. Every entry must be a
                    // _2ndLMenuTuneFilterCategoryConfigModel, or the cast throws.
                    var categoryIndex = 0
                    for (i in 0 until categoryAdapter.categoryList.size) {
                        if ((categoryAdapter.categoryList[i] as _2ndLMenuTuneFilterCategoryConfigModel).categoryId == -4) {
                            categoryIndex = i
                            break
                        }
                    }
                    // The category index is stored on the view state before the LUT is selected.
                    val selector = panel.viewState
                    selector.selectedIndex = categoryIndex
                    selector.selectImportedLut(item)
                }
            }
            2 -> {
                val adapter = target as BeautyAdapter
                val item = argument as BeautyParamsTabConfigModel
                adapter.listener?.onFaceParamClick(item)
            }
            3 -> {
                val overlay = target as ShootModeOverlay
                val item = argument as ShootMode
                // Asks for the tapped mode by its id, with the flag set to true. Nothing happens
                // while shootModeState is null.
                overlay.shootModeState?.onDebugAction(
                    CameraAction7.ChooseShootModeAction(
                        item.id,
                        true
                    )
                )
            }
            4 -> {
                val adapter = target as BeautyPanelAdapter
                val item = argument as DSLRBeautyParamsState
                adapter.onItemClick?.invoke(item)
            }
            5 -> {
                val adapter = target as DslrCameraPanel.LensListAdapter
                val item = argument as LensItem
                adapter.onLensClick?.invoke(item.lensId)
            }
            6 -> {
                val adapter = target as BraviNorPanel.ImportedLutAdapter
                val holder = argument as BraviNorPanel.ImportedLutAdapter.LutItemViewHolder
                // Guards the same way as action 1, then hands the listener both the position and
                // the item found there.
                val item = adapter.currentList.getOrNull(holder.layoutPosition) ?: return
                adapter.listener?.onLutClick(
                    holder.layoutPosition,
                    item
                )
            }
            7 -> {
                val panel = target as BraviNorPanel
                val item = argument as CameraRecipeBean
                // Sends the delete intent for this recipe id straight to the view model. This
                // branch asks for no confirmation.
                panel.viewModel.dispatch(
                    CameraIntent2.ClickRecipeDeleteIconAction(
                        item.id
                    )
                )
            }
            8 -> {
                val binding = target as LayoutDslrCameraTopFirstMoreFeatureViewBinding
                val holder = argument as DslrCameraTopMoreHolder
                // The tapped view is compared with the binding's views. Any view other than ivGrid
                // or ivSetting is ignored.
                when (view) {
                    binding.ivGrid -> {
                        holder.viewModel.handleCameraAction(CameraEvent2.OnUserClickGrid)
                    }
                    binding.ivSetting -> {
                        holder.viewModel.handleAction(CameraModeAction.ClickConfirmAction)
                    }
                }
            }
            9 -> {
                val binding = target as LayoutDslrCameraTopFirstResolutionViewBinding
                val holder = argument as DslrResolutionHolder
                // Resolution taps send codes in ascending order of size: 720 sends 0, 1080 sends
                // 1, 2k sends 2 and 4k sends 3. Frame-rate taps send the rate itself (24, 25 or
                // 30). Unmatched views do nothing.
                when (view) {
                    binding.tvResolution1080 -> {
                        holder.viewModel.handleAction(
                            CameraModeAction.ChooseVideoResolutionAction(1)
                        )
                    }
                    binding.tvResolution2k -> {
                        holder.viewModel.handleAction(
                            CameraModeAction.ChooseVideoResolutionAction(2)
                        )
                    }
                    binding.tvResolution4k -> {
                        holder.viewModel.handleAction(
                            CameraModeAction.ChooseVideoResolutionAction(3)
                        )
                    }
                    binding.tvResolution720 -> {
                        holder.viewModel.handleAction(
                            CameraModeAction.ChooseVideoResolutionAction(0)
                        )
                    }
                    binding.tvFps24 -> {
                        holder.viewModel.handleAction(
                            CameraModeAction.ChooseVideoFpsAction(24)
                        )
                    }
                    binding.tvFps25 -> {
                        holder.viewModel.handleAction(
                            CameraModeAction.ChooseVideoFpsAction(25)
                        )
                    }
                    binding.tvFps30 -> {
                        holder.viewModel.handleAction(
                            CameraModeAction.ChooseVideoFpsAction(30)
                        )
                    }
                }
            }
            10 -> {
                val holder = target as FrameListAdapter.FrameListViewHolder
                // The holder's bindingAdapter must be a FrameListAdapter, or the cast throws. Its
                // presenter, when set, receives the frame id.
                val item = argument as FrameListItemBean
                (holder.bindingAdapter as FrameListAdapter).presenter?.selectFrame(item.id)
            }
            11 -> {
                val adapter = target as CustomLensAdapter
                val holder = argument as CustomLensAdapter.LensItemHolder
                // The listener must be a ParamCallbackWrapper whose panel editor is a
                // CalvaVoEditorBase, or the cast throws. Nothing happens while the listener is
                // null.
                val listener = adapter.listener
                if (listener != null) {
                    // Reads adapterPosition and returns when no model sits at that position.
                    val model = adapter.currentList.getOrNull(holder.adapterPosition) ?: return
                    ((listener as ParamCallbackWrapper).owner.state as CalvaVoEditorBase).onCustomLensApplied(model)
                }
            }
            12 -> {
                val holder = target as IntroduceAdapter<*>.ItemViewHolder
                // The holder's bindingAdapter must be an IntroduceAdapter. Its controller receives
                // the item's id as used.
                val item = argument as IntroduceViewBean
                (holder.bindingAdapter as IntroduceAdapter<*>).controller.onItemUsed(item.id)
            }
            13 -> {
            }
            14 -> {
                // Only the first element of the list is read, and it must itself be a list of
                // nullable strings. An empty outer list makes the tap do nothing.
                val list = target as List<*>
                val holder = argument as PresetShopViewHolder
                if (list.isNotEmpty()) {
                    // When the list is not empty, holder.state must be set, or the !! throws.
                    val state = holder.state!!
                    @Suppress("UNCHECKED_CAST")
                    val pictures = list[0] as List<String?>
                    // Pictures are copied only while the shop state is unlocked. Later calls leave a
                    // locked state untouched, so the event goes out once; null names are skipped.
                    if (!state.locked) {
                        state.presetIds.clear()
                        state.presetIds.addAll(pictures.filterNotNull())
                        state.locked = true
                        state.dispatchEvent()
                    }
                }
            }
            else -> {
                // Reached for every action code outside 0 to 14.
                val contactUsDialog = target as ContactUsDialog
                val binding = argument as DialogContactUsBinding
                // Puts the contact mail string resource on the clipboard as plain text labelled
                // "Label".
                contactUsDialog.context.run {
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("Label", contactUsDialog.context.getString(
                            R.string.dialog_contact_us_mail))
                    )
                }
                // Shows the copy hint, and the delayed block hides it again after 1000 ms. Each
                // tap queues its own hide, so an earlier tap's hide can end a later tap's hint
                // early.
                binding.tvCopyTips.visibility = View.VISIBLE
                ThreadUtil.postDelayed(1000L) {
                    binding.tvCopyTips.visibility = View.GONE
                }
            }
        }
    }
}
