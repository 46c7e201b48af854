package app.sync.tasks

/** How a list's tasks are ordered; stored by ordinal as pref_key_sort. */
enum class SortMode {
    /**
     * Ordinals are stored, so reordering or inserting entries changes what saved preferences mean.
     */
    Default,
    DueDate,
    Priority,
    Alphabetically,
}
