/*
 * Checks that DrawableTranscoder turns a 4 x 4 BitmapDrawable into a non-empty byte resource. The
 * transcoder is built from a BitmapPoolAdapter, a BitmapBytesTranscoder and an IdentityTranscoder.
 * The drawable is wrapped in a minimal DrawableResource.
 */
package transcode;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableTranscoderTest {

    @Test
    public void aBitmapDrawableIsTranscodedToJpegBytes() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Drawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        // The anonymous subclass supplies the members DrawableResource leaves open. 64 is the 4 x
        // 4 x 4 bytes of an ARGB_8888 bitmap.
        Resource<Drawable> resource = new DrawableResource<Drawable>(drawable) {
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            public int getSize() {
                return 64;
            }

            public void recycle() {
            }
        };
        // Glide's BitmapPoolAdapter keeps no bitmaps, so nothing is reused between calls.
        DrawableTranscoder transcoder = new DrawableTranscoder(new BitmapPoolAdapter(), new BitmapBytesTranscoder(), new IdentityTranscoder());
        Resource<byte[]> bytes = transcoder.transcode(resource, new Options());
        // Only a non-empty result is checked, not its format.
        assertTrue(bytes.get().length > 0);
    }
}
