/*
 * Shows a report screen where the user types text and picks images, then submits them for the
 * target in the navigation arguments. Picked images come from the album contract into the adapter.
 * Taps on grid cells come back through the offset listener and either open the album for the
 * placeholder cell or remove a picked image. After each add or remove, updateSubmitEnabled
 * recomputes whether the title bar's submit frame is enabled, and submitReport checks that
 * condition again before sending. On success the loading dialog is dismissed and the screen pops
 * itself off the back stack.
 */
package com.dordenix.meetup.ui.common.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CancellationException
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.compat.dipIntToPx
import app.compat.hideKeyboard
import app.loading.LoadingDialogManager
import app.picker.album.AlbumContract
import app.recycler.GridSpacingItemDecoration
import app.recycler.OffsetListener
import app.report.adapter.ReportAdapter
import app.report.adapter.ReportFragmentArgs
import app.report.adapter.ReportViewModel
import app.ui.binding.SearchInputBinding
import app.ui.binding.TitleBarBinding
import ui.titlebar.TitleBarKt.findTitleBarStyle1

class ReportFragment : Fragment() {
    /**
     * The lambda is handed to viewModels as the factory producer, so it runs lazily on first
     * access, after the fragment is attached and requireContext can succeed.
     */
    private val viewModel: ReportViewModel by viewModels {
        RepositoryProvider.INSTANCE.provideFeatureRepository(requireContext())
    }

    /**
     * Type 1 is a picked image with its path and type 0 is the placeholder cell. As a data class,
     * two instances with the same type and path are equal, which the duplicate check in
     * albumLauncher relies on.
     */
    data class ImageData(val type: Int = 1, val imagePath: String? = null) {
        companion object {
            val EMPTY = ImageData(0)
            val empty: ImageData get() = EMPTY
        }
    }

    private val navArgs: ReportFragmentArgs by navArgs()
    var binding: SearchInputBinding? = null
    private var titleBarBinding: TitleBarBinding? = null
    private var layoutManager: GridLayoutManager? = null
    private var adapter: ReportAdapter? = null

    /** Registered once, with the fragment, not on every view creation. */
    private val albumLauncher = registerForActivityResult(AlbumContract()) { imagePath ->
        if (imagePath != null) {
            val items = adapter?.images
            // For example, picking the same path twice builds an ImageData(1, path) equal to the
            // stored one, so the second pick only shows a toast and adds nothing.
            if (items != null && items.contains(ImageData(imagePath = imagePath))) {
                ToastUtils.showShort("该图已添加")
                return@registerForActivityResult
            }
            adapter?.addImage(ImageData(imagePath = imagePath))
            updateSubmitEnabled()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchInputBinding.inflate(layoutInflater)
        titleBarBinding = binding?.let { findTitleBarStyle1(it) }
        return binding?.root
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBarBinding?.apply {
            subtitle.text = "用户举报"
            frame.setBackgroundResource(2131165346)
            action.isVisible = true
            action.text = "提交"
            // Stays disabled until updateSubmitEnabled finds at least one image.
            frame.isEnabled = false
            frame.setOnClickListener {
                submitReport()
            }
        }
        // Three columns, and auto-measure lets the grid size itself to its content.
        layoutManager = object : GridLayoutManager(activity, 3) {
            override fun isAutoMeasureEnabled(): Boolean {
                return true
            }
        }

        val offsetListener = object : OffsetListener {
            // A missing item falls back to the placeholder type, so a stale position opens the
            // album instead of removing anything.
            override fun onOffsetChanged(position: Int) {
                hideKeyboard()
                // 0：添加图片的占位项，1：已选择的图片
                when (adapter?.getImageAt(position)?.type ?: ImageData.empty.type) {
                    0 -> {
                        albumLauncher.launch(0)
                    }
                    1 -> {
                        adapter?.removeImage(position)
                        updateSubmitEnabled()
                    }
                }
            }
        }
        adapter = ReportAdapter(offsetListener)
        binding?.apply {
            // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
            // after the keyboard is hidden.
            rvReportImages.setOnTouchListener { _, _ ->
                hideKeyboard()
                false
            }
            rvReportImages.layoutManager = layoutManager
            rvReportImages.adapter = adapter!!
            rvReportImages.addItemDecoration(
                GridSpacingItemDecoration(
                    requireContext().dipIntToPx(6),
                    false
                )
            )
        }
    }

    /**
     * Rechecks the image count first, so a click with no images does nothing. With no intentData
     * nothing is sent. The text may be null and is sent together with the adapter's image URLs, or
     * an empty list if there is no adapter.
     */
    fun submitReport() {
        val shouldEnable = updateSubmitEnabled()
        if (!shouldEnable) return
        val target = navArgs.intentData
        if (target != null) {
            lifecycleScope.launchWhenCreated {
                try {
                    LoadingDialogManager.showCancelable(activity, false)
                    viewModel.submitReport(target.id,
                        binding?.input?.text?.toString(),
                        adapter?.imageUrls ?: arrayListOf()
                    )
                    LoadingDialogManager.dismissAndClear(activity)
                    findNavController().popBackStack()
                }catch (e: Exception) {
                    // Cancellation still dismisses the dialog, but it is rethrown so the coroutine
                    // ends cancelled instead of being reported as an error.
                    if (e is CancellationException) {
                        LoadingDialogManager.dismissAndClear(activity)
                        throw e
                    }
                    e.printStackTrace()
                    ErrorHandlers.instance.handle(requireContext(), e, null)
                    LoadingDialogManager.dismissAndClear(activity)
                }
            }
        }
    }

    /**
     * Returns whether submission is allowed and mirrors that onto the title bar frame. A missing
     * adapter counts as zero images.
     */
    fun updateSubmitEnabled(): Boolean {
        // 有图片时才允许提交 (images only: the adapter's items also hold the "add" slot)
        val isEnabled = (adapter?.images?.count() ?: 0) > 0
        titleBarBinding?.frame?.isEnabled = isEnabled
        return isEnabled
    }
}
