/*
 * Shows a three-column grid of photos or videos taken from the shared AppState lists, either all
 * of them or only those whose parent directory path contains the bucket_id argument, and forwards
 * picked items to the host activity for casting. Arguments read in onCreate set the mode,
 * onCreateView builds the views, and initView chooses and orders the list before setItems hands it
 * to AlbumImagesAdapter. A multi-select from the adapter is copied into selectedItems and sent to
 * the host through a programmatic click on the cast label. When CastManager holds no connected
 * device, a device picker opens first. A single tap sends the whole shown list and the tapped
 * index to the host, at most once per second, and an empty result shows the no-media layout, asks
 * the database to delete the folder by name and, in folder mode, leaves the screen.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new

import cast.CastManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.GridSpacingItemDecoration
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.ViewIds
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.dialog.lang.DialogChromeCastDeviceList1 as DeviceDiscoveryHelper
import com.ixsavo.control.universal.forall.tv.cast.ui.listener.CastControlListener
import flags.getDatabase
import flags.getSettings
import app.model2.MirrorControlViewModel
import app.prefs.PrefKeys
import billing.PremiumStatus
import util.GalleryConfig.runOffMainThread
import callbacks.CastCallbacks
import app.util.AppState
import java.io.File
import java.util.Comparator
import java.util.TreeSet

open class AllMediaNewFragment : Fragment() {
    var isPhoto = false
        private set
    private var adapter: AlbumImagesAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var noPhotoLayout: LinearLayout? = null
    private var loaderLayout: LinearLayout? = null
    private var folderName = ""
    private var gridLayoutManager: GridLayoutManager? = null

    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var castTextView: TextView? = null

    /**
     * Host activity cast to CastCallbacks in onAttach and set to null in onDetach, so the tap
     * handlers check it or safe-call it.
     */
    var castCallbacks: CastCallbacks? = null
        private set

    /**
     * Starts empty; setItems later replaces the reference, so it may point at a filtered copy or
     * at a shared AppState list.
     */
    var thumbnailItems = ArrayList<MediaItem>()
        private set
    /**
     * Last multi-select copied from the adapter; cleared in initView and on each new selection,
     * then read by the cast label's click handler.
     */
    val selectedItems = ArrayList<MediaItem>()

    companion object {
        private val TAG = AllMediaNewFragment::class.java.simpleName
    }

    /**
     * Created on first access and scoped to this fragment; its mirrorState is set to true here
     * only once a device is picked.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(MirrorControlViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e(TAG, "onActivityCreated: ")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement CastCallbacks makes this cast throw
        // ClassCastException on attach.
        castCallbacks = context as CastCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to video mode and an empty folder name, and an empty folder
        // name means no folder filter.
        isPhoto = arguments?.getBoolean("is_photo") ?: false

        folderName = arguments?.getString("bucket_id") ?: ""
        Log.e(TAG, "onCreate:isPhoto ==> $isPhoto")
        Log.e(TAG, "onCreate:folderName ==> $folderName")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(LayoutRes.fragment_photo_temp, container, false)
        if (isAdded) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
            try {
                // Fresh empty list handed to the adapter constructor; the real data arrives later
                // through setItems.
                thumbnailItems = ArrayList()

                initView(view)

                Log.e(TAG, "onCreateView:isPhoto ==> $isPhoto")
                // Locks the host activity to portrait while this screen is created.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return view
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("mediadbg", "onCreateView: " + e.message)
            }
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        castCallbacks = null
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: " + CastManager.device)
        // Only non-premium users get a full rebind on resume; for premium users the adapter is
        // left as it is.
        if (adapter != null && !PremiumStatus.isPremium()) {
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun initView(view: View) {
        if (isAdded) {
            recyclerView = view.findViewById<View>(ViewIds.rcv_album) as RecyclerView
            noPhotoLayout = view.findViewById<View>(ViewIds.iv_no_photo) as LinearLayout
            loaderLayout = view.findViewById<View>(ViewIds.iv_loader) as LinearLayout
            castTextView = view.findViewById<View>(ViewIds.tv_Cast) as TextView
            selectedItems.clear()
            // Start in the loading state: loader shown, grid and cast label hidden, and the label
            // disabled until a selection arrives.
            loaderLayout!!.setVisibility(View.VISIBLE)
            recyclerView!!.setVisibility(View.GONE)
            castTextView!!.setVisibility(View.GONE)
            castTextView!!.setEnabled(false)
            // Three columns; the same span count of 3 is passed to the spacing decoration below.
            gridLayoutManager = GridLayoutManager(requireActivity(), 3)
            recyclerView!!.layoutManager = gridLayoutManager
            recyclerView!!.addItemDecoration(
                GridSpacingItemDecoration(
                    3, 8, true
                )
            )

            adapter = AlbumImagesAdapter(
                requireContext(),
                folderName,
                thumbnailItems,
                isPhoto,
                selectionListener = object : AlbumImagesAdapter.SelectionListener {
                    override fun onListFilled(arraySelected: ArrayList<MediaItem>?, index: Int) {
                        // A null selection throws here, before any cast work starts.
                        arraySelected!!
                        Log.e("mediadebug", "AlbumImagesAdapter onListGetBy")
                        // With no stored device, or one that is not connected, the discovery
                        // dialog opens, and the selection is applied only after the user picks a
                        // device.
                        if (CastManager.device == null || CastManager.device?.isConnected == false) {
                            // Not connected yet: let the user pick a device, then cast the selection
                            val instance = DeviceDiscoveryHelper(requireContext(), object :
                                CastControlListener {
                                override fun ConnectDevice(device: ConnectableDevice?) {
                                    CastManager.device = device
                                    CastManager.device = device

                                    device!!.addListener(CastManager.listener)
                                    device.setPairingType(DeviceService.PairingType.PIN_CODE)
                                    viewModel.mirrorState.setValue(true)
                                    device.connect()

                                    // From here the steps are the same as in the already-connected
                                    // branch below.
                                    selectedPosition = index
                                    // The cast label is shown only in photo mode; an empty
                                    // selection hides it in either mode.
                                    if (arraySelected.size > 0) {
                                        if (isPhoto) {
                                            castTextView!!.setVisibility(View.VISIBLE)
                                        }
                                    } else {
                                        castTextView!!.setVisibility(View.GONE)
                                    }
                                    selectedItems.clear()
                                    selectedItems.addAll(arraySelected)

                                    castTextView!!.setEnabled(true)
                                    castTextView!!.performClick()
                                }

                                override fun onSearchStarted() {
                                }

                                override fun checkAndShowConnectableDevice(list: ArrayList<*>?, index: Int) {
                                }

                                override fun onSearchFinished() {
                                }
                            })
                            instance.show()
                        } else {
                            selectedPosition = index
                            if (arraySelected.size > 0) {
                                if (isPhoto) {
                                    castTextView!!.setVisibility(View.VISIBLE)
                                }
                            } else {
                                castTextView!!.setVisibility(View.GONE)
                            }
                            // selectedItems must be filled before performClick, because the
                            // label's click handler reads selectedItems and selectedPosition to
                            // call the host.
                            selectedItems.clear()
                            selectedItems.addAll(arraySelected)

                            castTextView!!.setEnabled(true)
                            castTextView!!.performClick()
                        }
                    }
                },
                itemClickListener = object : AlbumImagesAdapter.ItemClickListener {
                    override fun onItemClick(v: View?, index: Int) {
                        Log.e("mediadebug", "AlbumImagesAdapter onItemClick")
                        // Every tap updates lastClickTime, even a dropped one: taps at uptime
                        // 10000, 10500 and 11200 pass only the first, since the gaps of 500 and
                        // 700 ms are both under clickDelay.
                        val SystemClock = SystemClock.uptimeMillis()
                        val elapsedTime = SystemClock - lastClickTime
                        lastClickTime = SystemClock

                        // A missing host also skips the call; the whole thumbnailItems list goes
                        // to the host along with the tapped index.
                        if (elapsedTime > clickDelay && castCallbacks != null) {
                            castCallbacks!!.checkAndShowConnectableDevice(
                                thumbnailItems,
                                index
                            )
                        }
                    }
                },
            )

            recyclerView!!.adapter = adapter

            // Also fired programmatically from the selection listener, not only by the user.
            castTextView!!.setOnClickListener { view2 ->
                castCallbacks?.checkAndShowConnectableDevice(
                    selectedItems,
                    selectedPosition
                )
            }

            Log.e(
                TAG,
                "initView:adapter isPhoto => " + (isPhoto && AppState.hasImages || folderName.length > 0)
            )
            Log.e(
                TAG,
                "initView:adapter isVideo => " + (!isPhoto && AppState.hasVideos || folderName.length > 0)
            )
            Log.e(TAG, "arrayMediaListImage => " + AppState.arrayMediaListImage.size)
            Log.e(TAG, "arrayMediaListVideo => " + AppState.arrayMediaListVideo.size)

            // A non-empty folder name forces this filtering branch even when hasImages is false.
            if ((isPhoto && AppState.hasImages) || (isPhoto && folderName!!.length > 0)) {
                if (folderName!!.length > 0) {
                    var list = ArrayList<MediaItem>()
                    for (mediaItem in AppState.arrayMediaListImage) {
                        // Matching is a case-sensitive substring test on the parent directory
                        // path, not an exact folder comparison. A file is kept when its parent
                        // path contains folderName anywhere.
                        if (File(mediaItem.path).parent?.contains(folderName, ignoreCase = false) == true) {
                            list.add(mediaItem)
                        }
                    }

                    // Folder results are de-duplicated and ordered by path through sortMedia.
                    list = sortMedia(list).toArrayList()
                    setItems(list)
                } else {
                    Log.e(TAG, "initView: arrayMediaListImage.size " + AppState.arrayMediaListImage.size)
                    // The date sort runs only while the isFirstMediaImage preference is true, and
                    // the flag is cleared right after it.
                    if (PrefKeys.getBooleanOrDefault(requireContext(), "isFirstMediaImage", true)) {
                        // 0x400 in the sort flags reverses the order by modification date
                        AppState.arrayMediaListImage.sortWith { o1, o2 ->
                            val date1 = File(o1.path).lastModified()
                            val date2 = File(o2.path).lastModified()
                            (
                                if ((requireActivity().getSettings().getDirectorySortOrder() and 0x400) != 0) date1 * -1 else date1
                            ).compareTo(if ((requireActivity().getSettings().getDirectorySortOrder() and 0x400) != 0) date2 * -1 else date2)
                        }
                        PrefKeys.setFlag(requireContext(), "isFirstMediaImage", false)
                    }
                    // The date sort above reorders the shared AppState list in place, while the
                    // shown order comes from sortMedia, which orders by lowercased path.
                    setItems(sortMedia(AppState.arrayMediaListImage).toArrayList())
                }
            } else if ((!isPhoto && AppState.hasVideos) || (!isPhoto && folderName!!.length > 0)) {
                if (folderName!!.length > 0) {
                    var list = ArrayList<MediaItem>()
                    for (mediaItem in AppState.arrayMediaListVideo) {
                        if (File(mediaItem.path).parent?.contains(folderName, ignoreCase = false) == true) {
                            list.add(mediaItem)
                        }
                    }

                    list = sortMedia(list).toArrayList()
                    setItems(list)
                } else {
                    Log.e(TAG, "initView: arrayMediaListImage.size " + AppState.arrayMediaListImage.size)
                    // Unfiltered videos are passed as the shared list itself, without sortMedia,
                    // so they are neither de-duplicated nor path-ordered.
                    setItems(AppState.arrayMediaListVideo)
                }
            } else {
                // Reached when the availability flag is false and there is no folder; the raw
                // AppState list is passed, and an empty one leads to the no-media state.
                if (isPhoto) {
                    setItems(AppState.arrayMediaListImage)
                } else {
                    setItems(AppState.arrayMediaListVideo)
                }
            }
        }
    }

    private fun setItems(arrayMediaList: ArrayList<MediaItem>) {
        if (isAdded) {
            // The field is replaced by the passed list itself, so with no folder filter it can be
            // the same shared AppState list. The item click handler hands this field to the host.
            thumbnailItems = arrayMediaList
            // Non-empty: hide the loader and the empty view, show the grid and push the list into
            // the adapter.
            if (arrayMediaList.size > 0) {
                loaderLayout!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
                noPhotoLayout!!.visibility = View.GONE
                adapter!!.updateMedia(arrayMediaList)
            } else {
                recyclerView!!.visibility = View.GONE
                loaderLayout!!.visibility = View.GONE
                noPhotoLayout!!.visibility = View.VISIBLE
                // Empty: the folder named folderName is deleted on a background thread, and the
                // call runs even when the name is empty.
                val database = requireContext().getDatabase()
                if (isPhoto) {
                    runOffMainThread { database.deleteFolder(folderName) }
                } else {
                    runOffMainThread { database.deleteFolder(folderName) }
                }
                // Folder mode only: an empty folder closes this screen through the activity's back
                // handling.
                if (folderName.length > 0) {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * Uptime of the most recent tap; it starts at 0, so the first tap is compared against zero.
     */
    private var lastClickTime: Long = 0
    /**
     * Index reported by the last selection callback; sent with selectedItems when the cast label
     * is clicked.
     */
    var selectedPosition = 0

    private val clickDelay = 1000L // 1 second

    /**
     * Copies the elements into a new ArrayList, so later changes to the result leave the source
     * list untouched.
     */
    fun List<MediaItem>.toArrayList(): ArrayList<MediaItem> {
        return toCollection(ArrayList())
    }

    /**
     * Orders items by path after trimming and lowercasing, using a TreeSet, so items whose
     * normalized paths are equal collapse into one, keeping the first added. For example "
     * /DCIM/B.jpg" and "/dcim/b.jpg" give the same key "/dcim/b.jpg" and only one survives, while
     * "/dcim/a.png" sorts before it. A null list throws at addAll.
     */
    fun sortMedia(arrayMedia: List<MediaItem>?): List<MediaItem> {
        val set: TreeSet<MediaItem> = TreeSet<MediaItem>(object : Comparator<MediaItem> {
            override fun compare(rhs: MediaItem, lhs: MediaItem): Int {
                val obj1 = rhs.path.toString().trim().lowercase()
                val obj2 = lhs.path.toString().trim().lowercase()
                return obj1.compareTo(obj2)
            }
        })
        set.addAll(arrayMedia!!)
        // Returns a new list in ascending key order; the input list is not reordered.
        return set.toTypedArray().toList()
    }
}
