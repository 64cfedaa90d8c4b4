/*
 * Uploads a local file to Aliyun OSS using short-lived STS credentials fetched from the user API,
 * and returns the object key of the stored file. Each call requests a token and uses the
 * compressed copy of the file when that copy exists. It then builds a fresh OSS client from the
 * token's endpoint and credentials and suspends until the asynchronous put finishes. One shared
 * instance per process is kept through the companion object.
 */
package app.analytics

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import app.common.ImageUtils
import app.remote.api.UserApi
import kotlinx.coroutines.suspendCancellableCoroutine
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AliyunOSSRepository(
    private val context: Context,
    private val userApi: UserApi
) {
    companion object {
        @Volatile
        private var INSTANCE: AliyunOSSRepository? = null

        /**
         * Double-checked locking: the volatile field lets the fast path skip the lock, and the
         * second check inside the lock stops two threads from each creating an instance. Only the
         * first call's userApi is kept, and later arguments are ignored.
         */
        fun getInstance(context: Context, userApi: UserApi): AliyunOSSRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AliyunOSSRepository(context.applicationContext, userApi).also {
                    INSTANCE = it
                }
            }
        }
    }

    suspend fun uploadFile(filePath: String, type: Int): String {
        // A missing token throws NullPointerException and each missing token field throws
        // IllegalStateException, so the upload never starts with partial credentials.
        val token = userApi.getStsToken(type).data ?: throw NullPointerException("stsToken is null")
        val accessKeyId = token.accessKeyId ?: error("accessKeyId is null")
        val accessKeySecret = token.accessKeySecret ?: error("accessKeySecret is null")
        val bucketName = token.bucket ?: error("bucket is null")
        val endpoint = token.endpoint ?: error("endpoint is null")
        val nowFolder = token.folder ?: error("folder is null")
        val securityToken = token.securityToken ?: error("securityToken is null")


        // For "/sdcard/pic/photo.jpg" this gives "jpg", which is reused as the object key's
        // extension even when the compressed file is uploaded.
        val extension = filePath.substringAfterLast(".")
        val originFile = ImageUtils.compressImage(filePath).takeIf { FileUtils.isFileExists(it) }
            ?: File(filePath)

        // 初始化 OSSClient
        val provider = OSSStsTokenCredentialProvider(
            accessKeyId,
            accessKeySecret,
            securityToken
        )
        // Each upload gets its own client, built with this token's endpoint and credentials.
        val client = OSSClient(context, endpoint, provider, ClientConfiguration.getDefaultConf())

        // A random UUID keeps keys distinct within the folder; for example, folder "img" gives
        // "img/<uuid>.jpg" with Android's "/" separator.
        val objectKey = "$nowFolder${File.separator}${UUID.randomUUID()}.$extension"

        // 创建上传请求
        val putObjectRequest = PutObjectRequest(bucketName, objectKey, originFile.path)

        // 开启CRC64校验
        putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES)

        // 执行异步上传并使用suspendCancellableCoroutine转换为挂起函数
        return suspendCancellableCoroutine { continuation ->
            val task = client.asyncPutObject(
                putObjectRequest,
                object :
                    OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(
                        request: PutObjectRequest,
                        result: PutObjectResult
                    ) {
                        // 返回对象键
                        continuation.resume(objectKey)
                    }

                    override fun onFailure(
                        request: PutObjectRequest,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // Client errors take precedence over service errors. If the SDK reports
                        // neither, a generic IllegalArgumentException still fails the coroutine.
                        continuation.resumeWithException(
                            clientException ?: serviceException
                            ?: IllegalArgumentException("aliyun upload error")
                        )
                    }
                }
            )

            // 协程取消时取消上传任务
            continuation.invokeOnCancellation {
                // Cancelling the caller's coroutine aborts the in-flight upload instead of letting
                // it finish unobserved.
                task.cancel()
            }
        }
    }

    suspend fun uploadDefault(filePath: String) = uploadFile(filePath, 1)
}
