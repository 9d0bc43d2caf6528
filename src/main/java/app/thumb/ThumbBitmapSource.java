/*
 * Gives thumbnail decoders a default toBitmap that casts this to SimpleFFThumbDecoder, allocates a
 * bitmap from the decoder's width, height and color config, and decodes the current frame into it.
 */
package app.thumb;

import android.graphics.Bitmap;

import com.prilaren.vavcomposition.thumb.extractor.simpleDecoder.SimpleFFThumbDecoder;

public interface ThumbBitmapSource {

    // Implementations are expected to be SimpleFFThumbDecoder instances.
    default Bitmap toBitmap() {
        System.currentTimeMillis();
        SimpleFFThumbDecoder decoder = (SimpleFFThumbDecoder) this;
        Bitmap bitmap = Bitmap.createBitmap(decoder.getDecodeWidth(), decoder.getDecodeHeight(), decoder.getDecodeColorConfig());
        decoder.decodeCurFrame(bitmap);
        return bitmap;
    }
}
