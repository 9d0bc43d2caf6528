/*
 * Image decoder registered for the XPM format. It reports XPM's extensions, read once in the
 * static block, and returns XPM as its only supported format. decode casts the image source to
 * XpmOptions and returns null.
 */
package xpm;

import app.dalnoza.FormatSpec;
import app.dalnoza.ImageDecoderBase;
import app.dalnoza.ImageFormat;

import app.resource.NamedSource;

import app.tiff.ImageSource;

import decoding.DecodeResult;

public final class XpmDecoder extends ImageDecoderBase<XpmOptions> {
    public static final String[] extensions;

    static {
        ImageFormat format = ImageFormat.XPM;
        extensions = format.getExtensions();
        format.getDefaultExtension();
    }

    @Override
    public final String[] getExtensions() {
        return extensions;
    }

    @Override
    public final FormatSpec[] getSupportedFormats() {
        return new FormatSpec[]{ImageFormat.XPM};
    }

    @Override
    public final DecodeResult decode(NamedSource source, ImageSource imageSource) {
        // The cast through Object compiles, but it throws ClassCastException unless imageSource is
        // really an XpmOptions.
        XpmOptions options = (XpmOptions) (Object) imageSource;
        return null;
    }
}
