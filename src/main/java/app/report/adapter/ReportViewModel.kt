/*
 * Uploads report images, joins the returned paths with commas and sends them with the reporter and
 * target ids, then shows a confirmation toast.
 */
package app.report.adapter

import androidx.lifecycle.ViewModel
import app.analytics.AliyunOSSRepository
import app.remote.api.ReportApi
import com.blankj.utilcode.util.ToastUtils

class ReportViewModel(private val ossRepository: AliyunOSSRepository) : ViewModel() {
    private val reportRepository = ReportApi.provider.create()

    fun joinImages(imageList: ArrayList<String>): String {
        return imageList.joinToString(separator = ",")
    }

    suspend fun submitReport(fromUserId: Long, targetId: String?,imageList: ArrayList<String>){
        // Uploads run one by one in list order, and null results are dropped, so two successes
        // give "a,b".
        val imageList = imageList.mapNotNullTo(ArrayList()) { path ->
            ossRepository.uploadFile(path, 3)
        }

        // path1,path2

        reportRepository.reportUser(fromUserId, targetId, joinImages(imageList))
        ToastUtils.showShort("举报已提交，我们会尽快处理")
    }
}
