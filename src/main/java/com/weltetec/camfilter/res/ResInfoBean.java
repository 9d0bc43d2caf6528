package com.weltetec.camfilter.res;

/**
 * One entry of the camera filter resource table (assets module_camFilter/res.json): a resource id
 * and the name of the LUT that resource uses, as FilterResManager reads it.
 */
public class ResInfoBean {
    public String id;
    public String lut;
}
