package com.weltetec.depthEditor.app.page.edit

/** The edit page's settings that its menus read (the makeup pen reads beautyConfig). */
class EditPageConfig {
    @JvmField val beautyConfig: BeautyConfig = BeautyConfig()

    class BeautyConfig {
        /** Makes every makeup brush use the new range; nothing in the program sets it. */
        @JvmField var forceNewRange: Boolean = false
    }
}
