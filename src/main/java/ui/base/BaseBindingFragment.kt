/*
 * Base fragment that gets its ViewBinding from the subclass and then runs the subclass's setup
 * hooks. It keeps the binding and the host activity in lateinit fields, so neither may be read
 * before onAttach and onCreateView have run.
 */
package ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<actBinding : ViewBinding> : Fragment() {
    lateinit var binding: actBinding
    lateinit var mActivity: FragmentActivity


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a FragmentActivity.
        this.mActivity = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the three hooks so they can use it, and the hooks run in
        // a fixed order: listeners, then views, then observers.
        binding = inflateBinding()
        setupListeners()
        setupViews()
        setupObservers()
        this.activity?.let{
            mActivity = it
        }
        return binding.root
    }

    abstract fun setupViews()
    abstract fun setupObservers()
    abstract fun setupListeners()

    abstract fun inflateBinding(): actBinding
}
