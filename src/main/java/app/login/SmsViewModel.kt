/*
 * Runs an SMS-code login screen by counting down the resend window and finishing login or
 * registration through the repository. The countdown length comes from the repository's last SMS
 * time, and progress is published through remainingMillis. login updates the IM session and the
 * analytics account only after the repository login returns, and resendSms restarts the countdown
 * after sending.
 */
package app.login

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AuthRepository
import app.analytics.ImSessionManager
import app.analytics.SensorsAnalytics
import kotlinx.coroutines.launch

class SmsViewModel(private val repository: AuthRepository) : ViewModel() {

    /**
     * At most one timer is held, because every start and onCleared cancel the previous one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds millis until finish on each one-second tick, and -1 once the countdown ends.
     */
    val remainingMillis = MutableLiveData<Long>()

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        // 60 s resend interval measured from the last SMS, plus a small margin
        val totalMillis = 60000L - (System.currentTimeMillis() - repository.lastSmsTime()) + 300
        // If the last SMS was 20000 ms ago, totalMillis = 60000 - 20000 + 300 = 40300, which gives
        // about 40 one-second ticks.
        countDownTimer = object : CountDownTimer(totalMillis, 1000L) {
            override fun onFinish() {
                remainingMillis.value = -1L
            }

            override fun onTick(millisUntilFinished: Long) {
                remainingMillis.value = millisUntilFinished
            }
        }.start()
    }

    suspend fun login(phone: String?, smsCode: String?) {
        // Runs first so that the userId and access token read below belong to the new session; a
        // null token throws at the !! operator.
        repository.login(phone, smsCode)

        // ImSession 更新账号
        ImSessionManager.INSTANCE.login(
            repository.userId(),
            repository.getAccessToken()!!
        )

        // 神策SDK更新账号
        SensorsAnalytics.INSTANCE.login(repository.userId())

    }

    suspend fun register(phone: String?, smsCode: String?): String? {
        val registerResponse = repository.register(phone, smsCode)
        // Returns null when the register response is null.
        return registerResponse?.registerToken
    }

    fun resendSms(phone: String, usage: Int) {
        // Tied to viewModelScope, so it is cancelled when the view model is cleared; the countdown
        // restarts only after sendSMS returns without throwing.
        viewModelScope.launch {
            repository.sendSMS(phone, usage)

            // 重新开始倒计时
            startCountdown()
        }
    }

}
