package selection

/** The TV remote chosen in the brand's list, and the index the remote screens start from. */
object TvSelection {
    @JvmField
    var currentIndex = 0

    @JvmField
    var selectedRemote = 0
}
