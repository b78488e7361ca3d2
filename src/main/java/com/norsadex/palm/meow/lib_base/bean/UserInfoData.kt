/*
 * Holds a user profile that Gson fills from the JSON keys named in each SerializedName, and that
 * can be passed between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order and CREATOR reads them back in that same order, so the two lists must stay in step:
 * adding, dropping or reordering a field in only one of them shifts every later value. Every field
 * is a nullable String except vipLevel, which is an Int.
 */
package com.norsadex.palm.meow.lib_base.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; a key
 * missing from the JSON then leaves its field at null, or at 0 for vipLevel.
 */
data class UserInfoData(
    @SerializedName("nickname") var nickname: String? = null,
    @SerializedName("sex") var sex: String? = null,
    @SerializedName("vip_level") var vipLevel: Int = 0,
    @SerializedName("expire_time") var expireTime: String? = null,
    @SerializedName("experience") var experience: String? = null,
    @SerializedName("birthday") var birthday: String? = null,
    @SerializedName("cert_number") var certNumber: String? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("create_time") var createTime: String? = null,
    @SerializedName("is_pay_password") var isPayPassword: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("account_id") var accountId: String? = null,
    @SerializedName("card_type") var cardType: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("is_real_name") var isRealName: String? = null,
    @SerializedName("is_password") var isPassword: String? = null,
    @SerializedName("game_count") var gameCount: String? = null,
    @SerializedName("join_days") var joinDays: String? = null,
    @SerializedName("member_name") var membeName: String? = null,
    @SerializedName("is_today_sign") var isTodaySign: String? = null,
    @SerializedName("vip_level_name") var vipLevelName: String? = null,
    @SerializedName("coupon_amount") var couponAmount: String? = null,
    @SerializedName("balance_amount") var balanceAmount: String? = null,
    @SerializedName("is_first_week") var isFirstWeek: String? = null
) : Parcelable {
    companion object{
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoData> = object : Parcelable.Creator<UserInfoData> {
            override fun createFromParcel(parcel: Parcel): UserInfoData {
                // Kotlin evaluates these arguments in the order they are written, not by parameter
                // position, so this list must follow the write order in writeToParcel exactly.
                return UserInfoData(
                    nickname = parcel.readString(),
                    sex = parcel.readString(),
                    vipLevel = parcel.readInt(),
                    expireTime = parcel.readString(),
                    experience = parcel.readString(),
                    birthday = parcel.readString(),
                    certNumber = parcel.readString(),
                    avatar = parcel.readString(),
                    createTime = parcel.readString(),
                    isPayPassword = parcel.readString(),
                    mobile = parcel.readString(),
                    accountId = parcel.readString(),
                    cardType = parcel.readString(),
                    id = parcel.readString(),
                    isRealName = parcel.readString(),
                    isPassword = parcel.readString(),
                    gameCount = parcel.readString(),
                    joinDays = parcel.readString(),
                    membeName = parcel.readString(),
                    isTodaySign = parcel.readString(),
                    vipLevelName = parcel.readString(),
                    couponAmount = parcel.readString(),
                    balanceAmount = parcel.readString(),
                    isFirstWeek = parcel.readString()
                )
            }

            // Returns an array of the requested size, every slot null, for the caller to fill.
            override fun newArray(size: Int): Array<UserInfoData?> = arrayOfNulls(size)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0
    // flags is not used here; writeString accepts null and readString gives null back, so null
    // fields survive the round trip.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(sex)
        // The only non-string write, paired with readInt in createFromParcel.
        parcel.writeInt(vipLevel)
        parcel.writeString(expireTime)
        parcel.writeString(experience)
        parcel.writeString(birthday)
        parcel.writeString(certNumber)
        parcel.writeString(avatar)
        parcel.writeString(createTime)
        parcel.writeString(isPayPassword)
        parcel.writeString(mobile)
        parcel.writeString(accountId)
        parcel.writeString(cardType)
        parcel.writeString(id)
        parcel.writeString(isRealName)
        parcel.writeString(isPassword)
        parcel.writeString(gameCount)
        parcel.writeString(joinDays)
        parcel.writeString(membeName)
        parcel.writeString(isTodaySign)
        parcel.writeString(vipLevelName)
        parcel.writeString(couponAmount)
        parcel.writeString(balanceAmount)
        parcel.writeString(isFirstWeek)
    }
}
