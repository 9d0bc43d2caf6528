/*
 * Holds two author name strings for a frame. A new instance reads the first name from the app's
 * string resources through App.instance, so it needs the application to exist, and sets the second
 * to "". Copying from null is ignored.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import android.text.TextUtils;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;

public class FrameNameModel {

    private String authorName1;
    private String authorName2;

    public FrameNameModel() {
        authorName1 = App.instance.getString(R.string.frame_name_example_ABCD);
        authorName2 = "";
    }

    /**
     * With a null r the constructor returns early, leaving both names null instead of the defaults
     * the no-argument constructor sets.
     */
    public FrameNameModel(FrameNameModel r) {
        if (r == null){
            return;
        }
        authorName1 = r.authorName1;
        authorName2 = r.authorName2;
    }

    /**
     * A null source leaves the current names unchanged.
     */
    public void copyValueFrom(FrameNameModel r) {
        if (r == null){
            return;
        }
        authorName1 = r.authorName1;
        authorName2 = r.authorName2;
    }

    public String getAuthorName1() {
        return authorName1;
    }

    public void setAuthorName1(String authorName1) {
        this.authorName1 = authorName1;
    }

    public String getAuthorName2() {
        return authorName2;
    }

    public void setAuthorName2(String authorName2) {
        this.authorName2 = authorName2;
    }

    /**
     * Null-safe for the names themselves, but r must be non-null.
     */
    public boolean isTheSameAsAno(FrameNameModel r) {
        if (!TextUtils.equals(authorName1, r.authorName1)) {
            return false;
        }
        if (!TextUtils.equals(authorName2, r.authorName2)) {
            return false;
        }
        return true;
    }
}
