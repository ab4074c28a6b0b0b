/*
 * Shows a toast about the current connection on every broadcast it receives. The checks run Wi-Fi,
 * then mobile, then any connection, so Wi-Fi wins over mobile data. Only the mobile-data message
 * uses the long duration.
 */
package com.brivezo.cias.cms.theater.videoplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.brivezo.cias.cms.theater.common.util.NetworkUtil

class NetChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (NetworkUtil.isWIFIConnected(context)) {
            Toast.makeText(context, "正在使用WIFI播放", Toast.LENGTH_SHORT).show()
        } else if (NetworkUtil.isMobileConnected(context)) {
            Toast.makeText(context, "正在使用移动数据流量播放", Toast.LENGTH_LONG).show()
        } else if (NetworkUtil.isConnected(context)) {
            Toast.makeText(context, "网络已连接", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "网络已断开", Toast.LENGTH_SHORT).show()
        }
    }

}
