/*
 * Reads every image row from the device's external MediaStore, newest first by capture time, and
 * turns each row into an ImageBean that holds its id, name, path and capture time. One cursor is
 * opened, walked once and closed in the finally block. Any exception is printed and the list built
 * so far is returned, so a failed or null query yields an empty or partial list.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.content.Context
import android.content.ContentUris
import android.database.Cursor
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import com.norsadex.palm.meow.lib_base.bean.ImageBean

import java.io.File

class ImageLoader(private val context: Context) {

    fun loadImages(): List<ImageBean> {
        val images = mutableListOf<ImageBean>()
        val contentResolver = context.contentResolver
        // RELATIVE_PATH is requested only on Android 10 and above, where that column exists.
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            *(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(MediaStore.MediaColumns.RELATIVE_PATH) else emptyArray())
        )
        val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

        var cursor: Cursor? = null
        try {
            cursor =
                contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder)
            // A null cursor, or one with no rows, leaves the list empty.
            cursor?.let { cursor ->
                if (cursor.moveToFirst()) {
                    val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val displayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    val dateTakenColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
                    // getColumnIndex gives -1 when the column was not projected, which is why
                    // relativePath is read only when its index is 0 or more.
                    val relativePathColumn = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)

                    do {
                        val id = cursor.getLong(idColumn)
                        val displayName = cursor.getString(displayNameColumn)
                        var data = cursor.getString(dataColumn)
                        val dateTaken = cursor.getLong(dateTakenColumn)
                        val relativePath = if (relativePathColumn >= 0) cursor.getString(relativePathColumn) else null

                        // 针对 Android 10 (API level 29) 及以上版本的特殊处理
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && TextUtils.isEmpty(data)) {
                            // With relative path "DCIM/Camera/" and name "a.jpg" this gives the
                            // external storage root followed by "/DCIM/Camera/a.jpg". Without a
                            // relative path, a content URI ending in the row id is used instead.
                            data = if (!TextUtils.isEmpty(relativePath)) {
                                "${Environment.getExternalStorageDirectory()}${File.separator}$relativePath$displayName"
                            } else {
                                ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    id
                                ).toString()
                            }
                        }

                        //displayName 为空时用拍摄时间生成名称
                        val extractedDisplayName =
                            if (TextUtils.isEmpty(displayName)) "IMG_${dateTaken}" else displayName
                        // A missing name with dateTaken 5000 becomes "IMG_5000".
                        images.add(ImageBean(id, extractedDisplayName, data, dateTaken))
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return images
    }
}
