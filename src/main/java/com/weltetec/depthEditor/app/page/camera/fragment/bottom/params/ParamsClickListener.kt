/*
 * Routes clicks for six kinds of screen element to their handlers: the bottom params panel, a
 * two-button confirm dialog, the DSLR intro page, a filter category row, the flash mode menu and
 * the bokeh flare list, with every other kind treated as a home banner. Each kind casts the
 * constructor's receiver and extra to the types it expects. It then either sends an action to a
 * view model or event handler or, for flares, applies, queues or downloads the chosen resource. No
 * state is kept between clicks; everything read comes from the receiver and extra.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.text.TextUtils
import android.view.View

import bokeh.BokehResManager
import app.dialog2.CommonDialogView2
import app.lut.FilterCategoryAdapter
import app.bokeh.BokehFlareController
import ui.cameraflash.PortraitFlashController
import util.FlashHelper
import app.camera.dslrintro.DslrIntroPage
import app.page.panel.PanelState
import app.camera.callback.TaskRunnable
import tracking.FlashLightTracker

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraBottomParamsBinding
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopFirstFlashViewBinding
import com.weltetec.depthEditor.databinding.PageCommonDialogView2Binding
import com.weltetec.evlavel.res.DownloadEvent
import com.tencent.mmkv.MMKV

// One click listener shared by several screens; kind selects the handler.
class ParamsClickListener constructor(
    private val kind: Int,
    private val receiver: Any?,
    private val extra: Any?,
) : View.OnClickListener {
    /**
     * The kind fixes what receiver and extra must be, so a listener built with a mismatched pair
     * throws ClassCastException on its first click. Kinds 0, 1 and 4 ignore clicks on views they
     * do not list, since their when blocks have no else branch.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 is the bottom params panel. Each matched view sends one CameraAction5 to the
            // fragment's view model. The AWB semicircle buttons pass menu indices 0 to 3.
            0 -> {
                val binding = receiver as FragmentPortraitCameraBottomParamsBinding
                val fragment = extra as PortraitCameraBottomParamsFragment
                when (view) {
                    binding.llNs -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.ClickNsAction)
                    }

                    binding.llAwb -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.ResetNsAction)
                    }

                    binding.llLighting -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.ToggleAwbAction)
                    }

                    binding.llMoodLight -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.ResetZoomAction)
                    }

                    binding.btnNsOn -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.SetIndexAction(true))
                    }

                    binding.btnNsOff -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.SetIndexAction(false))
                    }

                    binding.ivAwbAuto -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.ClickAWBSemiCircleMenuAction(0))
                    }

                    binding.ivAwbManual -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.ClickAWBSemiCircleMenuAction(1))
                    }

                    binding.ivAwbCool -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.ClickAWBSemiCircleMenuAction(2))
                    }

                    binding.ivAwbWarmLight -> {
                        fragment.viewModel.onBottomParamsAction(CameraAction5.ClickAWBSemiCircleMenuAction(3))
                    }
                }
            }

            // Kind 1 is the two-button dialog. The action carries the dialog's current functionType
            // so the view model can tell which dialog was answered.
            1 -> {
                val binding = receiver as PageCommonDialogView2Binding
                val dialog = extra as CommonDialogView2
                when (view) {
                    binding.tvCancel -> {
                        dialog.eventHandler?.handleAction(
                            CameraAction3.ClickCommonConfirmDialogCancelAction(dialog.state.functionType)
                        )
                    }

                    binding.tvConfirm -> {
                        dialog.eventHandler?.handleAction(
                            CameraAction3.ClickCommonConfirmDialogConfirmAction(dialog.state.functionType)
                        )
                    }
                }
            }

            // Any click sends the try-use event for the given DSLR camera bean with the flag set
            // to true; the clicked view itself is not checked.
            2 -> {
                val itemHolder = receiver as DslrIntroPage
                val bean = extra as DSLRCameraBean
                itemHolder.viewModel.handleDslrAction(CameraEvent.OnUserClickTryUse(bean, true))
            }

            3 -> {
                val adapter = receiver as FilterCategoryAdapter
                // A null extra throws here. A null item listener skips the call, so the model is
                // then never dereferenced. The listener is the one the adapter's rows call, with the
                // model's row.
                val model = extra as _2ndLMenuTuneFilterCategoryConfigModel?
                adapter.onItemClickListener?.let { it.onItemClick(adapter.items.indexOf(model!!), model) }
            }

            // Flash menu, using modes 0 to 7. The auto and torch buttons always dispatch through
            // FlashHelper. The buttons for modes 2, 3, 4, 6 and 7 dispatch only when their mode is
            // not already active; tapping the active one shows that mode's introduction instead.
            4 -> {
                val binding = receiver as LayoutPortraitCameraTopFirstFlashViewBinding
                val controller = extra as PortraitFlashController
                when (view) {
                    // Mode 0 is chosen straight on the view model, without the FlashHelper
                    // dispatch and tracker used by the other buttons.
                    binding.ivCloseFlash -> {
                        controller.viewModel.handleAction(
                            CameraModeAction.ChooseFlashModeAction(0)
                        )
                    }

                    // Like the torch button, this dispatches on every tap, even when mode 1 is
                    // already active.
                    binding.ivAutoFlash -> {
                        FlashHelper.dispatchFlashSelect(
                            1,
                            controller.viewModel,
                            FlashLightTracker.INSTANCE,
                            "自动"
                        )
                    }

                    binding.ivBrightFlash -> {
                        // uiState must be set by now, because the !! throws on null. Example: with
                        // flashMode 2 this tap shows introduction 2; with flashMode 3 it selects
                        // mode 2.
                        if (controller.uiState!!.flashMode != 2) {
                            FlashHelper.dispatchFlashSelect(
                                2,
                                controller.viewModel,
                                FlashLightTracker.INSTANCE,
                                "晴闪"
                            )
                        } else {
                            controller.viewModel.handleAction(
                                CameraModeAction.ShowFlashIntroduceAction(2)
                            )
                        }
                    }

                    binding.ivStandardFlash -> {
                        // Same rule with the test written the other way round: a mode equal to 4
                        // shows the introduction, and any other mode selects 4.
                        if (controller.uiState!!.flashMode == 4) {
                            controller.viewModel.handleAction(
                                CameraModeAction.ShowFlashIntroduceAction(4)
                            )
                        } else {
                            FlashHelper.dispatchFlashSelect(
                                4,
                                controller.viewModel,
                                FlashLightTracker.INSTANCE,
                                "通用"
                            )
                        }
                    }

                    binding.ivNightFlash -> {
                        if (controller.uiState!!.flashMode != 3) {
                            FlashHelper.dispatchFlashSelect(
                                3,
                                controller.viewModel,
                                FlashLightTracker.INSTANCE,
                                "暗闪"
                            )
                        } else {
                            controller.viewModel.handleAction(
                                CameraModeAction.ShowFlashIntroduceAction(3)
                            )
                        }
                    }

                    // No active-mode check here, so a repeat tap dispatches mode 5 again.
                    binding.ivTorchFlash -> {
                        FlashHelper.dispatchFlashSelect(
                            5,
                            controller.viewModel,
                            FlashLightTracker.INSTANCE,
                            "常亮"
                        )
                    }

                    binding.ivBrightDigitalFlash -> {
                        if (controller.uiState!!.flashMode == 6) {
                            controller.viewModel.handleAction(
                                CameraModeAction.ShowFlashIntroduceAction(6)
                            )
                        } else {
                            FlashHelper.dispatchFlashSelect(
                                6,
                                controller.viewModel,
                                FlashLightTracker.INSTANCE,
                                "数码闪晴"
                            )
                        }
                    }

                    binding.ivDarkDigitalFlash -> {
                        if (controller.uiState!!.flashMode == 7) {
                            controller.viewModel.handleAction(
                                CameraModeAction.ShowFlashIntroduceAction(7)
                            )
                        } else {
                            FlashHelper.dispatchFlashSelect(
                                7,
                                controller.viewModel,
                                FlashLightTracker.INSTANCE,
                                "数码闪暗"
                            )
                        }
                    }

                    // This close button sends the help action rather than a flash mode.
                    binding.ivClose -> {
                        controller.viewModel.handleAction(CameraModeAction.ClickHelpAction)
                    }
                }
            }

            // Flare selection. A null config, or an id equal to the model's current flareId, does
            // nothing. Otherwise the flare is applied at once if it needs no resource or is
            // already downloaded. In the remaining cases it is only recorded as pending, and a
            // download is started if none is running.
            5 -> {
                val viewHolder = receiver as BokehFlareController
                val config = extra as EvlaVelFlareConfig?
                if (config != null) {
                    val id = config.id
                    val bokehModel = viewHolder.bokehModel
                    if (!TextUtils.equals(bokehModel.flareId, id)) {
                        // The id "None" needs no resource, so pending is cleared and it is applied
                        // with a preview refresh without consulting the resource manager.
                        if (TextUtils.equals(id, "None")) {
                            viewHolder.pendingFlareId = null
                            if (!TextUtils.equals(bokehModel.flareId, id)) {
                                viewHolder.applyFlare(id)
                                PanelState.refreshPreview()
                            }
                        } else {
                            val manager = BokehResManager.Holder.INSTANCE
                            BokehResManager.ensureInitialized()
                            val downloadingIds = manager.activeUrls
                            // An id already in the active download set only becomes pending; no
                            // second download is started for it.
                            if (downloadingIds.contains(id)) {
                                viewHolder.pendingFlareId = id
                            } else {
                                BokehResManager.ensureInitialized()
                                // Downloaded state is a per-id flag in the manager's MMKV store,
                                // keyed by the id plus "_is_downloaded". For id f1 the key is
                                // f1_is_downloaded, and a missing key reads as false.
                                val key = id + "_is_downloaded"
                                if ((manager.mmkv as MMKV).getBoolean(key, false)) {
                                    viewHolder.pendingFlareId = null
                                    if (!TextUtils.equals(bokehModel.flareId, id)) {
                                        viewHolder.applyFlare(id)
                                        PanelState.refreshPreview()
                                    }
                                } else {
                                    // The id is marked pending before the download flag is read
                                    // again and any download is started.
                                    viewHolder.pendingFlareId = id
                                    BokehResManager.ensureInitialized()
                                    BokehResManager.ensureInitialized()
                                    val downloadedKey = id + "_is_downloaded"
                                    // If the flag is set by this second read, a successful-end
                                    // DownloadEvent is posted on the manager's event bus instead
                                    // of starting a download.
                                    if ((manager.mmkv as MMKV).getBoolean(downloadedKey, false)) {
                                        manager.eventBus.post(DownloadEvent.createEndOk())
                                    } else {
                                        BokehResManager.ensureInitialized()
                                        // The id is added to the set read from activeUrls before a
                                        // TaskRunnable for it is queued on the manager's executor.
                                        if (!downloadingIds.contains(id)) {
                                            downloadingIds.add(id)
                                            manager.executor.execute(TaskRunnable(23, manager, id))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 to 5 is taken as a home banner click and passes the banner
                // to the activity's page context.
                val listener = receiver as BaseNewHomeActivity.HomeBannerClickListener
                val banner = extra as HomeBanner
                listener.activity.pageContext.onBannerClick(banner)
            }
        }
    }
}
