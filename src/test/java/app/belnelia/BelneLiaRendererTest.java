/*
 * Tests that BelneLiaRenderer can render an art frame while PhotoFrameArtConfigLoader reports
 * nothing loaded, using the PhotoFrameConfig set on the renderer. GL is replaced by dynamic
 * proxies: the texture pool returns one framebuffer proxy for every call, and the rendered frame
 * must be that framebuffer.
 */
package app.belnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.weltetec.frame.res.art.PhotoFrameArtConfigLoader;
import com.weltetec.frame.res.art.PhotoFrameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture2D;

/** An art frame rendered before the frame configs have loaded. */
@RunWith(RobolectricTestRunner.class)
public class BelneLiaRendererTest {
    @Test
    public void rendersOnTheDefaultCanvasBeforeTheConfigsLoad() {
        // Marking the loader as not loaded forces the path under test; the flag lives on a static
        // holder instance, so it stays set after this test.
        PhotoFrameArtConfigLoader.LoaderHolder.instance.loaded = false;
        BelneLiaRenderer art = new BelneLiaRenderer();
        // The host has no GL: the pool hands out a framebuffer that draws nothing.
        Framebuffer wall = (Framebuffer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Framebuffer.class}, (proxy, method, args) -> null);
        // Every TexPool method returns the wall proxy, so whatever the renderer asks of the pool,
        // it gets that framebuffer back.
        art.renderer = (TexPool) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TexPool.class}, (proxy, method, args) -> wall);
        art.photoFrameConfig = new PhotoFrameConfig();
        art.photoFrameConfig.bundle.putString("frame", "frame.png");
        art.photoFrameConfig.bundle.putString("size", "{2000,2000}");
        art.photoFrameConfig.bundle.putSerializable("layers", new ArrayList<Bundle>());
        // The params carry a 1x1 size, a frame size of 0.5 and a white wall colour, while the
        // config's own size is 2000 by 2000.
        art.params.extras.put("size", "{1,1}");
        art.params.extras.put("frame_size", 0.5f);
        art.params.extras.put("wall", "#FFFFFF");

        assertSame(wall, art.renderFrame(Texture2D.wrap(1, 100, 100), System.currentTimeMillis()));
        // The frame config the renderer ends up with carries its size from the config set on it.
        assertEquals("{2000,2000}", art.frameConfig.size);
    }
}
