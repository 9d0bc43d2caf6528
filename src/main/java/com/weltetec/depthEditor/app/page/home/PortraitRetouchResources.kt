/*
 * Collects the relative asset paths for the portrait retouch theme page, each made by prefixing
 * one shared directory to a file name. It also holds the app's files directory with a trailing
 * separator, and two sets: a fixed set of paths to preload and an empty mutable set of loaded
 * paths that callers share. Kotlin initialises every property of the object on its first access,
 * so App.instance must already exist by then.
 */
package com.weltetec.depthEditor.app.page.home

import com.weltetec.depthEditor.app.App
import java.io.File

object PortraitRetouchResources {

    private const val PORTRAIT_RETOUCH_DIR = "home/themePage/PortraitRetouch/"

    @JvmField
    val introBannerPath = PORTRAIT_RETOUCH_DIR + "introduce_professional_top_banner_cn.webp"


    val portraitRetouchingTipsKey = "PortraitRetouchingTips"

    val knowledgeNumber1Path = PORTRAIT_RETOUCH_DIR + "knowledge_number1.webp"
    val knowledgeNumber2Path = PORTRAIT_RETOUCH_DIR + "knowledge_number2.webp"
    val knowledgeNumber3Path = PORTRAIT_RETOUCH_DIR + "knowledge_number3.webp"
    val knowledgeNumber4Path = PORTRAIT_RETOUCH_DIR + "knowledge_number4.webp"
    val knowledgeNumber5Path = PORTRAIT_RETOUCH_DIR + "knowledge_number5.webp"

    /**
     * Computed once, when the object first initialises, and it ends in a separator so a relative
     * path can be appended directly.
     */
    val appFilesDirPrefix = App.instance.filesDir.absolutePath + File.separator

    val original1Path = PORTRAIT_RETOUCH_DIR + "1_original.webp"
    val hd2Path = PORTRAIT_RETOUCH_DIR + "2_hd.webp"
    val portrait3Path = PORTRAIT_RETOUCH_DIR + "3_portrait.webp"
    val solvoVex4Path = PORTRAIT_RETOUCH_DIR + "4_smart_retouch.webp"
    val filter5Path = PORTRAIT_RETOUCH_DIR + "5_filter.webp"
    val depth6Path = PORTRAIT_RETOUCH_DIR + "6_depth.webp"

    // Asset paths used by the portrait retouch theme page
    val preloadPaths = HashSet<String>().apply {
        // The name icon here and the background at the end appear only in this set and have no
        // field of their own.
        add(PORTRAIT_RETOUCH_DIR + "banner_top_nameicon.webp")
        add(introBannerPath)
        add(knowledgeNumber1Path)
        add(knowledgeNumber2Path)
        add(knowledgeNumber3Path)
        add(knowledgeNumber4Path)
        add(knowledgeNumber5Path)
        add(PORTRAIT_RETOUCH_DIR + "introduce_professional_bg.webp")
        add(original1Path)
        add(hd2Path)
        add(portrait3Path)
        add(solvoVex4Path)
        add(filter5Path)
        // The set holds fourteen distinct entries, and as a HashSet it does not keep the order in
        // which they were added.
        add(depth6Path)
    }

    /**
     * Starts empty and is shared by every caller of the object, and adding a path twice leaves one
     * entry.
     */
    val loadedPaths = HashSet<String>()


}
