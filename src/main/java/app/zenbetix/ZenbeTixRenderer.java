/*
 * Renders an edited image on a GLSurfaceView. Other threads queue tasks such as texture uploads,
 * and each onDrawFrame runs them, draws texture 0 according to mode, optionally reads the result
 * into a bitmap, then runs post-draw tasks. Mode 0 copies texture 0 out; mode 1 runs
 * colorGradeFilter into an offscreen buffer and copies that; mode 2 blurs first and feeds the blur
 * into the grade. frameWidth and frameHeight size the offscreen passes and the capture, while the
 * surface size only places the letterboxed viewport.
 */
package app.zenbetix;

import static android.opengl.GLES20.glClearColor;
import static android.opengl.GLES20.glViewport;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import effect.glfilter.BaseGlFilter;
import effect.glfilter.FramebufferHolder;
import effect.glfilter.ResolutionUniformTask;
import app.bitmap.BitmapUtil;
import util.DrmHelper;

public final class ZenbeTixRenderer implements GLSurfaceView.Renderer {

    /**
     * Size of the edited image in pixels, used by offscreen passes, the capture buffer and the
     * viewport aspect; 1000×1000 until a ViewportUpdateTask changes it.
     */
    public int frameWidth = 1000;
    public int frameHeight = 1000;
    public final BaseGlFilter copyFilter;
    public final BaseGlFilter screenFilter;
    public final GlowFilter glowFilter;
    public final SharpenFilter sharpenFilter;
    public final ToneFilter toneFilter;
    public final HighlightFilter highlightFilter;
    public final GrainFilter grainFilter;
    public final VignetteFilter vignetteFilter;
    public final ColorGradeFilter colorGradeFilter;
    public final BlurFilter blurFilter;

    public final FramebufferHolder captureFbo;

    /**
     * Texture ids by key: key 0 holds the source image and starts at -1, and key 1 is read by mode
     * 1 and falls back to -1 when absent.
     */
    public final HashMap<Integer, Integer> textures = new HashMap<>();
    /**
     * Both queues are locked on themselves; pendingTasks runs before drawing and postDrawTasks
     * after any capture.
     */
    public final LinkedList<Runnable> pendingTasks = new LinkedList<>();
    public final LinkedList<Runnable> postDrawTasks = new LinkedList<>();

    public boolean captureRequested;
    /**
     * Null until onSurfaceChanged runs, which GLSurfaceView calls before the first onDrawFrame;
     * bindOutput reads it on every frame without a capture.
     */
    public Rect viewport;
    /**
     * 0, 1 or 2; any other value skips drawing, though the queues and the capture still run.
     */
    public int mode;
    /**
     * Modes 1 and 2 read indices 0 to 4, so it must hold at least five values before either mode
     * draws.
     */
    public float[] params;

    public int surfaceWidth;
    public int surfaceHeight;

    public Bitmap capturedBitmap;

    public ZenbeTixRenderer() {
        textures.put(0, -1);
        copyFilter = new BaseGlFilter(true);
        screenFilter = new BaseGlFilter(false);
        glowFilter = new GlowFilter();
        sharpenFilter = new SharpenFilter();
        toneFilter = new ToneFilter();
        highlightFilter = new HighlightFilter();
        grainFilter = new GrainFilter();
        vignetteFilter = new VignetteFilter();
        colorGradeFilter = new ColorGradeFilter();
        blurFilter = new BlurFilter();
        captureFbo = new FramebufferHolder();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig cfg) {
        // Programs compile here, where the new GL context is current; the callback runs again when
        // the context is recreated.
        copyFilter.initProgram();
        screenFilter.initProgram();
        glowFilter.initProgram();
        sharpenFilter.initProgram();
        toneFilter.initProgram();
        highlightFilter.initProgram();
        grainFilter.initProgram();
        vignetteFilter.initProgram();
        colorGradeFilter.initProgram();
        blurFilter.initProgram();
    }

    /**
     * Fits the frame into the surface at the frame's aspect ratio and centers it. For a 1920×1080
     * surface and a 1000×1000 frame, 1.78 is not below 1.0, so height is 1080, width 1080*1.0 =
     * 1080, x = (1920-1080)/2 = 420, giving left 420 and right 1500. A surface narrower than the
     * frame takes the full width, with height from DrmHelper.scaleValue, centered vertically.
     */
    public void computeViewport(int sfW, int sfH, int frW, int frH) {
        float sfAspect = sfW * 1.0f / sfH;
        float frAspect = frW * 1.0f / frH;
        int vx, vy, vw, vh;
        if (sfAspect < frAspect) {
            vx = 0;
            vw = sfW;
            int scaled = (int) DrmHelper.scaleValue(frH, 1.0f, frW, sfW);
            vh = scaled;
            vy = (sfH - scaled) / 2;
        } else {
            vh = sfH;
            vy = 0;
            int wNew = (int) (sfH * frAspect);
            vx = (sfW - wNew) / 2;
            vw = wNew;
        }
        viewport = new Rect();
        viewport.left = vx;
        viewport.top = vy;
        viewport.right = vx + vw;
        viewport.bottom = vy + vh;
    }

    /**
     * Runs tasks in FIFO order while holding the queue's lock, so enqueue from another thread
     * waits until the drain ends; a task that adds to the same queue on this thread is run in the
     * same drain.
     */
    public static void drainQueue(LinkedList<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    public void enqueue(Runnable task) {
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
    }

    /**
     * A null bitmap is dropped without queuing; otherwise the upload waits for the next frame's
     * drain, so it happens on the GL thread.
     */
    public void queueTextureUpdate(Bitmap bitmap, boolean replaceExisting, int textureKey) {
        if (bitmap == null) return;
        enqueue(new TextureUploadTask(this, textureKey, replaceExisting, bitmap));
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Queued tasks run first so that uploads and size changes apply to this frame.
        drainQueue(pendingTasks);

        // Mode 0 draws straight into this target; modes 1 and 2 bind their own buffers and call
        // bindOutput again before the final copy.
        bindOutput();

        switch (mode) {
            case 0: {
                // Key 0 is put in the constructor, so get never returns null here; before any
                // upload the id is -1.
                Integer tex = textures.get(0);
                int texId = tex;
                copyFilter.inputTextures.put(0, texId);
                copyFilter.draw(false);
                break;
            }
            case 1: {
                glClearColor(0, 0, 0, 0);
                FramebufferHolder fboMain = new FramebufferHolder();

                // User values become shader ranges: temperature 0 → -0.8, 0.25 → -0.4, 0.5 → 0, 1
                // → 0.42; tint 0 → -2, 0.5 → 0, 1 → 2; saturation 0.5 → 1; blur and brightness
                // pass through unchanged.
                float blur = params[0];
                float brightness = params[1];
                float temperature = params[2];
                float tempShader = temperature < 0.5
                        ? temperature * 1.6f - 0.8f
                        : (float) ((temperature - 0.5) * 0.84);
                float tint = params[3] * 4.0f - 2.0f;
                float saturation = params[4] * 2.0f;

                // The grade renders at frame size, not surface size, so the result keeps full
                // resolution until the copy scales it into the viewport.
                fboMain.bindWithSize(frameWidth, frameHeight);
                glViewport(0, 0, frameWidth, frameHeight);
                colorGradeFilter.setFloatUniform("uBlur", blur);
                colorGradeFilter.setFloatUniform("uBrightness", brightness);
                colorGradeFilter.setFloatUniform("uTemperature", tempShader);
                colorGradeFilter.setFloatUniform("uTint", tint);
                colorGradeFilter.setFloatUniform("uSaturation", saturation);

                Integer tex0 = textures.getOrDefault(0, -1);
                int t0 = tex0;
                colorGradeFilter.inputTextures.put(0, t0);
                Integer tex1 = textures.getOrDefault(1, -1);
                int t1 = tex1;
                colorGradeFilter.inputTextures.put(1, t1);
                colorGradeFilter.draw(true);

                fboMain.bindFramebuffer();
                // The output target is bound only after the offscreen pass, so the copy draws
                // fboMain's texture, ids[1] or -1 when ids is null, to the screen or the capture
                // buffer.
                bindOutput();
                copyFilter.addInputTexture(0,
                        fboMain.ids != null ? fboMain.ids[1] : -1);
                copyFilter.draw(true);

                // A new FramebufferHolder is made every frame in this mode and released here once
                // its texture has been copied.
                fboMain.release();
                break;
            }
            case 2: {
                glClearColor(0, 0, 0, 0);
                FramebufferHolder fboFinal = new FramebufferHolder();
                FramebufferHolder fboBlur = new FramebufferHolder();

                float blur = params[0];
                float brightness = params[1];
                float temperature = params[2];
                float tempShader = temperature < 0.5
                        ? temperature * 1.6f - 0.8f
                        : (float) ((temperature - 0.5) * 0.84);
                float tint = params[3] * 4.0f - 2.0f;
                float saturation = params[4] * 2.0f;

                // Pass 1: blur into fboBlur
                fboBlur.bindWithSize(frameWidth, frameHeight);
                glViewport(0, 0, frameWidth, frameHeight);
                // uBlur is fixed at 1 for this pass, and the user's blur value goes to the grade
                // pass instead; the frame size reaches the shader through a ResolutionUniformTask
                // added to runOnDraw under that list's lock.
                blurFilter.setFloatUniform("uBlur", 1.0f);
                float[] res1 = {frameWidth, frameHeight};
                ResolutionUniformTask init1 = new ResolutionUniformTask(blurFilter, res1);
                synchronized (blurFilter.runOnDraw) {
                    blurFilter.runOnDraw.addLast(init1);
                }
                Integer tex = textures.getOrDefault(0, -1);
                int t = tex;
                blurFilter.inputTextures.put(0, t);
                blurFilter.draw(true);
                fboBlur.bindFramebuffer();

                // Pass 2: color grade with blur texture input 1
                fboFinal.bindWithSize(frameWidth, frameHeight);
                glViewport(0, 0, frameWidth, frameHeight);
                colorGradeFilter.setFloatUniform("uBlur", blur);
                colorGradeFilter.setFloatUniform("uBrightness", brightness);
                colorGradeFilter.setFloatUniform("uTemperature", tempShader);
                colorGradeFilter.setFloatUniform("uTint", tint);
                colorGradeFilter.setFloatUniform("uSaturation", saturation);

                Integer tex0 = textures.getOrDefault(0, -1);
                int t0 = tex0;
                colorGradeFilter.inputTextures.put(0, t0);
                // Unit 1 of the grade gets the blurred texture here, where mode 1 uses textures
                // key 1.
                int blurTex = fboBlur.ids != null ? fboBlur.ids[1] : -1;
                colorGradeFilter.addInputTexture(1, blurTex);
                colorGradeFilter.draw(true);
                fboFinal.bindFramebuffer();

                // Pass 3: copy to screen
                bindOutput();
                int finalTex = fboFinal.ids != null ? fboFinal.ids[1] : -1;
                copyFilter.addInputTexture(0, finalTex);
                copyFilter.draw(true);

                // Both per-frame buffers are released only after the final copy has read fboFinal.
                fboFinal.release();
                fboBlur.release();
                break;
            }
        }

        // bindOutput bound captureFbo at frame size for this frame, so glReadPixels reads the full
        // frame rather than the letterboxed screen; the buffer needs width*height*4 bytes,
        // 4,000,000 for 1000×1000.
        if (captureRequested) {
            // The previous capture is recycled before it is replaced, so any holder of the old
            // bitmap must be finished with it.
            Bitmap old = capturedBitmap;
            if (old != null && !old.isRecycled()) {
                old.recycle();
            }
            ByteBuffer buf = ByteBuffer.allocateDirect(frameWidth * frameHeight * 4)
                    .order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, frameWidth, frameHeight,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
            Bitmap raw = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            raw.copyPixelsFromBuffer(buf);
            Bitmap saved = BitmapUtil.flipVertical(raw);
            // glReadPixels gives the rows bottom-up; the flip makes a new bitmap, so raw can be recycled.
            raw.recycle();
            capturedBitmap = saved;
            captureFbo.bindFramebuffer();
        }
        // Clearing the flag after every frame makes one request yield exactly one capture.
        captureRequested = false;
        // Post-draw tasks run after the capture, so they can read the new capturedBitmap.
        drainQueue(postDrawTasks);
    }

    // A capture renders without letterboxing, at full frame size, into captureFbo; otherwise the
    // bound target is drawn through the letterbox viewport.
    private void bindOutput() {
        if (captureRequested) {
            captureFbo.bindWithSize(frameWidth, frameHeight);
            glViewport(0, 0, frameWidth, frameHeight);
        } else {
            Rect vp = viewport;
            glViewport(vp.left, vp.top, vp.width(), vp.height());
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The surface size is stored so ViewportUpdateTask can recompute against it when the frame
        // size changes.
        surfaceWidth = width;
        surfaceHeight = height;
        computeViewport(width, height, frameWidth, frameHeight);
    }
}
