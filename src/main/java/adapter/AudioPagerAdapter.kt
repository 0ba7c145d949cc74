package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.albums.AlbumListFragment
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.audio.SongsFragment
import folders.FoldersFragment

/** The audio screen's pages: all songs, albums and folders. */
class AudioPagerAdapter(private val host: Fragment) : FragmentStateAdapter(host) {
    private val songs = SongsFragment()
    private val albums = AlbumListFragment()
    private val folders = FoldersFragment()

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> songs
        1 -> albums
        else -> folders
    }

    fun setCurrentSong(song: Song) = page(0, songs).setCurrentPlayingSong(song)

    fun filterSongs(text: String) = page(0, songs).filterSongs(text)

    fun filterAlbums(text: String) = page(1, albums).filter(text)

    fun filterFolders(text: String) = page(2, folders).filterFolders(text)

    private inline fun <reified T : Fragment> page(position: Int, held: T): T =
        host.childFragmentManager.findFragmentByTag("f$position") as? T ?: held
}
