/*
 * Generic abstract base for import nodes that only forwards the task executor and the node name to
 * BaseProcessNode.
 */
package app.depth;

import app.render.graph.NodeOutput;
import app.render.graph.TaskExecutor;

import process.BaseProcessNode;

public abstract class ImportNodeBase <OutType extends NodeOutput<?>>
        extends BaseProcessNode<OutType> {
    public ImportNodeBase(TaskExecutor executor, String name) {
        super(executor, name);
    }
}
