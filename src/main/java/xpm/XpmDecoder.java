package xpm;

import org.apache.commons.imaging.AbstractImageParser;
import org.apache.commons.imaging.ImageFormat;
import org.apache.commons.imaging.ImageFormats;

import app.resource.NamedSource;

import org.apache.commons.imaging.bytesource.ByteSource;

import decoding.DecodeResult;

/**
 * Decoder for ImageFormat.XPM only. Both the supported-format list and the extensions come from
 * that one constant.
 */
public final class XpmDecoder extends AbstractImageParser<XpmOptions> {
    public static final String[] extensions;

    static {
        ImageFormats format = ImageFormats.XPM;
        // Read once at class load. getExtensions hands back this same array, so callers must not
        // modify it.
        extensions = format.getExtensions();
        format.getDefaultExtension();
    }

    @Override
    public final String[] getExtensions() {
        return extensions;
    }

    @Override
    public final ImageFormat[] getSupportedFormats() {
        return new ImageFormat[]{ImageFormats.XPM};
    }

    @Override
    public final DecodeResult decode(NamedSource source, ByteSource imageSource) {
        XpmOptions options = (XpmOptions) (Object) imageSource;
        return null;
    }
}
