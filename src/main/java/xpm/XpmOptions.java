package xpm;

import app.dalnoza.DalnoZaUtils;

/**
 * Declares no members of its own; everything comes from DalnoZaUtils.
 */
public final class XpmOptions extends DalnoZaUtils {
}
