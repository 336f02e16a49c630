/*
 * Glide bitmap transformation that center-crops an image to the requested size and paints it with
 * rounded corners, optionally keeping chosen corners square. setExceptCorner sets the corner flags
 * after construction. These flags feed both the drawing and getId, which Glide uses to tell cached
 * results apart. Intermediate bitmaps are taken from Glide's BitmapPool and returned to it.
 */
package com.welderia.bizshop.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角：居中裁剪后画圆角，setExceptCorner 指定保持直角的角。
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;
    /**
     * All false by default, so every corner is rounded until setExceptCorner says otherwise.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    /** true 表示该角不做圆角，顺序：左上、右上、左下、右下 */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // Call this before the transformation is used. Changing the flags later also changes
        // getId, so earlier cached results no longer match.
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Crops to exactly outWidth by outHeight, reusing a pooled bitmap when one fits.
        Bitmap source = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // pool.get can return null when nothing of that size is pooled, hence the fresh
        // allocation.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader paints the cropped pixels at their own coordinates, so any shape drawn
        // with this paint shows the matching part of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // radius is in pixels of the output bitmap.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 保持直角的角用方块盖住圆角
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Each patch is a radius-by-radius square in its corner. With radius 10 on a 100x80
        // bitmap, the top-right patch covers x 90–100, y 0–10.
        if (exceptRightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (exceptRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        // source goes back to the pool for reuse unless it is the input bitmap; if the pool
        // rejects it, its memory is freed with recycle.
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // Every setting is part of the id. Radius 10 with only the top-left corner kept square
        // gives "CornerTransform10.0truefalsefalsefalse", so differently configured transforms
        // never share a cache entry.
        return "CornerTransform" + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
