/*
 * Creates Glide's shared instance from the application object ahead of the first image load.
 */
package com.welderia.bizshop.helper;

import com.bumptech.glide.Glide;
import com.welderia.bizshop.application.MyApplication;

/**
 * Glide 初始化。
 */
public class GlideHelper {

    /** 用 Application 创建 Glide 单例，之后的加载都使用它 */
    public static void initGlide() {
        // Glide.get builds the singleton on the first call and returns it afterwards, so later
        // calls have no further effect.
        Glide.get(MyApplication.Companion.getInstance());
    }
}
