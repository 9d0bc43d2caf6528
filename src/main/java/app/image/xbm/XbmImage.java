package app.image.xbm;

import app.dalnoza.DalnoZaUtils;

/**
 * Empty subclass that adds nothing to DalnoZaUtils.
 */
public final class XbmImage extends DalnoZaUtils {
    public XbmImage() {
    }
}
