/*
 * Extends ViewUtils with an integer depth and a list of ViewUtils children.
 */
package graph;

import app.util4.ViewUtils;

import java.util.ArrayList;

public final class NodeGroup extends ViewUtils {
    public int depth;
    public ArrayList<ViewUtils> children;
}
