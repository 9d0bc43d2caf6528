/*
 * Callback receiving a node's output together with the node that produced it.
 */
package app.render.graph;

public interface OutputVisitor<OUT_TYPE extends NodeOutput<?>, NODE_TYPE extends GraphNode<?>> {
    void visit(OUT_TYPE output, NODE_TYPE node);
}
