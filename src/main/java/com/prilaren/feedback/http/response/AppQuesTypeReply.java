/*
 * Holds one reply record that ties an app, a question and a reply id to three reply texts and a
 * refund extension object, with plain getters and setters for JSON binding. getReplayContent
 * chooses which text to show: the cn text for VERSION_CN, otherwise one of the two gp texts picked
 * by the device's default locale language.
 */
package com.prilaren.feedback.http.response;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Locale;

import feedback.ui.LanguageVersion;

public class AppQuesTypeReply {

    private Long appId;
    private Long quesId;
    private Long qtrId;
    private String cnReply;
    private String gpReply;
    private String gpReplyCn;
    /**
     * Starts as a fresh RefundExtend so readers get a non-null object until setExtendObj replaces
     * it.
     */
    private RefundExtend extendObj = new RefundExtend();

    public AppQuesTypeReply() {
    }

    public Long getAppId() {
        return this.appId;
    }

    public String getCnReply() {
        return this.cnReply;
    }

    public RefundExtend getExtendObj() {
        return this.extendObj;
    }

    public String getGpReply() {
        return this.gpReply;
    }

    public String getGpReplyCn() {
        return this.gpReplyCn;
    }

    public Long getQtrId() {
        return this.qtrId;
    }

    public Long getQuesId() {
        return this.quesId;
    }

    /**
     * Example: with a non-CN version, a default language of "zh" returns gpReplyCn and "en"
     * returns gpReply. The locale is read on each call, so a locale change takes effect without
     * rebuilding the object.
     */
    @JsonIgnore
    public String getReplayContent(LanguageVersion languageVersion) {
        return languageVersion == LanguageVersion.VERSION_CN ? this.cnReply : (Locale.getDefault().getLanguage().equals("zh") ? this.gpReplyCn : this.gpReply);
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setCnReply(String cnReply) {
        this.cnReply = cnReply;
    }

    public void setExtendObj(RefundExtend extendObj) {
        this.extendObj = extendObj;
    }

    public void setGpReply(String gpReply) {
        this.gpReply = gpReply;
    }

    public void setGpReplyCn(String gpReplyCn) {
        this.gpReplyCn = gpReplyCn;
    }

    public void setQtrId(Long qtrId) {
        this.qtrId = qtrId;
    }

    public void setQuesId(Long quesId) {
        this.quesId = quesId;
    }
}
