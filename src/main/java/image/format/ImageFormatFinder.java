package image.format;

import app.image.xbm.XbmDecoder;
import org.apache.commons.imaging.AbstractImageParser;
import org.apache.commons.imaging.ImagingParameters;
import org.apache.commons.imaging.formats.tiff.TiffImageParser;
import org.apache.commons.imaging.formats.bmp.BmpImageParser;
import org.apache.commons.imaging.formats.dcx.DcxImageParser;
import org.apache.commons.imaging.formats.gif.GifImageParser;
import org.apache.commons.imaging.formats.rgbe.RgbeImageParser;
import org.apache.commons.imaging.formats.ico.IcoImageParser;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.apache.commons.imaging.formats.jpeg.JpegImageParser;
import org.apache.commons.imaging.formats.png.PngImageParser;
import org.apache.commons.imaging.formats.webp.WebPImageParser;
import org.apache.commons.imaging.formats.wbmp.WbmpImageParser;
import org.apache.commons.imaging.formats.icns.IcnsImageParser;
import org.apache.commons.imaging.formats.pcx.PcxImageParser;
import org.apache.commons.imaging.formats.pnm.PnmImageParser;
import org.apache.commons.imaging.formats.psd.PsdImageParser;
import xpm.XpmDecoder;

public final class ImageFormatFinder {

    /**
     * Finds the first image decoder matching the given predicate.
     *
     * @param predicate          The predicate to test against each decoder.
     * @param exceptionSupplier  The supplier for the exception to throw if no decoder matches.
     * @return The first image decoder that matches the predicate.
     * @throws RuntimeException the supplied exception if no decoder matches the predicate.
     */
    public static <T extends ImagingParameters> AbstractImageParser<T> findFormat(Predicate<AbstractImageParser<?>> predicate, Supplier<? extends RuntimeException> exceptionSupplier) {
        // New decoder instances are built on every call, and list order settles overlaps, so JPEG
        // wins over any later decoder the predicate also accepts. If none match, orElseThrow
        // throws whatever the supplier returns.
        return (AbstractImageParser<T>) Arrays.asList(new AbstractImageParser<?>[]{
                        new JpegImageParser(),
                        new GifImageParser(),
                        new BmpImageParser(),
                        new PcxImageParser(),
                        new PnmImageParser(),
                        new IcoImageParser(),
                        new PsdImageParser(),
                        new PngImageParser(),
                        new DcxImageParser(),
                        new RgbeImageParser(),
                        new IcnsImageParser(),
                        new TiffImageParser(),
                        new WebPImageParser(),
                        new WbmpImageParser(),
                        new XbmDecoder(),
                        new XpmDecoder()
                })
                .stream()
                .filter(predicate)
                .findFirst()
                .orElseThrow(exceptionSupplier);
    }
}
