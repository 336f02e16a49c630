/*
 * Stand-in for BottomNavigationViewEx of the ittianyu library (no registry serves it), the main
 * screen's tab bar: the design library's BottomNavigationView plus setIconSize.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sizes every tab's icon to width × height dp. */
    public void setIconSize(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        resizeIcons(this, Math.round(width * density), Math.round(height * density));
    }

    private static void resizeIcons(ViewGroup group, int width, int height) {
        // This stub sizes every ImageView under the bar, unlike the library, which sizes only each
        // tab's icon view.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                params.width = width;
                params.height = height;
                child.setLayoutParams(params);
            } else if (child instanceof ViewGroup) {
                resizeIcons((ViewGroup) child, width, height);
            }
        }
    }
}
