package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The reply to a file upload: where the uploaded file now is.
 */
public class UploadResponse {
    public String fileUrl;
}
