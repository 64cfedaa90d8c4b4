/*
 * Acts as one link in an ErrorHandler chain, keyed on ApiException codes: 200102 shows a toast,
 * logs out and restarts at LoginActivity in a fresh task; 100000 toasts the server message;
 * anything else passes to next.
 */
package app.common.error

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.common.RepositoryProvider
import app.network.ApiException
import app.viewmodel.SettingViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.meetup.ui.login.LoginActivity
import kotlinx.coroutines.launch

class ServerExceptionHandler(private val appContext: Context) : ErrorHandler {

  override
  fun handle(throwable: Throwable, next: ErrorHandler) {

    // A throwable that is not an ApiException gives a null code, which matches no branch.
    when((throwable as? ApiException)?.code) {
      200102 -> {
        ToastUtils.showShort("登录信息已过期，请重新登录")
        run {
          val viewModel = RepositoryProvider.INSTANCE.provideNotificationRepository(appContext)
            .create(SettingViewModel::class.java)

          viewModel.viewModelScope.launch {
            viewModel.logout()

            val intent = Intent(context, LoginActivity::class.java);
            // NEW_TASK allows starting from an application context; CLEAR_TASK drops the existing
            // back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent);
          }
        }

        return
      }
      100000 -> {
        ToastUtils.showShort(throwable.message)
        return
      }
    }

    next.handle(throwable, next)
  }

  val context: Context
    get() = appContext
}
