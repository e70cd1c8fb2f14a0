/*
 * Shows a full-screen, translucent, title-less dialog whose content is the InterLoad layout,
 * inflated through view binding, over a transparent window background.
 */
package com.tordazo.supremo.supremo.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.tordazo.supremo.supremo.databinding.InterLoadBinding

/**
 * The activity argument is force-unwrapped for the Dialog constructor, so passing null throws at
 * construction.
 */
class DialogInterLoading(var activity: Activity?) :
    Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen){
    private lateinit var binding: InterLoadBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InterLoadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    private fun initView(){

    }
}
