package com.prilaren.mnfilter.modifiableeffect.params.transform;

/** The transform of a parameter that names none, or names one that does not load: shows the value as it is. */
public class DefaultTransform<T> implements ITransform<T> {
}
