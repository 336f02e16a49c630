/*
 * Makes a BottomNavigationView always show its item labels and turns off the sideways shifting of
 * items.
 */
package com.welderia.bizshop.helper;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * 底部导航：取消超过 3 项时的位移动画，始终显示文字
 */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
