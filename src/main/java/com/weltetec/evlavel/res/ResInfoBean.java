package com.weltetec.evlavel.res;

/**
 * One entry of the bokeh resource table (assets module_evlaVel/res.json): a resource id and the
 * name of the flare image that resource downloads.
 */
public class ResInfoBean {
    public String id;
    public String flareImgName;
}
