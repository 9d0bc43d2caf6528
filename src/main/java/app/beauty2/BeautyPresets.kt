/*
 * Defines the shared default parameter lists and recipe list from which BeautyParamsManager makes
 * its copies. All of these are mutable lists on a singleton, so a change to one is seen by every
 * later copy made from it. Each entry pairs an id with a label and a starting progress value.
 */
package app.beauty2

/**
 * 预设的美颜参数
 */
object BeautyPresets {

    /**
     * Most defaults are 50f and a few are 0f or 25f. The 20000 to 20005 ids are consecutive,
     * grouped by colour in H, S, L order as the label suffixes show. List order does not follow id
     * order.
     */
    val basicParams = arrayListOf(
        BeautyParamsManager.BeautyParam(0L, "亮度", 50f),
        BeautyParamsManager.BeautyParam(5L, "曝光", 50f),
        BeautyParamsManager.BeautyParam(1L, "对比", 50f),
        BeautyParamsManager.BeautyParam(9L, "高光", 50f),
        BeautyParamsManager.BeautyParam(8L, "阴影", 50f),
        BeautyParamsManager.BeautyParam(10L, "色温", 50f),
        BeautyParamsManager.BeautyParam(2L, "色调", 50f),
        BeautyParamsManager.BeautyParam(20000L, "红色-H", 50f),
        BeautyParamsManager.BeautyParam(20001L, "红色-S", 50f),
        BeautyParamsManager.BeautyParam(20002L, "红色-L", 50f),
        BeautyParamsManager.BeautyParam(20003L, "橙色-H", 50f),
        BeautyParamsManager.BeautyParam(20004L, "橙色-S", 50f),
        BeautyParamsManager.BeautyParam(20005L, "橙色-L", 50f),
        BeautyParamsManager.BeautyParam(4L, "细节-锐化", 0f),
        BeautyParamsManager.BeautyParam(18L, "细节-结构", 50f),
        BeautyParamsManager.BeautyParam(22L, "细节-模糊", 0f),
        BeautyParamsManager.BeautyParam(12L, "颗粒-程度", 0f),
        BeautyParamsManager.BeautyParam(1201L, "颗粒-高光", 25f),
        BeautyParamsManager.BeautyParam(1202L, "颗粒-大小", 25f),
        BeautyParamsManager.BeautyParam(1203L, "颗粒-粗糙度", 50f),
        BeautyParamsManager.BeautyParam(6L, "暗角", 50f),
        BeautyParamsManager.BeautyParam(16L, "光晕", 0f)
    )

    /**
     * Every skin default is 0f. Ids 0, 2, 5, 6, 9, 10 and 18 also appear in basicParams, so a
     * lookup must know which list it searches.
     */
    val skinParams = arrayListOf(
        BeautyParamsManager.BeautyParam(0L, "磨皮", 0f),
        BeautyParamsManager.BeautyParam(5L, "祛痘", 0f),
        BeautyParamsManager.BeautyParam(2L, "祛眼袋", 0f),
        BeautyParamsManager.BeautyParam(3L, "祛法令纹", 0f),
        BeautyParamsManager.BeautyParam(14L, "美白", 0f),
        BeautyParamsManager.BeautyParam(10L, "匀肤", 0f),
        BeautyParamsManager.BeautyParam(6L, "肌理", 0f),
        BeautyParamsManager.BeautyParam(11L, "亮唇", 0f),
        BeautyParamsManager.BeautyParam(9L, "高光", 0f),
        BeautyParamsManager.BeautyParam(18L, "亮眼", 0f),
        BeautyParamsManager.BeautyParam(20L, "眼睛亮白", 0f)
    )

    /**
     * The first two entries default to 0f, and the rest to 50f.
     */
    val faceParams = arrayListOf(
        BeautyParamsManager.BeautyParam(600L, "缩头", 0f),
        BeautyParamsManager.BeautyParam(700L, "五官立体", 0f),
        BeautyParamsManager.BeautyParam(101L, "脸部-脸颊", 50f),
        BeautyParamsManager.BeautyParam(114L, "脸部-下庭", 50f),
        BeautyParamsManager.BeautyParam(407L, "瞳孔", 50f),
        BeautyParamsManager.BeautyParam(203L, "窄鼻", 50f),
        BeautyParamsManager.BeautyParam(201L, "鼻翼", 50f),
        BeautyParamsManager.BeautyParam(300L, "嘴大小", 50f),
    )

    /**
     * Starts empty and nothing here fills it. A BeautyParamsManager copies only the recipes
     * present when it is built.
     */
    val recipes = ArrayList<BeautyRecipe>()

    /**
     * A relative path. The base directory it resolves against is not set here.
     */
    const val recipeFilePath = "config/temp/beauty_recipe.json"
}
