/*
 * Reads device and environment facts for the train module from the platform and the app's shared
 * helpers. Covered are location, network, battery, Wi-Fi, VPN and proxy details. Every method is a
 * static companion function, several look up the application context through CtripBaseApplication
 * on each call, and none keeps state between calls.
 */
package ctrip.android.train.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Proxy
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import ctrip.android.location.CTLocationUtil
import ctrip.base.component.CtripBaseApplication
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.NetworkStateUtil
import java.net.NetworkInterface
import java.util.Collections

class TrainDeviceUtil {
    companion object {
        @JvmStatic
        fun getBlueMacAddress(): String {
            // Falls back to an empty string when the secure setting is absent (null).
            return Settings.Secure.getString(CtripBaseApplication.getInstance().applicationContext.contentResolver,
                "bluetooth_address") ?: ""
        }

        @JvmStatic
        fun getDeviceInfo(): String {
            // Fields are joined with '|' in the order province, network type, carrier, brand, OS
            // release; with no cached city the province is empty, so the string starts with '|'.
            return String.format("%s|%s|%s|%s|%s",
                if (CTLocationUtil.getCachedCtripCity() != null) CTLocationUtil.getCachedCtripCity().ProvinceName else "",
                NetworkStateUtil.getNetworkTypeInfo(),
                NetworkStateUtil.getCarrierName(),
                DeviceInfoUtil.getDeviceBrand(),
                Build.VERSION.RELEASE)
        }

        @JvmStatic
        fun getDeviceInfoV2(): String {
            // Same layout as getDeviceInfo with a literal "native" first field, so consumers see
            // six fields instead of five.
            return String.format("native|%s|%s|%s|%s|%s",
                    if (CTLocationUtil.getCachedCtripCity() != null) CTLocationUtil.getCachedCtripCity().ProvinceName else "",
                    NetworkStateUtil.getNetworkTypeInfo(),
                    NetworkStateUtil.getCarrierName(),
                    DeviceInfoUtil.getDeviceBrand(),
                    Build.VERSION.RELEASE)
        }

        @JvmStatic
        fun getPower(): Int {
            return try {
                // A null receiver only reads the sticky battery broadcast without registering
                // anything; a null result makes the !! throw, which the catch turns into 0.
                val batteryStatus: Intent? = CtripBaseApplication.getInstance().applicationContext.registerReceiver(null,  IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                val level: Int = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 1)
                val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                // Integer percentage, e.g. level 3 of scale 4 gives 300 / 4 = 75; any exception,
                // including division by a zero scale, returns 0.
                level * 100 / scale
            } catch (e: Exception) {
                0
            }
        }

        @JvmStatic
        fun getWifiInfo(): Pair<String, String> {
            val mWifiManager = CtripBaseApplication.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val ssid = mWifiManager.connectionInfo.ssid
            val macWifi = mWifiManager.connectionInfo.macAddress
            return Pair(ssid, macWifi)
        }

        // 是否使用VPN
        @JvmStatic
        @SuppressLint("DefaultLocale")
        fun isVpnUsed(): Boolean {
            try {
                // Only interfaces that are up and carry at least one address count; a tun0 or ppp0
                // among them means a VPN, and any exception while enumerating reports false.
                Collections.list(NetworkInterface.getNetworkInterfaces()).forEach {
                    if (it.isUp && it.interfaceAddresses.size != 0) {
                        if ("tun0" == it.getName() || "ppp0" == it.getName()) {
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                return false
            }

            return false
        }

        @JvmStatic
        fun isWifiProxy(): Boolean {
            val proxyAddress: String?
            val proxyPort: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                proxyAddress = System.getProperty("http.proxyHost")
                // An absent port property becomes -1 so it reads the same as no proxy.
                proxyPort = java.lang.Integer.parseInt(System.getProperty("http.proxyPort") ?: "-1")
            } else {
                proxyAddress = Proxy.getHost(CtripBaseApplication.getInstance())
                proxyPort = Proxy.getPort(CtripBaseApplication.getInstance())
            }
            // True only when a non-empty host and a port other than -1 are both present.
            return !(proxyAddress == null || proxyAddress.isEmpty()) && proxyPort != -1

        }
    }
}
