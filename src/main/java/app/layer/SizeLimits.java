/*
 * Picks one ascending list of square pixel areas at class load, based on the export helper's
 * flags: 4K support adds 1300² and 1800² to the basic list, and 2K support adds 1300² only.
 */
package app.layer;

import app.media4.Export4KHelper;

public final class SizeLimits {
    public static int[] LIMITS;
    static {
        if (Export4KHelper.getInstance().support4K){
            LIMITS = new int[] {4, 10*10, 40*40, 80*80, 100*100, 300*300, 500*500, 750*750, 1000*1000, 1300*1300, 1800*1800};
        } else if (Export4KHelper.getInstance().support2K){
            LIMITS = new int[]{4, 100, 1600, 6400, 10000, 90000, 250000, 562500, 1000000, 1690000};
        } else {
            LIMITS = new int[] {4, 10*10, 40*40, 80*80, 100*100, 300*300, 500*500, 750*750, 1000*1000};
        }
    }
}
