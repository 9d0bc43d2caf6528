/*
 * Load listener that removes its sound from the owner's pending set. It plays the sound once at
 * full volume only when the finished sample matches the id stored for it.
 */
package soundeffect;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final SoundEffectService owner;
    public final int soundId;


    public SoundLoadListener(final SoundEffectService owner, final int soundId) {
        this.owner = owner;
        this.soundId = soundId;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        owner.pendingSounds.remove(soundId);

        // Unboxing throws a NullPointerException if no id was stored for soundId.
        int streamId = owner.streamIds.get(soundId);

        // Play only if the loaded sample is the one registered for this sound.
        if (sampleId == streamId) {
            soundPool.play(owner.streamIds.get(soundId), 1f, 1f, 0, 0, 1f);
        }
    }

}
