package com.weltetec.depthEditor.app.serviceManager

import app.preference.PreferenceStore

/**
 * The home page's view of the feature-flag store: whether the stored unlock grants VIP, and
 * the unlock flag itself, which the home page clears when it is shown again.
 */
object FeatureFlagsHolder {

    @JvmStatic
    var isEnabled: Boolean
        get() = PreferenceStore.InstanceHolder.FeatureFlags.unlocked
        set(value) { PreferenceStore.InstanceHolder.FeatureFlags.unlocked = value }

    @JvmStatic
    fun hasVip(): Boolean = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
}
