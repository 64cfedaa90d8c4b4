/*
 * Uploads avatar and album images from local paths, reports analytics events and passes the
 * resulting URLs to the user repository; the other edits go straight to that repository. Uploads
 * run on the IO dispatcher, and a null upload result becomes an IllegalStateException, so the
 * repository is updated only after an upload succeeds. The exposed profile is the repository's
 * live data, so saved changes reach observers through it.
 */
package app.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.MediaItem
import app.model2.User
import app.analytics.AliyunOSSRepository
import app.analytics.SensorsAnalytics
import app.analytics.UserRepository
import app.common.ImageColorExtractor
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ProfileEditViewModel(
    private val repository: UserRepository,
    private val ossRepository: AliyunOSSRepository
) : ViewModel() {

    val profile: LiveData<User?> = repository.currentUserLiveData
    var selectedIndex: Int = -1

    suspend fun updateAvatar(path: String) {
        SensorsAnalytics.INSTANCE.track("editAvatarClient", null)

        // The analytics event is sent before the upload, so it is tracked even when the upload
        // then fails.
        val hashUrl = withContext(Dispatchers.IO) {
            ossRepository.uploadDefault(path)
        } ?: throw IllegalStateException("上传头像失败".toString())

        // the card color is taken from the local image, not from the uploaded one
        val color : String = withContext(Dispatchers.IO) {
            ImageColorExtractor.INSTANCE.extractDominantColorHex(path)
        }
        repository.updateAvatar(hashUrl, color)
    }

    suspend fun updateAlbum(pos: Int, path: String) {
        // positions up to 4004 are reported as guide uploads
        val guide = if (pos <= 4004) true else false
        SensorsAnalytics.INSTANCE.track("uoloadPictureClient", mapOf("is_guide" to guide))

        val hashUrl = withContext(Dispatchers.IO) {
            ossRepository.uploadDefault(path)
        } ?: throw IllegalStateException("上传相册失败".toString())

        repository.updateAlbum(pos, hashUrl)
    }

    suspend fun deleteAlbum(mediaItem: MediaItem) {
        repository.deletePic(mediaItem)
    }

    suspend fun updateBasicInfo(gender: Int, height: Int, weight: Int, eduLevel: Int) {
        repository.updateLocation(gender, height, weight, eduLevel)
    }

    suspend fun updateSetting(eduLevel: Int) {
        repository.updateHeight(eduLevel)
    }
}
