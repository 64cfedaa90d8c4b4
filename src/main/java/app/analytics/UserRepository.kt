/*
 * Keeps the signed-in user's profile in a local database and mirrors each server-side profile edit
 * into that copy. Most update methods call the remote API first and then pass a copy-based
 * transform to updateSelfInfo. updateSelfInfo loads the cached row for the current account id,
 * applies the transform, stamps updateTime and inserts the result. If the API call throws, the
 * cached row stays as it was. Screens observe rows through DAO LiveData, so they see each insert.
 * A single instance is shared through the companion's getOrCreate.
 */
package app.analytics

import androidx.lifecycle.LiveData
import app.account.AccountSession
import app.account.ApiFactory
import app.model.MediaItem
import app.model.filter.FreeTimeFilter
import app.model.filter.MeetTypeFilter
import app.model2.FreeTime
import app.model2.User
import app.remote.api.UserApi
import com.dordenix.meetup.data.db.AppDatabase

class UserRepository(
    private val api: UserApi,
    private val accountProvider: AccountSession,
    private val db: AppDatabase
) {

    private val userDao = db.meetDao()

    companion object Factory {
        // Volatile makes an instance written inside the lock visible to the unlocked first read on
        // other threads.
        @Volatile
        private var INSTANCE: UserRepository? = null

        // Double-checked creation: once an instance exists, later calls return it and their
        // arguments are ignored.
        fun getOrCreate(api: UserApi, accountProvider: AccountSession, db: AppDatabase): UserRepository {
            return this.INSTANCE ?: synchronized(this) {
                this.INSTANCE ?: UserRepository(api, accountProvider, db).also { this.INSTANCE = it }
            }
        }
    }

    suspend fun updateUser(user: User) {
        // Stamping the time here means every row written through this method carries its write
        // time.
        user.updateTime = System.currentTimeMillis()
        userDao.insert(user)
    }

    suspend fun getAvatarAlert() = api.getAvatarAlert()

    suspend fun deletePic(item: MediaItem) {
        // A missing response body or percent leaves newPercent null, and the cache then stores a
        // percent of 0.
        val newPercent = api.deletePic(item.mediaId).data?.percent
        updateSelfInfo { oldUser ->
            val newMedia = oldUser.medias?.toMutableList() ?: mutableListOf()
            // The entry is matched by albumId rather than the deleted mediaId, and only the last
            // match is removed. If nothing matches, the list is kept as it is.
            val index = newMedia.indexOfLast { item.albumId == it.albumId }
            if (index != -1) { newMedia.removeAt(index) }
            oldUser.copy(medias = newMedia, percent = newPercent ?: 0)
        }
    }
    suspend fun getAlbum(uid:Long)=api.getUserActivityList(uid)
    /**
     * The id is read on every access, so each get returns a fresh DAO LiveData for whichever
     * account is current at that moment.
     */
    val currentUserLiveData: LiveData<User?> get() {
        return getUserLiveData(getCurrentUserId())
    }

    fun getCurrentUserId(): Long {
        return accountProvider.selfId
    }

    fun getUserLiveData(uid: Long): LiveData<User?> {
        return userDao.observeById(uid)
    }

    fun isCurrentUser(uid:Long):Boolean{
        return uid==accountProvider.selfId
    }

    /**
     * The cached users are cleared before the session fields are reset. A selfId of 0 afterwards
     * makes updateSelfInfo find no row.
     */
    suspend fun logout() {
        userDao.clear()
        accountProvider.imToken = null
        accountProvider.accessToken = null
        accountProvider.refreshToken = null
        accountProvider.smsSendTime = 0
        accountProvider.selfId = 0
    }

    suspend fun refreshCurrentUser() {
        refreshUser(getCurrentUserId())
    }

    suspend fun refreshUser(uid: Long) {
        // A response with no data writes nothing and does not throw.
        api.getUserInfo(uid).data?.let { updateUser(it) }
    }


    suspend fun updateAlbum(mediaId: Int, albumId: String) {
        val data = api.updatePic(mediaId, albumId).data
        // This throws before any local change is made, so the cache is only touched when the
        // server returns a media item.
        val media = data?.media
            ?: error("更新相册失败，media is null")

        val percent = data?.percent?:0
        updateSelfInfo { oldUser ->
            val newMedia = oldUser.medias?.toMutableList() ?: mutableListOf()
            // The last entry with the same albumId is replaced, otherwise the item is appended.
            // With albums [a, b], media for b replaces index 1, while media for c makes the list
            // [a, b, c].
            val index = newMedia.indexOfLast { media.albumId == it.albumId }
            if (index == -1) {
                newMedia += media
            } else {
                newMedia[index] = media
            }

            oldUser.copy(medias = newMedia, percent = percent)
        }
    }

    suspend fun updateAvatar(url: String, id: String) {
        val data = api.updateAvatar(url, id).data
        val certification = data?.certificationResult
        // A certification result of 2 aborts with an exception before the cache is touched. A null
        // result is stored as 0.
        if (certification == 2) {
            error("真人认证失败")
        }
        val media = data?.media ?: error("更新头像失败，media is null")
        updateSelfInfo {
            it.copy(
                avatar = media,
                certification = certification?:0
            )
        }
    }

    suspend fun updateCertificate(url: String): Int {
        val data = api.getCertificate(url).data ?: error("认证上传失败")
        // Any result other than 1 stores certification 0, but the person id is kept either way.
        if (data.result == 1) {
            updateSelfInfo { it.copy(certification = 1, personId = url) }
        } else {
            updateSelfInfo { it.copy(certification = 0, personId = url) }
        }
        // The caller gets the raw server result, not the 0 or 1 that was stored.
        return data.result
    }

    suspend fun updateFreeTime(list: List<FreeTime>) {
        // The list is sent as a JSON string built by ApiFactory's Gson. The unchanged list is then
        // cached.
        val data = ApiFactory.createGsonBuilder(false).create().toJson(FreeTimeFilter(list))
        api.setFreeTimesSetting(data)
        updateSelfInfo { oldInfo ->
            oldInfo.copy(freeTimes = list)
        }
    }

    suspend fun updateHeight(height: Int) {
        val percent = api.updateHeight(height).data?.percent
        updateSelfInfo { oldInfo ->
            oldInfo.copy(height = height, percent = percent ?: 0)
        }
    }

    suspend fun updateJob(industry: String, job: String) {
        val percent = api.updateJob(industry, job).data?.percent
        updateSelfInfo { oldInfo ->
            oldInfo.copy(company = industry, job = job, percent = percent ?: 0)
        }
    }

    suspend fun updateLocation(hc: Int, hp: Int, pc: Int, pp: Int) {
        // Unlike the percent-only updates, a missing body throws here, and the cache takes
        // data.percent as returned.
        val data = api.updateLocation(hc, hp, pc, pp).data
            ?: error("更新位置失败，response is null")

        updateSelfInfo {
            it.copy(
                hometownCity = data.hometownCity,
                hometownCityName = data.hometownCityName,
                hometownProvince = data.hometownProvince,
                hometownProvinceName = data.hometownProvinceName,
                presentCity = data.presentCity,
                presentCityName = data.presentCityName,
                presentProvince = data.presentProvince,
                presentProvinceName = data.presentProvinceName,
                percent = data.percent
            )
        }
    }

    suspend fun updateLoveStatus(loveStatus: Int) {
        val percent = api.updateLoveStatus(loveStatus).data?.percent
        updateSelfInfo { oldInfo ->
            oldInfo.copy(loveStatus = loveStatus, percent = percent ?: 0)
        }
    }

    suspend fun updateMeetType(list: List<Int>) {
        val data = ApiFactory.createGsonBuilder(false).create().toJson(MeetTypeFilter(list))
        api.setMeetType(data)
        updateSelfInfo { oldInfo ->
            oldInfo.copy(activityTypes = list)
        }
    }

    suspend fun updateNameBirthday(name: String, birthday: Long) {
        // Age and constellation are taken from the response rather than computed from the
        // birthday.
        val data = api.updateBaseInfo(name, birthday).data
            ?: error("更新名字失败，response is null")

        updateSelfInfo { oldInfo ->
            oldInfo.copy(
                nickname = name,
                birthday = birthday,
                age = data.age,
                constellation = data.constellation,
                percent = data.percent
            )
        }
    }

    suspend fun updateSchool(school: String) {
        val percent = api.updateSchool(school).data?.percent
        updateSelfInfo { oldInfo ->
            oldInfo.copy(school = school, percent = percent ?: 0)
        }
    }

    /**
     * When no cached row exists for the current id, nothing is written, even though the server
     * call has already succeeded.
     */
    private suspend fun updateSelfInfo(transform: (User) -> User) {
        val old = userDao.findById(getCurrentUserId())
        if (old != null) {
            val newData = transform(old)
            newData.updateTime = System.currentTimeMillis()
            userDao.insert(newData)
        }
    }
    suspend fun updateSummary(summary:String){
        // As in the other single-field updates, a missing percent is stored as 0.
        val percent = api.updateSummary(summary).data?.percent
        updateSelfInfo { oldInfo ->
            oldInfo.copy(summary = summary, percent = percent ?: 0)
        }
    }
}
