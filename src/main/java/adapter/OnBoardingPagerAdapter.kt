package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixsavo.control.universal.forall.tv.initialflow.activity.OnBoardingActivity

/**
 * The onboarding pages, in the order the remote config gives them.
 */
class OnBoardingPagerAdapter(
    activity: FragmentActivity,
    private val pages: List<OnBoardingActivity.OnBoardingPage>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position].fragment
}
