/*
 * Base for an edge between two nodes, named by their ids. Equality and hashCode use only those two
 * ids, so two links between the same nodes are equal whatever else they hold.
 */
package process;

import app.render.graph.GraphNode;
import app.render.graph.NodeOutput;
import app.render.graph.OutputVisitor;

import java.util.Objects;

public abstract class NodeLink<OUT_TYPE extends NodeOutput<?>, NODE_TYPE extends GraphNode<?>> implements OutputVisitor<OUT_TYPE, NODE_TYPE> {

    public final String fromId;

    public final String toId;

    public NodeLink(String fromId, String toId) {
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means links of different subclasses are never equal, even with the
        // same two ids.
        if (o == null || getClass() != o.getClass()) return false;
        NodeLink<?, ?> nodeLink = (NodeLink<?, ?>) o;
        return Objects.equals(fromId, nodeLink.fromId) && Objects.equals(toId, nodeLink.toId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(fromId, toId);
    }
}
