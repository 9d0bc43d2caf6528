/*
 * Plain holder of a user's name, portrait, before and after picture URLs and work id.
 */
package com.weltetec.depthEditor.app.page.result.bean;

public class UserWorkInfo {
    public String userName;
    public String userPortraitUrl;
    public String userBeforeWorkPictureUrl;
    public String userAfterWorkPictureUrl;
    public int workId;
}
