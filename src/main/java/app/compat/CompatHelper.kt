/*
 * Adjusts process-wide runtime behaviour at app start. init runs four steps in a fixed order. The
 * reflective steps and the WebView step catch their own exceptions, so a failure in one does not
 * stop the steps after it. finishDuplicateLauncher stands apart: it works on a single activity and
 * keeps no state in the object.
 */
package app.compat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.webkit.WebView

object CompatHelper {
    /**
     * 通过反射放开 PackageParser\$Package 构造器，并关闭隐藏 API 警告弹窗
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun unlockHiddenApis() {
        // Only on API 28 and above. Looks up the constructor that takes one String and marks it
        // accessible; if the class or constructor is missing, the error is printed and the second
        // block still runs.
        if (Build.VERSION.SDK_INT >= 28) try {
            val packageParserPackage =
                Class.forName("android.content.pm.PackageParser\$Package")
            val constructor =
                packageParserPackage.getDeclaredConstructor(String::class.java)
            constructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                // currentActivityThread is static, so it is invoked with a null receiver to obtain
                // this process's ActivityThread instance.
                val vm_runtime = Class.forName("android.app.ActivityThread")
                val currentActivityThread = vm_runtime.getDeclaredMethod("currentActivityThread")
                currentActivityThread.isAccessible = true
                val activity_thread = currentActivityThread.invoke(null)
                val m_hidden_api_warning_shown =
                    vm_runtime.getDeclaredField("mHiddenApiWarningShown")
                m_hidden_api_warning_shown.isAccessible = true
                // Setting the field to true on that instance records the hidden-API warning as
                // already shown for this process.
                m_hidden_api_warning_shown.setBoolean(activity_thread, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 1 配置RXJava Purge
     * 2 关闭 FinalizerWatchdog
     * 3 配置 webview dataDir
     * 4 解锁黑名单
     *
     * @param context
     */
    fun init(context: Context) {
        // Each call is independent and handles its own failure inside, so the order only decides
        // which step runs first.
        setRxPurgePeriod()
        stopFinalizerWatchdog()
        setWebViewDataSuffix(context)
        unlockHiddenApis()
    }

    /**
     * 当前 activity 不是任务栈的根且由桌面入口启动时结束它，返回是否已结束
     */
    fun finishDuplicateLauncher(activity: Activity): Boolean {
        //判断当前activity是不是所在任务栈的根
        if (!activity.isTaskRoot &&
            activity.intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            Intent.ACTION_MAIN.equals(activity.intent.action, ignoreCase = true)
        ) {
            // Only this instance is finished, so the existing task and its root activity stay as
            // they were. A true result tells the caller that this activity is finishing.
            activity.finish()
            return true
        }
        return false
    }

    /**
     * RxJava 清理周期 60 分钟
     */
    fun setRxPurgePeriod() {
        // 3600 seconds is the 60 minutes of the doc comment; the value is stored as a string
        // system property.
        System.setProperty("rx2.purge-period-seconds", "3600")
    }

    @Suppress("PrivateApi", "DiscouragedPrivateApi")
    fun stopFinalizerWatchdog() {
        try {
            // The watchdog daemon class is nested in java.lang.Daemons, and stop is declared on
            // its superclass, so it is looked up there.
            val forName = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")

            val forNameSuperclass: Class<*> = forName.superclass!!
            val methodStop = forNameSuperclass.getDeclaredMethod("stop")
            methodStop.isAccessible = true

            // INSTANCE is static, so it is read with a null receiver; stop is then invoked on that
            // object.
            val fieldInstance = forName.getDeclaredField("INSTANCE")
            fieldInstance.isAccessible = true
            val daemonObj = fieldInstance[null]

            methodStop.invoke(daemonObj)
        } catch (e: Throwable) {
            // Throwable is caught, not only Exception, so any failure here is printed and app
            // start continues.
            e.printStackTrace()
        }
    }

    /**
     * From API 28, finds this process's name by matching its pid in the running processes. A
     * process whose name differs from the package name gets a WebView data directory suffix of
     * that name plus "1". For example, "app.demo:push" gets "app.demo:push1", while the main
     * process "app.demo" keeps the default directory.
     */
    fun setWebViewDataSuffix(context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val manager = context.getSystemService(
                    Context.ACTIVITY_SERVICE
                ) as ActivityManager
                var processName: String? = null
                val packageName: String = context.packageName
                val infos: List<ActivityManager.RunningAppProcessInfo> = manager.runningAppProcesses
                for (info in infos) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName
                        break
                    }
                }
                // If no pid matched or the name is empty, the suffix is left unset.
                if (!processName.isNullOrEmpty()) {
                    if (processName != packageName) {
                        WebView.setDataDirectorySuffix(processName + "1")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
