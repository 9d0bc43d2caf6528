package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView;

import java.util.List;

/**
 * An item that an introduce view shows: its name, description, tips, thumbnail and pictures.
 */
public interface IntroduceViewBean {
    String getId();

    String getName();

    String getDescribe();

    List<String> getTips();

    String getThumbRelPath();

    int getPicturesCount();

    String getPictureRelPath(int index);

    List<String> getPictureRelPathList();
}
