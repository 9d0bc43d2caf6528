/*
 * Creates fixed ConstantQuality instances, with SD, HD, FHD and UHD carrying values 4, 5, 6 and 8.
 * It lists those four UHD first, and nests the abstract Quality type they extend.
 */
package quality;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class VideoQuality {
    public static final ConstantQuality SD_QUALITY;
    public static final ConstantQuality HD_QUALITY;
    public static final ConstantQuality FHD_QUALITY;
    public static final ConstantQuality UHD_QUALITY;
    /**
     * Quality list in **descending** size order (UHD at index 0, SD at index 3).
     */
    public static final List<VideoQuality> QUALITIES_DESC;

    static {
        SD_QUALITY = new ConstantQuality(4, "SD");
        HD_QUALITY = new ConstantQuality(5, "HD");
        FHD_QUALITY = new ConstantQuality(6, "FHD");
        UHD_QUALITY = new ConstantQuality(8, "UHD");
        ConstantQuality lowest = new ConstantQuality(0, "LOWEST");
        ConstantQuality highest = new ConstantQuality(1, "HIGHEST");
        new ConstantQuality(-1, "NONE");

        new HashSet<>(Arrays.asList(
                lowest, highest, SD_QUALITY, HD_QUALITY, FHD_QUALITY, UHD_QUALITY
        ));
    }

    static {
        // Static blocks run in textual order, so the four constants are already set when the list
        // is built. Arrays.asList gives a fixed-size list, so add and remove throw.
        QUALITIES_DESC = Arrays.asList(UHD_QUALITY, FHD_QUALITY, HD_QUALITY, SD_QUALITY);
    }

    /**
     * Extends VideoQuality, so ConstantQuality instances fit the List<VideoQuality> above.
     */
    public static abstract class Quality extends VideoQuality {
        public abstract String getName();

        public abstract int getValue();
    }
}
