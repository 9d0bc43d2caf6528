package image.format;

import app.image.xbm.XbmDecoder;
import app.dalnoza.ImageDecoderBase;
import app.dalnoza.ImageParams;
import app.tiff.TiffDecoder;
import bmp.BmpDecoder;
import dds.DdsDecoder;
import gif.GifDecoder;
import hdr.HdrDecoder;
import ico.IcoDecoder;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.function.Supplier;
import jpeg.JpegDecoder;
import org.apache.commons.imaging.formats.png.PngImageParser;
import org.apache.commons.imaging.formats.webp.WebPImageParser;
import pbm.PbmDecoder;
import pcd.PcdDecoder;
import pcx.PcxDecoder;
import pnm.PnmDecoder;
import psd.PsdDecoder;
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
    public static <T extends ImageParams> ImageDecoderBase<T> findFormat(Predicate<ImageDecoderBase<?>> predicate, Supplier<? extends RuntimeException> exceptionSupplier) {
        // New decoder instances are built on every call, and list order settles overlaps, so JPEG
        // wins over any later decoder the predicate also accepts. If none match, orElseThrow
        // throws whatever the supplier returns.
        return (ImageDecoderBase<T>) Arrays.asList(new ImageDecoderBase<?>[]{
                        new JpegDecoder(),
                        new GifDecoder(),
                        new BmpDecoder(),
                        new PcxDecoder(),
                        new PnmDecoder(),
                        new IcoDecoder(),
                        new PsdDecoder(),
                        new PngImageParser(),
                        new DdsDecoder(),
                        new HdrDecoder(),
                        new PcdDecoder(),
                        new TiffDecoder(),
                        new WebPImageParser(),
                        new PbmDecoder(),
                        new XbmDecoder(),
                        new XpmDecoder()
                })
                .stream()
                .filter(predicate)
                .findFirst()
                .orElseThrow(exceptionSupplier);
    }
}
