/*
 * Supplies device identifiers: the Android ID with a random fallback, a hardware or Android ID
 * chosen by API level and permission, its MD5 hex digest, and the Wi-Fi MAC string. Each call
 * reads the system afresh; only getAndroidId stores its result, in the public static field.
 */
package com.norsadex.palm.meow.lib_base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.norsadex.palm.meow.lib_base.base.BaseApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class IdentifierUtil {
    private static final String TAG = "IdentifierUtil";
    // 生成设备ID
    public static String getAndroidId() {
        // Uses the context held in BaseApplication.mGlobalContext.
        return getAndroidId(BaseApplication.mGlobalContext);
    }

    public static String androidId;

    /**
     * With no Android ID, a random fallback is made anew on each call; the latest result also goes
     * into the static field and the log.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = generateSpecialString();
        }
        IdentifierUtil.androidId=androidId;
        Log.e(TAG, "getAndroidId: "+androidId);
        return androidId;
    }

    /**
     * Gives "G" followed by 15 random digits, 16 characters in all.
     */
    private static String generateSpecialString() {
        StringBuilder sb = new StringBuilder();
        sb.append("G");

        for (int i = 0; i < 15; i++) {
            // 生成 0-9 的随机数字并添加到字符串中
            sb.append(new Random().nextInt(10) % 10);
        }

        return sb.toString();
    }

    /**
     * Null when the identifier is empty, which includes a missing phone-state permission, or when
     * MD5 is unavailable.
     */
    public static String getIdentifyMd5(Context context){
        String identify = getIdentify(context);
        String md5=null;
        if (!TextUtils.isEmpty(identify)){
            try {
                md5=toMD5(identify);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }else {
            return null;
        }
        return md5;
    }

    /**
     * API 29 and up always uses the Android ID; below that, no READ_PHONE_STATE gives "",
     * otherwise the IMEI (API 26+) or device ID is used when the device ID is non-null, else the
     * Android ID.
     */
    public static String getIdentify(Context context) {
        String uniqueDeviceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uniqueDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if (manager.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    uniqueDeviceId = manager.getImei();
                } else {
                    uniqueDeviceId = manager.getDeviceId();
                }
            } else {
                uniqueDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return uniqueDeviceId;
    }

    /**
     * Returns "" when the reported MAC is null or empty.
     */
    public static String getMac(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        return "";
    }

    /**
     * Empty and "unknown" map to "unknown"; otherwise each digest byte becomes two lowercase hex
     * digits, 0x0a padded to "0a", for 32 characters.
     */
    private static String toMD5(String text) throws NoSuchAlgorithmException {
        if (text == null || "".equals(text) || "unknown".equals(text)) {
            return "unknown";
        }
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] digest = messageDigest.digest(text.getBytes());

        StringBuilder hexString = new StringBuilder();
        for (byte b : digest) {
            String hex = Integer.toHexString(0xff & b);
            if (hex.length() < 2) {
                hexString.append(0);
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }
}
