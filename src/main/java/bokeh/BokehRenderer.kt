package bokeh

/**
 * The focus step's holder in the camera's bottom parameter bar. The bar reaches the page's camera
 * area through its owner.
 */
class BokehRenderer(val owner: Any)
