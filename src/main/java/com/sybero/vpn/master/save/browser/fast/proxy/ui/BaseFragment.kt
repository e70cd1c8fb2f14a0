/*
 * Holds the setup shared by screen fragments. A subclass passes its binding's inflate function;
 * the base inflates the binding in onCreateView, and onViewCreated then calls the subclass's init,
 * so binding is ready inside init. It also offers a screen size bucket and a back press hook that
 * logs an event.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.main.database.AppDatabase
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class BaseFragment<ViewBindingType : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> ViewBindingType
) : Fragment(), LifecycleObserver {

    /**
     * Assigned in onCreateView, so reading it any earlier throws an uninitialized property
     * exception.
     */
    lateinit var binding: ViewBindingType

    var small = false

    /**
     * Resolved lazily through dependency injection on first access.
     */
    val database: AppDatabase by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = bindingFactory.invoke(layoutInflater)
        return requireNotNull(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navHostFragment = requireActivity().supportFragmentManager.fragments[0] as NavHostFragment

        viewLifecycleOwner.lifecycle.addObserver(this)

        val display: Display =
            (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels



        lifecycleScope.launch {
            if (App.isPremiumUser()) {
                return@launch
            }
        }
        // Runs last in onViewCreated, so subclasses can rely on binding and the view here.
        init()
    }

    fun screenSize(): Int {
        // Masks the layout bits down to the size class, so a normal screen gives 2, while xlarge
        // and undefined both give 0.
        return when (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> 1
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> 2
            Configuration.SCREENLAYOUT_SIZE_LARGE -> 3
            else -> 0
        }
    }

    abstract fun init()

    fun setEventOnBackPressed(eventName: String) {
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Event.sendEvent(eventName)

                    if (isEnabled) {
                        // Disabling comes before the second dispatch, so the dispatcher skips this
                        // callback and the default back handling runs instead of re-entering this
                        // method.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })
    }
}
