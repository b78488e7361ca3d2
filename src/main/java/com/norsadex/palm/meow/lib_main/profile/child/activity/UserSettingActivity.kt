/*
 * Shows the user-settings screen: it styles the title bar and fills the avatar, nickname, phone,
 * real-name and game-account rows from ProfileLogic.userData. It opens child screens through a
 * registered result launcher. User info is requested in initListener and again in every onResume,
 * so the rows refresh after returning from a child screen. A new avatar comes either from the
 * camera callback or from GalleryActivity's result under request code 1001, and either way it is
 * uploaded with logic.uploadAvatar, which then requests user info again. Permission and activity
 * results are passed on to the CameraUtils and PermissionUtils singletons so their flows can
 * finish.
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.ImageCompressor
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.utils.maskPhoneNumber
import com.norsadex.palm.meow.lib_main.databinding.ActivityUserSettingsBinding
import com.norsadex.palm.meow.lib_main.dialog.DialogManager
import com.norsadex.palm.meow.lib_main.permission.CameraUtils
import com.norsadex.palm.meow.lib_main.permission.PermissionUtils
import com.norsadex.palm.meow.lib_main.profile.logic.ProfileLogic
import com.norsadex.palm.meow.res.R
import java.io.File

class UserSettingActivity : BaseActivity<ProfileLogic, ActivityUserSettingsBinding>() {
    /**
     * Page name passed to onBack from both the title back icon and onBackPressed.
     */
    private var pageTitle = "我的-用户设置"

    override fun initView(savedInstanceState: Bundle?) {

        BarUtil.setStatusBarColor(this@UserSettingActivity, 0)

        // The title bar's height is set to 40.toPx() and the params are assigned back so the new
        // height is applied.
        val layoutParams = mBinding.includedTitle.viewBar.layoutParams
        layoutParams.height = 40.toPx()
        mBinding.includedTitle.viewBar.setLayoutParams(layoutParams)

        mBinding.includedTitle.tvTitle.text = "用户设置"

        mBinding.includedTitle.ivBack.singleClick(500) { onBack(pageTitle) }
        EventCollector.onPageDisPlay("我的-用户设置", "我的")

    }

    override fun initListener() {
        super.initListener()
        mBinding.textEditHead.singleClick(500) {
            startPhoto()
        }
        mBinding.includedTitle.ivBack.singleClick(500) { onBack(pageTitle) }

        mBinding.itemPersonal.singleClick(500) {
            startTagActivity(PersonalActivity::class.java)
        }

        mBinding.itemMobile.singleClick(500) {
            startTagActivity(BindPhoneActivity::class.java)
        }

        mBinding.itemAccountPassword.singleClick(500) {
            startTagActivity(UpdatePasswordActivity::class.java)
        }

        mBinding.itemUpdatePlyPassword.singleClick(500) {
            startTagActivity(PlayPasswordActivity::class.java)
        }

        mBinding.itemRealNameAuthentication.singleClick(500) {
            startTagActivity(AuthenticationActivity::class.java)
        }

        mBinding.itemGameAccount.singleClick(500) {
            startTagActivity(GameAccountActivity::class.java)
        }

        // The response arrives through logic.userData, which initObserve binds to the rows.
        logic.getUserInfo()
    }

    override fun onResume() {
        super.onResume()
        logic.getUserInfo()
    }

    override fun initObserve() {
        super.initObserve()
        logic.userData.observe(this) { userInfoBean ->
            //头像
            if (TextUtils.isEmpty(userInfoBean.data.avatar)) {
                mBinding.ivCover.coilExt(
                    resources.getDrawable(R.mipmap.ic_mor_head, null),
                    null,
                    null,
                    50.toPx()
                )
            } else {
                mBinding.ivCover.coilExt(userInfoBean.data.avatar, null, null, 50.toPx())
            }

            // For example, a gameCount of 3 shows "已绑定3个".
            mBinding.itemGameAccount.setTipTitle("已绑定" + userInfoBean.data.gameCount + "个")

            // Only the exact string "1" counts as verified, and any other value shows 未实名.
            mBinding.itemRealNameAuthentication.setTipTitle(
                (if (userInfoBean.data.isRealName == "1") "已实名" else "未实名")
            )


            // An empty mobile leaves the tip blank instead of passing it to maskPhoneNumber.
            val phoneNumber =
                if (TextUtils.isEmpty(userInfoBean.data.mobile)) {
                    ""
                } else {
                    maskPhoneNumber(userInfoBean.data.mobile)
                }

            mBinding.itemMobile.setTipTitle(
                (phoneNumber)
            )

            // The else branch runs only when nickname equals the empty string, and then the masked
            // mobile is used as the display name.
            if (!TextUtils.isEmpty(userInfoBean.data.nickname) || !userInfoBean.data.nickname.equals(
                    ""
                )
            ) {
                mBinding.tvMobileUser.text = userInfoBean.data.nickname
            } else {
                mBinding.tvMobileUser.text = maskPhoneNumber(userInfoBean.data.mobile)
            }

            // Once verified, the real-name row is disabled, and nothing here enables it again.
            if (userInfoBean.data.isRealName.equals("1")) {
                mBinding.itemRealNameAuthentication.isEnabled = false
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera results go to CameraUtils first so it can deliver onPhotoTaken; gallery results
        // are handled below.
        val cameraUtils = CameraUtils.getInstance(this)
        cameraUtils.handleActivityResult(requestCode, resultCode, data)

        // 1001 matches the gallery launch in startPhoto, which returns paths in the
        // "selected_images" string list.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val selectedImages = data?.getStringArrayListExtra("selected_images")
            selectedImages?.forEach { path ->
                val file = File(path)
                // An empty path shows a toast and returns from the whole method, so any later
                // paths in the list are skipped.
                if (TextUtils.isEmpty(path.toString())) {
                    ToastUtil.showCentreText("上传文件不能为空")
                    return
                }
                // Each path is uploaded on its own, and each upload's callback requests user info
                // again.
                logic.uploadAvatar(file) {
                    logic.getUserInfo()
                }
            }
        }
    }

    private fun startPhoto() {
        // The gallery intent is built here but is only used by option 1.
        val intent = Intent(this, GalleryActivity::class.java)
        // The dialog reports 0 for camera and 1 for album, and any other value does nothing.
        DialogManager.albumSelectDialog {
            when (it) {
                0 -> {// 拍摄照片
                    val cameraUtils = CameraUtils.getInstance(this)
                    cameraUtils.checkPermissionsAndTakePhoto(this, object : CameraUtils.SimpleCameraCallback() {
                            override fun onPhotoTaken(photoPath: String?, photoUri: Uri?) {
                                Log.d("CameraUtils", "照片路径: $photoPath")
                                Log.d("CameraUtils", "照片 URI: $photoUri")
                                // A null photoPath turns into the string "null" here, so only an
                                // empty path shows the toast.
                                if (TextUtils.isEmpty(photoPath.toString())) {
                                    ToastUtil.showCentreText("上传文件不能为空")
                                    return
                                }
                                // The image is compressed from the URI, not from the path, and the
                                // !! makes a null result throw.
                                val compressImage = ImageCompressor.compressImage(this@UserSettingActivity, photoUri)
                                logic.uploadAvatar(compressImage!!) {
                                    logic.getUserInfo()
                                }
                            }
                            override fun onPermissionDenied() {
                                ToastUtil.showCentreText("相机权限被拒绝")
                            }

                            override fun onError(message: String) {
                                ToastUtil.showCentreText("相机错误")
                            }
                        })
                }
                1 -> {// 从相册中选择
                    // Asks the gallery to allow only one image, so at most one avatar is uploaded.
                    intent.putExtra("max_selection", 1)
                    startActivityForResult(intent, 1001)
                }
            }
        }
    }

    // 在需要权限的Activity中重写此方法
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The spread copies permissions into a new Array<String> before it is handed to the
        // PermissionUtils handler.
        PermissionUtils.getInstance(this).handlePermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    override fun onBackPressed() {
        // The page-leave event is logged before the default back handling closes the screen.
        onBack(pageTitle)
        super.onBackPressed()
    }

    /**
     * Registered as a property initializer, so it exists before any row click launches a child
     * screen.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = ActivityNavigator.registerForResult(this) { sourceTag, data ->
        // 处理返回结果
        val pageName = "我的-用户设置-"+ ActivityNavigator.getParam(data, "result", "我的-用户设置") as String
        // For example, a returned "result" of X logs the page name "我的-用户设置-X".
        EventCollector.onPageDisPlay("我的-用户设置", pageName)
    }

    private fun startTagActivity(activity: Class<out Activity>) {
        // All six rows open their screens here, so each return is logged by activityLauncher.
        ActivityNavigator.launch(activityLauncher, activity, this)
    }
}
