/*
 * Describes the XBM format to the image decoder base, taking the format specs and file extensions
 * from ImageFormat.XBM.
 */
package app.image.xbm;

import app.dalnoza.FormatSpec;
import app.dalnoza.ImageDecoderBase;
import app.dalnoza.ImageFormat;

import app.resource.NamedSource;

import app.tiff.ImageSource;

import decode.DecodeResult;

public final class XbmDecoder extends ImageDecoderBase<XbmImage> {
    public static final String[] extensions;

    static {
        ImageFormat format = ImageFormat.XBM;
        extensions = format.getExtensions();
        format.getDefaultExtension();
    }

    @Override
    public final FormatSpec[] getFormatSpecs() {
        return new FormatSpec[]{ImageFormat.XBM};
    }

    @Override
    public final String[] getExtensions() {
        return extensions;
    }

    @Override
    public final DecodeResult decode(NamedSource namedSource, ImageSource imageSource) {
        return null;
    }
}
