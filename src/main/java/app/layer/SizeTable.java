/*
 * Holds ascending pixel-area buckets, the squares of 100 up to 1000, 2000 or 3000 in steps of 100.
 * Each instance takes the largest list the export helper allows, with 4K checked before 2K.
 */
package app.layer;

import app.media4.Export4KHelper;

public final class SizeTable {
    /**
     * The ascending order is needed by the binary search in Layer.computeSizes.
     */
    public static final int[] BASIC_SIZES = {10000,40000,90000,160000,250000,360000,490000,640000,810000,1000000};
    public static final int[] PLUS_SIZES = {10000,40000,90000,160000,250000,360000,490000,640000,810000,1000000,1210000,1440000,1690000,1960000,2250000,2560000,2890000,3240000,3610000,4000000};
    public static final int[] PRO_SIZES = {10000,40000,90000,160000,250000,360000,490000,640000,810000,1000000,1210000,1440000,1690000,1960000,2250000,2560000,2890000,3240000,3610000,4000000,4410000,4840000,5290000,5760000,6250000,6760000,7290000,7840000,8410000,9000000};

    public final int[] sizes;

    public SizeTable() {
        if (Export4KHelper.getInstance().support4K){
            sizes = PRO_SIZES;
        } else {
            if (Export4KHelper.getInstance().support2K){
                sizes = PLUS_SIZES;
            } else {
                sizes = BASIC_SIZES;
            }
        }
    }

}
