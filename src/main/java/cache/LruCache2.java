package cache;

import app.geometry2.Size2;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * A pool of reusable resources kept by size (Tex2DFBPool's framebuffers): inUse and idle hold, per
 * size key, the resources handed out and those given back; refCounts holds how many releases each
 * handed-out one still waits for. Idle resources also sit in lruCache, which destroys the least
 * recently idled ones when currentSize (the sizeOf sum of every resource created and not yet
 * destroyed) must shrink toward capacity. init sets capacity and lruCache; release clears them.
 */
public abstract class LruCache2 {
    public String tag = "LruCache2";
    public boolean initialized;
    public int capacity;
    public int currentSize;
    public ResLruCache lruCache;
    public final HashMap<Size2, LinkedList<Object>> inUse = new HashMap<>();
    public final HashMap<Size2, LinkedList<Object>> idle = new HashMap<>();
    public final HashMap<Object, Integer> refCounts = new HashMap<>();

    /** The resource's size in the units of capacity. */
    public abstract int sizeOf(Object res);

    /** The size key the resource is pooled under. */
    public abstract Size2 keyOf(Object res);

    /** Frees the resource; it is not used again. */
    public abstract void destroyRes(Object res);
}
