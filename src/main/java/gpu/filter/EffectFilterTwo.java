/*
 * A BaseQuadFilter that only passes its shader sources through.
 */
package gpu.filter;

public final class EffectFilterTwo extends BaseQuadFilter {

    public EffectFilterTwo(String vsCode, String fsCode) {
        super(vsCode, fsCode);
    }

}
