/*
 * A Serializable tutorial record whose title, description, video and thumbnail are maps of
 * localized strings, resolved through PrjFileHelper.getLocalizedString when read. equals and
 * hashCode use the same eight fields, so equal records hash alike and can act as map or set keys.
 */
package tutorial;

import app.tutorial.TutorialResManager;

import scope.PrjFileHelper;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

public final class TutorialInfo implements Serializable {
    /**
     * The type constants are marked JsonIgnore so Jackson skips them; the type field defaults to
     * TYPE_NORMAL.
     */
    @JsonIgnore
    public static final int TYPE_NORMAL = 1;
    @JsonIgnore
    public static final int TYPE_QUICK_GUIDE = 2;
    @JsonIgnore
    public static final int TYPE_FAQ = 3;
    public String tutorialId;
    public int type = TYPE_NORMAL;
    public Map<String, String> title;
    public Map<String, String> describe;
    public String iconUrl;
    public Map<String, String> videoUrl;
    public Map<String, String> thumbUrl;
    public boolean isLocalResource;

    public final String geTutorialThumbUrl() {
        return PrjFileHelper.getLocalizedString(this.thumbUrl);
    }

    public final String getLocalTutorialVideoUrl() {
        return PrjFileHelper.getLocalizedString(this.videoUrl);
    }

    /**
     * Unlike the local getter, this passes the localized video string through
     * TutorialResManager.resolveUrl before returning it.
     */
    public final String getOnlineTutorialVideoUrl() {
        return TutorialResManager.resolveUrl(PrjFileHelper.getLocalizedString(this.videoUrl));
    }

    public final String getTutorialDescribe() {
        return PrjFileHelper.getLocalizedString(this.describe);
    }

    public final String getTutorialTitle() {
        return PrjFileHelper.getLocalizedString(this.title);
    }

    /**
     * The id and iconUrl are compared with TextUtils.equals, which treats two nulls as equal. The
     * four maps use Map.equals, which compares entries rather than identity.
     */
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof TutorialInfo)) {
            return false;
        }
        TutorialInfo tutorialInfo = (TutorialInfo) object;
        if (!TextUtils.equals(this.tutorialId, tutorialInfo.tutorialId)) {
            return false;
        }
        if (this.type != tutorialInfo.type) {
            return false;
        }
        if (!this.title.equals(tutorialInfo.title)) {
            return false;
        }
        if (!this.describe.equals(tutorialInfo.describe)) {
            return false;
        }
        if (!TextUtils.equals(this.iconUrl, tutorialInfo.iconUrl)) {
            return false;
        }
        if (!this.videoUrl.equals(tutorialInfo.videoUrl)) {
            return false;
        }
        if (!this.thumbUrl.equals(tutorialInfo.thumbUrl)) {
            return false;
        }
        return this.isLocalResource == tutorialInfo.isLocalResource;
    }

    /**
     * type and isLocalResource are boxed into the array so that Arrays.hashCode combines every
     * field that equals compares.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {
                this.tutorialId, this.type, this.title, this.describe,
                this.iconUrl, this.videoUrl, this.thumbUrl, this.isLocalResource});
    }
}
