/*
 * Holds the preset introduction's content and paging position as an overlay toggle tied to the
 * camera page state. PresetIntroOverlay builds one page and one indicator per entry in presets.
 * The page-change listener writes currentPage, and the overlay reads it back when it is inflated
 * again.
 */
package camera.presetintro

import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState
import com.weltetec.depthEditor.R

class PresetState(
    camera: CameraPageState
) : CameraOverlayToggle(camera) {

    /**
     * Six fixed entries in display order, and the list size sets both the page count and the
     * indicator count. The first and fourth entries share the same icon drawable.
     */
    val presets = arrayListOf(
        PresetModeInfo(
            R.drawable.icon_page_camera_preset_introduce_ai_depth,
            R.string.page_camera_face_tool_color_ai_depth,
            R.string.page_camera_preset_intro_ai_depth_desc,
            R.drawable.page_camera_preset_introduce_aidepth,
        ),
        PresetModeInfo(
            R.drawable.icon_page_camera_preset_introduce_live_portrait,
            R.string.page_camera_live_portrait_mode,
            R.string.page_camera_preset_intro_live_portrait_desc,
            R.drawable.page_camera_preset_introduce_livephoto,
        ),
        PresetModeInfo(
            R.drawable.icon_page_camera_preset_introduce_ai_zoom,
            R.string.page_camera_ai_zoom,
            R.string.page_camera_ai_zoom_feature_description,
            R.drawable.page_camera_preset_introduce_aizoom,
        ),
        PresetModeInfo(
            R.drawable.icon_page_camera_preset_introduce_ai_depth,
            R.string.page_camera_basic_color_mode,
            R.string.page_camera_preset_introduce_basic_color_desc,
            R.drawable.page_camera_preset_introduce_basic_color,
        ),
        PresetModeInfo(
            R.drawable.icon_page_camera_preset_introduce_background_changer,
            R.string.page_camera_bg_changer,
            R.string.page_camera_preset_intro_ai_bg_desc,
            R.drawable.page_camera_preset_introduce_background_changer,
        ),
        PresetModeInfo(
            R.drawable.icon_page_camera_preset_introduce_portrait_beauty,
            R.string.page_camera_portrait_beauty_mode,
            R.string.page_camera_preset_intro_beauty_desc,
            R.drawable.page_camera_preset_introduce_portrait_beauty,
        ),
    )

    /**
     * Zero-based page index, exposed as a plain Java field.
     */
    @JvmField var currentPage = 0
}
