/*
 * A BaseQuadFilter that only passes its shader sources through.
 */
package gpu.filter;

public final class EffectFilterThree extends BaseQuadFilter {

    public EffectFilterThree(String vsCode, String fsCode) {
        super(vsCode, fsCode);
    }

}
