/*
 * Lists the device's songs, or a queue passed in for folder mode, lets the user filter them by
 * name, and casts the list starting from the tapped song. The list lives in a RangeViewModel's
 * progressState: loadSongs fills it after the permission callback, and an observer copies each new
 * value into songList and the adapter, dropping any filter. filterSongs narrows what the adapter
 * shows and records filteredSongs, so a tapped row can be mapped back to the song's index in the
 * full list. Taps cast through the host's CastCallbacks when CastManager has a connected device;
 * otherwise a device picker connects first through one of the inner listeners.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.audio

import app.adapter.SongAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import billing.PremiumStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import callbacks.CastCallbacks
import com.ixsavo.control.universal.forall.tv.cast.ui.listener.CastControlListener
import cast.CastManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song
import app.binding.FragmentSongsBinding
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.dialog.lang.DialogChromeCastDeviceList1 as DeviceDiscoveryHelper
import events.StringEvent as InitialFlowUtils
import org.greenrobot.eventbus.ThreadMode
import mediaload.TimeRange
import app.model2.MirrorControlViewModel
import app.model2.RangeViewModel
import java.util.Locale

class SongsFragment : Fragment() {
    var binding: FragmentSongsBinding? = null
    var songAdapter: SongAdapter? = null
    var callback: CastCallbacks? = null
    /**
     * Copy of the latest progressState value; filtered row positions are mapped back to indexes in
     * this list.
     */
    private val songList: MutableList<Song> = ArrayList()
    /**
     * Built on first access, and the factory reads albumId and artistId, so it must not be touched
     * before onCreate has read the arguments. ViewModelProvider returns the stored instance on
     * later accesses, so ids changed after creation are not used.
     */
    val songsViewModel: RangeViewModel by lazy(SongsViewModelInitializer(this))
    private val cachedSongs: MutableList<Song> = ArrayList()
    /**
     * Null when no filter is applied; otherwise the list the adapter shows, used to turn a tapped
     * row back into a songList index.
     */
    private var filteredSongs: List<Song>? = null
    /**
     * -1 means no album id was passed in the arguments.
     */
    var albumId: Long = -1
    var fromFolder = false
    var artistId: Long = -1
    val audioViewModel by lazy {
        createAudioViewModel()
    }

    private fun createAudioViewModel(): MirrorControlViewModel {
        return ViewModelProvider(this).get(MirrorControlViewModel::class.java)
    }

    private fun playSongFromFilter(position: Int) {
        Log.e("devtrace", "SongAdapter: ")
        // With a filter, the row's song is looked up in songList by identity. For example, rows
        // [Blue, Bluebird] over songList [Blue, Red, Bluebird] turn position 1 into index 2.
        // Without a filter the position is already the full-list index.
        val index = filteredSongs?.let { shown -> songList.indexOfFirst { it === shown[position] } } ?: position
        val device = CastManager.device
        // Only a connected device is used directly; a missing or disconnected one opens the picker
        // instead.
        if (device != null && device.isConnected) {
            if (callback != null) {
                // The whole current list is cast and index points into it at the tapped song.
                callback!!.checkAndShowConnectableDevice(songsViewModel.progressState.value as ArrayList<MediaItem>, index)
            }
        } else {
            // The listener keeps the full-list index, so the same song is cast once the picked
            // device connects.
            val dialog = DeviceDiscoveryHelper(requireContext(), ConnectAndPlayFromFilterListener(index))
            dialog.show()
        }
    }

    private fun playSongFromClick(position: Int) {
        Log.e("devtrace", "SongAdapter: ")
        // The mapping is still needed here because filterSongs reuses this click-bound adapter and
        // sets filteredSongs.
        val index = filteredSongs?.let { shown -> songList.indexOfFirst { it === shown[position] } } ?: position
        val device = CastManager.device
        if (device != null && device.isConnected) {
            if (callback != null) {
                callback!!.checkAndShowConnectableDevice(songsViewModel.progressState.value as ArrayList<MediaItem>, index)
            }
        } else {
            val dialog = DeviceDiscoveryHelper(
                requireContext(),
                ConnectAndPlayFromClickListener(index)
            )
            dialog.show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is used as the cast callback only if it implements CastCallbacks; otherwise
        // taps with a connected device cast nothing.
        if (context is CastCallbacks) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave album and artist at -1 and fromFolder false.
        albumId = arguments?.getLong("album_id", -1) ?: -1
        if (arguments != null) artistId = arguments!!.getLong("artist_id", -1)
        if (arguments != null) {
            fromFolder = arguments!!.getBoolean("is_from_folder", false)
        }
        Log.d(SongsFragment::class.java.name, "onCreate: $fromFolder")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSongsBinding.inflate(inflater, container, false)
        // Binding the ViewModel and the view's lifecycle owner lets the layout observe its
        // LiveData.
        binding!!.setViewModel(songsViewModel)
        binding!!.bottomAd!!.container.visibility = View.GONE
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        if (context != null) {
            // The adapter is created before the permission request, so updateSongList has
            // somewhere to put loaded songs.
            songAdapter = SongAdapter(
                { position -> playSongFromClick(position as Int) },
                object : SongAdapter.SongListener {})
            binding!!.songsList.layoutManager = LinearLayoutManager(context)
            binding!!.songsList.adapter = songAdapter
        }
        if (context != null) {
            // Request code 1 pairs with onPermissionResult below; the callback receives whether
            // the list needs to be queried.
            songsViewModel.requestPermission(this, requireContext(), 1) { needNewQuery ->
                loadSongs(
                    needNewQuery as Boolean
                )
            }
        }
        // Every new value, whether queried or from the folder queue, replaces songList and clears
        // the filter.
        songsViewModel.progressState.observe(viewLifecycleOwner) { songs ->
            updateSongList(
                songs as List<Song>
            )
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the grant result to the ViewModel, which handles the request started in
        // onCreateView.
        songsViewModel.onPermissionResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // binding is set in onCreateView, which runs before onResume.
        if (!PremiumStatus.isPremium()) {
            Log.e("TAG", "goneee: done ")
            binding!!.bottomAd!!.bannerAdContainer.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so events are received only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InitialFlowUtils?) {
        // Any event of this type redraws every row; the event's content is not read.
        songAdapter!!.notifyDataSetChanged()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity it has left.
        callback = null
    }

    private fun loadSongs(needNewQuery: Boolean) {
        // A false flag leaves progressState untouched.
        if (needNewQuery) {
            val viewModel = songsViewModel
            if (fromFolder) {
                // Folder mode shows the activity's shared media queue instead of querying.
                viewModel.progressState.setValue(ChromeActivity.mediaQueue)
            } else {
                // Only a missing or empty list is queried, so a list kept in the ViewModel across
                // view recreation is reused.
                if (viewModel.progressState.value == null || (viewModel.progressState.value as List<*>).isEmpty()) {
                    // A query still running is cancelled before it is replaced, so only the newest
                    // one delivers results.
                    if (viewModel.range != null) viewModel.range!!.cancel(true)
                    viewModel.isChecking.setValue(true)
                    Log.e("TAG", "doInBackground: a.f8677j " + viewModel.minValue)
                    viewModel.range = TimeRange(
                        context, viewModel.minValue, viewModel.maxValue
                    ) { songs ->
                        viewModel.progressState.setValue(songs)
                        viewModel.isChecking.setValue(false)
                        viewModel.isDenied.setValue((songs as List<*>).isEmpty())
                    }
                    viewModel.range!!.execute()
                }
            }
        }
    }

    private fun updateSongList(songs: List<Song>) {
        // Any filter is dropped because its rows may not exist in the new list.
        filteredSongs = null
        songList.clear()
        songList.addAll(songs)
        songAdapter!!.submitList(songs)
    }

    fun filterSongs(query: String) {
        try {
            val filteredList: MutableList<Song> = ArrayList()
            // Check if songList is null
            if (songList == null) {
                Log.e("SongsFragment", "filter: songList is null")
                return
            }

            // Filter the song list based on the query
            if (query.isEmpty()) {
                // An empty query restores all songs but still sets filteredSongs, so taps map by
                // identity back to the same indexes.
                filteredList.addAll(songList)
            } else {
                for (song in songList) {
                    // Case-insensitive substring match in the default locale: the query "BLU"
                    // matches "Blue" and "Bluebird" but not "Red".
                    if (song.name.lowercase(Locale.getDefault())
                            .contains(query.lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(song)
                    }
                }
            }

            filteredSongs = filteredList
            if (songAdapter != null) {
                songAdapter!!.filterSongs(filteredList)
            } else {
                // Reached only if onCreateView created no adapter; this one sends taps through
                // playSongFromFilter.
                songAdapter = SongAdapter(
                    { position -> playSongFromFilter(position as Int) },
                    object : SongAdapter.SongListener {})
                if (binding != null) {
                    binding!!.songsList.layoutManager = LinearLayoutManager(context)
                    // Attach the new adapter and give it the filtered list
                    val adapter = songAdapter
                        ?: throw NullPointerException("mSongAdapter is null.")
                    binding!!.songsList.adapter = adapter
                    adapter.filterSongs(filteredList)
                } else {
                    Log.e("SongsFragment", "mBinding is null. Skipping RecyclerView update.")
                }
                Log.e("SongsFragment", "mSongAdapter is null. Cannot update list.")
            }

            // Check if the fragment is still attached before updating the ViewModel
            if (!isAdded) {
                Log.e("SongsFragment", "Fragment is detached. Skipping ViewModel update.")
                return
            }

            // Update the ViewModel
            if (songsViewModel != null) {
                // isDenied follows the filtered result, so an empty match sets it the same way an
                // empty library does.
                songsViewModel.isDenied.setValue(filteredList.isEmpty())
            }
        } catch (e: java.lang.Exception) {
            // Any exception during filtering is logged and not rethrown.
            Log.e("SongsFragment", "filter: in filter " + e.message, e)
        }
    }

    fun setCurrentPlayingSong(song: Song?) {
        Log.d("Current playing song", "setCurrentPlayingSong:  fragment " + song)
        // Ignored while the adapter does not exist yet.
        if (songAdapter != null) {
            songAdapter!!.setCurrentPlayingSong(song!!)
        }
    }

    private inner class SongsViewModelInitializer(private val fragment: SongsFragment) :
        Function0<RangeViewModel> {
        /**
         * Passed to lazy, so this runs once, on the first read of songsViewModel.
         */
        override fun invoke(): RangeViewModel {
            val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always builds a RangeViewModel for the
                    // current album and artist ids.
                    return RangeViewModel(albumId, artistId) as T
                }
            }
            return ViewModelProvider(fragment, factory).get(RangeViewModel::class.java)
        }
    }

    // Connects to the picked device, then casts the song list from the given position
    private inner class ConnectAndPlayFromClickListener(private val position: Int) : CastControlListener {
        override fun ConnectDevice(device: ConnectableDevice?) {
            CastManager.device = device
            val viewModel = audioViewModel
            CastManager.device = device
            // The shared device listener is attached and PIN-code pairing is chosen before
            // connect() is called.
            device!!.addListener(CastManager.deviceListener)
            device.setPairingType(DeviceService.PairingType.PIN_CODE)
            // mirrorState is set to true before the connection is started.
            viewModel.mirrorState.setValue(true)
            device.connect()

            if (callback != null) {
                // Casting is requested right after connect() is called, without waiting for the
                // device to report that it is ready.
                callback!!.checkAndShowConnectableDevice(songsViewModel.progressState.value as ArrayList<MediaItem>, position)
            }
        }

        override fun onSearchStarted() {}
        override fun onSearchFinished() {}
        /**
         * Left empty: this listener only acts on the device choice.
         */
        override fun checkAndShowConnectableDevice(mediaQueue: ArrayList<*>?, position: Int) {}
    }

    // Connects to the picked device, then casts the song list from the given position
    private inner class ConnectAndPlayFromFilterListener(private val position: Int) : CastControlListener {
        override fun ConnectDevice(device: ConnectableDevice?) {
            CastManager.device = device
            val viewModel = audioViewModel
            CastManager.device = device
            // Same connection steps as the click listener, in the same order.
            device!!.addListener(CastManager.deviceListener)
            device.setPairingType(DeviceService.PairingType.PIN_CODE)
            viewModel.mirrorState.setValue(true)
            device.connect()

            if (callback != null) {
                // position is the tapped song's place in the full list in progressState.
                callback!!.checkAndShowConnectableDevice(songsViewModel.progressState.value as ArrayList<MediaItem>, position)
            }
        }

        override fun onSearchStarted() {}
        override fun onSearchFinished() {}
        /**
         * Left empty, as in the click listener.
         */
        override fun checkAndShowConnectableDevice(mediaQueue: ArrayList<*>?, position: Int) {}
    }
}
