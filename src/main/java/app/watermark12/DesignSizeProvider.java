/*
 * Exposes design width and height, and an int-array size computation from source dimensions.
 */
package app.watermark12;

public interface DesignSizeProvider {
    public int getDesignHeight();

    public int getDesignWidth();

    public int[] calcWithWatermarkImgSize(int srcWidth, int srcHeight, int option);
}
