/*
 * A BaseQuadFilter that only passes its shader sources through.
 */
package gpu.filter;

public final class EffectFilterFour extends BaseQuadFilter {

    public EffectFilterFour(String vsCode, String fsCode) {
        super(vsCode, fsCode);
    }

}
