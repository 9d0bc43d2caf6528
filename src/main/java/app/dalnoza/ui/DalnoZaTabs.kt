/*
 * Maps flare id strings to ordered lists of tabs. Each tab pairs a parameter id (matching
 * DalnoZaPanel's PARAM_ constants) with a string resource and an icon asset path.
 * DalnoZaPanel.getTabs looks a list up by the current flare id and uses defaultTabs when the id is
 * absent. The map is a public mutable HashMap filled once in init, and list order is tab order.
 */
package app.dalnoza.ui

import com.weltetec.depthEditor.R

object DalnoZaTabs {

    // type is the parameter id edited by the tab
    data class FlareTabItem(
        val type: Int,
        val nameResId: Int,
        val thumbUrl: String,
    )

    /**
     * 预设tab配置
     */
    val flareTabsByFlareId = HashMap<String, List<FlareTabItem>>()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so defaultTabs is still
     * unassigned while this block runs and must not be read here.
     */
    init {
        /**
         * DalnoZa1 gets parameter ids 1 to 5: hue, opacity, radius, light radius and line radius.
         */
        flareTabsByFlareId["DalnoZa1"] = mutableListOf<FlareTabItem>().apply {
            add(FlareTabItem(1, R.string.Menu_Tune_Tone, "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"))
            add(
                FlareTabItem(
                    2,
                    R.string.Edit_Flash_Become,
                    "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
                )
            )
            // The radius tab's icon path is reused later by the iris radius tab of DalnoZa7.
            add(FlareTabItem(3, R.string.Edit_Flash_Radius, "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"))
            add(
                FlareTabItem(
                    4,
                    R.string.Edit_Flash_LightRadius,
                    "lens/secondLevelMenuTabIcon/edit_tune_icon_light_radius.webp"
                )
            )
            add(
                FlareTabItem(
                    5,
                    R.string.Edit_Flash_LineRadius,
                    "lens/secondLevelMenuTabIcon/edit_tune_icon_line_radius.webp"
                )
            )
        }
        /**
         * DalnoZa6 replaces the light and line radius tabs with ring width (id 6).
         */
        flareTabsByFlareId["DalnoZa6"] = mutableListOf<FlareTabItem>().apply {
            add(FlareTabItem(1, R.string.Menu_Tune_Tone, "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"))
            add(
                FlareTabItem(
                    2,
                    R.string.Edit_Flash_Become,
                    "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
                )
            )
            add(FlareTabItem(3, R.string.Edit_Flash_Radius, "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"))
            // The ring width tab reuses the light-radius icon path.
            add(
                FlareTabItem(
                    6,
                    R.string.Edit_Flash_RingWidth,
                    "lens/secondLevelMenuTabIcon/edit_tune_icon_light_radius.webp"
                )
            )
        }
        /**
         * DalnoZa7 has line radius and iris radius (ids 5 and 7) after the three common tabs, and
         * no light radius.
         */
        flareTabsByFlareId["DalnoZa7"] = mutableListOf<FlareTabItem>().apply {
            add(FlareTabItem(1, R.string.Menu_Tune_Tone, "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"))
            add(
                FlareTabItem(
                    2,
                    R.string.Edit_Flash_Become,
                    "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
                )
            )
            add(FlareTabItem(3, R.string.Edit_Flash_Radius, "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"))
            add(
                FlareTabItem(
                    5,
                    R.string.Edit_Flash_LineRadius,
                    "lens/secondLevelMenuTabIcon/edit_tune_icon_line_radius.webp"
                )
            )
            add(
                FlareTabItem(
                    7,
                    R.string.Edit_Flash_IrisRadius,
                    "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"
                )
            )
        }
        /**
         * DalnoZa8 is DalnoZa1 without the line radius tab, ending with light radius (id 4).
         */
        flareTabsByFlareId["DalnoZa8"] = mutableListOf<FlareTabItem>().apply {
            add(FlareTabItem(1, R.string.Menu_Tune_Tone, "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"))
            add(
                FlareTabItem(
                    2,
                    R.string.Edit_Flash_Become,
                    "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
                )
            )
            add(FlareTabItem(3, R.string.Edit_Flash_Radius, "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"))
            add(
                FlareTabItem(
                    4,
                    R.string.Edit_Flash_LightRadius,
                    "lens/secondLevelMenuTabIcon/edit_tune_icon_light_radius.webp"
                )
            )
        }
    }

    /**
     * These three tabs (hue, opacity, radius) open every mapped list too, so an unlisted flare id
     * still gets the shared first three tabs.
     */
    val defaultTabs: List<FlareTabItem> = listOf(
        FlareTabItem(1, R.string.Menu_Tune_Tone, "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"),
        FlareTabItem(2, R.string.Edit_Flash_Become, "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"),
        FlareTabItem(3, R.string.Edit_Flash_Radius, "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"),
    )

}
