/*
 * Audio stage holding the media it plays and a mixer that starts null.
 */
package preview3;

import com.prilaren.vavcomposition.audio.AudioMixer;

import app.media5.MediaInfo;

public final class AudioMixerHolder implements app.preview3.PreviewController.AudioStage {
    public final MediaInfo mediaInfo;
    public AudioMixer mixer;

    public AudioMixerHolder(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }
}
