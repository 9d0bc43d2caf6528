/*
 * Groups a DataBlock array and a FlagHolder array with an int count; it has no behavior.
 */
package tracking2;

public final class ModelData {
    public DataBlock[] buffers;
    public FlagHolder[] flags;
    public int count;
}
