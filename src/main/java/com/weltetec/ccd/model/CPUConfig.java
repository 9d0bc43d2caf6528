/*
 * Holds two lists of strings, one for a high tier and one for a medium tier.
 */
package com.weltetec.ccd.model;

import java.util.List;

public class CPUConfig {
    public List<String> highList;
    public List<String> mediumList;
}
