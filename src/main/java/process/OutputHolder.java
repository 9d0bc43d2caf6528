/*
 * Holds the PipelineResult that finishNode attaches through addVisitor; getVisitor returns the
 * most recent one.
 */
package process;

import app.render.graph.Completable;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;

/**
 * result stays null until addVisitor is first called.
 */
public abstract class OutputHolder<TO extends Completable> implements NodeOutput<TO>{

    public PipelineResult result;

    /**
     * Each call replaces the previous result; there is no null check.
     */
    @Override
    public final void addVisitor(PipelineResult result) {
        this.result = result;
    }

    @Override
    public final PipelineResult getVisitor() {
        return result;
    }
}
