/*
 * Describes one CDN endpoint as a dispatch URL, a resource URL and a name, and provides two preset
 * instances plus name constants. The fields map to short JSON keys, so instances can be read from
 * or written to JSON with Jackson.
 */
package com.prilaren.cdn;

import com.fasterxml.jackson.annotation.JsonProperty;

import annotation.Keep;

@Keep
public final class CdnUrl {

    /**
     * The third constructor argument becomes cdnName, and it matches ALIYU_NAME and AWS_NAME
     * respectively.
     */
    public static final CdnUrl ALIYUN = new CdnUrl("https://resdispatch.cdn-cn.example/", "https://res.cdn-cn.example/", "aliyun");
    public static final CdnUrl AWS = new CdnUrl("https://dispatch.cdn-global.example/", "https://src.cdn-global.example/", "gzy");
    public static final String ALIYU_NAME = "aliyun";
    public static final String AWS_NAME = "gzy";
    public static final String WISHARCBUILDER_NAME = "wsb";
    public static final String WHITE_BEAR_NAME = "wb";
    public static final String DEVMONKEYLIN_NAME = "dml";
    public static final String LUCKTRACYSOFT_NAME = "lts";
    /**
     * Jackson reads and writes these fields under the keys "dis", "src" and "name" rather than
     * under the field names.
     */
    @JsonProperty("dis")
    public String dispatchUrl;
    @JsonProperty("src")
    public String resUrl;
    @JsonProperty("name")
    public String cdnName;

    public CdnUrl(String dispatchUrl, String resUrl, String cdnName) {
        this.dispatchUrl = dispatchUrl;
        this.resUrl = resUrl;
        this.cdnName = cdnName;
    }

    public CdnUrl() {
    }
}
