/*
 * Shows a flat list of SubCategory items passed through the fragment arguments, and fills the
 * slider with the titled ones as HomeFragment does. The upper list holds at most the first three
 * items, wrapped in a single Home section. Tapping one of them builds a paged list of the items
 * from index 3 onward and passes it the tapped position. Banner clicks open the URL of the current
 * slider page, and repeated clicks inside the click interval are dropped.
 */
package com.example.appcenter.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.example.appcenter.ThemePrefs
import com.example.appcenter.retrofit.model.Home
import com.example.appcenter.retrofit.model.SubCategory
import databinding.MoreAppFragmentBinding
import utils.LinkOpener
import adapters.AppListAdapter
import adapters.PagedAppAdapter
import adapters.SliderAdapter

class MoreAppFragment : BaseFragment() {
    companion object {
        fun newInstance(moreApps: List<SubCategory>): MoreAppFragment {
            val fragment = MoreAppFragment()
            val args = Bundle()
            // The list must be an ArrayList at runtime for the cast to succeed, and the key must
            // match the one read in onCreate.
            args.putParcelableArrayList("arg_more_apps", moreApps as ArrayList<SubCategory>)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Is null until onCreate runs; every collect method uses !!, so the fragment must come from
     * newInstance.
     */
    private var moreApps: ArrayList<SubCategory>? = null
    override val containerId: Int
        get() = binding.root.id
    override val binding: MoreAppFragmentBinding by lazy {
        MoreAppFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            this.moreApps = requireArguments().getParcelableArrayList("arg_more_apps")
        }
    }

    override fun setupViews() {
        val collectedBanners = collectNamedCategories()
        val sliderAdapter = SliderAdapter(hostActivity, collectedBanners)
        binding.slider.sliderAdapter = sliderAdapter

        val adapter = AppListAdapter(
            hostActivity,
            collectTopApps(), object : AppListAdapter.OnAppClickListener {
                // A new PagedAppAdapter is built on every tap, so the paged list always reflects
                // the current overflow items and the tapped index.
                override fun onAppClick(position: Int) {
                    val pagedAdapter = PagedAppAdapter(
                        hostActivity,
                        collectOverflowApps(),
                        position
                    )
                    // Assigns the adapter only when the binding exposes a pagedList view.
                    if (binding.pagedList != null) {
                        binding.pagedList.adapter = pagedAdapter
                    }
                }
            })
        binding.appList.setAdapter(adapter)

        binding.banner.setOnClickListener { view ->
            onBannerClick(collectedBanners, view)
        }

        val color = ThemePrefs.getColor()
        if (color != null) {
            binding.primaryIconTop.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.primaryIconBottom.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onPostLoad() {
    }

    /**
     * Filters only the top-level list, keeping items with a non-null, non-empty title.
     */
    private fun collectNamedCategories(): ArrayList<SubCategory> {
        val result = ArrayList<SubCategory>()
        for (category in moreApps!!) {
            if (category.title?.isNotEmpty() == true) {
                result.add(category)
            }
        }
        return result
    }

    private fun onBannerClick(
        collectedBanners: ArrayList<SubCategory>,
        view: View?,
    ) {
        // Ignore clicks that arrive faster than the configured interval
        if ((SystemClock.elapsedRealtime() - lastClickTime) < clickInterval) {
            return
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            val position = binding.slider.currentPagePosition
            LinkOpener.open(requireContext(), collectedBanners[position].url)
        }
    }

    // Everything after the first three apps
    private fun collectOverflowApps(): ArrayList<SubCategory> {
        // Given 5 items this returns indices 3 and 4; given 3 or fewer it returns an empty list.
        val result = ArrayList<SubCategory>()
        if (!moreApps!!.isEmpty()) {
            if (moreApps!!.size > 3) {
                result.addAll(moreApps!!.subList(3, moreApps!!.size))
            }
        }
        return result
    }

    // Wraps up to the first three apps in a single Home section
    private fun collectTopApps(): ArrayList<Home> {
        // Given 2 items, topApps holds indices 0 and 1. An empty source still yields one Home with
        // an empty list.
        val topApps = ArrayList<SubCategory>()
        if (!moreApps!!.isEmpty()) {
            topApps.add(moreApps!![0])
        }
        if (!moreApps!!.isEmpty() && moreApps!!.size >= 2) {
            topApps.add(moreApps!![1])
        }
        if (!moreApps!!.isEmpty() && moreApps!!.size >= 3) {
            topApps.add(moreApps!![2])
        }
        val result = ArrayList<Home>()
        // Only the last argument carries data; the other fields get zeros and empty strings.
        result.add(Home(0, 0, "", 0, "", topApps))
        return result
    }
}
