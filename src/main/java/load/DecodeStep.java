/*
 * Bundles one decode route as final fields: data of dataClass goes through one of decoders to a
 * resourceClass resource, which transcoder then turns into transcodeClass. The constructor stores
 * each argument as given, with no checks and no copies.
 */
package load;

import androidx.core.util.Pools;

import java.util.List;

import resource.ResourceDecoder;
import transcode.ResourceTranscoder;

/** One way from data to a transcoded resource: the decoders to try, then the transcoder. */
public final class DecodeStep<DataType, ResourceType, Transcode> {
    public final Class<DataType> dataClass;
    public final Class<ResourceType> resourceClass;
    public final Class<Transcode> transcodeClass;
    /**
     * The wildcard lets a list typed to a concrete decoder subclass be passed in unchanged.
     */
    public final List<? extends ResourceDecoder<DataType, ResourceType>> decoders;
    public final ResourceTranscoder<ResourceType, Transcode> transcoder;
    /**
     * An androidx pool that hands out reusable Throwable lists.
     */
    public final Pools.Pool<List<Throwable>> listPool;

    public DecodeStep(Class<DataType> dataClass, Class<ResourceType> resourceClass,
                      Class<Transcode> transcodeClass,
                      List<? extends ResourceDecoder<DataType, ResourceType>> decoders,
                      ResourceTranscoder<ResourceType, Transcode> transcoder,
                      Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
    }
}
