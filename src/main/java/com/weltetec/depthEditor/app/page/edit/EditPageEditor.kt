package com.weltetec.depthEditor.app.page.edit

/** The edit page's editor, holding the opened project (the mask panel reads its read-only flag). */
class EditPageEditor {
    @JvmField val project: Project = Project()

    class Project {
        /** Whether the opened project may not be edited; nothing in the program sets it. */
        @JvmField var isReadOnly: Boolean = false
    }
}
