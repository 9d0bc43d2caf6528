/*
 * Acts as TutorialItemAdapter's item-click listener and holds the EditTutorialActivity it belongs
 * to.
 */
package com.weltetec.depthEditor.app.page.tutorialEdit;

public final class TutorialActivityRef implements TutorialItemAdapter.ItemClickListener {

    public final EditTutorialActivity activity;
    public TutorialActivityRef(EditTutorialActivity editTutorialActivity) {
        this.activity = editTutorialActivity;
    }
}
