/*
 * Serves one of two roles, chosen by the constructor: the no-argument form draws color-adjusted
 * frames with a ColorOverrideDrawer, and the MediaInfo form supplies PCM audio as a BufferDecoder
 * through an AudioMixer. The untyped worker and state fields change meaning with the mode. In mode
 * 0, worker is the drawer and state is an adjustment pipeline created when first needed. In mode
 * 1, state is the MediaInfo and worker stays null until init builds the mixer, so decode needs
 * init to have run first.
 */
package app.effect2;

import android.opengl.GLES20;
import android.util.Log;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.vavcomposition.audio.AudioMixer;

import audioformat.AudioFormat;
import app.gl.filter.ColorOverrideDrawer;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.media4.BufferDecoder;
import app.media5.MediaInfo;
import gl2.Texture;
import gl2.Texture2D;

import java.nio.ByteBuffer;

// Mode 0 draws adjusted frames through a ColorOverrideDrawer; mode 1 reads mixed PCM audio.
public final class AudioPcmInput implements BufferDecoder {
    public final int mode;
    public Object worker;
    public Object state;

    public AudioPcmInput() {
        this.mode = 0;
        this.worker = new ColorOverrideDrawer();
    }

    @Override
    public final void decode(ByteBuffer buffer, int[] readLen, long start) {
        // Casts worker to AudioMixer, so this works only in mode 1 after init; a null frame
        // reports zero bytes read and leaves the buffer untouched.
        byte[] frame = ((AudioMixer) worker).readFrame(start);
        if (frame == null) {
            readLen[0] = 0;
        } else {
            readLen[0] = frame.length;
            buffer.put(frame);
        }
    }

    @Override
    public final void release() {
        switch (mode){
            case 0: {
                final app.filter3.AdjustRenderer adjust = (app.filter3.AdjustRenderer) state;
                if (adjust != null){
                    adjust.release();
                    state = null;
                }
                ((ColorOverrideDrawer) worker).release();
                break;
            }
            default: {
                final AudioMixer mixer = (AudioMixer) worker;
                if (mixer != null){
                    mixer.release();
                    worker = null;
                }
            }
        }
    }

    public AudioPcmInput(MediaInfo m) {
        mode = 1;
        state = m;
    }

    @Override
    public final AudioFormat init() {
        try {
            worker = new AudioMixer();
            // A negative result from addSound makes init return null instead of a format, leaving
            // the mixer created but not prepared.
            if (((AudioMixer) worker).addSound(((MediaInfo) state).filePath, ((MediaInfo) state).beginS) < 0) {
                return null;
            }
            ((AudioMixer) worker).preparePlay(0L);
            return AudioMixer.DEFAULT_FORMAT;
        } catch (Exception e) {
            Log.e("VideoAudioPCMInput", "init: ", e);
            throw new RuntimeException(e);
        }
    }

    public final void renderFrame(int width, int height, Texture texture, AdjustRenderArgs adjust) {
        if (state == null){
            state = new app.filter3.AdjustRenderer();
        }
        final ColorOverrideDrawer drawer = (ColorOverrideDrawer) worker;
        drawer.prepare();
        ((app.filter3.AdjustRenderer) state).adjustArgs = adjust;
        GlTexture texture0 = GlTexture.createPersistent(texture.id(), texture.getWidth(), texture.getHeight());
        FramebufferManager manager = GlContext.currentManager();
        manager.clearUsedIds();
        texture0.retain();
        texture0 = ((app.filter3.AdjustRenderer) state).applyAdjustments(texture0);
        GLES20.glFinish();
        drawer.renderToSize(width, height, Texture2D.wrap(texture0.textureId, texture0.width, texture0.height));
        // texture0 now holds the pipeline result, so the result, not the original wrapper, is what
        // goes back to the manager once it has been drawn.
        manager.releaseTexture(texture0);
        manager.trimCache();
    }
}
