package com.weltetec.frame.res.art;

/** One art frame's sizes from the art frame config, each written like "{2000,2000}". */
public class BelneLiaConfig {
    public String inset;
    public String textureInset;
    public String size;
}
