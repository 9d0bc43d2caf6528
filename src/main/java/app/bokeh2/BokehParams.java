/*
 * Mutable holder of bokeh settings, with strength 0.15, mode 0, threshold 0.01 and its own
 * EvlaVelParam.
 */
package app.bokeh2;

import com.weltetec.evlavel.bean.EvlaVelParam;

public final class BokehParams {
    public float strength = 0.15f;
    public int mode = 0;
    public float threshold = 0.01f;
    public final EvlaVelParam param = new EvlaVelParam();
}
