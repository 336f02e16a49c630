/*
 * Renders text as a QR code bitmap. ZXing's QRCodeWriter encodes the content into a bit matrix of
 * the requested size. Each set bit is painted in the foreground colour and each clear bit in the
 * background colour, and the resulting pixel array is copied into an ARGB_8888 Bitmap. The short
 * overload uses UTF-8, error level H, margin 2, and black on white. Null comes back for empty
 * content, a negative size or an encoding failure.
 */
package com.welderia.bizshop.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPixels, int heightPixels) {
        return createQRCodeBitmap(content, widthPixels, heightPixels, "UTF-8",
                "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码
     *
     * @param content         字符串内容
     * @param widthPixels     宽度 px
     * @param heightPixels    高度 px
     * @param character_set   编码方式
     * @param error_correction 容错等级
     * @param margin          边距
     * @param color_black     字块颜色
     * @param color_white     背景颜色
     * @return 二维码位图
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPixels, int heightPixels, @Nullable String character_set,
                                            @Nullable String error_correction, @Nullable String margin, @ColorInt int color_black, @ColorInt int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (widthPixels < 0 || heightPixels < 0) {
            // Only negative sizes are rejected here, and zero gets past this check.
            return null;
        }
        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                // A hint is added only when its string is non-empty, so passing null or an empty
                // string leaves that setting at QRCodeWriter's own default.
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            // 生成BitMatrix(位矩阵)对象
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPixels, heightPixels, hints);

            /** 2.将BitMatrix(位矩阵)对象转换成色值数组 */
            int[] pixels = new int[widthPixels * heightPixels];
            for (int y = 0; y < heightPixels; y++) {
                for (int x = 0; x < widthPixels; x++) {
                    if (bitMatrix.get(x, y)) {  // 色块
                        // The array is row-major: point (x, y) lands at y * widthPixels + x. In a
                        // 300 px wide image, point (5, 2) goes to index 605, which matches the
                        // stride passed to setPixels below.
                        pixels[y * widthPixels + x] = color_black;
                    } else {  // 背景
                        pixels[y * widthPixels + x] = color_white;
                    }
                }
            }

            /** 3.生成二维码图片 */
            Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
            // Offset 0 and stride widthPixels tell setPixels that the rows sit back to back in the
            // array, starting at its first element.
            bitmap.setPixels(pixels, 0, widthPixels, 0, 0, widthPixels, heightPixels);

            return bitmap;

        } catch (WriterException e) {
            // A WriterException is only logged, and the caller sees the null from the final
            // return.
            e.printStackTrace();
        }
        return null;
    }
}
