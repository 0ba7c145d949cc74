/*
 * Shows a home screen built from a list of Home sections passed in through the fragment arguments.
 * newInstance stores the list in a Bundle, onCreate reads it back, and setupViews uses it to fill
 * a slider and an app list. The slider shows every titled subcategory from all sections. The app
 * list shows the sections, and its item clicks do nothing. A banner click opens the URL of the
 * subcategory on the slider's current page, and repeated clicks inside the click interval are
 * dropped.
 */
package com.example.appcenter.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.example.appcenter.ThemePrefs
import com.example.appcenter.retrofit.model.Home
import com.example.appcenter.retrofit.model.SubCategory
import databinding.HomeFragmentBinding
import utils.LinkOpener
import adapters.AppListAdapter
import adapters.SliderAdapter

class HomeFragment : BaseFragment() {
    companion object {
        fun newInstance(home: List<Home>): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            // The cast needs the caller's list to be an ArrayList at runtime, and the key must
            // match the one read in onCreate.
            args.putParcelableArrayList("arg_home_apps", home as ArrayList<Home>)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until onCreate reads the arguments; setupViews dereferences it with !!, so the
     * fragment must be created through newInstance.
     */
    private var homeApps: ArrayList<Home>? = null
    override val containerId: Int
        get() = binding.root.id
    override val binding: HomeFragmentBinding by lazy {
        HomeFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Passed to the home list so that tapping an app item has no effect.
     */
    class NoOpPageListener : AppListAdapter.OnAppClickListener {
        override fun onAppClick(position: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            this.homeApps = requireArguments().getParcelableArrayList("arg_home_apps")
        }
    }

    override fun setupViews() {
        // The same list feeds both the slider and the banner click handler, so a slider page index
        // selects the matching subcategory.
        val collectedBanners = collectNamedCategories()
        val sliderAdapter = SliderAdapter(hostActivity, collectedBanners)
        binding.slider.sliderAdapter = sliderAdapter

        val adapter = AppListAdapter(
            hostActivity,
            homeApps!!,
            NoOpPageListener()
        )
        binding.appList.setAdapter(adapter)

        binding.banner.setOnClickListener { view ->
            onBannerClick(collectedBanners, view)
        }

        // The tint is applied only when a theme colour is stored; otherwise both icons keep their
        // layout appearance.
        val color = ThemePrefs.getColor()
        if (color != null) {
            binding.primaryIconTop.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.primaryIconBottom.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onPostLoad() {
    }

    /**
     * Flattens sub_category across all sections and keeps entries whose title is non-null and
     * non-empty. For example, sections [A, ""] and [null, B] give [A, B].
     */
    private fun collectNamedCategories(): ArrayList<SubCategory> {
        val result = ArrayList<SubCategory>()
        for (home in homeApps!!) {
            val subCategories = home.sub_category
            for (category in subCategories) {
                if (category.title?.isNotEmpty() == true) {
                    result.add(category)
                }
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
            // The timestamp moves only on accepted clicks. With an interval of 1000 and a last
            // accepted click at 5000, a click at 5600 is dropped and one at 6100 is handled.
            lastClickTime = SystemClock.elapsedRealtime()
            val position = binding.slider.currentPagePosition
            LinkOpener.open(requireContext(), collectedBanners[position].url)
        }
    }
}
