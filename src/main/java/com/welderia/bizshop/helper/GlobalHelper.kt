/*
 * Stateless helpers built on MyApplication.instance, so those that touch the package manager or
 * assets work only after onCreate has run. They give the installed version name, fixed-decimal
 * number strings, the key body from the public.pem asset, a device ID built from Build fields, and
 * a day-hour-minute-second string built from a millisecond count.
 */
package com.welderia.bizshop.helper

import android.content.pm.PackageManager
import android.os.Build
import com.welderia.bizshop.application.MyApplication
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.util.UUID

object GlobalHelper {
    @Throws(PackageManager.NameNotFoundException::class)
    fun version(): CharSequence {
        return MyApplication.instance.packageManager.getPackageInfo(MyApplication.instance.packageName, 0).versionName
    }

    /**
     * The formatters below differ only in how many decimals they always print. DecimalFormat uses
     * the default locale's separator and half-even rounding, so formatDecimal1(2.25) gives 2.2.
     */
    fun formatDecimal1(source: Double): String {
        return DecimalFormat("0.0").format(source)
    }

    fun formatDecimal2(source: Double): String {
        return DecimalFormat("0.00").format(source)
    }

    fun formatDecimal3(source: Double): String {
        return DecimalFormat("0.000").format(source)
    }

    fun formatDecimal4(source: Double): String {
        return DecimalFormat("0.0000").format(source)
    }

    fun formatDecimal5(source: Double): String {
        return DecimalFormat("0.00000").format(source)
    }

    fun formatDecimal8(source: Double): String {
        return DecimalFormat("0.00000000").format(source)
    }

    /**
     * If the asset can't be read, the IOException is caught, so this returns an empty or partial
     * string instead of throwing.
     */
    fun getPublicKeyFromAssets(): String {
        val builder = StringBuilder()
        try {
            val assets = MyApplication.instance.assets
            val br = BufferedReader(InputStreamReader(assets.open("public.pem")))
            for (line in br.lineSequence()) {
                // Skips blank lines and the PEM header and footer lines, keeping only the base64
                // body with its newlines.
                if (line.isNotEmpty() && line[0] != '-') {
                    builder.append(line)
                    builder.append('\n')
                }
            }
            br.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    /**
     * 获取手机硬件编号
     *
     * @return UUID
     */
    val uniquePsuedoID: String get() {
            // Each Build field adds the last digit of its length, so the result is "35" followed
            // by 13 digits.
            val m_szDevIDShort =
                "35" +
                        Build.BOARD.length % 10 +
                        Build.BRAND.length % 10 +
                        Build.CPU_ABI.length % 10 +
                        Build.DEVICE.length % 10 +
                        Build.DISPLAY.length % 10 +
                        Build.HOST.length % 10 +
                        Build.ID.length % 10 +
                        Build.MANUFACTURER.length % 10 +
                        Build.MODEL.length % 10 +
                        Build.PRODUCT.length % 10 +
                        Build.TAGS.length % 10 +
                        Build.TYPE.length % 10 +
                        Build.USER.length % 10

            // Each half of the UUID is a 32-bit hashCode sign-extended to Long, so every call on
            // the same build returns the same ID.
            return UUID(m_szDevIDShort.hashCode().toLong(), Build.SERIAL.hashCode().toLong()).toString()
        }

    fun getDistanceTimeByLong(futureTime: Long): String {
        var day: Int
        var hour: Int
        var minute: Int
        var second: Int
        var distanceTime: String

        second = (futureTime / 1000).toInt()

        // For 90061000 ms, 90061 s splits into 1 day, leaving 3661 s, then 1 hour, 1 minute and 1
        // second, which gives 1天01小时01分01秒. Any part under one second is dropped.
        day = second / 24 / 3600 //转换天数
        second %= (24 * 3600) //剩余秒
        hour = second / 3600 //转换小时
        second %= 3600 //剩余秒
        minute = second / 60 //转换分钟
        second %= 60 //剩余秒

        // Days are not zero-padded, while hours, minutes and seconds are padded to two digits.
        // Zero or negative parts print as 0天 or 00.
        distanceTime = if (day > 0) day.toString() + "天" else "0天"
        distanceTime += if (hour > 0) if (hour < 10) "0$hour" + "小时" else hour.toString() + "小时" else "00小时"
        distanceTime += if (minute > 0) if (minute < 10) "0$minute" + "分" else minute.toString() + "分" else "00分"
        distanceTime += if (second > 0) if (second < 10) "0$second" + "秒" else second.toString() + "秒" else "00秒"

        return distanceTime
    }
}
