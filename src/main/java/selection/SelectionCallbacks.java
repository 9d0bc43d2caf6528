/*
 * Selection state that the drag selector reads and writes, addressed by adapter position.
 */
package selection;

import java.util.HashSet;

public interface SelectionCallbacks {

  void setItemSelected(int index, boolean selected);

  HashSet getSelectedItems();

  boolean isItemSelectable(int index);
}
