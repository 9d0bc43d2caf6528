/*
 * A BaseQuadFilter that only passes its shader sources through.
 */
package gpu.filter;

public final class SimpleQuadFilter extends BaseQuadFilter {

    public SimpleQuadFilter(String vsCode, String fsCode) {
        super(vsCode, fsCode);
    }
}
