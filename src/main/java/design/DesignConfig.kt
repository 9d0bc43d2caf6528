package design

/** The watermark design that WatermarkSizer holds; its callers use the type alone. */
class DesignConfig
