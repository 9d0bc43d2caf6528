/*
 * Holds one publicly assigned ExposureLabelFormatter reference and no other state.
 */
package sydeza;

import exposure.ExposureLabelFormatter;

public final class FaceModelHolder {

    public ExposureLabelFormatter model;

}
