package preset.model

/**
 * 预设item bean
 */
data class ActivityPresetItem(
        val id: String,
        val presetThumbUrl: Map<String, String>,
        val presetNameResId: Map<String, Int>,
        val presetUseResId: Map<String, Int>,
        /**
         * 提示文案
         */
        val presetTipsResId: Int?,
)
