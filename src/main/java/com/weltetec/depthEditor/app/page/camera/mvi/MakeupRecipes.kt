/*
 * Holds the fixed catalog of makeup recipes the camera offers. buildRecipes constructs all eight
 * beans from scratch on each call, and findRecipe searches that fresh list by id, so no state is
 * shared between calls and callers may copy the results freely. styleNames links each palette key
 * to the id of the recipe whose paletteMode is that key, which lets a caller go from a palette key
 * to a recipe through findRecipe. The none recipe has an empty paletteMode and no entry in
 * styleNames.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R

/**
 * When adding a recipe, add it to the list at the end of buildRecipes and add its palette key to
 * styleNames, or lookups by id or by key will miss it.
 */
object MakeupRecipes {

    /**
     * Palette mode key to recipe id
     */
    val styleNames: Map<String, String> = mapOf(
        "cn" to "original",
        "br" to "exquisite",
        "gl" to "softwestern",
        "nt" to "sculpted",
        "ks" to "kstyle",
        "sn" to "salty",
        "rl" to "nature",
    )

    /**
     * Find one recipe by id
     */
    fun findRecipe(id: String): MakeupRecipeBean? {
        // Rebuilds all eight recipes on every call and scans them in list order, returning the
        // first bean whose id is equal (case-sensitive) or null when none matches; the ids are
        // distinct, so at most one can match. For example, findRecipe(styleNames["ks"]!!) looks up
        // "kstyle" and returns the bean with isPaid true.
        return buildRecipes().find { it.id == id }
    }

    /**
     * Get all recipes
     */
    fun buildRecipes(): List<MakeupRecipeBean> {
        // The none recipe carries no makeup args, an empty paletteMode and an empty
        // thumbAssetSuffix, so code reading those fields has to cope with empty values. This
        // builder sets isSelected false on every recipe, so a selected bean can only come from a
        // copy. thumbAssetSuffix does not always equal the id: softwestern uses american and
        // kstyle uses k_style. Each makeupArgs is built with mapOf, where a repeated key would
        // silently keep only the last pair, and in every entry the key equals the name passed to
        // MakeupArg.
        val noneRecipe = MakeupRecipeBean(
            id = "none",
            nameResId = R.string.none,
            thumbAssetSuffix = "",
            isPaid = false,
            paletteMode = "",
            makeupArgs = emptyMap(),
            isSelected = false
        )

        // r 原始 palette
        val originalRecipe = MakeupRecipeBean(
            id = "original",
            nameResId = R.string.original,
            thumbAssetSuffix = "origina",
            isPaid = false,
            paletteMode = "cn",
            makeupArgs = mapOf(
                "blush_08" to MakeupArg(0.25f, 0.75f, "blush_08"),
                "lipstick_bronze" to MakeupArg(0.3f, 0.6f, "lipstick_bronze"),
                "shading_17" to MakeupArg(0.24f, 0.5f, "shading_17"),
                "eyemazing_14" to MakeupArg(0.45f, 0.7f, "eyemazing_14"),
                "highlight_25" to MakeupArg(0.2f, 0.4f, "highlight_25"),
                "eyeshadow_water" to MakeupArg(0.12f, 0.5f, "eyeshadow_water")
            ),
            isSelected = false
        )

        // r 精致 palette
        val exquisiteRecipe = MakeupRecipeBean(
            id = "exquisite",
            nameResId = R.string.exquisite,
            thumbAssetSuffix = "exquisite",
            isPaid = true,
            paletteMode = "br",
            makeupArgs = mapOf(
                "lipstick_bronze" to MakeupArg(0.28f, 0.6f, "lipstick_bronze"),
                "blush_diamond" to MakeupArg(0.55f, 0.75f, "blush_diamond"),
                "shading_diamond" to MakeupArg(0.5f, 0.5f, "shading_diamond"),
                "eyemazing_14" to MakeupArg(0.55f, 0.7f, "eyemazing_14"),
                "eyeshadow_01" to MakeupArg(0.28f, 0.5f, "eyeshadow_01"),
                "eyelight_01" to MakeupArg(0.15f, 0.3f, "eyelight_01")
            ),
            isSelected = false
        )

        // r 美式风 palette
        val softwesternRecipe = MakeupRecipeBean(
            id = "softwestern",
            nameResId = R.string.softwestern,
            thumbAssetSuffix = "american",
            isPaid = true,
            paletteMode = "gl",
            makeupArgs = mapOf(
                "lipstick_abkdsh" to MakeupArg(0.42f, 0.6f, "lipstick_abkdsh"),
                "lipstick_texture_abkdsh" to MakeupArg(0.42f, 0.6f, "lipstick_texture_abkdsh"),
                "eyeshadow_02" to MakeupArg(0.4f, 0.5f, "eyeshadow_02"),
                "eyesliner_water" to MakeupArg(0.22f, 0.7f, "eyesliner_water"),
                "shading_abkdsh" to MakeupArg(0.42f, 0.5f, "shading_abkdsh"),
                "blush_abkdsh" to MakeupArg(0.42f, 0.75f, "blush_abkdsh"),
                "eyebrow_abkdsh" to MakeupArg(0.42f, 0.6f, "eyebrow_abkdsh"),
                "lens_abkdsh" to MakeupArg(0.42f, 0.6f, "lens_abkdsh")
            ),
            isSelected = false
        )

        // r 雕塑风 palette
        val sculptedRecipe = MakeupRecipeBean(
            id = "sculpted",
            nameResId = R.string.sculpted,
            thumbAssetSuffix = "sculpted",
            isPaid = false,
            paletteMode = "nt",
            makeupArgs = mapOf(
                "eyebrow_diamond" to MakeupArg(0.4f, 0.6f, "eyebrow_diamond"),
                "lipstick_plain" to MakeupArg(0.1f, 0.6f, "lipstick_plain"),
                "shading_10" to MakeupArg(0.5f, 0.5f, "shading_10"),
                "highlight_25" to MakeupArg(0.2f, 0.4f, "highlight_25"),
                "eyemazing_13" to MakeupArg(0.24f, 0.7f, "eyemazing_13"),
                "eyeshadow_maple" to MakeupArg(0.24f, 0.5f, "eyeshadow_maple"),
                "eyelight_01" to MakeupArg(0.12f, 0.3f, "eyelight_01")
            ),
            isSelected = false
        )

        // r 韩流风 palette
        val kstyleRecipe = MakeupRecipeBean(
            id = "kstyle",
            nameResId = R.string.kstyle,
            thumbAssetSuffix = "k_style",
            isPaid = true,
            paletteMode = "ks",
            makeupArgs = mapOf(
                "blush_diamond" to MakeupArg(0.65f, 0.75f, "blush_diamond"),
                "lipstick_plain" to MakeupArg(0.45f, 0.6f, "lipstick_plain"),
                "lipstick_texture_matte" to MakeupArg(0.45f, 0.6f, "lipstick_texture_matte"),
                "shading_10" to MakeupArg(0.4f, 0.5f, "shading_10"),
                "eyemazing_11" to MakeupArg(0.22f, 0.4f, "eyemazing_11"),
                "highlight_02" to MakeupArg(0.15f, 0.4f, "highlight_02"),
                "eyesliner_plain" to MakeupArg(0.25f, 0.7f, "eyesliner_plain")
            ),
            isSelected = false
        )

        // r 咸系风 palette
        val saltyRecipe = MakeupRecipeBean(
            id = "salty",
            nameResId = R.string.saltlike,
            thumbAssetSuffix = "salty",
            isPaid = true,
            paletteMode = "sn",
            makeupArgs = mapOf(
                "blush_cateye" to MakeupArg(0.33f, 0.75f, "blush_cateye"),
                "lipstick_ai" to MakeupArg(0.25f, 0.6f, "lipstick_ai"),
                "lipstick_texture_matte" to MakeupArg(0.25f, 0.6f, "lipstick_texture_matte"),
                "shading_diamond" to MakeupArg(0.35f, 0.5f, "shading_diamond"),
                "eyemazing_14" to MakeupArg(0.3f, 0.7f, "eyemazing_14"),
                "highlight_01" to MakeupArg(0.16f, 0.4f, "highlight_01")
            ),
            isSelected = false
        )

        // r 大自然风 palette
        val natureRecipe = MakeupRecipeBean(
            id = "nature",
            nameResId = R.string.nature,
            thumbAssetSuffix = "nature",
            isPaid = false,
            paletteMode = "rl",
            makeupArgs = mapOf(
                "blush_18" to MakeupArg(0.25f, 0.5f, "blush_18"),
                "lipstick_plain" to MakeupArg(0.12f, 0.6f, "lipstick_plain"),
                "lipstick_texture_matte" to MakeupArg(0.12f, 0.6f, "lipstick_texture_matte"),
                "shading_plain" to MakeupArg(0.3f, 0.5f, "shading_plain"),
                "eyemazing_16" to MakeupArg(0.3f, 0.7f, "eyemazing_16"),
                "highlight_01" to MakeupArg(0.2f, 0.4f, "highlight_01")
            ),
            isSelected = false
        )

        // This order is the order findRecipe scans and callers receive, with none first; isPaid is
        // true only for exquisite, softwestern, kstyle and salty. In every entry the first
        // MakeupArg value is at most the second, e.g. 0.5f and 0.5f for shading_diamond in
        // exquisite. Where a recipe has both a lipstick and a lipstick_texture entry, their values
        // match, as 0.45f and 0.6f in kstyle.
        return listOf(
            noneRecipe,
            originalRecipe,
            exquisiteRecipe,
            softwesternRecipe,
            sculptedRecipe,
            kstyleRecipe,
            saltyRecipe,
            natureRecipe
        )
    }
}
