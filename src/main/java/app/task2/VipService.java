package app.task2;

import android.media.AudioTrack;

import com.prilaren.vavcomposition.audio.AudioMixer;

import java.util.concurrent.ScheduledFuture;

import app.preview3.PreviewController;
import audioformat.AudioFormat;
import preview3.AudioMixerHolder;

/**
 * The preview's audio for one play() call: on the controller's executor it reads the mix from the
 * play position on and writes it to the audio track until the play future is cancelled (pause,
 * seek, release) or the mix ends. PlayScheduleTask starts it on the first tick.
 */
public final class VipService implements Runnable {
    public final PreviewController controller;
    /** The position the ticks count from, in the unit of the controller's currentTimeUs. */
    public final long startTimeUs;
    public final ScheduledFuture[] futures;

    public VipService(PreviewController controller, long startTimeUs, ScheduledFuture[] futures) {
        this.controller = controller;
        this.startTimeUs = startTimeUs;
        this.futures = futures;
    }

    @Override
    public final void run() {
        PreviewController c = controller;
        AudioTrack track = c.audioTrack;
        AudioFormat format = c.audioFormat;
        // Without a mixer (initAudioMixer not run, or the stage released) there is nothing to play.
        if (track == null || format == null || !(c.audioStage instanceof AudioMixerHolder)) {
            return;
        }
        AudioMixer mixer = ((AudioMixerHolder) c.audioStage).mixer;
        if (mixer == null) {
            return;
        }
        long bytesPerSecond = (long) format.getBytesPerFrame() * format.sampleRate;
        long timeUs = startTimeUs;
        mixer.preparePlay(timeUs);
        track.play();
        try {
            while (!c.released && futures[0] != null && !futures[0].isCancelled()) {
                byte[] frame = mixer.readFrame(timeUs);
                if (frame == null || frame.length == 0) {
                    break;
                }
                track.write(frame, 0, frame.length);
                timeUs += frame.length * 1000000L / bytesPerSecond;
            }
        } finally {
            // Dropping what is still queued makes the sound stop with the picture.
            track.pause();
            track.flush();
        }
    }
}
