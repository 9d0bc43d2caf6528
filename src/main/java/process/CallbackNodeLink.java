/*
 * Link whose visit passes the output and the receiving node straight to the NodeVisitor given by
 * linkFrom.
 */
package process;

import app.render.graph.GraphNode;
import app.render.graph.NodeOutput;

public final class CallbackNodeLink extends NodeLink<NodeOutput<?>, GraphNode<?>> {

    public final GraphNode.NodeVisitor visitor;

    public CallbackNodeLink(String fromId, String toId, GraphNode.NodeVisitor visitor) {
        super(fromId, toId);
        this.visitor = visitor;
    }

    @Override
    public final void visit(NodeOutput<?> output, GraphNode<?> node) {
        visitor.visit(output, node);
    }
}
