/*
 * Answers whether the device has a mobile or Wi-Fi connection and whether the mobile link is a
 * slow 2G-class one, all through ConnectivityManager. Every public check goes through
 * getNetworkInfoByType, which returns null when no network of the asked type is found, and a null
 * result reads as not connected. Network types other than mobile and Wi-Fi never count as
 * connected here.
 */
package com.brivezo.cias.cms.theater.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import kotlin.jvm.JvmStatic

class NetworkUtil {

    companion object {
        /**
         * 判断数据网络是否连接
         */
        @JvmStatic
        fun isMobileConnected(context: Context): Boolean {
            val netInfo = getNetworkInfoByType(context, ConnectivityManager.TYPE_MOBILE)
            return netInfo?.isConnected ?: false
        }

        /**
         * 判断WIFI网络是否连接
         */
        @JvmStatic
        fun isWIFIConnected(context: Context): Boolean {
            val netInfo = getNetworkInfoByType(context, ConnectivityManager.TYPE_WIFI)
            return netInfo?.isConnected ?: false
        }

        /**
         * 判断网络是否连接
         */
        @JvmStatic
        fun isConnected(context: Context): Boolean {
            // Example: a device on Ethernet only has neither a mobile nor a Wi-Fi network, so this
            // returns false.
            return isMobileConnected(context) || isWIFIConnected(context)
        }


        /**
         * 判断是否是2G网络，所有非2G的布尔值都为false
         */
        @JvmStatic
        fun isMobile2GConnected(context: Context): Boolean {
            var is2GConnected = false
            if (isMobileConnected(context)) {
                //判断为移动网之后再进行判断
                val networkInfo = getNetworkInfoByType(context, ConnectivityManager.TYPE_MOBILE)
                val subType = networkInfo?.subtype
                // True only for the listed subtypes, subtype 11 among them; a null subtype or any
                // other value, such as LTE, gives false.
                is2GConnected = (subType != null && subType == TelephonyManager.NETWORK_TYPE_GSM) ||
                        (subType != null && subType == TelephonyManager.NETWORK_TYPE_CDMA) ||
                        (subType != null && subType == TelephonyManager.NETWORK_TYPE_GPRS) ||
                        (subType != null && subType == TelephonyManager.NETWORK_TYPE_1xRTT) ||
                        (subType != null && subType == TelephonyManager.NETWORK_TYPE_EDGE) ||
                        (subType != null && subType == 11)
            }
            return is2GConnected
        }


        /**
         * 获取指定类型的网络信息
         */
        private fun getNetworkInfoByType(context: Context, type: Int): NetworkInfo? {
            var networkInfo: NetworkInfo? = null
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the first network whose info reports the wanted type is picked
                // and its info fetched again; if several match, only the first counts.
                connectivity.allNetworks.firstOrNull {
                    val info = connectivity.getNetworkInfo(it)
                    info?.type == type
                }?.run {
                    networkInfo = connectivity.getNetworkInfo(this)
                }
            } else {
                // Older releases ask for the info by type directly.
                networkInfo = connectivity.getNetworkInfo(type)
            }
            return networkInfo
        }

    }
}
