package app.filter

/** A group of filter groups; CommonUtils.mergeNamedFilters builds one from named map entries. */
class FilterGroup {
    val members = ArrayList<FilterGroup?>()

    fun add(group: FilterGroup?) {
        members.add(group)
    }
}
