/*
 * A BaseQuadFilter that only passes its shader sources through.
 */
package gpu.filter;

public final class EffectFilterOne extends BaseQuadFilter {

    public EffectFilterOne(String vsCode, String fsCode) {
        super(vsCode, fsCode);
    }

}
