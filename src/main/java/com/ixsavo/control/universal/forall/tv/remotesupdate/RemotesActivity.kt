/*
 * Shows one saved remote and its sibling remotes as swipeable tab pages. initData reads a
 * RecentRemote from the launching intent and looks up its stored JSON in the local database. It
 * parses the result of NDKHelper.gethelp into a JSONArray, and the length of that array sets how
 * many pages are built. One fragment type is chosen by matching the remote's category against
 * fixed labels in several languages. The system back key and the back icon both lead to an exit
 * dialog, and attachBaseContext applies the saved language before any layout is inflated.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate

import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.ixsavo.control.universal.forall.tv.baseclass.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.utilities.ActivityUtils
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import util.StatusBarHelper
import databinding.RemotesBinding
import app.db.RemoteDao as RemoteDbHelper
import billing.AdUtils
import org.json.JSONArray
import org.json.JSONException
import locale.ContextWrapper
import com.ixsavo.control.universal.forall.tv.R.color as ColorRes
import adapter.RemotePagerAdapter
import app.dialogs.ExitDialog
import com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments.ACFragment as AcRemoteFragment
import com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments.AVRFragment as AvReceiverRemoteFragment
import com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments.CameraFragment as CameraRemoteFragment
import com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments.DVDFragment as DvdRemoteFragment
import com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments.FANFragment as FanRemoteFragment
import com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments.ProjectorFragment as ProjectorRemoteFragment
import com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments.SetUpBoxFragment as SetTopBoxRemoteFragment
import com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments.TVFragment as TvRemoteFragment
import com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments.WIFIFragment as WifiRemoteFragment

/**
 * initData, setupListeners and getHostActivity override BaseActivity hooks; when they run relative
 * to onCreate is decided in BaseActivity.
 */
class RemotesActivity : BaseActivity() {

    /**
     * Set in initData before any lookup, so it must not be read earlier; it is only used for the
     * existence check and the JSON fetch.
     */
    lateinit var dbHelper: RemoteDbHelper
    /**
     * The remote passed in the intent. It becomes the first page unchanged, and it is the template
     * copied for every other page.
     */
    lateinit var currRemote: RecentRemote

    /**
     * Lazy, so the first access inflates the layout. onCreate touches it first, which means
     * initData and setupListeners see the same inflated views.
     */
    val binding by lazy {
        RemotesBinding.inflate(layoutInflater)
    }

    /**
     * The activity itself is the FragmentActivity that BaseActivity works with.
     */
    override fun getHostActivity(): FragmentActivity {
        return this
    }

    /**
     * Routes the toolbar back icon through onBackPressed, so both back paths show the same exit
     * dialog.
     */
    override fun setupListeners() {
        binding.ivBack.setOnClickListener {
            onBackButtonClicked(it)
        }
    }

    /**
     * Builds the pager, or leaves it empty and only logs when the id is null, no stored row or
     * JSON exists, parsing fails, or any other exception is thrown inside the try.
     */
    override fun initData() {
        // The extra must be present under key "remote"; a missing extra makes this non-null cast
        // throw before the try block is reached.
        currRemote = intent.getSerializableExtra("remote") as RecentRemote

        dbHelper = RemoteDbHelper(this)

        // remoteId is checked for null inside the try. The three values below use !! outside the
        // try, so a null index, name or category throws uncaught.
        val remoteId = currRemote.remoteId
        val index = currRemote.remoteIndex!!
        val remoteName = currRemote.remoteName!!
        val remoteCategory = currRemote.remoteCategory!!

        // The JSONException catch comes before the generic Exception catch, so parse errors are
        // logged with their own message; both catches only log and the activity stays open.
        try {
            if (remoteId != null) {

                Log.i("Remote_data_22", "Remote ID: $remoteId")
                // Both the existence check and the JSON fetch must succeed before the pager is
                // built; otherwise only a log line is written.
                if (dbHelper.isRemoteExist(remoteId)) {

                    Log.i("Remote_data_22_json", "Json  Exist: $remoteId")
                    val remoteJson = dbHelper.getRemoteJson(remoteId)
                    if (remoteJson != null) {

                        // Only the length of the parsed array is used in this method, and it fixes
                        // the page count; the array contents are not read here.
                        val remote_array = JSONArray(NDKHelper.gethelp(remoteJson))

                        Log.d(
                            "CURRENT_REMOTE_SIZE",
                            "remote_json: " + remote_array.length()
                        )

                        // remoteIndex is stored as a string. A non-numeric value throws
                        // NumberFormatException, which the generic catch logs, and then no adapter
                        // is set.
                        val currIndex = index.toInt()

                        // Pages are kept in the order addFragment is called, which makes the
                        // passed-in remote always tab 0.
                        val pagerAdapter =
                            RemotePagerAdapter(
                                supportFragmentManager
                            )

                        // Each branch compares the category, ignoring case, with the same device
                        // type spelled in several languages. Branches are tried in order, and the
                        // first match wins. If no branch matches, the adapter stays empty.
                        if (remoteCategory.equals("टीवी", true)
                            || remoteCategory.equals("TV", true)
                            || remoteCategory.equals("التلفاز", true)
                            || remoteCategory.equals("televisi", true)
                            || remoteCategory.equals("ٹی وی", true)
                        ) {
                            // The passed-in remote goes first, titled with its own name, so it is
                            // the page shown when the pager opens.
                            pagerAdapter.addFragment(
                                TvRemoteFragment.newInstance(
                                    currRemote
                                ), remoteName
                            )
                            // Adds one page for every array index except currIndex. Example:
                            // length 4 and currIndex 2 give tabs "name", "Remote 0", "Remote 1",
                            // "Remote 3". If currIndex lies outside the range, no index is
                            // skipped, so length 3 with currIndex 7 gives 4 pages.
                            for (i in 0 until remote_array.length()) {
                                if (i != currIndex) {
                                    // copy() makes a new object per page, so setting index and
                                    // name here does not change currRemote or the other pages.
                                    val r: RecentRemote = currRemote.copy()
                                    // The index is stored back as a string, matching how the
                                    // incoming remoteIndex is parsed with toInt above.
                                    r.remoteIndex = (i.toString())
                                    // This name goes into the fragment's remote, while the tab
                                    // title is the shorter "Remote i".
                                    r.remoteName = (remoteName + " Remote " + i)
                                    pagerAdapter.addFragment(
                                        TvRemoteFragment.newInstance(
                                            r
                                        ),
                                        "Remote $i"
                                    )
                                }
                            }
                        } else if (remoteCategory.equals(
                                "एसी",
                                true
                            )
                            || remoteCategory.equals("AC", true)
                            || remoteCategory.equals("تيار متردد", true)
                            || remoteCategory.equals("AC", true)
                            || remoteCategory.equals("اے سی", true)
                        ) {
                            // Same pattern as the TV branch: the passed-in remote first, then one
                            // AC page for every other array index.
                            pagerAdapter.addFragment(
                                AcRemoteFragment.newInstance(
                                    currRemote
                                ), remoteName
                            )
                            for (i in 0 until remote_array.length()) {
                                if (i != currIndex) {
                                    val r: RecentRemote = currRemote.copy()
                                    r.remoteIndex = (i.toString())
                                    r.remoteName = (remoteName + " Remote " + i)
                                    pagerAdapter.addFragment(
                                        AcRemoteFragment.newInstance(r),
                                        "Remote $i"
                                    )
                                }
                            }
                        } else if (remoteCategory.equals(
                                "प्रोजेक्टर",
                                true
                            )
                            || remoteCategory.equals(
                                "Projector",
                                true
                            )
                            || remoteCategory.equals("نصاب", true)
                            || remoteCategory.equals("Proyektor", true)
                            || remoteCategory.equals("پروجیکٹر", true)
                        ) {
                            // Same page pattern, with projector fragments.
                            pagerAdapter.addFragment(
                                ProjectorRemoteFragment.newInstance(
                                    currRemote
                                ), remoteName
                            )
                            for (i in 0 until remote_array.length()) {
                                if (i != currIndex) {
                                    val r: RecentRemote = currRemote.copy()
                                    r.remoteIndex = (i.toString())
                                    r.remoteName = (remoteName + " Remote " + i)
                                    pagerAdapter.addFragment(
                                        ProjectorRemoteFragment.newInstance(
                                            r
                                        ),
                                        "Remote $i"
                                    )
                                }
                            }
                        } else if (remoteCategory.equals(
                                "सेट टॉप बॉक्स",
                                true
                            )
                            || remoteCategory.equals(
                                "Set-top Box",
                                true
                            )
                            || remoteCategory.equals("فك التشفير", true)
                            || remoteCategory.equals("Kotak Set-top", true)
                            || remoteCategory.equals("سیٹ ٹاپ باکس", true)
                        ) {
                            // Same page pattern, with set-top box fragments.
                            pagerAdapter.addFragment(
                                SetTopBoxRemoteFragment.newInstance(
                                    currRemote
                                ), remoteName
                            )
                            for (i in 0 until remote_array.length()) {
                                if (i != currIndex) {
                                    val r: RecentRemote = currRemote.copy()
                                    r.remoteIndex = (i.toString())
                                    r.remoteName = (remoteName + " Remote " + i)
                                    pagerAdapter.addFragment(
                                        SetTopBoxRemoteFragment.newInstance(r),
                                        "Remote $i"
                                    )
                                }
                            }
                        } else if (remoteCategory.equals(
                                "कैमरा",
                                true
                            )
                            || remoteCategory.equals("Camera", true)
                            || remoteCategory.equals("الة تصوير", true)
                            || remoteCategory.equals("Kamera", true)
                            || remoteCategory.equals("کیمرہ", true)
                        ) {
                            // Same page pattern, with camera fragments.
                            pagerAdapter.addFragment(
                                CameraRemoteFragment.newInstance(
                                    currRemote
                                ), remoteName
                            )
                            for (i in 0 until remote_array.length()) {
                                if (i != currIndex) {
                                    val r: RecentRemote = currRemote.copy()
                                    r.remoteIndex = (i.toString())
                                    r.remoteName = (remoteName + " Remote " + i)
                                    pagerAdapter.addFragment(
                                        CameraRemoteFragment.newInstance(
                                            r
                                        ),
                                        "Remote $i"
                                    )
                                }
                            }
                        } else if (remoteCategory.equals(
                                "ए / वी रिसीवर",
                                true
                            )
                            || remoteCategory.equals(
                                "A/V Receiver",
                                true
                            )
                            || remoteCategory.equals(
                                "مستقبل A / V",
                                true
                            )
                            || remoteCategory.equals(
                                "Penerima A/V",
                                true
                            )
                            || remoteCategory.equals(
                                "A/V وصول کنندہ",
                                true
                            )
                        ) {
                            // Same page pattern, with A/V receiver fragments.
                            pagerAdapter.addFragment(
                                AvReceiverRemoteFragment.newInstance(
                                    currRemote
                                ), remoteName
                            )
                            for (i in 0 until remote_array.length()) {
                                if (i != currIndex) {
                                    val r: RecentRemote = currRemote.copy()
                                    r.remoteIndex = (i.toString())
                                    r.remoteName = (remoteName + " Remote " + i)
                                    pagerAdapter.addFragment(
                                        AvReceiverRemoteFragment.newInstance(r)
                                        ,
                                        "Remote $i"
                                    )
                                }
                            }
                        } else if (remoteCategory.equals(
                                "डीवीडी प्लेयर",
                                true
                            )
                            || remoteCategory.equals(
                                "DVD Player",
                                true
                            )
                            || remoteCategory.equals(
                                "مشغل اسطوانات",
                                true
                            )
                            || remoteCategory.equals(
                                "Pemutar DVD",
                                true
                            )
                            || remoteCategory.equals("ڈی وی ڈی پلیئر", true)
                        ) {
                            // Same page pattern, with DVD fragments.
                            pagerAdapter.addFragment(
                                DvdRemoteFragment.newInstance(
                                    currRemote
                                ), remoteName
                            )
                            for (i in 0 until remote_array.length()) {
                                if (i != currIndex) {
                                    val r: RecentRemote = currRemote.copy()
                                    r.remoteIndex = (i.toString())
                                    r.remoteName = (remoteName + " Remote " + i)
                                    pagerAdapter.addFragment(
                                        DvdRemoteFragment.newInstance(r),
                                        "Remote $i"
                                    )
                                }
                            }
                        } else if (remoteCategory.equals(
                                "पंखा",
                                true
                            )
                            || remoteCategory.equals("Fan", true)
                            || remoteCategory.equals(
                                "المعجب",
                                true
                            )
                            || remoteCategory.equals(
                                "Kipas Angin",
                                true
                            )
                            || remoteCategory.equals("پنکھا", true)
                        ) {
                            // Same page pattern, with fan fragments.
                            pagerAdapter.addFragment(
                                FanRemoteFragment.newInstance(
                                    currRemote
                                ), remoteName
                            )
                            for (i in 0 until remote_array.length()) {
                                if (i != currIndex) {
                                    val r: RecentRemote = currRemote.copy()
                                    r.remoteIndex = (i.toString())
                                    r.remoteName = (remoteName + " Remote " + i)
                                    pagerAdapter.addFragment(
                                        FanRemoteFragment.newInstance(r),
                                        "Remote $i"
                                    )
                                }
                            }
                        } else if (remoteCategory.equals(
                                "वाईफाई डिवाइस",
                                true
                            )
                            || remoteCategory.equals(
                                "Wifi Device",
                                true
                            )
                            || remoteCategory.equals(
                                "جهاز واي فاي",
                                true
                            )
                            || remoteCategory.equals(
                                "Perangkat Wifi",
                                true
                            )
                            || remoteCategory.equals("وائی فائی ڈیوائس", true)
                        ) {
                            // Same page pattern, with Wi-Fi device fragments.
                            pagerAdapter.addFragment(
                                WifiRemoteFragment.newInstance(
                                    currRemote
                                ), remoteName
                            )
                            for (i in 0 until remote_array.length()) {
                                if (i != currIndex) {
                                    val r: RecentRemote = currRemote.copy()
                                    r.remoteIndex = (i.toString())
                                    r.remoteName = (remoteName + " Remote " + i)
                                    pagerAdapter.addFragment(
                                        WifiRemoteFragment.newInstance(
                                            r
                                        ),
                                        "Remote $i"
                                    )
                                }
                            }
                        }

                        // The adapter is attached only after all pages are added, so the tabs that
                        // setupWithViewPager creates next reflect the full list.
                        binding.viewPager.adapter = pagerAdapter
                        // Set one above the array length, which is at least the page count, so the
                        // ViewPager keeps every page alive instead of destroying pages as the user
                        // swipes away.
                        binding.viewPager.offscreenPageLimit = remote_array.length() + 1
                        // Creates one tab per adapter page and uses each page title given to
                        // addFragment as the tab label.
                        binding.tabLayout.setupWithViewPager(binding.viewPager)

                        Log.d("CURRENT_REMOTE_SIZE_1", remote_array.length().toString())
                        Log.d("CURRENT_REMOTE_SIZE_2", pagerAdapter.count.toString())

                        // With one page or none, for example an array of length 1 whose only index
                        // equals currIndex, the tab strip is hidden.
                        if (pagerAdapter.count > 1) {
                            binding.tabLayout.visibility = View.VISIBLE
                        } else {
                            binding.tabLayout.visibility = View.GONE
                        }

                        // Up to 3 tabs share the width; from 4 upward, as in the length-4 example,
                        // the strip scrolls.
                        if (pagerAdapter.count > 3) {
                            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                        } else {
                            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
                        }
                    } else {
                        Log.i("Remote_data_22", "Remote JSON: null")
                    }
                } else {
                    Log.i("Remote_data_22_json", "Json not Exist: $remoteId")
                }
            } else {
                Log.i("Remote_data_22", "Remote ID: null")
            }
        } catch (e: JSONException) {
            Log.i("Remote_data_22", "JSONException: $e")
        } catch (e: Exception) {
            Log.i("Remote_data_22", "Exception: $e")
        }
    }

    /**
     * Runs before onCreate, so the locale set here applies to the layout that binding inflates.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = ContextWrapper.getLanguage(newBase)
        // newBase and the language read from ContextWrapper are both asserted non-null; either
        // being null throws here, while the activity is still being created.
        AppUtils.setLocale(newBase!!, language!!)

        // super is called after the locale is set, so the base context is attached with the new
        // configuration already in place.
        super.attachBaseContext(newBase)
    }

    /**
     * The clicked view is not used; the parameter only matches the click-listener call.
     */
    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }

    /**
     * Replaces the default back behavior, so back never closes the activity directly and always
     * goes through the dialog.
     */
    override fun onBackPressed() {
        // The first callback runs doNothing and leaves the activity open; the second runs
        // finishOnExit.
        ExitDialog(this, {
            doNothing()
        }, {
            finishOnExit()
        }).show()
    }

    /**
     * super.onCreate comes first, then setContentView with the lazy binding, whose first access
     * here inflates the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The status bar takes the same color resource as the remote action bar.
        StatusBarHelper.setStatusBarColor(
            this,
            ContextCompat.getColor(this, ColorRes.remote_actionbar_bg)
        )
        // Runs after the content view is set.
        ActivityUtils.configure(this)
    }

    /**
     * Empty callback, so that choice in the exit dialog leaves the screen as it is.
     */
    private fun doNothing() {
    }

    /**
     * Reads the capabilities of the active network. A null network or null capabilities make the
     * safe call give null, and the condition is then false.
     */
    private fun finishOnExit() {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities =
            manager.getNetworkCapabilities(manager.activeNetwork)

        // The condition needs a validated connection and AdUtils.isAdEnabled(); both branches call
        // finish(), so the activity closes either way.
        if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true &&
            AdUtils.isAdEnabled()
        ) {
            finish()
        } else {
            finish()
        }
    }
}
