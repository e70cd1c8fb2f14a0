/*
 * Base activity that builds its view binding from the given factory, keeps the screen on and sets
 * the binding root as content. It then calls the subclass's parameterless onCreate hook and clears
 * the binding in onDestroy.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity<ViewBindingType : ViewBinding>(
    val bindingFactory: ((LayoutInflater) -> ViewBindingType)
) : AppCompatActivity() {

    private var _binding: ViewBindingType? = null
    /**
     * Throws IllegalArgumentException if read before onCreate or after onDestroy.
     */
    protected val binding: ViewBindingType
        get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        _binding = bindingFactory.invoke(layoutInflater)
        setContentView(binding.root)
        onCreate()
    }

    abstract fun onCreate()

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
