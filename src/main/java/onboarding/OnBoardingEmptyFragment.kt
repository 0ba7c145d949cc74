/*
 * Provides an onboarding page that only inflates its layout and adds no behaviour of its own.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FragmentOnBoarding4Binding
import app.ui.BindingFragment

class OnBoardingEmptyFragment : BindingFragment<FragmentOnBoarding4Binding>() {
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentOnBoarding4Binding =
        FragmentOnBoarding4Binding.inflate(layoutInflater)
}
