package com.weltetec.depthEditor.app.page.edit.serviceManager.soundEffect;

/**
 * The sound-effect settings that SoundEffectService holds.
 */
public class SoundEffectModel {
}
