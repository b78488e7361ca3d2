/*
 * Lets the user pick images from device storage, or take a photo, and hands the chosen file paths
 * back to the launching screen as an activity result. Startup reads the selection limit from the
 * intent and asks Dexter for the storage-read permission that fits the API level. Once it is
 * granted, images load on a background thread into imageList, the same list object the grid
 * adapter shows. The adapter reports selection counts to the counter, and the done button returns
 * its selected paths. A camera capture instead writes to a temp file whose path is kept in
 * currentPhotoPath, so onActivityResult can scan it and return it alone.
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.bean.ImageBean
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.ImageLoader
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.adapter.GalleryAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityGalleryBinding
import com.norsadex.palm.meow.lib_main.profile.logic.ProfileLogic
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GalleryActivity : BaseActivity<ProfileLogic, ActivityGalleryBinding>() {
    /**
     * The adapter holds this exact list reference from construction, so updates must change its
     * contents rather than assign a new list.
     */
    private var imageList: MutableList<ImageBean> = mutableListOf()
    private lateinit var adapter: GalleryAdapter
    /**
     * This is only a default; initView overwrites it from EXTRA_MAX_SELECTION, which falls back to
     * 9 when the caller sends nothing.
     */
    private var maxSelection = 9
    /**
     * Set by createImageFile before the camera launches and read back in onActivityResult and
     * galleryAddPic once the capture returns.
     */
    private var currentPhotoPath: String? = null

    companion object {
        const val REQUEST_CODE = 1001
        const val REQUEST_CAMERA = 1002
        const val EXTRA_SELECTED_IMAGES = "selected_images"
        const val EXTRA_MAX_SELECTION = "max_selection"
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        val params = mBinding.includedTitle.viewBar.layoutParams
        params.height = 40.toPx()
        mBinding.includedTitle.viewBar.layoutParams = params
        mBinding.includedTitle.tvTitle.text =  "相册"
        mBinding.includedTitle.ivBack.singleClick {
            finish()
        }
        // 获取最大选择数
        maxSelection = intent.getIntExtra(EXTRA_MAX_SELECTION, 9)
        // 检查权限
        checkPermissions()
        // 初始化 RecyclerView
        adapter = GalleryAdapter(this, imageList)
        // The adapter and the counter text use the same limit, so the shown maximum matches the
        // enforced one.
        adapter.maxSelection = maxSelection
        adapter.listener = object :GalleryAdapter.OnImageSelectedListener{
            override fun onSelectedCountChanged(count: Int) {
                Logger.e("onSelectedCountChanged" + "$count")
                // With 3 picks and the default limit, the counter reads "3/9".
                mBinding.tvSelectedCount.text = String.format("%d/%d", count, maxSelection)
            }
        }
        // 初始化 RecyclerView
        mBinding.recyclerView.adapter = adapter
        // Lays the thumbnails out three per row.
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)

        // 完成按钮
        mBinding.btnDone.setOnClickListener {
            returnSelectedImages()
        }
    }

    private fun checkPermissions() {
        // API 33+ reads images through READ_MEDIA_IMAGES, and older versions use
        // READ_EXTERNAL_STORAGE. Both branches react to grant, denial and rationale in the same
        // way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ (API 33+)
            Dexter.withContext(this)
                .withPermission(Manifest.permission.READ_MEDIA_IMAGES)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        loadImages()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        showPermissionDeniedToast()
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: com.karumi.dexter.PermissionToken) {
                        // Shows no custom rationale and goes straight on to the system permission
                        // prompt.
                        token.continuePermissionRequest()
                    }
                }).check()
        } else {
            // Android 12 及以下版本
            Dexter.withContext(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        loadImages()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        showPermissionDeniedToast()
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: com.karumi.dexter.PermissionToken) {
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    private fun showPermissionDeniedToast() {
        ToastUtil.showCentreText("需要存储权限才能访问相册")
        // Closes without calling setResult, so the caller receives the platform default of
        // RESULT_CANCELED.
        finish()
    }

    private fun loadImages() {
        // 在后台线程加载图片
        Thread {
            // The image query runs off the main thread. Only the list and view updates below are
            // posted back to the UI thread.
            val loader = ImageLoader(this)
            val images = loader.loadImages()
            runOnUiThread {
                // 清空旧的数据，添加新的数据
                imageList.clear()
                // Clear and addAll keep the list object that the adapter references. The UI block
                // is posted from the worker thread, so it runs after initView has assigned the
                // adapter.
                imageList.addAll(images)
                // 通知 Adapter 更新
                adapter.notifyDataSetChanged()
                // 检查是否有数据，更新空状态提示
                if (images.isEmpty()) {
                    // An empty result shows the empty-state hint instead of a blank grid.
                    mBinding.tvEmpty.visibility = View.VISIBLE
                } else {
                    mBinding.tvEmpty.visibility = View.GONE
                }
            }
        }.start()
    }

    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Does nothing if no installed app can handle the capture intent.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // 创建文件
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: Exception) {
                ex.printStackTrace()
                // If the file cannot be created, photoFile stays null and the camera is not
                // launched.
                null
            }

            photoFile?.also {
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "${packageName}.fileprovider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_CAMERA)
            }
        }
    }

    @Throws(Exception::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // createTempFile inserts random digits between this prefix and ".jpg", so two captures in
        // the same second still get different names.
        val imageFileName = "JPEG_${timeStamp}_"
        // The app-specific external Pictures directory needs no storage permission to write.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg",        /* suffix */
            storageDir     /* directory */
        )

        // Save the file path
        currentPhotoPath = image.absolutePath
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful camera capture is handled here. A cancelled capture leaves the gallery
        // open.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // 拍照成功，将图片保存到相册
            if (!TextUtils.isEmpty(currentPhotoPath)) {
                galleryAddPic()
                // 重新加载图片，显示在相册中
                loadImages()
                // 将刚拍摄的图片添加到选中列表
                val imagePaths = ArrayList<String>()
                val photoPath = currentPhotoPath
                if (photoPath != null) {
                    imagePaths.add(photoPath)

                }
                // Returns a list holding only the new photo and ignores anything already selected
                // in the grid.
                returnSelectedImages(imagePaths)
            }
        }
    }

    private fun galleryAddPic() {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
            val f = currentPhotoPath?.let { File(it) }
            if (f != null) {
                val contentUri = Uri.fromFile(f)
                mediaScanIntent.data = contentUri
                // The media-scanner broadcast with a file Uri asks the system to index the new
                // photo so it appears in media queries.
                sendBroadcast(mediaScanIntent)
            }
        }
    }

    private fun returnSelectedImages() {
        // The copy produces a mutable list for the overload below. The log call reads the
        // adapter's selection a second time.
        val selectedPaths = adapter.getSelectedImagePaths().toMutableList()
        returnSelectedImages(selectedPaths)
        Logger.e("returnSelectedImages----${adapter.getSelectedImagePaths()}")
    }

    private fun returnSelectedImages(selectedPaths: MutableList<String>) {
        val intent = Intent()
        // The paths are wrapped in an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, ArrayList(selectedPaths))
        // The result must be set before finish so that the caller receives it.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the REQUEST_CAMERA code is handled. Any other request code falls through to super
        // alone.
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults array counts as denial and shows the camera-permission toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                ToastUtil.showCentreText("需要相机权限才能拍照")
            }
        }
    }
}
