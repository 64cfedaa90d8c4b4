/*
 * Finishes sign-up from a RegisterProfile: uploads the avatar and extracts a card colour on the IO
 * dispatcher, validates required fields, creates the user with the register token, then tries an
 * IM login. Missing fields throw IllegalStateException and upload errors are rethrown, so the
 * caller sees failure; only the IM login swallows its errors.
 */
package app.viewmodel.auth

import androidx.lifecycle.ViewModel
import app.analytics.AliyunOSSRepository
import app.analytics.AuthRepository
import app.analytics.ImSessionManager
import app.analytics.SensorsAnalytics
import app.analytics.SignupTracker
import app.common.ImageColorExtractor
import app.model.filter.CreateUserRequest
import app.user.register.RegisterProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterAvatarViewModel(val ossRepository: AliyunOSSRepository, val repository: AuthRepository) : ViewModel() {
  suspend fun createUser(profile: RegisterProfile) {
    val avatarUrl = withContext(Dispatchers.IO) {
      try {
        // A null avatar makes !! throw here, which the catch also tracks as a failed avatar step
        // before rethrowing.
        ossRepository.uploadDefault(profile.avatar!!)
      } catch (e: Exception) {
        SignupTracker.instance.trackSignupAvatar(false)
        e.printStackTrace()
        throw e
      }
    }

    val cardColor = withContext(Dispatchers.IO) {
      ImageColorExtractor.INSTANCE.extractDominantColorHex(profile.avatar)
    }
    SignupTracker.instance.trackSignupAvatar(true)

    if (avatarUrl == null) {
      throw IllegalStateException("上传头像失败")
    }

    val gender = profile.gender ?: throw IllegalStateException("性别没有选择")

    // Fields are checked in argument order, so the first missing one aborts before createUser is
    // called.
    val user = CreateUserRequest(
      gender = gender,
      nickname = profile.nickname ?: throw IllegalStateException("名字没有选择"),
      avatar = avatarUrl,
      birthday = profile.birthday ?: throw IllegalStateException("上传没有选择"),
      presentCity = profile.presentCity ?: throw IllegalStateException("城市没有选择"),
      presentProvince = profile.presentProvince ?: throw IllegalStateException("省市没有选择"),
      anonymousId = SensorsAnalytics.INSTANCE.getAnonymousId(),
      cardColor = cardColor,
    )

    repository.createUser(profile.registerToken!!, user)

    // These checks run after createUser, so a failure here throws although the account was already
    // created.
    profile.mobile ?: throw IllegalStateException("mobile is null")

    repository.getAccessToken() ?: throw IllegalStateException("imtoken is null")

    try {
      ImSessionManager.INSTANCE.login(repository.userId(), repository.getAccessToken()!!)
    } catch (e: Exception) {
      // A failed IM login does not fail the registration
    }
  }
}
