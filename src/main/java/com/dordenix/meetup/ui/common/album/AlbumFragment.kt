/*
 * Shows a grid of device images, with GIFs left out, so the user can pick one photo and return its
 * file path to the calling activity. onCreateView asks for storage permissions; when all are
 * granted it switches the motion layout to the album state and calls requestData. requestData
 * loads album directories through a loader, puts an all-albums entry first, and tells the view
 * model which bucket to page, while the view model's paging data is fed into AlbumAdapter. A tap
 * either returns the path at once or goes through an edit screen first, depending on the intent's
 * extra type. Tapping the title opens a popup for switching albums, and onDestroyView clears every
 * view-scoped field.
 */
package com.dordenix.meetup.ui.common.album

import android.app.Activity
import android.database.Cursor
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dordenix.meetup.R
import app.album.AlbumDirectory
import app.album.AlbumLoaderCallbacks
import app.album.AlbumMedia
import app.album.MediaSelection
import app.album2.AlbumViewModel
import app.album2.ContextStateFactory
import app.common.PermissionHelper
import app.common.NavControllerKt.navigateSafe
import app.compat.dipIntToPx
import app.compat.getLayoutInflater
import app.compat.getViewColor
import app.compat.setDrawableEnd
import app.picker.album.ActionEdits
import app.picker.album.AlbumContract
import app.picker.album.LocationPopup
import app.recycler.GridSpacingItemDecoration
import app.ui.binding.ContentPanelBinding as FragmentAlbumBinding
import app.ui.binding.BadgeBinding as ListItemAlbumBinding
import kotlinx.coroutines.flow.collectLatest

class AlbumFragment : Fragment() {
    private val viewModel: AlbumViewModel by viewModels { ContextStateFactory(requireContext(), this) }
    private var binding: FragmentAlbumBinding? = null
    private var adapter: AlbumAdapter? = null
    /**
     * Stays null until the loader delivers, so tapping the title before then does nothing.
     */
    private var albums: List<AlbumDirectory>? = null
    private var popupWindow: LocationPopup? = null

    private fun requestData() {
        val loader = LoaderManager.getInstance(this)
        val builder = MediaSelection.MediaSelectionBuilder()
        // Only GIFs are filtered out; every other image type the loader finds is listed.
        builder.setCustomFilter(excludeMimeTypes = arrayOf("image/gif"))
        val selection = builder.build()
        // Id 0 must match the destroyLoader(0) call in onDestroyView, and initLoader reuses an
        // existing loader that has the same id.
        loader.initLoader(0, null, object : AlbumLoaderCallbacks(requireContext(), selection) {
            override fun onMediaLoaded(loader: Loader<Cursor>, list: List<AlbumDirectory>) {
                // For albums of 10 and 5 items the header count is 15. The header borrows the
                // first album's media as its cover, which is null when no albums are found.
                val count = list.sumOf { it.count }
                // Leading entry that covers every album
                val header = AlbumDirectory(0, "全部相册", "", list.firstOrNull()?.albumMedia, count)
                val albums = mutableListOf(header)
                albums.addAll(list)
                this@AlbumFragment.albums = albums
                // Each load delivery resets both the title and the view model's bucket to the
                // header entry, overriding any album chosen earlier.
                binding?.titleBarTvTitle?.text = albums[0].bucketName
                viewModel.setAlbumId(albums[0].bucketId)
            }
        })
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Tied to the view, so a re-created view (back from the edit screen) has one collector.
            // collectLatest cancels a pending submitData when the view model emits new paging data
            // after an album switch.
            viewModel.pagingData.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAlbumBinding.inflate(inflater)
        this.binding = binding
        binding.root.loadLayoutDescription(R.xml.fragment_album_scene)
        binding.actionButton.setOnClickListener {
            // The close button ends the whole host activity, not just this fragment.
            requireActivity().finishAfterTransition()
        }
        binding.titleBarTvTitle.setOnClickListener {
            val albums = this@AlbumFragment.albums ?: return@setOnClickListener
            // The popup is built on the first tap and reused until the view is destroyed, keeping
            // the album list it was given then.
            val popupWindow = this@AlbumFragment.popupWindow ?: LocationPopup(
                requireContext(),
                Glide.with(this),
                albums,
                {
                    binding.titleBarTvTitle.text = it.bucketName
                    viewModel.setAlbumId(it.bucketId)
                },
                {
                    binding.titleBarTvTitle.setDrawableEnd(R.drawable.outline_arrow_drop_down_24)
                }
            ).apply {
                this@AlbumFragment.popupWindow = this
            }
            // The popup is as wide as the screen and 500 pixels shorter than it.
            popupWindow.show(
                binding.titleBarTvTitle,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels - 500
            )
            // The arrow points up while the popup is open, and the popup's second callback turns
            // it back down.
            binding.titleBarTvTitle.setDrawableEnd(R.drawable.outline_arrow_drop_up_24)
        }
        val activity = requireActivity()
        val intent = activity.intent
        val extraType = AlbumContract.companion.getExtraType(intent)
        // Extra type 2 only adds the tip text; picking and returning work as for other non-zero
        // types.
        if (extraType == 2) {
            binding.reference1.tipView.apply {
                visibility = View.VISIBLE
                val builder = SpanUtils()
                builder.append("上传 ")
                builder.append("五官清晰的本人照片")
                builder.setBold()
                builder.setForegroundColor(getViewColor(R.color.app_color_7DFFFFFF))
                builder.append(" ，才能通过审核")
                text = builder.create()
            }
        }
        val adapter = AlbumAdapter(Glide.with(this)) {
            // Extra type 0 returns the tapped image's file path directly. Any other value sends
            // the image to the edit screen first.
            if (extraType == 0) {
                requireActivity().apply {
                    setResult(Activity.RESULT_OK, AlbumContract.companion.createResultIntent(UriUtils.uri2File(it.uri).path))
                    finishAfterTransition()
                }
            }else{
                // The listener is registered before navigating so the result posted under
                // "request_album" is received. A bundle without "photo_path" leaves the activity
                // open.
                setFragmentResultListener("request_album"){ _, bundle ->
                    val path = bundle.getString("photo_path")
                    if (path != null) {
                        val resultActivity = requireActivity()
                        resultActivity.setResult(Activity.RESULT_OK, AlbumContract.companion.createResultIntent(path))
                        resultActivity.finishAfterTransition()
                    }
                }
                // Passes the tapped image's URI to the edit destination.
                navigateSafe(findNavController(), ActionEdits.factory.create(it.uri))
            }
        }.apply {
            this@AlbumFragment.adapter = this
        }
        binding.reference1.recyclerView.apply {
            this.adapter = adapter
            // Adds 1 dp of spacing between grid cells; the false argument is passed to
            // GridSpacingItemDecoration as-is.
            addItemDecoration(GridSpacingItemDecoration(requireContext().dipIntToPx(1), false))
        }
        binding.footer.settingsButton.setOnClickListener {
            PermissionHelper.INSTANCE.settingsIntent?.let { startActivity(it) }
        }
        // The permission request is launched right away, so the grid only appears once the user
        // answers. Any denied permission shows the permission-required state instead.
        val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val allGranted = it.values.all { it }
            if (allGranted) {
                // Zero width and height are passed to the motion layout's setState.
                binding.root.setState(R.id.album_visible, 0, 0)
                requestData()
            } else {
                binding.root.setState(R.id.permission_required, 0, 0)
            }
        }
        // Requests every permission PermissionHelper lists as a storage permission in a single
        // dialog.
        launcher.launch(PermissionHelper.storagePermissions.toTypedArray())
        return binding.root
    }

    override fun onDestroyView() {
        // Destroying the loader means the next view's requestData starts a fresh loader, whose
        // callbacks write to the new binding and not the discarded one.
        LoaderManager.getInstance(this).destroyLoader(0)
        binding = null
        popupWindow = null
        adapter = null
        super.onDestroyView()
    }

    private class AlbumViewHolder(
        parent: ViewGroup,
        private val glide: RequestManager,
        private val callback: (AlbumMedia) -> Unit,
        private val binding: ListItemAlbumBinding = ListItemAlbumBinding.inflate(parent.getLayoutInflater(), parent, false),
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the item last bound, so a click reports what is shown now. Null placeholders make
         * clicks do nothing.
         */
        private var item: AlbumMedia? = null

        init {
            binding.root.setOnClickListener {
                item?.let(callback)
            }
        }

        /**
         * Glide loads the image only for a non-null item; a null placeholder just clears the
         * stored item.
         */
        fun bind(item: AlbumMedia?) {
            this.item = item
            if (item != null) {
                glide.load(item.uri)
                    .into(binding.badgeImage)
            }
        }
    }

    /**
     * Each holder gets the same Glide request manager and tap callback given to the adapter.
     */
    private class AlbumAdapter(
        private val glide: RequestManager,
        private val callback: (AlbumMedia) -> Unit
    ) : PagingDataAdapter<AlbumMedia, AlbumViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
            return AlbumViewHolder(parent, glide, callback)
        }

        override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
            // getItem may return null for a position the paging source has not loaded yet, and
            // bind accepts that.
            holder.bind(getItem(position))
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AlbumMedia>() {
            override fun areItemsTheSame(oldItem: AlbumMedia, newItem: AlbumMedia): Boolean {
                // Items count as the same entry by id. Their contents match only when data-class
                // or overridden equals reports both objects equal.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: AlbumMedia, newItem: AlbumMedia): Boolean {
                return oldItem == newItem
            }
        }
    }
}
