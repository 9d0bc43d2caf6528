/*
 * Builds, once at class load, a table of default reshape strengths indexed by ReshapeType ordinal.
 * Every type gets 0.5 except the five listed types, which get 0.
 */
package reshape.defaults;

import app.filter6.ReshapeType;

import java.util.Arrays;

public final class ReshapeDefaults {

    public static final float[] defaultStrengths;

    static {
        final int[] typesWithNoDefaultStrength = new int[]{
                ReshapeType.RESHAPE_TYPE_EYE_SMILEY.ordinal(),
                ReshapeType.RESHAPE_TYPE_LIPS_3D_PETAL.ordinal(),
                ReshapeType.RESHAPE_TYPE_LIPS_3D_DUDU.ordinal(),
                ReshapeType.RESHAPE_TYPE_LIPS_3D_EUUS.ordinal(),
                ReshapeType.RESHAPE_TYPE_EYE_MUSCLE.ordinal()
        };
        // The array is sized from values().length so each ordinal has a slot, and any new enum
        // constant defaults to 0.5.
        defaultStrengths = new float[ReshapeType.values().length];
        Arrays.fill(defaultStrengths, 0.5f);
        for (int i : typesWithNoDefaultStrength) {
            defaultStrengths[i] = 0.0f;
        }
    }

}
