package com.example.appcenter.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * An app center page: its views come from its binding; once they are made the page sets them up
 * (setupViews), then onPostLoad runs. Clicks share one debounce window (clickInterval).
 */
abstract class BaseFragment : Fragment() {

    /** The id of the page's root view. */
    abstract val containerId: Int

    abstract val binding: ViewBinding

    lateinit var hostActivity: Activity
    var lastClickTime: Long = 0
    val clickInterval: Int = 1200

    abstract fun setupViews()

    abstract fun onPostLoad()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        onPostLoad()
    }
}
