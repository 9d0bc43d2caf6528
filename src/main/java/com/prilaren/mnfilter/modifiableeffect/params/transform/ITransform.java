package com.prilaren.mnfilter.modifiableeffect.params.transform;

/** Turns a parameter's value into what its control shows; named by the parameter's paramUITransformer. */
public interface ITransform<T> {
}
