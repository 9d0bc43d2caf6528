package com.prilaren.kolorofilter.entity;

/** A copy of an item that takes part of its data (an overlay's vertices) from another item. */
public interface IncompleteCloneable<T> {
    T partlyClone(T exceptVertex);
}
