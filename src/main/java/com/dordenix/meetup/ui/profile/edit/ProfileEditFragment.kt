/*
 * Lets the user edit their own profile: it shows the avatar, an eight-slot photo grid, completion
 * percent, certification state and basic fields from the view model's profile LiveData, and turns
 * taps into navigation or picker launches. Results from the album, city and height pickers all go
 * through runBlockingWithDialog, which runs a view-model suspend update behind one shared loading
 * dialog and passes failures to ErrorHandlers. The view model's selectedIndex links the photo
 * adapter's click to albumLauncher's callback, so it must be set before that launcher starts. The
 * screen is redrawn only when the profile observer fires.
 */
package com.dordenix.meetup.ui.profile.edit

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.RealPeopleAuthHelper
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.common.NavControllerKt.navigateSafe
import app.ui.binding.ScrollableDetailBinding as FragmentProfileEditBinding
import address.city.City
import app.picker.album.AlbumContract
import app.profile.editphoto.EditPhotoAdapter
import app.profile.editphoto.PhotoEditDirections
import app.glide.GlideExtensionsKt
import app.meet.timefilter.ZodiacMapper
import app.loading.CallbackDialogFragment
import app.recycler.ItemSpacingDecoration
import app.profile.edit.ProfileEditViewModel
import app.compat.dipIntToPx
import app.compat.getViewColor
import app.compat.setDrawableStart
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.dordenix.meetup.R
import com.dordenix.meetup.ui.register.city.SelectCity1Activity
import kotlinx.coroutines.cancel
import kotlin.properties.Delegates

class ProfileEditFragment : Fragment() {
    /**
     * The view model is built from the factory lambda and scoped to this fragment.
     */
    private val viewModel by viewModels<ProfileEditViewModel> {
        RepositoryProvider.INSTANCE.provideWalletRepository(requireContext())
    }

    /**
     * Launchers are registered in field initializers because AndroidX requires
     * registerForActivityResult before the fragment reaches STARTED; a null path from the picker
     * does nothing.
     */
    private val avatarLauncher = registerForActivityResult(AlbumContract()) {
        it?.let { path ->
            runBlockingWithDialog {
                viewModel.updateAvatar(path)
            }
        }
    }
    /**
     * Relies on selectedIndex being set by the adapter's onItemClick just before launch; -1 means
     * no slot was chosen, and the result is then dropped.
     */
    private val albumLauncher = registerForActivityResult(AlbumContract()) {
        it?.let { path ->
            if (viewModel.selectedIndex == -1) return@let
            runBlockingWithDialog {
                viewModel.updateAlbum(viewModel.selectedIndex, path)
            }
        }
    }

    /**
     * A failed check throws IllegalStateException with its message; both callers run this inside
     * runBlockingWithDialog, so the error closes the dialog and goes to ErrorHandlers, and after
     * it passes the later !! cannot throw.
     */
    private fun validateSelectedRegion(city: City?) {
        check(city != null) { "区县选择失败" }
        check(city.province != null) { "省市选择失败" }
    }

    /**
     * Handles the city picker result for the present city; any result code other than RESULT_OK
     * leaves the profile untouched.
     */
    private val addressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            runBlockingWithDialog {
                val city =
                    it.data?.getParcelableExtra<City>("intentData")
                validateSelectedRegion(city)
                // The hometown (first two arguments) is resent from the current profile, or 0 when
                // no profile is loaded yet, and the picked city is the present one (last two).
                viewModel.updateBasicInfo(
                    viewModel.profile.value?.hometownProvince ?: 0,
                    viewModel.profile.value?.hometownCity ?: 0,
                    city!!.province!!.id,
                    city.id
                )
            }
        }

    /**
     * Uses the same picker as addressLauncher, but the picked city fills the hometown pair
     * instead.
     */
    private val hometownPoiLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            runBlockingWithDialog {
                val city =
                    it.data?.getParcelableExtra<City>("intentData")
                validateSelectedRegion(city)
                // The picked city is the hometown (first two arguments); the present city (last
                // two) is resent from the current profile, or 0 when it isn't loaded.
                viewModel.updateBasicInfo(
                    city!!.province!!.id,
                    city.id,
                    viewModel.profile.value?.presentProvince ?: 0,
                    viewModel.profile.value?.presentCity ?: 0
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // This one request manager, tied to this fragment, is used by both the avatar load and the
        // photo adapter.
        val requestManager = Glide.with(this)
        val binding = FragmentProfileEditBinding.inflate(inflater)
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.actionButton.setOnClickListener {
            // The preview opens only once a loaded profile has an id; before that the tap is
            // ignored.
            viewModel.profile.value?.id?.let {
                navigateSafe(findNavController(), PhotoEditDirections.actions.actionPreview(it))
            }
        }
        binding.avatarLayout.setOnClickListener {
            avatarLauncher.launch(1)
        }
        binding.topPanel.setOnClickListener {
            navigateSafe(findNavController(), PhotoEditDirections.actions.actionEditInfo())
        }
        binding.tvCertification.setOnClickListener {
            RealPeopleAuthHelper.INSTANCE.requireRealPeopleAuth(
                requireActivity(),
                viewModel.profile.value,
                3,
                true,
                true
            )
        }
        binding.bottomPanel.setOnClickListener {
            navigateSafe(findNavController(), PhotoEditDirections.actions.actionEditSchool())
        }
        binding.middlePanel.setOnClickListener {
            navigateSafe(findNavController(), PhotoEditDirections.actions.actionEditSummary())
        }
        binding.rowThree.setOnClickListener {
            navigateSafe(findNavController(), PhotoEditDirections.actions.actionEditCompany())
        }
        binding.rowSix.setOnClickListener {
            navigateSafe(findNavController(), PhotoEditDirections.actions.actionEditCompany())
        }
        binding.rowOne.setOnClickListener {
            addressLauncher.launch(SelectCity1Activity.companion.createIntent(requireContext()))
        }
        binding.rowTwo.setOnClickListener {
            hometownPoiLauncher.launch(SelectCity1Activity.companion.createIntent(requireContext()))
        }
        binding.rowFour.setOnClickListener {
            navigateSafe(findNavController(), PhotoEditDirections.actions.actionEditLoveStatus())
        }
        binding.rowFive.setOnClickListener {
            // Ignored until a profile is loaded; a saved height of 0 means unset, so the picker
            // starts at 170 for gender 1 and 160 otherwise, e.g. gender 2 with height 0 opens at
            // 160.
            val profile = viewModel.profile.value ?: return@setOnClickListener
            val height = if (profile.height != 0) {
                profile.height
            } else if (profile.gender == 1) {
                170
            } else {
                160
            }
            showHeightPicker(height)
        }
        val itemSpace = requireContext().dipIntToPx(6)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(itemSpace, itemSpace))

        val adapter = EditPhotoAdapter(requestManager, object : EditPhotoAdapter.PhotoActionListener {
            override fun onItemClick(album: EditPhotoAdapter.Album) {
                // Stores the tapped slot's albumId, for example 4003 for the third preset, not its
                // list position; albumLauncher hands this value to updateAlbum.
                viewModel.selectedIndex = album.albumId
                albumLauncher.launch(0)
            }

            override fun onDeleteClick(album: EditPhotoAdapter.Album) {
                // Empty slots carry no media, so a delete tap on them does nothing.
                album.media?.let {
                    runBlockingWithDialog {
                        viewModel.deleteAlbum(it)
                    }
                }
            }
        })
        binding.recyclerView.adapter = adapter

        // Observed with viewLifecycleOwner so callbacks stop when the view is destroyed and
        // binding is never touched afterwards; null profiles are skipped.
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            if (profile == null) return@observe
            requestManager.load(profile.avatar?.getSafeLargeUrl())
                .let { GlideExtensionsKt.placeAndErrorColor(it, profile.avatar?.bgColor) }
                .let { GlideExtensionsKt.roundedCornersCrop(it, requireContext().dipIntToPx(16)) }
                .into(binding.avatarImage)

            val medias = profile.medias
            // Each render starts again from the eight empty presets, so a slot whose media is gone
            // shows its placeholder again.
            val albums = ArrayList<EditPhotoAdapter.Album>()
            albums.addAll(presetAlbums)
            medias?.forEach { media ->
                val index = (media.albumId - 1) % 4000
                if (index in albums.indices) {
                    // The copy keeps the preset's id, name and placeholder and only attaches the
                    // media.
                    albums[index] = albums[index].let { it.copy(it.albumId, media, it.name, it.placeHolder) }
                }
            }
            adapter.submitList(albums)
            // Integer division picks the drawable level: percent 45 gives 4, 100 gives 9, and 0
            // gives 0 because Kotlin truncates -1/10 toward zero.
            binding.hintText.setImageLevel((profile.percent - 1) / 10)
            binding.tvPercent.text = "${profile.percent}%"
            // Counts every media in the profile, including any whose albumId fell outside the
            // eight slots.
            binding.tvAlbumCount.text = "相册 ${medias?.size ?: 0}/8"
            binding.tvName.text = profile.nickname
            binding.tvCertification.isVisible = true
            if (profile.certification == 1) {
                binding.tvCertification.text = "已认证"
                binding.tvCertification.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.color_plain_7)
            } else {
                binding.tvCertification.text = "点击认证"
                binding.tvCertification.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.color_plain_37)
            }

            val textIcon = if (profile.gender == 1) {
                R.drawable.v2_item_icon_male
            } else {
                R.drawable.v2_item_icon_female
            }
            binding.tvAge.setDrawableStart(textIcon)
            binding.tvAge.text = "${profile.age}·${ZodiacMapper.INSTANCE.toZodiacName(profile.constellation)}"

            binding.tvSummary.bindTextOrHint(profile.summary, "简单介绍下自己")
            binding.tvSchool.bindTextOrHint(profile.school, "填写学校")
            binding.tvCompany.bindTextOrHint(profile.company, "填写公司")
            binding.tvJob.bindTextOrHint(profile.job, "填写职业")
            // The hometown shows only once a city name exists; a null province name is left out by
            // listOfNotNull, so the text is either province and city joined by " · " or the city
            // alone.
            val homeCity = if (profile.hometownCityName.isNullOrEmpty()) {
                null
            } else {
                listOfNotNull(profile.hometownProvinceName, profile.hometownCityName).joinToString(" · ")
            }
            binding.tvCity.bindTextOrHint(homeCity, "填写家乡")
            val currentCity = if (profile.presentProvinceName.isNullOrEmpty()) {
                null
            } else {
                profile.presentProvinceName + " · " + profile.presentCityName
            }

            binding.tvAddress.bindTextOrHint(currentCity, "填写居住地")

            // Only codes 9001 to 9006 have a label; any other code gives an empty string, which
            // bindTextOrHint turns into the hint, and the icon step below is then skipped.
            val str = when (profile.loveStatus) {
                9001 -> "等ta出现"
                9002 -> "心里有人"
                9003 -> "自由可撩"
                9004 -> "恋爱中"
                9005 -> "已婚"
                9006 -> "一言难尽"
                else -> ""
            }
            binding.tvEmotion.bindTextOrHint(str, "填写感情状态")
            if (str.isNotEmpty()) {
                val loveStatus = when (profile.loveStatus) {
                    9001 -> R.drawable.v2_love_status_1
                    9002 -> R.drawable.v2_love_status_2
                    9003 -> R.drawable.v2_love_status_3
                    9004 -> R.drawable.v2_love_status_4
                    9005 -> R.drawable.v2_love_status_5
                    9006 -> R.drawable.v2_love_status_6
                    else -> 0
                }
                binding.tvEmotion.setDrawableStart(loveStatus)
            }

            // A height of 0 counts as unset and shows the hint; otherwise 172, for example,
            // becomes "172cm".
            binding.tvHeight.bindTextOrHint(
                profile.height.takeIf { it != 0 }?.toString()?.plus("cm"),
                "填写身高"
            )
        }

        return binding.root
    }

    /**
     * Closes a loading dialog left open by unfinished work, allowing state loss because the view
     * is going away, and drops the reference so the next view creates a fresh dialog.
     */
    override fun onDestroyView() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        super.onDestroyView()
    }

    /**
     * Null or empty text shows the hint in the color_plain_32 color; real text uses
     * color_plain_14, so the color always tells which one is showing.
     */
    private fun TextView.bindTextOrHint(text: String?, hint: String) {
        if (text.isNullOrEmpty()) {
            this.text = hint
            setTextColor(getViewColor(R.color.color_plain_32))
        } else {
            this.text = text
            setTextColor(getViewColor(R.color.color_plain_14))
        }
    }

    /**
     * The list holds 81 heights from 140 to 220, so a height maps to index height minus 140 (170
     * gives 30) and a picked index maps back by adding 140.
     */
    private fun showHeightPicker(height: Int) {
        val heightIndex = height - 140
        // Delegates.notNull lets the layout callback capture options before build assigns it; the
        // save click reads it only after assignment, and an earlier read would throw.
        var options: OptionsPickerView<Int> by Delegates.notNull()
        val builder = OptionsPickerBuilder(requireContext(), { options1, options2, options3, v ->
            runBlockingWithDialog {
                viewModel.updateSetting(options1 + 140)
            }
        })
        builder.setLayoutRes(R.layout.picker_num) { parent ->
            parent.findViewById<Button>(R.id.save_btn).setOnClickListener {
                // returnData fires the select listener given to the builder, which saves the
                // height, before the picker closes.
                options.returnData()
                options.dismiss()
            }
        }
        builder.setContentTextSize(23)
        builder.setTextColorOut(0xffaba9a2.toInt())
        options = builder.build()
        val options1Items = ArrayList<Int>().apply {
            for (i in 0..80) {
                add(i + 140)
            }
        }
        options.setPicker(options1Items)
        options.setSelectOptions(heightIndex)
        options.show()
    }

    private var loadingDialog: CallbackDialogFragment? = null


    // Runs the block behind a loading dialog; closing the dialog cancels the work.
    private fun runBlockingWithDialog(block: suspend () -> Unit) {
        // launchWhenResumed runs the block only while the fragment is resumed and suspends it
        // otherwise, so a result that arrives while paused waits.
        lifecycleScope.launchWhenResumed {
            // Reuses the one dialog held in loadingDialog, creating it on first use; onDestroyView
            // clears the field.
            val dialog =
                loadingDialog ?: CallbackDialogFragment().also { loadingDialog = it }

            try {
                // Closing the dialog runs the callback, which cancels this coroutine's scope, so
                // block stops at its next suspension point.
                dialog.showWithCallback(childFragmentManager) {
                    cancel()
                }
                block()
                dialog.dismissAllowingStateLoss()
            } catch (e: Exception) {
                dialog.dismissAllowingStateLoss()
                ErrorHandlers.instance.handle(requireContext(), e, null)
            }
        }
    }

    companion object {
        /**
         * Eight fixed slots with ids 4001 to 4008; their order is the slot order the observer's
         * index mapping assumes, so reordering them changes which media lands in which slot.
         */
        val presetAlbums = listOf(
            EditPhotoAdapter.Album(4001, null, "自拍", R.drawable.v2_avatar_cate_1),
            EditPhotoAdapter.Album(4002, null, "美食", R.drawable.v2_avatar_cate_4),
            EditPhotoAdapter.Album(4003, null, "宠物", R.drawable.v2_avatar_cate_2),
            EditPhotoAdapter.Album(4004, null, "旅行", R.drawable.v2_avatar_cate_5),
            EditPhotoAdapter.Album(4005, null, "照片", R.drawable.v2_avatar_cate_3),

            EditPhotoAdapter.Album(4006, null, "照片", R.drawable.v2_avatar_cate_3),
            EditPhotoAdapter.Album(4007, null, "照片", R.drawable.v2_avatar_cate_3),
            EditPhotoAdapter.Album(4008, null, "照片", R.drawable.v2_avatar_cate_3),
        )
    }
}
