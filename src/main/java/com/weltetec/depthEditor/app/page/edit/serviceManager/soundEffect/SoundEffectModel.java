package com.weltetec.depthEditor.app.page.edit.serviceManager.soundEffect;

/**
 * The sound-effect settings that SoundEffectService holds.
 */
public class SoundEffectModel {
    /** Read before a focus sound is played; nothing turns it on yet, so it stays false. */
    public boolean focusSoundEffectEnabled;
    /** Read before the aperture dial's scroll sound is played; like the focus flag, it stays false. */
    public boolean apertureScrollSoundEffectEnabled;
}
