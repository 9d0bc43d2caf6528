/*
 * Encodes a bitmap resource as JPEG bytes at quality 100 and wraps the bytes in a BytesResource.
 */
package transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapBytesTranscoder() {
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(final Resource<Bitmap> toTranscode, final Options options) {
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        final Bitmap bitmap = toTranscode.get();
        bitmap.compress(this.compressFormat, this.quality, os);
        // Recycled only after compress has finished reading the bitmap, so the input resource
        // should not be used once transcode returns.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
