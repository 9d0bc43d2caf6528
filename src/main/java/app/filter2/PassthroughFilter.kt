package app.filter2

/** A filter drawing its input unchanged: BaseFilter with its default shaders (the overlay stage's and OverlayCache's pass). */
class PassthroughFilter : BaseFilter()
