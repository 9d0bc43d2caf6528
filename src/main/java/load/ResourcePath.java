/*
 * Groups decode steps under one data, resource and transcode class triple, all held in final
 * fields. The constructor keeps the given list and pool as they are, with no checks or copies, so
 * later changes to that list show through steps.
 */
package load;

import androidx.core.util.Pools;

import java.util.List;

/** The decode steps that lead from one data class to one transcode class. */
public final class ResourcePath<Data, ResourceType, Transcode> {
    public final Class<Data> dataClass;
    public final Class<ResourceType> resourceClass;
    public final Class<Transcode> transcodeClass;
    /**
     * The generics tie every step to this path's three classes.
     */
    public final List<DecodeStep<Data, ResourceType, Transcode>> steps;
    public final Pools.Pool<List<Throwable>> listPool;

    public ResourcePath(Class<Data> dataClass, Class<ResourceType> resourceClass,
                        Class<Transcode> transcodeClass,
                        List<DecodeStep<Data, ResourceType, Transcode>> steps,
                        Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.steps = steps;
        this.listPool = listPool;
    }
}
