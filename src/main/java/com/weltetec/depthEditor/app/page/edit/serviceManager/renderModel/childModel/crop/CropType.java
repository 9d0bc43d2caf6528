/*
 * Defines the fixed set of crop aspect choices, each pairing an id from the ID constants with a
 * Rational aspect. A static SparseArray, filled once when the class loads, maps each id to its
 * instance so that findById can resolve stored ids such as CropModel's crop type id.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop;

import android.util.Rational;
import android.util.SparseArray;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CropType {

    // Ids are not in declaration order: ORIGINAL is 8, after the ratio ids 1 to 7.
    public @interface ID {
        int FREE = 0;
        int ORIGINAL = 8;
        int RATIO_1_1 = 1;
        int RATIO_4_3 = 2;
        int RATIO_3_4 = 3;
        int RATIO_16_9 = 4;
        int RATIO_9_16 = 5;
        int RATIO_3_2 = 6;
        int RATIO_2_3 = 7;
    }

    // FREE and ORIGINAL use 0/0, which Rational treats as NaN, so getFixedAspect returns NaN for
    // them.
    public static final CropType FREE = new CropType(ID.FREE, new Rational(0, 0));
    public static final CropType ORIGINAL = new CropType(ID.ORIGINAL, new Rational(0, 0));
    public static final CropType RATIO_1_1 = new CropType(ID.RATIO_1_1, new Rational(1, 1));
    public static final CropType RATIO_4_3 = new CropType(ID.RATIO_4_3, new Rational(4, 3));
    public static final CropType RATIO_3_4 = new CropType(ID.RATIO_3_4, new Rational(3, 4));
    public static final CropType RATIO_16_9 = new CropType(ID.RATIO_16_9, new Rational(16, 9));
    public static final CropType RATIO_9_16 = new CropType(ID.RATIO_9_16, new Rational(9, 16));
    public static final CropType RATIO_3_2 = new CropType(ID.RATIO_3_2, new Rational(3, 2));
    public static final CropType RATIO_2_3 = new CropType(ID.RATIO_2_3, new Rational(2, 3));

    private static final SparseArray<CropType> MAP;

    static {
        // Runs after the constants above because static initializers run in text order, so each
        // instance already exists when it is put into the map.
        MAP = new SparseArray<>();
        MAP.put(ID.FREE, FREE);
        MAP.put(ID.ORIGINAL, ORIGINAL);
        MAP.put(ID.RATIO_1_1, RATIO_1_1);
        MAP.put(ID.RATIO_4_3, RATIO_4_3);
        MAP.put(ID.RATIO_3_4, RATIO_3_4);
        MAP.put(ID.RATIO_16_9, RATIO_16_9);
        MAP.put(ID.RATIO_9_16, RATIO_9_16);
        MAP.put(ID.RATIO_3_2, RATIO_3_2);
        MAP.put(ID.RATIO_2_3, RATIO_2_3);
    }

    @ID
    private final int id;
    private final Rational rational;

    private CropType(int id, Rational rational) {
        this.id = id;
        this.rational = rational;
    }

    public static CropType findById(@ID int id) {
        // SparseArray.get returns null for an id with no entry, such as 9.
        return MAP.get(id);
    }

    public boolean isOriginalAspect() {
        return id == ID.ORIGINAL;
    }

    // True for every type except FREE, including ORIGINAL, even though ORIGINAL's aspect is NaN.
    public boolean isFixedAspect() {
        return id != ID.FREE;
    }

    public float getFixedAspect() {
        // Returns width over height as a float; for example, 16/9 gives about 1.778 and 3/4 gives
        // 0.75.
        return rational.floatValue();
    }
}
