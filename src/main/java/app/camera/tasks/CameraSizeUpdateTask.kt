/*
 * Runs as a Runnable that in mode 0 starts location updates for the page's activity and in any
 * other mode rebuilds the camera area's size list and picks the current output size. The rebuild
 * turns the controller's supported output sizes and video qualities into a ratio-specific list,
 * reverses it into sizeList, and scans it for the first 720p or 1080p entry. A pick in that scan
 * is marked through spareFlag, which the closing step clears; without one, a preset is derived
 * from the current output size and replaced by a smaller listed size when it is not in the list.
 * Every choice is applied through useSize.
 */
package app.camera.tasks

import android.util.Log
import app.camera.preview.CameraView
import app.location.LocationHelper
import app.sizes.SizeTypeComparator
import com.weltetec.ccd.model.SizeTypeSize
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import device.DeviceCapability
import geometry2.GeometryUtils
import preset.SizePreset
import java.util.Collections

/**
 * 相机区域任务 - Runnable实现
 * 模式 0：对页面 Activity 调用 LocationHelper；其他模式：更新支持的输出尺寸并选定当前尺寸
 */
class CameraSizeUpdateTask(
    private val cameraArea: CameraAreaView2,
    private val refreshMode: Int
) : Runnable {

    override fun run() {
        when (refreshMode) {
            CAMERA_AREA_REFRESH -> {
                // Nothing happens when the page has no activity.
                cameraArea.pageContext.activity?.let { activity ->
                    LocationHelper.LocationHolder.INSTANCE.startLocationUpdates(activity)
                }
            }
            else -> {
                updateSupportOutputSize() // 处理尺寸更新逻辑
            }
        }
    }

    private fun updateSupportOutputSize() {
        val controller = cameraArea.cameraController
        // sizeList belongs to the camera area and is refilled in place; with no controller it is
        // left untouched.
        val list = cameraArea.sizeList
        // 循环中是否已选定尺寸
        var selected = false

        // Everything up to the closing flag check runs only when a controller exists.
        controller?.let { cam ->
            val supportSizes = cam.supportOutputSizes
            val tempVideoList = cam.supportVideoQualities
            val isBackCamera = cam.isBackCameraSelected

            // 根据比例类型构建尺寸列表
            val tempList = when (cameraArea.ratioType) {
                1101 ->
                    GeometryUtils.build3x4Sizes(supportSizes, tempVideoList)
                1102 ->
                    GeometryUtils.buildSizes(supportSizes, tempVideoList, isBackCamera)
                1103 ->
                    GeometryUtils.build1x1Sizes(supportSizes, tempVideoList)
                1104 ->
                    GeometryUtils.build2x3Sizes(supportSizes, tempVideoList)
                1105 ->
                    GeometryUtils.build235Sizes(supportSizes, tempVideoList, isBackCamera)
                1106 ->
                    GeometryUtils.build4x3Sizes(supportSizes, tempVideoList, isBackCamera)
                1107 ->
                    GeometryUtils.build16x9Sizes(supportSizes, tempVideoList, isBackCamera)
                1108 ->
                    GeometryUtils.build3x2Sizes(supportSizes, tempVideoList, isBackCamera)
                else -> {
                    val resultList = GeometryUtils.buildSizes(
                        supportSizes,
                        tempVideoList,
                        cam.isBackCameraSelected
                    )
                    // Only unknown ratio codes have their list sorted with SizeTypeComparator
                    // before the shared reversal.
                    Collections.sort(resultList, SizeTypeComparator())
                    resultList
                }
            }

            // Reversing works on the built list in place, so the scan below and the fallback
            // search both walk the reversed order.
            Collections.reverse(tempList)
            list.clear()
            list.addAll(tempList)

            // 打印调试信息
            for (size in list) {
                // Every listed size and every supported size is logged on each update, at error
                // level.
                Log.e("RefactorCameraAreaViewS", "updateSupportOutputSize:temp ${size.size}")
            }
            for (size in supportSizes) {
                Log.e("RefactorCameraAreaViewS", "updateSupportOutputSize:temp support $size")
            }

            // 选择分辨率逻辑
            if (list.size > 0) {
                var i = 0
                val n = list.size

                loop@ while (true) {
                    if (i >= n) break
                    val size = list[i]

                    // The 720p preference depends on beauty mode, flagship mode, self-timer or
                    // video mode and the assist mode, not on the entry being tested.
                    var shouldSelect720p = false

                    // 检查是否需要720p
                    if (cameraArea.filterModel.isUseBeautyMode() && CameraAreaView2.isFlagshipMode()) {
                        shouldSelect720p = true
                    } else if (cameraArea.filterModel.isUseBeautyMode() &&
                        (cameraArea.pageContext.shootModeController.trackingController.isSelfTimerMode() ||
                                cameraArea.videoMode) &&
                        DeviceCapability.CameraAssistMode.currentMode() == 4) {
                        shouldSelect720p = true
                    }

                    // Each entry is tested for 720p (when preferred) and then for 1080p, so list
                    // order decides: with a 1080p entry at index 0 and a 720p entry at index 1,
                    // the 1080p one is chosen even when 720p is preferred.
                    if (shouldSelect720p) {
                        // 尝试选择720p
                        if (size.sizeType == SizePreset.SIZE_720P ||
                            size.sizeType == SizePreset.SIZE_720P_3_4 ||
                            size.sizeType == SizePreset.SIZE_720P_1_1 ||
                            size.sizeType == SizePreset.SIZE_720P_2_3 ||
                            size.sizeType == SizePreset.SIZE_720P_235 ||
                            size.sizeType == SizePreset.SIZE_720P_4_3 ||
                            size.sizeType == SizePreset.SIZE_720P_16_9 ||
                            size.sizeType == SizePreset.SIZE_720P_3_2) {
                            useSize(size, cam)
                            // spareFlag tells the closing step that a size was picked here, so the
                            // derived default is skipped.
                            cameraArea.spareFlag = true
                            selected = true
                            break@loop
                        }
                    }

                    // 尝试选择1080p
                    if (size.sizeType == SizePreset.SIZE_1080P_1_1 ||
                        size.sizeType == SizePreset.SIZE_1080P_3_4 ||
                        size.sizeType == SizePreset.SIZE_1080P ||
                        size.sizeType == SizePreset.SIZE_1080P_2_3 ||
                        size.sizeType == SizePreset.SIZE_1080P_235 ||
                        size.sizeType == SizePreset.SIZE_1080P_4_3 ||
                        size.sizeType == SizePreset.SIZE_1080P_3_2 ||
                        size.sizeType == SizePreset.SIZE_1080P_16_9) {
                        useSize(size, cam)
                        cameraArea.spareFlag = true
                        selected = true
                        break@loop
                    }
                    i++
                }

                // 如果没有找到合适的尺寸，选择第一个
                if (!selected) {
                    // When no 720p or 1080p entry matches, the first entry of the reversed list is
                    // used without setting spareFlag, so the default path below still runs.
                    val firstSize = list[0]
                    useSize(firstSize, cam)
                }
            }
        }

        // 如果已激活，重置标志
        if (cameraArea.spareFlag) {
            // Clearing the flag here keeps the next update from skipping the default path.
            cameraArea.spareFlag = false
        } else {
            // 按当前输出尺寸推算尺寸类型，不在支持列表中时另选一个
            val supportSizeList = list
            // This path is reached whenever no pick set isActivated, including when there is no
            // controller. In that case it returns without changing the size.
            val camera = cameraArea.cameraController ?: return
            val currentOutputSize = camera.currentOutputSize
            // The longer side is compared with each preset's max, so orientation does not matter.
            val max = Math.max(currentOutputSize.width, currentOutputSize.height)
            val defaultSize: SizePreset

            // Each ratio maps the longer side to a tier by strict comparison: for 1101, a max
            // above SIZE_1080P_3_4.max but not above SIZE_2K_3_4.max gives SIZE_2K_3_4, and a max
            // equal to SIZE_720P_3_4.max stays at SIZE_720P_3_4.
            if (cameraArea.ratioType == 1101) {
                defaultSize = if (max > SizePreset.SIZE_2K_3_4.max) {
                    SizePreset.SIZE_4K_3_4
                } else if (max > SizePreset.SIZE_1080P_3_4.max) {
                    SizePreset.SIZE_2K_3_4
                } else if (max > SizePreset.SIZE_720P_3_4.max) {
                    SizePreset.SIZE_1080P_3_4
                } else {
                    SizePreset.SIZE_720P_3_4
                }
            } else if (cameraArea.ratioType == 1102) {
                // Ratio 1102 and unknown ratios derive the preset from the output size through
                // pickVideoSize instead of tier thresholds.
                defaultSize = GeometryUtils.pickVideoSize(currentOutputSize)
            } else if (cameraArea.ratioType == 1103) {
                defaultSize = if (max > SizePreset.SIZE_2K_1_1.max) {
                    SizePreset.SIZE_4K_1_1
                } else if (max > SizePreset.SIZE_1080P_1_1.max) {
                    SizePreset.SIZE_2K_1_1
                } else if (max > SizePreset.SIZE_720P_1_1.max) {
                    SizePreset.SIZE_1080P_1_1
                } else {
                    SizePreset.SIZE_720P_1_1
                }
            } else if (cameraArea.ratioType == 1104) {
                defaultSize = if (max > SizePreset.SIZE_2K_2_3.max) {
                    SizePreset.SIZE_4K_2_3
                } else if (max > SizePreset.SIZE_1080P_2_3.max) {
                    SizePreset.SIZE_2K_2_3
                } else if (max > SizePreset.SIZE_720P_2_3.max) {
                    SizePreset.SIZE_1080P_2_3
                } else {
                    SizePreset.SIZE_720P_2_3
                }
            } else if (cameraArea.ratioType == 1105) {
                defaultSize = if (max > SizePreset.SIZE_2K_235.max) {
                    SizePreset.SIZE_4K_235
                } else if (max > SizePreset.SIZE_1080P_235.max) {
                    SizePreset.SIZE_2K_235
                } else if (max > SizePreset.SIZE_720P_235.max) {
                    SizePreset.SIZE_1080P_235
                } else {
                    SizePreset.SIZE_720P_235
                }
            } else if (cameraArea.ratioType == 1106) {
                defaultSize = if (max > SizePreset.SIZE_2K_4_3.max) {
                    SizePreset.SIZE_4K_4_3
                } else if (max > SizePreset.SIZE_1080P_4_3.max) {
                    SizePreset.SIZE_2K_4_3
                } else if (max > SizePreset.SIZE_720P_4_3.max) {
                    SizePreset.SIZE_1080P_4_3
                } else {
                    SizePreset.SIZE_720P_4_3
                }
            } else if (cameraArea.ratioType == 1107) {
                defaultSize = if (max > SizePreset.SIZE_2K_16_9.max) {
                    SizePreset.SIZE_4K_16_9
                } else if (max > SizePreset.SIZE_1080P_16_9.max) {
                    SizePreset.SIZE_2K_16_9
                } else if (max > SizePreset.SIZE_720P_16_9.max) {
                    SizePreset.SIZE_1080P_16_9
                } else {
                    SizePreset.SIZE_720P_16_9
                }
            } else if (cameraArea.ratioType == 1108) {
                defaultSize = if (max > SizePreset.SIZE_2K_3_2.max) {
                    SizePreset.SIZE_4K_3_2
                } else if (max > SizePreset.SIZE_1080P_3_2.max) {
                    SizePreset.SIZE_2K_3_2
                } else if (max > SizePreset.SIZE_720P_3_2.max) {
                    SizePreset.SIZE_1080P_3_2
                } else {
                    SizePreset.SIZE_720P_3_2
                }
            } else {
                defaultSize = GeometryUtils.pickVideoSize(currentOutputSize)
            }

            // A preset missing from the size list is replaced by a listed one; a preset that is
            // present is left as is, without calling useSize.
            if (cameraArea.indexOfSizeType(defaultSize) == -1) {
                var fallbackSize: SizePreset? = null

                // 从列表末尾查找比当前输出尺寸小的尺寸
                var j = supportSizeList.size - 1
                // Scanning starts at the last entry and takes the first whose max is strictly
                // below the current longer side.
                while (j >= 0) {
                    val size = supportSizeList[j]
                    if (size.sizeType.max < max) {
                        fallbackSize = size.sizeType
                        break
                    }
                    j--
                }

                // No smaller entry leads to a fixed preset chosen by ratio alone, which may itself
                // be absent from the list.
                if (fallbackSize == null) {
                    if (cameraArea.ratioType == 1101) {
                        fallbackSize = SizePreset.SIZE_2K_3_4
                    } else if (cameraArea.ratioType == 1102) {
                        fallbackSize = SizePreset.SIZE_720P
                    } else {
                        fallbackSize = SizePreset.SIZE_2K_3_4
                    }
                }

                cameraArea.indexOfSizeType(fallbackSize!!)
                // useSize runs only if some listed entry has the fallback type; otherwise the
                // current size stays unchanged.
                supportSizeList.firstOrNull { it.sizeType == fallbackSize }?.let { size ->
                    useSize(size, camera)
                }
            }
        }
    }

    /** Makes size the current one and, in video mode, binds the live photo at its width and height. */
    private fun useSize(size: SizeTypeSize, camera: CameraView) {
        cameraArea.currentSize = size
        cameraArea.selectSizeTier(size.sizeType)
        if (cameraArea.videoMode) {
            camera.bindLivePhoto(size.size.width, size.size.height, cameraArea.ratioType)
        }
    }

    private companion object {
        const val CAMERA_AREA_REFRESH = 0
    }
}
