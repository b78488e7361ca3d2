/*
 * Shows local image files in a list with checkboxes and keeps a capped selection that stays
 * correct when rows are rebound. setImages replaces the whole list. Tapping a row or its checkbox
 * goes through checkItemView. That method updates selectedImages, rebinds the tapped row and
 * reports the new count to listener. getSelectedImagePaths returns the selection's paths in the
 * order the images were picked.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.norsadex.palm.meow.lib_base.bean.ImageBean
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.R

import java.io.File

class GalleryAdapter (
    private val context: Context,
    private var imageList: List<ImageBean> = emptyList()
) : RecyclerView.Adapter<GalleryAdapter.ImageViewHolder>() {
    /**
     * Holds images in tap order. Membership uses ImageBean equality, so after setImages only beans
     * equal to earlier ones still show as checked.
     */
    private val selectedImages = mutableListOf<ImageBean>()
    var listener: OnImageSelectedListener? = null
    // 最大选中数（由外部设置）
    var maxSelection = 9
        set(value) {
            field = value
            // Rebinds every row. Lowering the limit keeps selections already above it and only
            // blocks new picks.
            notifyDataSetChanged()
        }

    fun setImages(images: List<ImageBean>) {
        imageList = images
        notifyDataSetChanged()
    }
    fun getSelectedImagePaths(): List<String> {
        return selectedImages.map { it.path }
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view)
        val checkBox: CheckBox = itemView.findViewById(R.id.check_box)
    }

    // 选中数量变化回调
    interface OnImageSelectedListener {
        fun onSelectedCountChanged(count: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gallery_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = imageList[position]
        val imageFile = File(image.path)
        val imageUri: Uri = Uri.fromFile(imageFile)
        holder.imageView.coilExt(imageUri)
        // The value is captured at bind time. checkItemView calls notifyItemChanged, which rebinds
        // the row, so the next tap sees the updated state.
        var isSelected = selectedImages.contains(image)
        holder.checkBox.isChecked = isSelected
        holder.checkBox.setOnClickListener{
            checkItemView(isSelected,image, position)
        }
        holder.itemView.setOnClickListener {
            checkItemView(isSelected,image, position)

        }
    }
    private fun checkItemView(isSelected:Boolean,image: ImageBean,position: Int) {
        if (isSelected) {
            // 取消选中
            selectedImages.remove(image)
        } else {
            // 检查是否可以继续选中
            if (selectedImages.size >= maxSelection) {
                ToastUtil.showCentreText(context.getString(
                    com.norsadex.palm.meow.res.R.string.max_selection_reached, maxSelection
                ))
                return
            }
            // 选中
            selectedImages.add(image)
        }
        notifyItemChanged(position)
        // 通知监听者更新计数
        listener?.onSelectedCountChanged(selectedImages.size)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int = imageList.size
}
