package app.preference;

import com.weltetec.depthEditor.app.serviceManager.ServiceConfig;
import com.tencent.mmkv.MMKV;

public final class PreferenceStore {
    /**
     * Returns true when the service config forces unlocking or the flag is set.
     */
    public final boolean isUnlocked() {
        return ServiceConfig.forceUnlocked || this.unlocked;
    }

    public MMKV kv;

    /** Set once at start-up: true on a device the start-up marks low-level (2 GB of memory or less). */
    public boolean useLowLevel;

    /** True on a low-level device, which then skips the heavier config loads at start-up. */
    public final boolean shouldUseLowLevel() {
        return useLowLevel;
    }

    /** Whether the edit page's first-level tune menu hides its AI enhance entry; nothing sets it yet, so it shows. */
    public boolean hideAiEnhance;

    public final boolean shouldHideAiEnhance() {
        return hideAiEnhance;
    }

    /** Whether the edit page's tune menus hide their hints; nothing sets it yet, so they show. */
    public boolean hintDisabled;

    public final boolean isHintDisabled() {
        return hintDisabled;
    }

    /** Whether the colour lab skips its local adjust points; nothing sets it yet, so they draw. */
    public boolean prinoNexDisabled;

    public final boolean isPrinoNexDisabled() {
        return prinoNexDisabled;
    }

    public static final class InstanceHolder {
        public static final PreferenceStore FeatureFlags = new PreferenceStore();
    }

    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    public volatile boolean unlocked;

}
