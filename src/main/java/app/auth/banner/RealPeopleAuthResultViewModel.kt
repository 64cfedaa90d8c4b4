/*
 * Uploads a local avatar image through the OSS repository, extracts the image's dominant color hex
 * off the main thread, then saves both on the user through UserRepository; observers read the user
 * from userState.
 */
package app.auth.banner

import androidx.lifecycle.ViewModel
import app.analytics.AliyunOSSRepository
import app.analytics.AuthTracker
import app.analytics.UserRepository
import app.common.ImageColorExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealPeopleAuthResultViewModel(val ossRepository: AliyunOSSRepository, private val userRepository: UserRepository) : ViewModel() {
    val userState = userRepository.currentUserLiveData
    suspend fun updateAvatar(avatarPath:String){
        val result = withContext(Dispatchers.IO) {
            try {
                val result = ossRepository.uploadDefault(avatarPath)
                AuthTracker.instance.trackAuthAvatar(true)
                result
            }catch (e:Exception){
                // Success is tracked only once the upload returns; any exception is tracked as
                // failure and rethrown, so color extraction and the user update never run.
                AuthTracker.instance.trackAuthAvatar(false)
                throw e
            }
        }

        val cardColor = withContext(Dispatchers.IO) {
            ImageColorExtractor.INSTANCE.extractDominantColorHex(avatarPath)
        }
        // A null upload result becomes an IllegalStateException, after the color was already
        // extracted.
        result?.let {
            userRepository.updateAvatar(result, cardColor)
        } ?: throw IllegalStateException("上传头像失败")
    }
}
