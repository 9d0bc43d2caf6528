package app.edit.opHistory;

import java.util.LinkedList;

/** The undo/redo history of one project, in nesting levels (OpManager2). */
public interface OpManager {
    void pushOp(Op op);

    boolean canUndo();

    boolean canRedo();

    LinkedList<Op> getUndoList();

    LinkedList<Op> getRedoList();

    void undo(int count);

    void redo();

    /** Folds the top level's ops into the level below as one group carrying the tip. */
    void commitStack(int tip, Runnable onApply, Runnable onUndo);

    void pushStack();

    /** Undoes every op of the top level and drops it. */
    void revertStack();

    void popStack();

    /** Whether the history was seeded from saved records. */
    boolean getUndoing();

    void setUndoing(boolean undoing);

    /** Whether a level above the bottom one is open. */
    boolean getInStack();
}
