/*
 * Returns a property delegate that also acts as a lifecycle observer. Each assignment registers it
 * with the current view's lifecycle, and when that lifecycle is destroyed, it posts a clear to the
 * main thread.
 */
package de.solvaren.solvaren.util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a fragment's view binding: set in onCreateView, cleared once the fragment's view is
 * destroyed (after onDestroyView, which may still read it). Reading it while no view exists throws.
 */
fun <T : Any> Fragment.viewBinding(): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            binding ?: throw IllegalStateException("${property.name} is read while the fragment has no view")

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            // Registering on every assignment gives a recreated view's lifecycle the observer too;
            // the view lifecycle owner must already exist when the binding is set.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
            binding = value
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // The view's lifecycle ends just before onDestroyView runs; a newer view's binding stays.
            val destroyed = binding
            // The clear runs on a later pass of the main loop, after onDestroyView has returned,
            // and only if the binding is still the one captured here.
            Handler(Looper.getMainLooper()).post { if (binding === destroyed) binding = null }
        }
    }
