package com.weltetec.depthEditor.app.page.renvovo.bean;

import java.util.List;

/**
 * The upload domains that the enhance service names: those for China (cn, the first one is used)
 * and for elsewhere (other).
 */
public class UploadDomainResponse {
    public List<String> cn;
    public List<String> other;
}
