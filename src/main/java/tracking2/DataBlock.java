/*
 * Plain holder for a byte array, a float array and two int counts.
 */
package tracking2;

public final class DataBlock {
    public byte[] bytes;
    public float[] values;
    public int count;
    public int size;
}
