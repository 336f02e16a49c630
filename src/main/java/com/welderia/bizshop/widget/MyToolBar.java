/*
 * Builds a composite toolbar from R.layout.layout_my_toolbar: a status-bar spacer, a tool row with
 * left, title and right slots, a divider and a bottom spacer. The two-argument constructor
 * inflates the layout, reads the custom XML attributes once and applies them. The public setters
 * then change the same child views at runtime. On each side, text takes priority over an icon when
 * both are given in XML. The view fields are bound only by the two-argument constructor, so every
 * setter relies on the toolbar having been built with an AttributeSet.
 */
package com.welderia.bizshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderia.bizshop.R;

/**
 * 标准的Toolbar
 * 依次为:
 * 状态栏占位符
 * 工具栏区域
 * 底部分割线
 * 底部占位区域
 *
 */

public class MyToolBar extends LinearLayout {

    /**
     * These attribute fields are read only inside the two-argument constructor, so changing them
     * afterwards does not affect the views.
     */
    private boolean bottom_line;//底部分割线
    private boolean bottom_area;//底部占位区域

    /**
     * Resource ids use 0 as "not set", which is the default passed to getResourceId.
     */
    private int id_left;//左侧图标
    private int id_right;//右侧图标
    private String left;//左侧文字
    private String title;//标题文字
    private String right;//右侧文字

    /**
     * Raw ARGB ints where 0 means "not set", so a fully transparent color given as 0 in XML leaves
     * the layout's own text color.
     */
    private int leftColor;//左侧字体颜色
    private int rightColor;//右侧字体颜色
    private int titleColor;//标题字体颜色

    private int tool_bg;//工具栏的背景色
    private int statu_bg;//状态栏的背景色

    private View statu_bar;//状态栏占位区域
    private View bottom_line_bar;//底部分割线
    private View bottom_area_bar;//底部占位区域


    private ImageView img_left;
    private ImageView img_right;
    private TextView txt_left;
    private TextView txt_title;
    private TextView txt_right;
    private RelativeLayout layout_tool_bar;

    /**
     * Does not inflate the layout or bind any child view, so the setters below cannot be used on a
     * toolbar built this way.
     */
    public MyToolBar(Context context) {
        super(context);
    }


    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        // Inflating with this as the root attaches the children directly to this LinearLayout, so
        // the findViewById calls below search this toolbar.
        super(context, attrs);
        //绑定自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_toolbar, this);

        //初始化控件
        bottom_line_bar = view.findViewById(R.id.bottom_line_bar);
        bottom_area_bar = view.findViewById(R.id.bottom_area_bar);
        statu_bar = view.findViewById(R.id.statu_bar);
        img_left = (ImageView) view.findViewById(R.id.img_left_bar);
        img_right = (ImageView) view.findViewById(R.id.img_right_bar);
        txt_left = (TextView) view.findViewById(R.id.txt_left_bar);
        txt_title = (TextView) view.findViewById(R.id.txt_title_bar);
        txt_right = (TextView) view.findViewById(R.id.txt_right_bar);
        layout_tool_bar = (RelativeLayout) view.findViewById(R.id.layout_tool_bar);

        //更新xml设置的属性(按R.styleable.MyToolBar中的下标读取)
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.MyToolBar);
        // Defaults match the "unset" checks below: false for the flags, 0 for ids and colors, and
        // null from getString when a text is absent.
        bottom_line = attrsArray.getBoolean(R.styleable.MyToolBar_bottom_line, false);
        bottom_area = attrsArray.getBoolean(R.styleable.MyToolBar_bottom_area, false);
        id_right = attrsArray.getResourceId(R.styleable.MyToolBar_img_right, 0);
        id_left = attrsArray.getResourceId(R.styleable.MyToolBar_img_left, 0);
        left = attrsArray.getString(R.styleable.MyToolBar_txt_left);
        title = attrsArray.getString(R.styleable.MyToolBar_tb_title);
        right = attrsArray.getString(R.styleable.MyToolBar_txt_right);
        statu_bg = attrsArray.getResourceId(R.styleable.MyToolBar_statu_bg, 0);
        tool_bg = attrsArray.getResourceId(R.styleable.MyToolBar_tool_bg, 0);
        leftColor = attrsArray.getInteger(R.styleable.MyToolBar_left_color, 0);
        titleColor = attrsArray.getInteger(R.styleable.MyToolBar_tb_title_color, 0);
        rightColor = attrsArray.getInteger(R.styleable.MyToolBar_right_color, 0);
        // Every value has already been copied into a field, so the TypedArray can be recycled
        // before the values are applied.
        attrsArray.recycle();

        //底部分割线

        if (bottom_line) {
            bottom_line_bar.setVisibility(View.VISIBLE);
        } else {
            bottom_line_bar.setVisibility(View.GONE);
        }


        //底部占位
        if (bottom_area) {
            bottom_area_bar.setVisibility(View.VISIBLE);
        } else {
            bottom_area_bar.setVisibility(View.GONE);
        }


        //左侧设置
        if (TextUtils.isEmpty(left)) {
            // The icon branch runs only without text. With neither set, the icon becomes INVISIBLE
            // rather than GONE, so it still reserves its space. The text view keeps the visibility
            // the layout declares.
            if (id_left != 0) {
                img_left.setImageResource(id_left);
                img_left.setVisibility(View.VISIBLE);
            } else {
                img_left.setVisibility(View.INVISIBLE);
            }
        } else {
            txt_left.setText(left);
            txt_left.setVisibility(View.VISIBLE);
        }

        //右侧设置
        if (TextUtils.isEmpty(right)) {
            // Same precedence as the left side: txt_right="Save" plus img_right shows "Save", and
            // the icon keeps its layout visibility.
            if (id_right != 0) {
                img_right.setImageResource(id_right);
                img_right.setVisibility(View.VISIBLE);
            } else {
                img_right.setVisibility(View.INVISIBLE);
            }
        } else {
            txt_right.setText(right);
            txt_right.setVisibility(View.VISIBLE);
        }

        //标题设置
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        } else {
            txt_title.setText(getResources().getText(R.string.app_name));
        }

        //状态栏和工具栏的设置
        if (statu_bg != 0) {
            statu_bar.setBackgroundResource(statu_bg);
        }

        if (tool_bg != 0) {
            layout_tool_bar.setBackgroundResource(tool_bg);
        }

        //字体的颜色设置

        if (leftColor != 0) {
            txt_left.setTextColor(leftColor);
        }

        if (titleColor != 0) {
            txt_title.setTextColor(titleColor);
        }

        if (rightColor != 0) {
            txt_right.setTextColor(rightColor);
        }


    }

    //左侧图标的点击事件相应
    public void setImgLeftClick(OnClickListener listener) {
        img_left.setOnClickListener(listener);
    }

    //左侧图标的资源设置
    public void setImgLeft(int id) {
        // A runtime icon hides the text with GONE, which reverses the XML rule where text
        // suppresses the icon.
        img_left.setImageResource(id);
        img_left.setVisibility(View.VISIBLE);
        txt_left.setVisibility(View.GONE);
    }

    //右侧图标的点击事件相应
    public void setImgRightClick(OnClickListener listener) {
        img_right.setOnClickListener(listener);
    }


    //左侧文字的点击事件响应
    public void setTxtLeftClick(OnClickListener listener) {
        txt_left.setOnClickListener(listener);
    }

    //右侧文字的点击事件响应
    public void setTxtRightClick(OnClickListener listener) {
        txt_right.setOnClickListener(listener);
    }

    //右侧图标的资源设置
    public void setImgRight(int id) {
        img_right.setImageResource(id);
        img_right.setVisibility(View.VISIBLE);
        txt_right.setVisibility(View.GONE);
    }

    //左侧文字颜色
    public void setTxtLeftColor(int color) {
        txt_left.setTextColor(color);
    }

    //右侧文字颜色
    public void setTxtRightColor(int color) {
        txt_right.setTextColor(color);
    }

    //标题颜色
    public void setTitleColor(int color) {
        txt_title.setTextColor(color);
    }

    //标题字体大小
    public void setTitleSize(float size) {
        // TextView.setTextSize(float) treats the value as scaled pixels (sp).
        txt_title.setTextSize(size);
    }

    //标题
    public void setTitle(String title) {
        txt_title.setText(title);
    }

    //设置背景
    public void setMyBackground(int colorId) {
        // Takes a resource id, not a color value, and applies it to both the status spacer and the
        // tool row.
        statu_bar.setBackgroundResource(colorId);
        layout_tool_bar.setBackgroundResource(colorId);
    }

    /**
     * 是否显示Toolbar上面的状态栏
     */
    public void setStatuBarVisible(boolean visible) {
        // Passing true leaves the current visibility unchanged, so a spacer hidden earlier stays
        // hidden.
        if (!visible) {
            statu_bar.setVisibility(GONE);
        }
    }
}
