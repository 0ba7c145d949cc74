/*
 * Holds one media folder's path, name, counts, dates, size and sort key. It provides a blank
 * constructor and a mapping to MediaItem2. The mutable fields can be edited in place, and the four
 * private ones can be read from outside only through toEntity.
 */
package ui

data class VideoDirectory(
    val id: Long?,
    var path: String,
    var tmb: String,
    var name: String,
    var mediaCnt: Int,
    var modified: Long,
    var taken: Long,
    var size: Long,
    var location: Int,
    var types: Int,
    var sortValue: String,
    private val subfoldersCount: Int = 0,
    private val actualFolderCount: Int = 0,
    private val subfoldersMediaCount: Int = 0,
    private val containsMediaFilesDirectly: Boolean = true
) {
    /**
     * Creates a blank instance with a null id, empty strings and zero numbers. The two omitted
     * arguments take their defaults, so subfoldersMediaCount is 0 and containsMediaFilesDirectly
     * is true.
     */
    constructor() : this(null, "", "", "", 0, 0, 0, 0, 0, 0, "", 0, 0)

    /**
     * Copies every property, one field at a time, into a new MediaItem2 with matching names.
     */
    fun toEntity(): MediaItem2 {
        return MediaItem2(
            id = id,
            path = path,
            tmb = tmb,
            name = name,
            mediaCnt = mediaCnt,
            modified = modified,
            taken = taken,
            size = size,
            location = location,
            types = types,
            sortValue = sortValue,
            subfoldersCount = subfoldersCount,
            actualFolderCount = actualFolderCount,
            subfoldersMediaCount = subfoldersMediaCount,
            containsMediaFilesDirectly = containsMediaFilesDirectly
        )
    }
}
