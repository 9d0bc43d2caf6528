/*
 * Node output exposing a PipelineResult, a typed Completable and a release hook.
 */
package app.render.graph;

public interface NodeOutput<TO extends Completable> {
    PipelineResult getVisitor();

    void addVisitor(PipelineResult result);

    TO getCompletable();

    void release();
}
