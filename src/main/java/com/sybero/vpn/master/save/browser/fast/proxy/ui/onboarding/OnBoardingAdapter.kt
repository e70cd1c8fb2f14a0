/*
 * Shows numbered onboarding slides in a RecyclerView-backed pager, with each item an int slide
 * number. The holder inflates item_on_board once and binds its views via ItemOnBoardBinding; the
 * title and image are chosen again on every bind, so reused holders never keep an earlier slide.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemOnBoardBinding

class OnBoardingAdapter(private val list: List<Int>) : RecyclerView.Adapter<OnBoardingAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_on_board, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemOnBoardBinding.bind(view)

        /**
         * Only 1 and 2 have their own branches, and any other value falls to the third slide. For
         * example, 3, 0 or 7 all show onboarding_3 with img_onboard_3.
         */
        fun bind(number: Int) = binding.apply {
            when (number) {
                1 -> {
                    titleBoarding.text = itemView.context.getString(R.string.first_on_board_title)
                    imageBoarding.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.img_onboard_first))
                }

                2 -> {
                    titleBoarding.text = itemView.context.getString(R.string.second_on_board_title)
                    imageBoarding.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.img_onboard_second))
                }

                else -> {
                    titleBoarding.text = itemView.context.getString(R.string.onboarding_3)
                    imageBoarding.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.img_onboard_3))
                }
            }
        }
    }
}
