/*
 * Carries one seek request to the renderer's player thread. When run, it forwards the target time
 * and the exact flag to the video decoder.
 */
package video.render;

import video.decoder.VideoDecoder;

public final class SeekRunnable implements Runnable {
    public final boolean exact;
    public final VPGLRenderer renderer;
    public final long timeUs;

    public SeekRunnable(VPGLRenderer renderer, long timeUs, boolean exact) {
        this.renderer = renderer;
        this.timeUs = timeUs;
        this.exact = exact;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VPGLRenderer renderer = this.renderer;
        long timeUs = this.timeUs;
        boolean exact = this.exact;
        // A seek that arrives after the renderer is stopped or abandoned is dropped, so nothing
        // touches renderTarget once release has set abandoned.
        if (renderer.stopped || renderer.abandoned) {
            return;
        }
        ((VideoDecoder) renderer.renderTarget.source).seekTo(timeUs, exact);
    }
}
