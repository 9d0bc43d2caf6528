/*
 * Defines the fixed presets for the retouch menu: three item lists grouped into categories,
 * per-mode render parameters, and a mapping from slider progress to strength. The item lists are
 * built once, when the object is first accessed, and then shared. Each item's mutable selected
 * flag is therefore the same instance everywhere it appears, including inside categories. The
 * parameter lists are handed out through the copy functions, which give each caller its own list.
 * computeStrength reads a SolvoVexModel, picks its custom or scene mode, and maps progress for
 * that mode.
 */
package mivetix

import app.context.AppInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.CustomModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import mivetix.CustomMode.*

object SolvoVexPresets {

    // Scene entries carry a real SceneMode with custom mode NONE, and every entry starts
    // unselected.
    val sceneItems = ArrayList<SolvoVexItem>().apply {
        add(SolvoVexItem(SceneMode.General, NONE, R.string.smart_retouch_general, R.drawable.scene_general_retouch_thumb, false))
        add(SolvoVexItem(SceneMode.Scenery, NONE, R.string.smart_retouch_landscape, R.drawable.scene_landcape_retouch_thumb, false))
        add(SolvoVexItem(SceneMode.FOOD, NONE, R.string.smart_retouch_food, R.drawable.scene_food_retouch_thumb, false))
        add(SolvoVexItem(SceneMode.Night, NONE, R.string.smart_retouch_night, R.drawable.scene_night_retouch_thumb, false))
        add(SolvoVexItem(SceneMode.Animal, NONE, R.string.smart_retouch_pet, R.drawable.scene_pet_retouch_thumb, false))
        add(SolvoVexItem(SceneMode.Plant, NONE, R.string.smart_retouch_plant, R.drawable.scene_flower_retouch_thumb, false))
    }

    // Scene and custom entries share this list: Portrait and Baby set a SceneMode, while the two
    // middle entries set SceneMode.NONE plus a custom mode.
    val portraitItems = ArrayList<SolvoVexItem>().apply {
        add(SolvoVexItem(SceneMode.Portrait, NONE, R.string.smart_retouch_portrait, R.drawable.scene_portrait_retouch_thumb, false))

        add(SolvoVexItem(SceneMode.NONE, DEHAZING, R.string.smart_retouch_dehaze, R.drawable.custom_dehaze_retouch_thumb, false))
        AppInfo.isChinese()
        add(SolvoVexItem(SceneMode.NONE, TOP_LIGHT, R.string.smart_retouch_top_light, R.drawable.custom_top_light_retouch_thumb, false))

        add(SolvoVexItem(SceneMode.Baby, NONE, R.string.smart_retouch_baby, R.drawable.scene_baby_retouch_thumb, false))
    }

    // Every repair entry pairs SceneMode.NONE with a custom mode.
    val repairItems = ArrayList<SolvoVexItem>().apply {
        add(SolvoVexItem(SceneMode.NONE, BRIGHTEN, R.string.smart_retouch_brighten, R.drawable.custom_brighten_retouch_thumb, false))
        add(SolvoVexItem(SceneMode.NONE, DARKEN, R.string.smart_retouch_darken, R.drawable.scene_record_retouch_thumb, false))

        add(SolvoVexItem(SceneMode.NONE, UN_SHARP, R.string.smart_retouch_un_sharp, R.drawable.custom_unsharp_retouch_thumb, false))
        add(SolvoVexItem(SceneMode.NONE, VIVID_COLORS, R.string.smart_retouch_vivid_colors, R.drawable.custom_vivid_colors_retouch_thumb, false))

        add(SolvoVexItem(SceneMode.NONE, BRIGHT_COLORS, R.string.smart_retouch_bright_color, R.drawable.custom_bright_colors_retouch_thumb, false))
        add(SolvoVexItem(SceneMode.NONE, YELLOW_REMOVAL, R.string.smart_retouch_yellow_removal, R.drawable.custom_yellow_removal_retouch_thumb, false))
    }


    // Each block creates its own AdjustRenderArgs, so no two modes share a values map. TOP_LIGHT,
    // VIVID_COLORS and YELLOW_REMOVAL add no map entries and keep default args. Every entry passes
    // 0.5f as its third argument.
    val customModeParams = ArrayList<CustomModeParams>().apply {
        // DEHAZING
        run {
            val params = AdjustRenderArgs()
            params.adjustValuesMap[18L] = 32.0
            add(CustomModeParams(DEHAZING, "3f9f4da0a7738f2d1cf58a4d599d4b18", 0.5f, params))
        }
        // TOP_LIGHT
        run {
            val params = AdjustRenderArgs()
            add(CustomModeParams(TOP_LIGHT, "6a64c2ce4d6db41cd1e50d47bd06e416", 0.5f, params))
        }
        // UN_SHARP
        run {
            val params = AdjustRenderArgs()
            params.adjustValuesMap[18L] = 18.0
            params.adjustValuesMap[22L] = 5.0
            params.adjustValuesMap[16L] = 10.0
            add(CustomModeParams(UN_SHARP, "83006e2809872e1c129856aaedb528c1", 0.5f, params))
        }
        // VIVID_COLORS
        run {
            val params = AdjustRenderArgs()

            add(CustomModeParams(VIVID_COLORS, "971b7594f4ab5c088823532b211cd797", 0.5f, params))
        }
        // YELLOW_REMOVAL
        run {
            val params = AdjustRenderArgs()
            add(CustomModeParams(YELLOW_REMOVAL, "dd7dae9ab5558f1ba55ac08f981a48db", 0.5f, params))
        }
        // BRIGHT_COLORS
        run {
            val params = AdjustRenderArgs()
            params.adjustValuesMap[4L] = 50.0
            add(CustomModeParams(BRIGHT_COLORS, "5a58b1ab857723d9d3d3d574da79d1ad", 0.5f, params))
        }
        // BRIGHTEN
        run {
            val params = AdjustRenderArgs()
            params.adjustValuesMap[4L] = 65.0
            params.adjustValuesMap[18L] = 57.0
            add(CustomModeParams(BRIGHTEN, "24b5aeb1e5c3efa22f471d45c14dbc0a", 0.5f, params))
        }
        // DARKEN
        run {
            val params = AdjustRenderArgs()
            params.adjustValuesMap[4L] = 57.0
            params.adjustValuesMap[18L] = 40.0
            add(CustomModeParams(DARKEN, "6abe85f787e36ebfe551108964977cc0", 0.5f, params))
        }

    }


    // Entries are matched by SceneMode. General is the only one with a null string and 0.0f, FOOD
    // uses 0.8f, and the rest use 1.0f. The order differs from sceneItems, so index positions in
    // the two lists do not line up.
    val sceneModeParams = arrayListOf(
            SceneModeParams(SceneMode.General, null, 0.0f),
            SceneModeParams(SceneMode.Baby, "8b638b975ed358d84cd8ecddf1a90245", 1.0f),
            SceneModeParams(SceneMode.Plant, "f3ac4f4d2fa3aeb475e2afa4f1b329b6", 1.0f),
            SceneModeParams(SceneMode.FOOD, "7178e513ca7b3417ecf15e14af7d840b", 0.8f),

            SceneModeParams(SceneMode.Portrait, "276a0ea576a765aeaffe9e17b1e4408b", 1.0f),

            SceneModeParams(SceneMode.Night, "a7803f4a306ab5dd0022525c81d9085d", 1.0f),

            SceneModeParams(SceneMode.Animal, "31113d31c3b58e95416149e01897db3a", 1.0f),
            SceneModeParams(SceneMode.Scenery, "50c864285dbc114a1e786e03775516f2", 1.0f)
    )


    // Builds a list sized to the preset list and fills it with each entry's deepCopy(). Adding to
    // or removing from the result leaves the shared customModeParams list unchanged.
    fun copyCustomModeParams(): ArrayList<CustomModeParams> {
        val copy = ArrayList<CustomModeParams>(customModeParams.size)
        customModeParams.forEach { copy.add(it.deepCopy()) }
        return copy
    }

    // Uses the same pattern as copyCustomModeParams, applied to sceneModeParams.
    fun copySceneModeParams(): ArrayList<SceneModeParams> {
        val copy = ArrayList<SceneModeParams>(sceneModeParams.size)
        sceneModeParams.forEach { copy.add(it.deepCopy()) }
        return copy
    }


    // The categories hold the same list objects as sceneItems, portraitItems and repairItems, so a
    // change to an item's selected flag is visible through both paths.
    val categories = ArrayList<SolvoVexCategory>().apply {
        add(SolvoVexCategory("SMART_RETOUCH_SCENES", R.string.smart_retouch_scene, sceneItems, false))
        add(SolvoVexCategory("SMART_RETOUCH_PORTRAIT", R.string.smart_retouch_portrait_category, portraitItems, false))
        add(SolvoVexCategory("SMART_RETOUCH_REPAIR", R.string.smart_retouch_repair, repairItems, false))
    }


    // Maps progress to a strength from 0.5 to 1.0 for the listed modes. For example, progress 0
    // gives 0.5, progress 50 gives 0.5 + 0.5 * 50 / 100 = 0.75, and progress 100 gives 1.0.
    // Progress is not clamped, so 120 gives 1.1.
    fun computeStrength(progress: Int, solvoVexModel: SolvoVexModel): Float {
        // The custom-mode check runs first, so when useCustomMode is true the scene mode is never
        // read.
        return if (solvoVexModel.useCustomMode()) {
            when (solvoVexModel.customMode) {
                // All eight custom modes share one formula; any other value, such as NONE, returns
                // 0.0.
                DEHAZING, TOP_LIGHT, BRIGHTEN, DARKEN, UN_SHARP, BRIGHT_COLORS, YELLOW_REMOVAL, VIVID_COLORS -> 0.5f + 0.5f * progress / 100f
                else -> 0.0f
            }
        } else if (solvoVexModel.useSceneMode()) {
            // SceneMode.General is not listed, so it falls to else and gives 0.0 at any progress,
            // in line with its 0.0f entry in sceneModeParams.
            when (solvoVexModel.sceneMode) {
                SceneMode.Portrait, SceneMode.PORTRAIT_NIGHT, SceneMode.Scenery, SceneMode.Night, SceneMode.Animal, SceneMode.Baby, SceneMode.Plant, SceneMode.FOOD -> 0.5f + 0.5f * progress / 100f
                else -> 0.0f
            }
        } else {
            // Neither mode is in use, so the strength is zero.
            0.0f
        }
    }
}
