/*
 * Holds two fixed lists of chip names, high-end and mid-range, and a matcher that tests a hardware
 * string against one list. The lists are filled once when the class initialises and stay public,
 * mutable ArrayLists. Matching ignores case, spaces and underscores, and it accepts any entry that
 * appears inside the source. One short entry can therefore cover many longer names.
 */
package app.device;

import java.util.ArrayList;

public final class HardwareWhitelist {
    public final static ArrayList<String> highEndChips;
    public final static ArrayList<String> midRangeChips;

    static {
        // 15 is only the initial capacity; the list ends up with 27 entries.
        highEndChips = new ArrayList<>(15);
        highEndChips.add("HisiliconKirin9000");
        highEndChips.add("HisiliconKirin990");
        highEndChips.add("HisiliconKirin980");
        highEndChips.add("HisiliconKirin970");
        highEndChips.add("HisiliconKirin820");
        highEndChips.add("kirin9000E");
        highEndChips.add("kirin9000");
        highEndChips.add("kirin990");
        highEndChips.add("kirin980");
        highEndChips.add("kirin970");
        highEndChips.add("kirin820");
        highEndChips.add("QualcommTechnologies,IncSM8350");
        highEndChips.add("QualcommTechnologies,IncSM8250");
        highEndChips.add("QualcommTechnologies,IncSM8150_Plus");
        highEndChips.add("QualcommTechnologies,IncSM8150");
        highEndChips.add("QualcommTechnologies,IncSM8150P");
        highEndChips.add("QualcommTechnologies,IncSDM845");
        highEndChips.add("QualcommTechnologies,IncSDM730GAIE");
        highEndChips.add("QualcommTechnologies,IncSDM730");
        highEndChips.add("QualcommTechnologies,IncSDM765");
        highEndChips.add("QualcommTechnologies,IncSDM765GATE");
        highEndChips.add("QualcommTechnologies,IncMSM8998");
        highEndChips.add("SAMSUNGExynos9820");
        highEndChips.add("SAMSUNGExynos9810");
        highEndChips.add("SAMSUNGExynos8895");
        highEndChips.add("MT6885");
        highEndChips.add("MTK6785");
        // 26 entries. CpuLevelDetector ranks these chips at level 5 only with 6 GB or more of RAM.
        midRangeChips = new ArrayList<>();
        midRangeChips.add("QualcommTechnologies,IncSDM636");
        midRangeChips.add("QualcommTechnologies,IncSDM660");
        midRangeChips.add("QualcommTechnologies,IncSDM665");
        midRangeChips.add("QualcommTechnologies,IncSDM670");
        midRangeChips.add("QualcommTechnologies,IncSDM675");
        midRangeChips.add("QualcommTechnologies,IncMSM8996");
        midRangeChips.add("QualcommTechnologies,IncMSM8996pro");
        midRangeChips.add("QualcommTechnologies,IncSM7125");
        midRangeChips.add("QualcommTechnologies,IncSM6150");
        midRangeChips.add("QualcommTechnologies,IncMSM8976SG");
        midRangeChips.add("HisiliconKirin810");
        midRangeChips.add("HisiliconKirin710");
        midRangeChips.add("HisiliconKirin950");
        midRangeChips.add("HisiliconKirin955");
        midRangeChips.add("HisiliconKirin965");
        midRangeChips.add("samsungexynos8890");
        midRangeChips.add("kirin810");
        midRangeChips.add("kirin710");
        midRangeChips.add("kirin950");
        midRangeChips.add("kirin955");
        midRangeChips.add("kirin965");
        midRangeChips.add("MT6833");
        midRangeChips.add("MT6771");
        midRangeChips.add("MT6768");
        midRangeChips.add("MT6762");
        midRangeChips.add("MT6763");
    }

    /**
     * Returns false for a null or empty source without scanning. Example: 'Qualcomm Technologies,
     * Inc SM8150_Plus' normalises to 'qualcommtechnologies,incsm8150plus'. That string contains
     * the entry 'qualcommtechnologies,incsm8150', so it matches. Likewise 'Hisilicon Kirin9000'
     * matches the plain 'kirin9000' entry.
     */
    public static boolean matchesAny(String source, ArrayList<String> whitelist) {
        if (source == null || source.length() == 0) {
            return false;
        }

        // replaceAll takes a regex, but a single space and an underscore are literal there. Commas
        // and other punctuation survive, so 'Qualcomm Technologies, Inc' lines up with
        // 'QualcommTechnologies,Inc'.
        String loweredSource = source.toLowerCase().replaceAll(" ", "").replaceAll("_", "");
        for (String entry : whitelist) {
            String normalizedEntry = entry.toLowerCase().replaceAll(" ", "").replaceAll("_", "");

            // The contains test already covers equality, and the first hit ends the scan.
            if (loweredSource.equals(normalizedEntry) || loweredSource.contains(normalizedEntry)) {
                return true;
            }
        }
        return false;
    }

}
