/*
 * Shows a fixed list of relationship-status options, checks one of them and saves a tapped option
 * through ScoreViewModel. The stored score seeds the checked option once when the view is created.
 * Each tap rebuilds the list with fresh selection flags and submits it to ItemAdapter, which diffs
 * rows by icon and selection state. Saving runs in a lifecycle coroutine behind a reusable loading
 * dialog, with failures passed to ErrorHandlers. The adapter, list and dialog belong to the
 * current view and are released in onDestroyView.
 */
package com.dordenix.meetup.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.compat.getLayoutInflater
import app.compat.setDrawableEnd
import app.compat.setDrawableStart
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.ui.binding.ListWithToolbarBinding
import app.ui.binding.SingleTextBinding
import app.loading.CallbackDialogFragment
import app.profile.edit.ScoreViewModel
import com.dordenix.meetup.R
import kotlinx.coroutines.cancel

class ProfileEditLoveStatusFragment : Fragment() {

    /**
     * Held only between onCreateView and onDestroyView; select quietly does nothing while it is
     * null.
     */
    private var adapter: ItemAdapter? = null
    /**
     * Unselected master list; select always derives new copies from it, so this list itself is
     * never mutated.
     */
    private var items: List<ItemData>? = null
    private var dialog : CallbackDialogFragment?=null

    /**
     * The factory lambda receives the coin repository from the fragment's context.
     */
    private val viewModel by viewModels<ScoreViewModel> {
        requireContext().run {
            RepositoryProvider.INSTANCE.provideCoinRepository(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ListWithToolbarBinding.inflate(inflater)
        binding.toolbar.run {
            message.text = "选择情感状态"
            confirmButton.isVisible = false
            closeButton.setOnClickListener { findNavController().navigateUp() }
        }
        items = listOf(
            ItemData(R.drawable.ic_love_status_1, "等ta出现", false,9001),
            ItemData(R.drawable.ic_love_status_2, "心里有人", false,9002),
            ItemData(R.drawable.ic_love_status_3, "自由可撩", false,9003),
            ItemData(R.drawable.ic_love_status_4, "恋爱中", false,9004),
            ItemData(R.drawable.ic_love_status_7, "已婚", false,9005),
            ItemData(R.drawable.ic_love_status_8, "一言难尽", false,9006),
        )
        binding.recyclerView.adapter =
            ItemAdapter(::onClick).also {
                adapter = it
                it.submitList(items)
            }
        // The stored value only seeds the initial selection once, without sending it back
        viewModel.scores.observe(viewLifecycleOwner) {
            // A null score becomes 0, which matches no option code, so every row stays unchecked.
            val scoreValue = it ?: 0
            // Only the code field matters to select, so a placeholder item carries the stored
            // score.
            select(ItemData(0,"",false,scoreValue))
            viewModel.scores.removeObservers(viewLifecycleOwner)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The dialog's lifetime follows the view, so a save still in progress loses its dialog
        // here.
        dialog?.dismissAllowingStateLoss()
        dialog = null
        adapter = null
        items = null
        super.onDestroyView()
    }

    private fun select(item: ItemData) {
        // Exactly one row is checked when the code matches an option; for example code 9003 checks
        // only the third row.
        val newItems = items?.map {
            it.copy(isSelected = it.code == item.code)
        }
        adapter?.submitList(newItems)
    }

    private fun onClick(item: ItemData) {
        // The row is checked before the save finishes and is not rolled back if updateScore
        // throws.
        select(item)
        lifecycleScope.launchWhenCreated {
            // The dialog is created on the first tap and then reused for later taps.
            val d = dialog ?: CallbackDialogFragment().also {
                dialog = it
            }

            try {
                // The dialog callback cancels this coroutine, which abandons the pending
                // updateScore call.
                d.showWithCallback(childFragmentManager){
                    cancel()
                }
                viewModel.updateScore(item.code)
                d.dismissAllowingStateLoss()
            }catch (e:Exception){
                d.dismissAllowingStateLoss()
                ErrorHandlers.instance.handle(requireContext(),e, null)
            }
        }
    }

    data class ItemData(
        val resId: Int,
        val text: String,
        val isSelected: Boolean,
        val code: Int
    )

    class ItemAdapter(
        private val click: (item: ItemData) -> Unit,
    ) : ListAdapter<ItemData, ItemViewHolder>(diffCallback) {

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(parent).apply {
                itemView.setOnClickListener {
                    // layoutPosition is read at click time, so the item reflects the list that is
                    // currently shown.
                    click(getItem(layoutPosition))
                }
            }
        }

        companion object {

            /**
             * A single shared non-null payload marks selection-only changes, so the item animator
             * rebinds the same holder instead of cross-fading.
             */
            private val payload = Any()

            private val diffCallback = object : DiffUtil.ItemCallback<ItemData>() {
                override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
                    // Rows are identified by icon, and each option in the list has a distinct
                    // drawable.
                    return oldItem.resId == newItem.resId
                }

                override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
                    // Only the selection flag is compared, since the text and code of a row never
                    // change.
                    return oldItem.isSelected == newItem.isSelected
                }

                override fun getChangePayload(oldItem: ItemData, newItem: ItemData): Any {
                    return Companion.payload
                }
            }

        }
    }

    class ItemViewHolder(
        viewGroup: ViewGroup,
        val binding: SingleTextBinding = SingleTextBinding.inflate(viewGroup.getLayoutInflater(), viewGroup, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ItemData) {
            binding.root.run {
                text = item.text
                setDrawableStart(item.resId)
                // Passing 0 removes the end drawable, so unselected rows show no check mark.
                setDrawableEnd(if (item.isSelected) R.drawable.ic_option_checked else 0)
            }
        }
    }

}
