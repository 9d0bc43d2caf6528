package com.weltetec.depthEditor.app.page.setting

import ads.SettingPageActivity

/**
 * The activity that hosts SettingPageContext.
 */
class SettingActivity : SettingPageActivity()
