package preview3;

import com.prilaren.vavcomposition.audio.AudioMixer;

import app.media5.MediaInfo;

import previewcore.BasePreviewController;

/**
 * The media info is fixed at construction; the mixer starts null.
 */
public final class AudioMixerHolder implements BasePreviewController.AudioStage {
    public final MediaInfo mediaInfo;
    public AudioMixer mixer;

    public AudioMixerHolder(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }
}
