package app.doublebuffer;

/**
 * T is the implementing type itself, so values are copied between items of the same type.
 */
public interface BufferItem<ID_TYPE, T extends BufferItem<ID_TYPE, T>> {

    /**
     * Used as the key in both maps and in indexById, so it must match across the two lists.
     */
    ID_TYPE getUtilItemId();

    /**
     * Copies the values of the given item into this one.
     * <pre>
     *       front.copyValueFromAnoUtilItem(background);
     * </pre>
     *
     * @param back another item at the same position in the other list.
     */
    void copyValueFromAnoUtilItem(T back);
}
