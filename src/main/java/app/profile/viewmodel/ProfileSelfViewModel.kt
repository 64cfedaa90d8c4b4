/*
 * Exposes the signed-in user from UserRepository, a one-shot avatar alert, a refresh limited by a
 * one-hour cache age, and avatar replacement. Replacing the avatar runs in order: upload the
 * image, extract its dominant color from the same URI, then send the URL and color to the
 * repository.
 */
package app.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.model2.User
import app.analytics.AliyunOSSRepository
import app.analytics.UserRepository
import app.common.ImageColorExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * 当前用户资料 ViewModel
 */
class ProfileSelfViewModel(
    private val repository: UserRepository,
    private val ossRepository: AliyunOSSRepository
) : ViewModel() {

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private val cacheTtl = 60L * 60L * 1000L

    var busy = false

    /**
     * 当前用户 LiveData
     *
     * 透传 UserRepository。
     */
    val self: LiveData<User?> = repository.currentUserLiveData

    /**
     * 头像提醒：非 0 时发出该值，否则发出 null，出错时不发出
     */
    val avatarAlert: LiveData<Int?> = flow {
        val response = repository.getAvatarAlert().data
        // A missing data or avatarAlert emits null, the same as an alert of 0.
        emit(response?.avatarAlert?.takeIf { it != 0 })
    }.distinctUntilChanged()
        .catch { }
        .asLiveData()

    /**
     * 刷新自己信息
     *
     * 仅当已有数据且本地缓存超过 1 小时时才重新请求。
     */
    suspend fun refreshSelf() {
        val current = self.value ?: return
        // Example: a user updated 30 minutes ago gives 1,800,000 ≤ 3,600,000, so no request is
        // made; exactly one hour also skips.
        if (System.currentTimeMillis() - current.updateTime <= cacheTtl) {
            return
        }
        repository.refreshCurrentUser()
    }

    /**
     * 上传并更新头像
     */
    suspend fun updateAvatar(uriString: String) {
        // A null upload URL throws IllegalStateException, so no color is extracted and the
        // repository is not updated.
        val url = withContext(Dispatchers.IO) {
            ossRepository.uploadDefault(uriString)
        } ?: error("上传头像失败")

        val color = withContext(Dispatchers.IO) {
            ImageColorExtractor.INSTANCE.extractDominantColorHex(uriString)
        }

        repository.updateAvatar(url, color)
    }
}
