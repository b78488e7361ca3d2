/*
 * Wraps a UserInfoData under the JSON key "data" and parcels it by delegating both directions to
 * UserInfoData, adding nothing of its own to the stream.
 */
package com.norsadex.palm.meow.lib_base.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserInfoDataBean
    (@SerializedName("data") var data: UserInfoData) : Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoDataBean> = object : Parcelable.Creator<UserInfoDataBean> {
            override fun createFromParcel(parcel: Parcel): UserInfoDataBean {
                // Reads exactly what data.writeToParcel wrote, so the wrapper and the bare
                // UserInfoData share one layout.
                return UserInfoDataBean(UserInfoData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<UserInfoDataBean?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel,flags)
    }
}
