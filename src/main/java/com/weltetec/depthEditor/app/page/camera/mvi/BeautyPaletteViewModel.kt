package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import android.util.Pair
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dslr.render.CameraRenderModel2
import render.requiresFullRender
import app.util3.BitmapRecycler
import java.io.ByteArrayInputStream
import java.io.IOException

class BeautyPaletteViewModel {

    inner class VipGateSaveCoroutine(
        private val cameraRenderModel: CameraRenderModel2,
        private val cameraMediaBean: CameraMediaBean,
        private val exif: ExifInterface?,
        private val effectBitmap: Bitmap,
        private val bytes: ByteArray,
    ) {
        suspend fun run() {
            // Payment is required only when the render model needs a full render and the user has
            // neither an active camera benefit nor a "vip" purchase.
            val needPaySave = cameraRenderModel.requiresFullRender() &&
                !NewUserBenefitManager.isCameraBenefitActive() &&
                !PayRecordManager.Holder.instance.isPurchased("vip")
            // When payment is needed, the photo is not processed here. The bytes, EXIF and render
            // model go into the preview state so the save can be finished later.
            if (needPaySave) {
                val vipResourcePair = buildThumbnailList(cameraRenderModel)

                val stateUpdate = ExifStateUpdate(
                    cameraMediaBean,
                    exif,
                    bytes,
                    cameraRenderModel,
                    vipResourcePair
                )
                updateState(store, stateUpdate)
            } else {
                // Users who don't need to pay, or whose render needs no full render, go straight
                // to processing.
                processPhoto(cameraMediaBean, exif, effectBitmap, bytes)
            }
        }
    }

    inner class SaveCameraPhotoCoroutine(
        private val bytes: ByteArray,
        private val noEffectBitmap: Bitmap?,
        private val filePath2: String,
        private val cameraMediaBean: CameraMediaBean,
        private val effectBitmap: Bitmap,
        private val filePath: String,
        private val cameraRenderModel: CameraRenderModel2,
    ) {
        /**
         * Writes the untouched copy first, then the effect photo. The paywall check runs only
         * after the effect photo is on disk.
         */
        suspend fun run() {
            val inputStream = ByteArrayInputStream(bytes)
            // Stays null when the bytes can't be parsed as EXIF. The save still goes on without
            // metadata.
            var exif: ExifInterface? = null
            try {
                exif = ExifInterface(inputStream)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            noEffectBitmap?.also {
                // An unusable bitmap is skipped and left unrecycled. A usable one is recycled even
                // when its save fails.
                if (BitmapRecycler.isUsable(it)) {
                    val saveSuccess = BitmapRecycler.save(it, filePath2)
                    if (saveSuccess) {
                        // noEffectPath is set only after a successful write, so it never points at
                        // a missing file.
                        cameraMediaBean.noEffectPath = filePath2
                    }
                    it.recycle()
                }
            }
            val saveSuccess = BitmapRecycler.save(effectBitmap, filePath)
            // If the effect photo fails to save, neither the paywall state nor processPhoto runs.
            if (saveSuccess) {
                // The paywall check and the state update run on the main thread.
                withContext(Dispatchers.Main) {
                    VipGateSaveCoroutine(
                        cameraRenderModel,
                        cameraMediaBean,
                        exif,
                        effectBitmap,
                        bytes
                    ).run()
                }
            }
        }
    }

    /**
     * Puts the pending save into the preview state. The arguments to copy are positional, so their
     * order must match the state's own parameter order. The first one is set to true.
     */
    class ExifStateUpdate(
        private val cameraMediaBean: CameraMediaBean,
        private val exif: ExifInterface?,
        private val bytes: ByteArray,
        private val cameraRenderModel: CameraRenderModel2,
        private val vipResourcePair: ArrayList<Pair<String, String>>,
    ) : (CameraVipResourcePreviewState) -> CameraVipResourcePreviewState {
        override fun invoke(type: CameraVipResourcePreviewState): CameraVipResourcePreviewState {
            return type.copy(
                true, cameraMediaBean,
                exif, bytes, cameraRenderModel, vipResourcePair
            )
        }
    }

    class SelectActionStateUpdate(
        private val action: CameraAction,
        private val userArgs: UserArgs,
    ) : (PCameraFaceViewState) -> PCameraFaceViewState {
        /**
         * The action must be a SelectPresetAction, or the cast throws ClassCastException.
         * Selecting a preset also closes the delete menu.
         */
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                selectedPresetId = (action as CameraAction.SelectPresetAction).preset.id,
                showPresetDeleteMenu = false,
                applyUserArgs = userArgs,
            )
        }
    }

    class SetLiveModeStateUpdate(
        private val liveMode: Int,
    ) : (CameraTopLiveViewState) -> CameraTopLiveViewState {
        override fun invoke(type: CameraTopLiveViewState): CameraTopLiveViewState {
            return type.copy(
                liveMode = liveMode,
            )
        }
    }

    class FrontCameraStateUpdate(
        private val isFrontCamera: Boolean,
    ) : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                isFrontCamera = isFrontCamera,
            )
        }
    }

    /**
     * Entitlement is read each time this runs, using the same benefit-or-purchase test as the save
     * gate.
     */
    object VipBottomMenuStateUpdate : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
        override fun invoke(type: CameraBottomMenuViewState): CameraBottomMenuViewState {
            return type.copy(
                isVip = NewUserBenefitManager.isCameraBenefitActive() ||
                    PayRecordManager.Holder.instance.isPurchased("vip"),
            )
        }
    }

    class SetArgsStateUpdate(
        private val args: UserArgs,
    ) : (PCameraFaceViewState) -> PCameraFaceViewState {
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                applyUserArgs = args
            )
        }
    }

    class SetIntensityMapsStateUpdate(
        private val lutIntensityMap: Map<String, Int>,
        private val faceIntensityMap: Map<String, Float>,
        private val shapeIntensityMap: Map<String, Float>,
    ) : (BeautyPaletteViewState) -> BeautyPaletteViewState {
        override fun invoke(type: BeautyPaletteViewState): BeautyPaletteViewState {
            return type.copy(
                lutIntensityMap = lutIntensityMap,
                faceIntensityMap = faceIntensityMap,
                shapeIntensityMap = shapeIntensityMap,
            )
        }
    }

    object SetFirstFlagStateUpdate : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                haveCameraPermission = true,
            )
        }
    }

    object ClearFlagsStateUpdate : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                cameraViewPrepared = false,
            )
        }
    }

    object ClearFlagsAltStateUpdate : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                haveCameraPermission = false,
            )
        }
    }

    class ApplyActionFlagStateUpdate(
        private val action: CameraAction,
    ) : (PCameraFaceViewState) -> PCameraFaceViewState {
        /**
         * The action must be a ShowPresetDeleteAction, or the cast throws ClassCastException.
         */
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                showPresetDeleteMenu = (action as CameraAction.ShowPresetDeleteAction).isDelete,
            )
        }
    }

    object SetThirdFlagStateUpdate : (PCameraSharedViewState) -> PCameraSharedViewState {
        override fun invoke(type: PCameraSharedViewState): PCameraSharedViewState {
            return type.copy(
                cameraViewPrepared = true,
            )
        }
    }

    /**
     * Like ClearSelectionStateUpdate, but it also closes the preset delete menu.
     */
    object ResetSelectionStateUpdate : (PCameraFaceViewState) -> PCameraFaceViewState {
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                selectIntensityFlag = false,
                showPresetDeleteMenu = false,
            )
        }
    }

    object HidePaletteStateUpdate : (BeautyPaletteViewState) -> BeautyPaletteViewState {
        override fun invoke(type: BeautyPaletteViewState): BeautyPaletteViewState {
            return type.copy(
                show = false,
            )
        }
    }

    /**
     * Only the front-camera flag is taken from the shared state. The bottom-menu state is not
     * read.
     */
    object MergeDisplayStateSuspend {
        suspend operator fun invoke(
            type: FlashState,
            type2: CameraBottomMenuViewState,
            type3: PCameraSharedViewState
        ): FlashState {
            return type.copy(
                isFront = type3.isFrontCamera,
            )
        }
    }

    object ClearSelectionStateUpdate : (PCameraFaceViewState) -> PCameraFaceViewState {
        override fun invoke(type: PCameraFaceViewState): PCameraFaceViewState {
            return type.copy(
                selectIntensityFlag = false,
            )
        }
    }

    object ApplyTipStringStateUpdate : (CameraPanelEvent) -> CameraPanelEvent {
        override fun invoke(type: CameraPanelEvent): CameraPanelEvent {
            return type.copy(
                show = true,
                textResId = R.string.camera_parallax_tip,
                targetTextResId = R.string.camera_parallax_target,
                explainResId = R.string.camera_parallax_stylize_explain,
                selectMode = 100,
            )
        }
    }

    object ApplyAltTipStateUpdate : (CameraPanelEvent) -> CameraPanelEvent {
        override fun invoke(type: CameraPanelEvent): CameraPanelEvent {
            return type.copy(
                show = true,
                textResId = R.string.camera_perspective_tip,
                targetTextResId = R.string.camera_perspective_target,
                explainResId = R.string.camera_perspective_stylize_explain,
                selectMode = 101,
            )
        }
    }

}
