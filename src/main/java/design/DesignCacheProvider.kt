package design

/** The watermark design cache that WatermarkSizer holds; its callers use the type alone. */
class DesignCacheProvider
