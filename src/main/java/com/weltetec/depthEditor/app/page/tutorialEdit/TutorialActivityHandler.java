/*
 * Acts as TutorialGroupAdapter's group-click listener and holds the EditTutorialActivity it
 * belongs to.
 */
package com.weltetec.depthEditor.app.page.tutorialEdit;

public final class TutorialActivityHandler implements TutorialGroupAdapter.GroupClickListener {

    public final EditTutorialActivity activity;
    public TutorialActivityHandler(EditTutorialActivity editTutorialActivity) {
        this.activity = editTutorialActivity;
    }
}
