/*
 * Hosts a single child fragment that is created by class name through reflection. The child gets
 * this fragment's own arguments and is placed into the fl_container view once the view exists.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.paint.by.numbers.coloring.book.theme.joker.R

class ContainerFragment : BaseFragment() {

    override fun onPrepareContent() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ContainerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If a child already sits in the container, as after the fragment manager restores state,
        // nothing is added, which avoids duplicate children.
        if (childFragmentManager.findFragmentById(R.id.fl_container) != null) return
        try {
            // 通过反射创建子页面
            val clazz = Class.forName("com.norsalix.art.ui.fragment.MultiLayerEventFragment")
            val args = arguments
            val transaction = childFragmentManager.beginTransaction()
            // A public no-argument constructor is required; any failure is printed and swallowed,
            // which leaves the container empty.
            val fragment = clazz.getDeclaredConstructor().newInstance() as Fragment
            fragment.arguments = args
            transaction.add(R.id.fl_container, fragment)
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
