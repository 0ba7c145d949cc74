/*
 * Builds the fragment's view from a view binding rather than a layout ID, storing the binding
 * before the root is returned so the setup steps in onViewCreated can use it. Menu visibility
 * changes reach onMenuVisibilityChanged only once that binding exists.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding> : BaseFragment() {

    lateinit var mBinding: VB

    /**
     * Reading this before onCreateView has run throws, since mBinding is lateinit.
     */
    val binding: VB
        get() = mBinding

    override fun getLayoutId(): Int? {
            return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mBinding is set before the root is returned, so it is ready by onViewCreated.
        return createBinding(inflater, container).apply { mBinding = this }.root
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Calls made before onCreateView are dropped, not forwarded.
        if (!::mBinding.isInitialized) return
        onMenuVisibilityChanged(menuVisible)
    }

    open fun onMenuVisibilityChanged(visible: Boolean) {}
}
