/*
 * Draws one camera frame into a framebuffer after running it through the analog filter chosen by
 * the current camera's id. Each id's filter is built on first use and kept in a map. The filter
 * renders into a texture whose id replaces the input's. The drawer then draws that texture across
 * the framebuffer's full size. camera must be set before render is called.
 */
package app.filter;

import gl2.Framebuffer;
import gl2.Texture;
import gl2.ShaderProgram;
import gl2.Texture2D;

import app.gl.filter.ColorOverrideDrawer;

import app.beauty.filter.TintAnalogFilter;
import app.beauty.filter.BeautyPassFilter;

import android.opengl.GLES20;

import com.prilaren.analogcam.AnalogCamera;

import java.util.HashMap;

import app.beauty.filter.AnalogFilter;
import app.beauty.filter.DualLutAnalogFilter;
import app.beauty.filter.GrainAnalogFilter;
import app.beauty.filter.SimpleAnalogFilter;

public final class CameraFilterRenderer {
    public AnalogCamera camera;
    /**
     * Filter strength in hundredths: the default 1 gives 0.01, and 100 gives 1.0.
     */
    public int intensity;
    public final ColorOverrideDrawer pipeline;
    public final HashMap<String, AnalogFilter> filters;

    public CameraFilterRenderer() {
        this.pipeline = new ColorOverrideDrawer();
        this.filters = new HashMap<>();
        this.intensity = 1;
        this.pipeline.prepare();
    }

    public final void render(Framebuffer framebuffer, Texture texture) {
        int width = texture.getWidth();
        int height = texture.getHeight();

        AnalogFilter filter = filters.get(camera.cameraIdS);
        if (filter == null) {
            // A null cameraIdS makes this switch throw NullPointerException.
            switch (camera.cameraIdS) {
                case "toys":
                    filter = new BeautyPassFilter(camera);
                    break;
                case "classicM":
                    filter = new SimpleAnalogFilter(camera);
                    break;
                case "m616":
                    filter = new DualLutAnalogFilter(camera);
                    break;
                case "503cw":
                    filter = new GrainAnalogFilter(camera);
                    break;
                case "insp":
                    filter = new TintAnalogFilter(camera);
                    break;
                default:
                    filter = null;
                    break;
            }
            // An unknown id stores null, and since get still returns null, the switch runs again
            // on later frames while the frame goes out unfiltered.
            filters.put(camera.cameraIdS, filter);
        }

        int textureId = texture.id();
        if (filter != null) {
            filter.strength = (float) intensity / 100.0f;
            filter.width = texture.getWidth();
            filter.height = texture.getHeight();
            textureId = filter.renderFrame(texture.id());
        }

        // The result is wrapped with the input texture's width and height.
        Texture2D processedTexture = Texture2D.wrap(textureId, width, height);
        ShaderProgram shader = pipeline;
        try {
            shader.use();
            shader.enabled = true;
            shader.counter = 0;
            shader.setViewport(0, 0, framebuffer.getWidth(), framebuffer.getHeight());
            shader.bindTexture("inputImageTexture", processedTexture);
            shader.render(framebuffer);
        } finally {
            // Unbinds the program even when drawing throws, so later GL calls don't draw with it.
            GLES20.glUseProgram(0);
        }
    }
}
