package app.context

/** The name some callers use for ShaderFilters, which maps resource names to their URLs. */
typealias UrlResolver = ShaderFilters
