/*
 * Shows a three-column grid of either photos or videos, from the whole library or from one bucket,
 * and passes items to the host activity for casting. onCreate reads the mode and bucket from the
 * arguments, and onCreateView then calls initView. initView builds the adapter and either starts a
 * MediaLoaderTask or reuses the lists cached in GalleryState. showMedia receives the result and
 * switches between the loader, the empty layout and the grid. Full-library loads refill
 * GalleryState and clear its reload flags, while bucket loads leave the cache untouched.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.GalleryState
import com.ixsavo.control.universal.forall.tv.cast.model.MediaItem
import com.ixsavo.control.universal.forall.tv.cast.ui.decoration.GridSpacingItemDecoration
import com.ixsavo.control.universal.forall.tv.cast.ui.listener.CastControlListener
import com.ixsavo.control.universal.forall.tv.cast.ui.state.CastingState
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.extenstion.bucketDao
import com.ixsavo.control.universal.forall.tv.utilities.TaskRunner

class AllMediaTempFragment : Fragment() {
    private var recyclerView: RecyclerView? = null
    private var castTextView: TextView? = null
    private var noPhotoLayout: LinearLayout? = null
    private var loaderLayout: LinearLayout? = null
    private var adapter: AlbumImagesAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * True selects photos and false selects videos. It comes from the "is_photo" argument and
     * defaults to false.
     */
    private var isPhoto: Boolean = false
    /**
     * showMedia replaces this with the list it receives, not a copy. When a cached list is shown,
     * this is the same instance as the GalleryState list.
     */
    var mediaItems: ArrayList<MediaItem> = ArrayList()
        private set
    /**
     * Holds a copy of the adapter's latest selection, refilled on every change, and is what the
     * cast button sends.
     */
    val selectedItems: ArrayList<MediaItem> = ArrayList()
    /**
     * An empty value means the whole library. A non-empty value means one bucket, which is always
     * loaded fresh and never cached.
     */
    var bucketId: String = ""
        private set
    var listener: CastControlListener? = null
        private set
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun initView(view: View) {
        recyclerView = view.findViewById<View>(R.id.rcv_album) as RecyclerView
        noPhotoLayout = view.findViewById<View>(R.id.iv_no_photo) as LinearLayout
        loaderLayout = view.findViewById<View>(R.id.iv_loader) as LinearLayout
        castTextView = view.findViewById<View>(R.id.tv_Cast) as TextView

        // The fragment instance and its fields can outlive a destroyed view, so a stale selection
        // is dropped when the view is rebuilt.
        selectedItems.clear()
        loaderLayout?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        castTextView?.visibility = View.GONE
        castTextView?.isEnabled = false

        layoutManager = GridLayoutManager(requireActivity(), 3)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(GridSpacingItemDecoration(3, 8, true)) // Add spacing
        adapter = AlbumImagesAdapter(
            requireContext(),
            bucketId,
            mediaItems,
            isPhoto,
            object : AlbumImagesAdapter.OnSelectionChangedListener {
                override fun onSelectionChanged(arraySelected: ArrayList<MediaItem>) {
                    // The cast button appears only in photo mode. In video mode items are cast by
                    // tapping them, through onItemClick.
                    if (arraySelected.size > 0) {
                        if (isPhotoMode()) {
                            castTextView?.visibility = View.VISIBLE
                        }
                    } else {
                        castTextView?.visibility = View.GONE
                    }
                    selectedItems.clear()
                    selectedItems.addAll(arraySelected)
                    castTextView?.isEnabled = true
                }
            },
            object : AlbumImagesAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Casts the whole shown list, starting at the tapped cell. For example,
                    // tapping the fourth cell passes position 3.
                    listener?.startCasting(mediaItems, position)
                }
            })
        recyclerView?.adapter = adapter

        castTextView?.setOnClickListener {
            handleCastClick(it)
        }
        Log.e(
            TAG,
            "initView:adapter isPhoto => ${isPhoto && GalleryState.reloadImages || bucketId.isNotEmpty()}"
        )
        Log.e(
            TAG,
            "initView:adapter isVideo => ${!isPhoto && GalleryState.reloadVideos || bucketId.isNotEmpty()}"
        )
        Log.e(TAG, "arrayMediaListImage => ${GalleryState.arrayMediaListImage.size}")
        Log.e(TAG, "arrayMediaListVideo => ${GalleryState.arrayMediaListVideo.size}")
        // Photos are loaded when the reload flag is set or a bucket is open; otherwise the cache
        // is used. For example, with isPhoto true, reloadImages false and an empty bucketId, the
        // else branch shows arrayMediaListImage without loading anything.
        if (isPhoto && GalleryState.reloadImages || isPhoto && bucketId.isNotEmpty()) {
            Log.e(TAG, "initView:f7857e==> $bucketId")
            // The fifth argument is true only for full-library loads. The sixth is 1 here and 2 in
            // the video branch, which is the only argument separating the two loads.
            MediaLoaderTask(
                requireContext(),
                bucketId,
                false,
                false,
                bucketId.isEmpty(),
                1,
                1,
                false
            ) { thumbnailItems ->
                if (bucketId.isEmpty()) {
                    // The shared list is refilled in place rather than replaced, so anything
                    // already holding this instance sees the new items.
                    GalleryState.arrayMediaListImage.clear()
                    GalleryState.arrayMediaListImage.addAll(thumbnailItems)
                    // The photo reload flag is cleared only when the full photo list was loaded.
                    GalleryState.reloadImages = false
                }
                showMedia(thumbnailItems)
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else if (!isPhoto && GalleryState.reloadVideos || !isPhoto && bucketId.isNotEmpty()) {
            MediaLoaderTask(
                requireContext(),
                bucketId,
                false,
                false,
                bucketId.isEmpty(),
                2,
                1,
                false
            ) {
                if (bucketId.isEmpty()) {
                    GalleryState.arrayMediaListVideo.clear()
                    GalleryState.arrayMediaListVideo.addAll(it)
                    // The video reload flag is cleared only when the full video list was loaded,
                    // as in the photo branch.
                    GalleryState.reloadVideos = false
                }
                showMedia(it)
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            if (isPhoto)
                // The cached list is passed as is, so the grid and GalleryState share one list.
                showMedia(GalleryState.arrayMediaListImage)
            else
                showMedia(GalleryState.arrayMediaListVideo)

        }
    }

    /**
     * Stores the list, then shows the grid if it has items or the empty layout if it has none.
     */
    private fun showMedia(list: ArrayList<MediaItem>) {
        mediaItems = list
        Log.e(TAG, "gotMedia:arrayUri.size :  ${list.size}")
        Log.e(TAG, "gotMedia:thumbnailItems.size :  ${list.size}")
        if (mediaItems.size > 0) {
            loaderLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            noPhotoLayout?.visibility = View.GONE
            // The adapter was built with the earlier empty list, so new data must reach it through
            // updateData.
            adapter?.updateData(list)
        } else {
            // With no items, the loader and grid are hidden and the empty layout is shown. The
            // bucket record is also deleted in the background.
            recyclerView?.visibility = View.GONE
            loaderLayout?.visibility = View.GONE
            noPhotoLayout?.visibility = View.VISIBLE
            // The background task captures only the application context and a copy of the id, so
            // it holds no reference to this fragment or its activity, even after back navigation.
            val appContext = requireContext().applicationContext
            val deletedBucketId = bucketId
            TaskRunner.runInBackground {
                appContext.bucketDao().deleteBucket(deletedBucketId)
            }
            if (bucketId.isNotEmpty()) {
                // An empty bucket closes this screen. The full-library view instead stays on its
                // empty layout.
                requireActivity().onBackPressed()
            }
        }
    }

    private fun handleCastClick(view: View) {
        // Casts the selected items, starting from the first.
        listener?.startCasting(selectedItems, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or key gives video mode for the whole library.
        isPhoto = arguments?.getBoolean("is_photo") ?: false
        bucketId = arguments?.getString("bucket_id") ?: ""
        Log.e(TAG, "onCreate:isPhoto ==> $isPhoto")
        Log.e(TAG, "onCreate:f7857e ==> $bucketId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_photo_temp, container, false)
        FirebaseAnalytics.getInstance(requireActivity())
        // Reset before initView so that a recreated view starts with an empty grid until showMedia
        // runs.
        mediaItems = ArrayList()
        initView(rootView)
        Log.e(TAG, "onCreateView:isPhoto ==> $isPhoto")
        // Locks the whole activity to portrait, and the lock stays after this fragment is gone.
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return rootView
    }


    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared in onDestroy. Every startCasting call goes through ?., so later
        // clicks do nothing.
        this.listener = null
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: ${CastingState.currentState}")
    }

    fun isPhotoMode(): Boolean = isPhoto

    private fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        private val TAG = AllMediaTempFragment::class.java.simpleName
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e(TAG, "onActivityCreated: ")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CastControlListener; otherwise this cast throws
        // ClassCastException while the fragment is being attached.
        listener = context as CastControlListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
