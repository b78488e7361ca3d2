/*
 * Runs a camera capture from a permission check to a delivered photo. checkPermissionsAndTakePhoto
 * stores the callback and asks PermissionUtils for the camera permission, plus storage below
 * Android 10. On grant, dispatchTakePictureIntent creates a temp JPEG and a content URI for it and
 * launches the camera app. The host must pass its activity result to handleActivityResult, which
 * reports the stored path or URI. The singleton keeps one pending request in shared fields: a new
 * request overwrites the old callback, and takeCallback hands that callback out once, so each
 * request reports at most once.
 */
package com.norsadex.palm.meow.lib_main.permission

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraUtils private constructor(private val context: Context) {
    
    companion object {
        private const val TAG = "CameraUtils"
        private const val REQUEST_CODE_CAMERA = 1001
        private const val REQUEST_CODE_PERMISSIONS = 1002
        
        @Volatile
        private var instance: CameraUtils? = null
        
        @JvmStatic
        fun getInstance(context: Context): CameraUtils {
            // Double-checked locking on the volatile field yields one instance per process. Only
            // applicationContext is stored, so the singleton does not hold the caller's Activity.
            return instance ?: synchronized(this) {
                instance ?: CameraUtils(context.applicationContext).also { instance = it }
            }
        }
    }
    
    /**
     * On every path that reports a result, the callback is fetched through takeCallback, so at
     * most one of these methods runs per request.
     */
    interface CameraCallback {
        fun onPhotoTaken(photoPath: String?, photoUri: Uri?)
        fun onCancelled()
        fun onPermissionDenied()
        fun onError(message: String)
    }
    
    /**
     * No-op defaults so a caller overrides only the events it cares about.
     */
    open class SimpleCameraCallback : CameraCallback {
        override fun onPhotoTaken(photoPath: String?, photoUri: Uri?) {}
        override fun onCancelled() {}
        override fun onPermissionDenied() {}
        override fun onError(message: String) {}
    }
    
    private val permissionUtils = PermissionUtils.getInstance(context)
    /**
     * Set only below Android 10. From Android 10 on, the photo is reached through currentPhotoUri
     * alone.
     */
    private var currentPhotoPath: String? = null
    /**
     * Kept after launch so that a cancelled capture can delete the MediaStore row it points to.
     */
    private var currentPhotoUri: Uri? = null
    private var cameraCallback: CameraCallback? = null
    private var activity: Activity? = null
    
    /**
     * 检查权限并启动相机
     */
    fun checkPermissionsAndTakePhoto(activity: Activity, callback: CameraCallback) {
        this.activity = activity
        this.cameraCallback = callback
        
        // 设置当前Activity
        permissionUtils.setCurrentActivity(activity)
        
        // 检查权限
        val permissions = mutableListOf(
            android.Manifest.permission.CAMERA
        )
        
        // Android 10+ 不需要WRITE_EXTERNAL_STORAGE权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 the photo file is created in the public Pictures directory, and
            // writing there needs this permission.
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        
        // If every permission is already granted, PermissionUtils calls onPermissionsGranted at
        // once and the camera starts in the same call. Otherwise the result arrives later under
        // request code 1002.
        permissionUtils.requestPermissions(
            activity,
            permissions.toTypedArray(),
            REQUEST_CODE_PERMISSIONS,
            object : PermissionUtils.SimplePermissionCallback() {
                override fun onPermissionsGranted() {
                    dispatchTakePictureIntent(activity)
                }
                
                override fun onPermissionsDenied(
                    deniedPermissions: List<String>,
                    shouldShowRationale: Boolean
                ) {
                    takeCallback()?.onPermissionDenied()
                }
            }
        )
    }

    /**
     * 处理Activity结果
     * @return true表示已处理, false表示未处理
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == REQUEST_CODE_CAMERA) {
            // If no callback is waiting because it was already taken or never set, even a camera
            // result returns false and is left to the host.
            val callback = takeCallback() ?: return false

            if (resultCode == Activity.RESULT_OK) {
                val photoPath = currentPhotoPath
                val photoUri = currentPhotoUri

                // Either value is enough. From Android 10 on, only the URI is set, while below
                // Android 10 both are set.
                if (!photoPath.isNullOrEmpty() || photoUri != null) {
                    callback.onPhotoTaken(photoPath, photoUri)
                } else {
                    callback.onError("获取照片失败：路径或 URI 为空")
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The MediaStore row inserted before launch is removed for any non-OK result,
                    // such as RESULT_CANCELED, so no entry is left behind.
                    currentPhotoUri?.let { context.contentResolver.delete(it, null, null) }
                }
                callback.onCancelled()
            }
            return true
        }
        return false
    }
    
    /**
     * 启动相机拍照
     */
    private fun dispatchTakePictureIntent(activity: Activity) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        
        // 确保有相机应用可以处理这个Intent
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            try {
                // 创建保存照片的文件
                val photoFile = createImageFile()
                
                // 保存文件路径
                currentPhotoPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null else photoFile.absolutePath
                
                // 获取FileProvider URI - 使用FileProvider兼容更早的版本
                val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+ 使用MediaStore保存
                    createImageUriWithMediaStore(photoFile)
                } else {
                    // Android 10以下使用FileProvider
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.provider",
                        photoFile
                    )
                }
                
                currentPhotoUri = photoURI
                
                // With EXTRA_OUTPUT the camera app writes the full image to this URI instead of
                // returning a thumbnail in the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                
                activity.startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA)
            } catch (ex: IOException) {
                Log.e(TAG, "创建照片文件失败", ex)
                takeCallback()?.onError("创建照片文件失败: ${ex.message}")
            }
        } else {
            takeCallback()?.onError("没有找到相机应用")
        }
    }
    
    /**
     * 创建图片文件
     */
    private fun createImageFile(): File {
        val formatter = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val timeStamp = formatter.format(Date())
        // Gives a prefix of the form JPEG_yyyyMMdd_HHmmss_, and createTempFile adds a random
        // number and ".jpg" so two photos taken in the same second do not clash.
        val imageFileName = "JPEG_${timeStamp}_"
        
        val storageDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用应用私有存储（不需要存储权限）
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else {
            // Android 10以下使用公共存储（需要存储权限）
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        }
        
        // If storageDir is null, File.createTempFile uses the default temporary-file directory.
        return File.createTempFile(
            imageFileName, 
            ".jpg", 
            storageDir
        ).apply {
            parentFile?.mkdirs()
        }
    }
    
    /**
     * 使用MediaStore创建URI (Android 10+)
     */
    private fun createImageUriWithMediaStore(photoFile: File): Uri {
        // IS_PENDING 1 keeps the new row hidden from other apps until it is reset to 0 below.
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, photoFile.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        
        // 对于Android 10+，需要复制文件到MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri != null) {
            // This copies the temp file's current bytes into the MediaStore entry. If
            // openOutputStream yields null, nothing is copied, but the entry is still marked
            // complete.
            resolver.openOutputStream(uri).use { outputStream ->
                photoFile.inputStream().use { inputStream ->
                    if (outputStream != null) {
                        inputStream.copyTo(outputStream)
                    }
                }
            }
            
            // 标记文件写入完成
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
        }
        
        // A null insert result becomes an IOException, which dispatchTakePictureIntent reports
        // through onError.
        return uri ?: throw IOException("无法创建 MediaStore URI")
    }
    
    /**
     * Hands out the stored callback once and clears both fields, so a repeated result for the same
     * request finds nothing.
     */
    private fun takeCallback(): CameraCallback? {
        val callback = cameraCallback
        cameraCallback = null
        activity = null
        return callback
    }
    
}
