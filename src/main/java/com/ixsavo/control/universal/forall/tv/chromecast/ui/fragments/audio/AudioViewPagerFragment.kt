/*
 * Shows a three-page audio browser in a ViewPager2 with a mini player that mirrors cast playback.
 * When the view is created, it takes two activity-scoped view models and observes their song,
 * position, duration and play-state values to fill the mini player. It also wires the pager, the
 * tab strip and three custom tab rows, so that selecting a page restyles the matching row and
 * reruns the adapter's filter for that page. Mini-player buttons send play or pause to
 * CastManager.mediaControl, or hand a single previous or next song to the host activity through
 * CastCallbacks. ChromeActivity.playingSongs is shared static state, kept to at most the current
 * song and emptied when playback is not active.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.audio

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import adapter.AudioPagerAdapter
import app.binding.AudiosBinding
import app.model2.CastControlViewModel
import cast.CastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.connectsdk.service.capability.MediaControl
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixsavo.control.universal.forall.tv.R.color as ColorResources
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.StringIds as StringResourceIds
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song
import pager.PageSelectionHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.AppHelper
import events.MiniPlayerHideEvent
import shared.SharedCastViewModel as MiniPlayerViewModel
import events.PositionEvent
import events.StringEvent
import callbacks.CastCallbacks

class AudioViewPagerFragment : Fragment() {

    private val TAG = "AudioViewPagerFragment"
    /**
     * Set in onAttach and cleared in onDetach, so page and button callbacks reach the host only
     * while the fragment is attached.
     */
    var playbackHost: CastCallbacks? = null
    /**
     * Created in onCreateView; most methods dereference it with !!, so they may only run once the
     * view has been inflated.
     */
    var binding : AudiosBinding?= null


    /**
     * Activity-scoped, so this fragment shares the same instance with anything else that asks the
     * activity for it.
     */
    lateinit var vm: CastControlViewModel
    /**
     * Holds the AudioPagerAdapter; filterList and onCurrentSongChanged call into it, and
     * filterList fails if it runs before onCreateView has assigned it.
     */
    lateinit var mAudioCategoryFragment: AudioPagerAdapter

    // MiniPlayer stuff
    lateinit var mMiniPlayerVm: MiniPlayerViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host context does not implement
        // CastCallbacks.
        playbackHost = context as CastCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AudiosBinding.inflate(inflater, container, false)
        AppHelper.logCustomParam(TAG, TAG)
        AppHelper.logTvNewEvent(TAG)
        mMiniPlayerVm =
            ViewModelProvider(requireActivity()).get(MiniPlayerViewModel::class.java)

        vm = ViewModelProvider(requireActivity())[CastControlViewModel::class.java]
        Log.d(AudioViewPagerFragment::class.java.name, "onCreateView: cast controler data : ${vm.position}")
        // Observers are tied to the view's lifecycle, so they are removed when the view is
        // destroyed.
        vm.position.observe(viewLifecycleOwner) {
            onPositionChanged(it)
        }
        // The current song is observed here and again in observeViewModels; this observer keeps
        // ChromeActivity.playingSongs holding exactly the one current song.
        mMiniPlayerVm.song.observe(viewLifecycleOwner) { song ->
            song?.let { onCurrentSongChanged(it) }
        }
        // Must follow the inflate call: the click listeners set in observeViewModels use safe
        // calls on binding and would be skipped silently if binding were still null.
        observeViewModels()

        mAudioCategoryFragment = AudioPagerAdapter(this@AudioViewPagerFragment)
        binding!!.viewPager.adapter = mAudioCategoryFragment

        // Fires for swipes, tab taps and the currentItem changes made by the three row listeners
        // below.
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                playbackHost?.expandAppBar()

                // Positions outside 0 to 2 leave the row styling as it was.
                when (position) {
                    0 -> applyTabStyle(binding!!.imageFifth, binding!!.textSecond)
                    1 -> applyTabStyle(binding!!.imageSixth, binding!!.textThird)
                    2 -> applyTabStyle(binding!!.imageSeventh, binding!!.textFourth)
                }

                PageSelectionHelper.onPageSelected(this@AudioViewPagerFragment)
                // Posts a StringEvent on the default bus to whatever subscribers are registered at
                // that moment.
                EventBus.getDefault().post(StringEvent("obj"))
                // Passes an empty query to the filter of the page that has just become current,
                // through the same dispatch that external callers use.
                filterList("")
            }
        })

        // The mediator calls configureTab once per page when attached. Each call restyles the
        // custom rows, so the last position configured stays highlighted until a page selection
        // restyles them.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        initListeners()

        // Songs tab
        binding!!.linearFourth.setOnClickListener { selectSongsTab() }

        // Album tab
        binding!!.linearSecond.setOnClickListener { selectAlbumTab() }

        // Folder tab
        binding!!.linearThird.setOnClickListener { selectFolderTab() }
        return binding!!.root
    }

    /**
     * The rows are fixed pairs: imageFifth with textSecond for page 0, imageSixth with textThird
     * for page 1, and imageSeventh with textFourth for page 2. Every call first returns all three
     * to an untinted icon and a black label.
     */
    private fun applyTabStyle(ivSelectedImage: ImageView, tvSelectedText: TextView) {
        // Reset styles in case of previously selected
        binding!!.imageFifth.colorFilter = null
        binding!!.imageSixth.colorFilter = null
        binding!!.imageSeventh.colorFilter = null

        binding!!.textSecond.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                ColorResources.black
            )
        )
        binding!!.textThird.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                ColorResources.black
            )
        )
        binding!!.textFourth.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                ColorResources.black
            )
        )


        // Apply selected style
        try {
            ivSelectedImage.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    ColorResources.app_color
                )
            )
            tvSelectedText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    ColorResources.app_color
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initListeners() {
    }

    private fun resumeHook() {
    }

    private fun observeViewModels() {
        // Only reached with a non-null song because of the let, which is what makes the !! in
        // onSongChanged hold.
        mMiniPlayerVm.song.observe(viewLifecycleOwner) { song -> song?.let { onSongChanged(it) } }
        // Position and duration are both narrowed with toInt, so values above Int.MAX_VALUE wrap
        // before they reach the progress indicator.
        mMiniPlayerVm.position.observe(viewLifecycleOwner) { updateProgress(it) }
        mMiniPlayerVm.duration.observe(viewLifecycleOwner) { onDurationChanged(it) }

        // imageSecond toggles play and pause, imageThird goes to the previous song and imageFirst
        // goes to the next.
        binding?.imageSecond?.setOnClickListener { view -> togglePlayPause(view) }

        binding?.imageThird?.setOnClickListener { view -> playPreviousSong(view) }

        binding?.imageFirst?.setOnClickListener { view -> playNextSong(view) }


        mMiniPlayerVm.playState.observe(viewLifecycleOwner) { state ->
            manageMiniPlayer(state)
        }

        // Applies the current play state once at setup, because the playState observer above may
        // not have delivered a value yet; any state other than Playing or Paused, including null,
        // hides the mini player and empties playingSongs.
        if (mMiniPlayerVm.playState.value == MediaControl.PlayStateStatus.Playing || mMiniPlayerVm.playState.value == MediaControl.PlayStateStatus.Paused) {
            if (binding!!.relativeContainer.visibility != View.VISIBLE) {
                binding!!.relativeContainer.visibility = View.VISIBLE
            }

        } else {
            if (binding!!.relativeContainer.visibility != View.GONE) {
                binding!!.relativeContainer.visibility = View.GONE
            }
            // Emptying playingSongs here means that on setup with no active playback no song
            // is marked as current.
            ChromeActivity.playingSongs.clear()
        }
    }

    /**
     * Example: Paused makes the container visible with the play icon, and Playing makes it visible
     * with the pause icon. Null hides the container, empties playingSongs and shows the pause
     * icon.
     */
    private fun manageMiniPlayer(state: MediaControl.PlayStateStatus?) {
        Log.d("TAG", "manageMiniPlayer: $state")
        if (state == MediaControl.PlayStateStatus.Playing || state == MediaControl.PlayStateStatus.Paused) {
            if (binding!!.relativeContainer.visibility != View.VISIBLE) {
                binding!!.relativeContainer.visibility = View.VISIBLE
            }

        } else {
            if (binding!!.relativeContainer.visibility != View.GONE) {
                binding!!.relativeContainer.visibility = View.GONE
            }
            ChromeActivity.playingSongs.clear()
        }


        // Finished, Idle and Unknown already fall into the else branch above, so playingSongs
        // is empty either way; this branch only adds the size log.
        if (state == MediaControl.PlayStateStatus.Finished || state == MediaControl.PlayStateStatus.Idle || state == MediaControl.PlayStateStatus.Unknown) {
            ChromeActivity.playingSongs.clear()
            Log.d("TAG", "manageMiniPlayer: ${ChromeActivity.playingSongs.size}")
        }

        // Reads the view model's current value rather than the state argument, so the icon follows
        // whatever the LiveData holds when the observer runs.
        if (mMiniPlayerVm.playState.value == MediaControl.PlayStateStatus.Paused) {

            binding?.imageSecond?.setImageResource(DrawableIds.ic_mini_player_play)
        } else {
            binding?.imageSecond?.setImageResource(DrawableIds.ic_mini_player_pause)
        }


    }


    /**
     * playingSongs is emptied before the add, so it never holds more than this one song.
     */
    private fun onCurrentSongChanged(it: Song) {
        ChromeActivity.playingSongs.clear()
        ChromeActivity.playingSongs.add(it)

        // Guards the lateinit adapter so that a song change arriving before the adapter exists
        // does not throw.
        if (this::mAudioCategoryFragment.isInitialized) {
            mAudioCategoryFragment.setCurrentSong(it)
        }

    }

    private fun onSongChanged(song: Song?) {
        // Update the MiniPlayer UI
        updateSongInfo(song!!)
    }

    /**
     * Sends a one-element list starting at index 0. When ChromeActivity.nextSong is null, nothing
     * is sent.
     */
    private fun playNextSong(view: android.view.View) {
        val castList = ArrayList<Song>()
        // just send the exact song, not full list.
        ChromeActivity.nextSong?.let { castList.add(it) }

        if (castList.size > 0) {
            // The host receives the list and start index and handles device selection and casting.
            playbackHost?.checkAndShowConnectableDevice(castList, 0)
        }
    }

    private fun playPreviousSong(view: android.view.View) {
        // Same as playNextSong, using ChromeActivity.previousSong; a null value sends no request.
        val castList = ArrayList<Song>()
        // just send the exact song, not full list.
        ChromeActivity.previousSong?.let { castList.add(it) }

        if (castList.size > 0) {
            playbackHost?.checkAndShowConnectableDevice(castList, 0)
        }
    }

    private fun onPositionChanged(position: Long) {
        // The cast controller position is observed but not displayed
    }

    private fun onDurationChanged(duration: Long) {
        // Update the MiniPlayer UI
        updateDuration(duration)
    }

    private fun updateSongInfo(song: Song) {
        binding!!.textFifth.text = song.name
        binding!!.textFirst.text = song.artist

        val sArtworkUri = Uri.parse("content://media/external/audio/albumart")
        val albumArtUri = ContentUris.withAppendedId(sArtworkUri, song.albumId)

        // Update the MiniPlayer UI
        try {

            // Shows thumb_small while loading and a thumbnail at 0.15 of full size first, then
            // center-crops the image and rounds its corners with a radius of 10.
            Glide.with(requireActivity()).load(albumArtUri).placeholder(DrawableIds.thumb_small)
                .thumbnail(0.15f).transform(CenterCrop(), RoundedCorners(10))
                .into(binding!!.imageFourth)
        } catch (e: Exception) {

        }
    }

    private fun updateProgress(position: Long) {
        // Update the MiniPlayer progress bar
        binding!!.progressIndicator.progress = position.toInt()

    }

    private fun updateDuration(duration: Long) {
        // Update the MiniPlayer UI
        binding!!.progressIndicator.max = duration.toInt()
    }

    /**
     * Chooses from the view model's play state, not from the button icon: any state other than
     * Playing, including null, sends play. The icon is set right away, and manageMiniPlayer sets
     * it again when the new state arrives.
     */
    private fun togglePlayPause(view: android.view.View?) {

        // When no media control is available, no command is sent, but the icon still changes.
        val mediaControl = CastManager.mediaControl
        if (mMiniPlayerVm.playState.value == MediaControl.PlayStateStatus.Playing) {
            mediaControl?.pause(null)

            binding?.imageSecond?.setImageResource(DrawableIds.ic_mini_player_play)
        } else {
            mediaControl?.play(null)

            binding?.imageSecond?.setImageResource(DrawableIds.ic_mini_player_pause)
        }
    }

    // Define a method to configure each tab
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val resources = requireContext().resources
        when (position) {
            0 -> applyTabStyle(binding!!.imageFifth, binding!!.textSecond)
            1 -> applyTabStyle(binding!!.imageSixth, binding!!.textThird)
            2 -> applyTabStyle(binding!!.imageSeventh, binding!!.textFourth)
        }
        // Labels by position: 0 is all, 1 is album, and every higher position is artist.
        tab.text = resources.getText(
            when (position) {
                0 -> StringResourceIds.all
                1 -> StringResourceIds.album
                else -> StringResourceIds.artist
            }
        )
    }

    /**
     * Changing currentItem triggers the page callback, which does the restyling and the filter
     * reset, so the row listeners only set the index.
     */
    private fun selectSongsTab() {
        binding!!.viewPager.currentItem = 0
    }

    private fun selectAlbumTab() {
        binding!!.viewPager.currentItem = 1
    }

    private fun selectFolderTab() {
        binding!!.viewPager.currentItem = 2

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps page and button callbacks from reaching an activity the
        // fragment no longer belongs to.
        playbackHost = null
    }

    /**
     * Only logs the received position, on the main thread, while the fragment is registered
     * between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PositionEvent?) {
        Log.d(AudioViewPagerFragment::class.java.name,
            "Event audio seek ----ASABGVSGNH---- : " + event?.position
        )
    }


    override fun onResume() {
        super.onResume()
        resumeHook()
    }

    override fun onStart() {
        super.onStart()
        // Registration here and removal in onStop mean that events reach this fragment only while
        // it is started, a window in which binding has already been set.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Dispatches on the current page: 0 filters songs, 1 filters albums, and any other index
     * filters folders.
     */
    fun filterList(text: String) {
        Log.e(TAG, "filter: currentItem --> " + binding!!.viewPager.currentItem)
        Log.d("TAGSearchFilter", "filter: $text")

        when (binding!!.viewPager.currentItem) {
            0 -> mAudioCategoryFragment.filterSongs(text)
            1 -> mAudioCategoryFragment.filterAlbums(text)
            else -> mAudioCategoryFragment.filterFolders(text)
        }
    }

    /**
     * Hides the mini player without touching playingSongs; a later play-state change of Playing or
     * Paused shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MiniPlayerHideEvent?) {
        if (binding!!.relativeContainer.visibility != View.GONE) {
            binding!!.relativeContainer.visibility = View.GONE
        }
    }
}
