/*
 * Interface with a single completion callback; NoOpCompletable implements it with an empty method.
 */
package app.render.graph;

public interface Completable {
    void complete();
}
