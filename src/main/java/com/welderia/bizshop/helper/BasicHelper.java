/*
 * Static helpers shared by the screens. Screen starts pass their arguments as one Bundle under the
 * extra key "bundle". Logout ties ConfigHelper, which drops the stored login keys, to AppManager,
 * which finishes the tracked activities. Other helpers cover number and text formatting, date
 * parsing, Glide image loading, file saving, keyboard, clipboard, camera and status-bar styling.
 * Apart from one main-looper Handler, nothing keeps state. Several methods reach hidden framework
 * fields by reflection and signal failure by returning false or printing the exception instead of
 * throwing.
 */
package com.welderia.bizshop.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.library.helper.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * 常用工具方法
 */
public class BasicHelper {

    /**
     * Bound to the main looper, so work posted through getHandler runs on the UI thread even when
     * it is posted from a background thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /******************** 界面跳转，参数放在 Intent 的 "bundle" 中 ********************/

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        context.startActivity(createIntent(context, clazz, bundle));
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        startActivityForResult(activity, clazz, requestCode, null);
    }

    /**
     * The activity, not a plain context, is needed so that requestCode comes back in its
     * onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode, Bundle bundle) {
        activity.startActivityForResult(createIntent(activity, clazz, bundle), requestCode);
    }

    public static void startActivityNewTask(Context context, Class<?> clazz) {
        startActivityNewTask(context, clazz, null);
    }

    public static void startActivityNewTask(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = createIntent(context, clazz, bundle);
        // Required when context is not an Activity, such as the application context, because
        // Android does not start an activity from a non-activity context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shared by every start helper. The target screen reads its arguments with
     * getBundleExtra("bundle"). A null bundle adds no extra at all, so that call then returns
     * null.
     */
    private static Intent createIntent(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        return intent;
    }

    /** 退出登录：清除登录信息，打开新的首页并关闭其余界面 */
    public static void logout(Activity activity) {
        // The user keys are removed before the new screen is started, so they are already gone
        // when it is created.
        ConfigHelper.clearUserInfo();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // startActivity returns before the new MainActivity is created, so this finishes only the
        // activities tracked so far and the new one stays open.
        AppManager.getAppManager().finishAllActivity();
    }

    /******************** 尺寸 ********************/

    public static int dip2px(float dp) {
        // Uses the system display density instead of a given context, and adds 0.5 to round. At
        // density 3.0, 1.5dp becomes 4.5 + 0.5 = 5px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Read from the system display metrics, so no context is needed.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /******************** 数字、文字 ********************/

    /** 去掉小数末尾的 0 和多余的小数点，如 "4.00000000" → "4"，"1.50" → "1.5" */
    public static String removeAllEndZero(String s) {
        // Text without a dot is left untouched; otherwise "10" would lose its zero and become "1".
        // Null also passes through.
        if (s == null || !s.contains(".")) return s;
        // First strips trailing zeros, then a dot left at the end: "100.0" → "100." → "100".
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /** 整数百分比 */
    public static int getInt(double value) {
        // Rounds half up through Math.round and narrows the long to int: 12.5 → 13, -12.5 → -12.
        return (int) Math.round(value);
    }

    /** 手机号中间四位用 * 代替 */
    public static String encryptTel(String tel) {
        // Null and strings shorter than 7 characters are returned unchanged, because substring(7)
        // needs at least 7.
        if (tel == null || tel.length() < 7) return tel;
        // Keeps the first 3 characters and everything from index 7 on, masking indices 3 to 6:
        // "13812345678" → "138****5678".
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    /** 禁止输入中文 */
    public static void filterChinese(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the newly entered span is checked; text already in the field is not
                // filtered again.
                String text = source.subSequence(start, end).toString();
                // Deletes characters in the range U+4E00 to U+9FA5 and keeps everything else, such
                // as letters, digits and punctuation.
                String kept = text.replaceAll("[\\u4e00-\\u9fa5]", "");
                // null tells the EditText to accept the input as entered; a different string
                // replaces it, so pasting "a中b" inserts "ab".
                return kept.equals(text) ? null : kept;
            }
        };
        // Copies the existing filters into an array one slot longer and appends this one, so
        // length limits or other filters already set keep working. Calling this twice adds the
        // filter twice.
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        editText.setFilters(filters);
    }

    /** 金额数字的字体 */
    public static void setTypeface(TextView textView) {
        // Uses the built-in bold typeface; no font file is loaded.
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /******************** 时间 ********************/

    /** 按 pattern 把时间文字转成毫秒，无法解析时返回 0 */
    public static long getStringToDate(String date, String pattern) {
        try {
            // A new SimpleDateFormat on each call avoids sharing that non-thread-safe class.
            // Parsing uses the device's default locale and time zone.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            // A null date raises a NullPointerException, which is caught along with parse errors,
            // so both give 0. An invalid pattern throws IllegalArgumentException, which is not
            // caught.
            return 0;
        }
    }

    /** 两个时间（毫秒）之间的整天数 */
    public static long dayCount(long fromMs, long toMs) {
        // Integer division truncates toward zero: 36 hours apart gives 1, and a toMs earlier than
        // fromMs gives a negative count.
        return (toMs - fromMs) / (24L * 3600 * 1000);
    }

    public static Handler getHandler() {
        return handler;
    }

    /******************** 图片 ********************/

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // Loads the image as a Bitmap and center-crops it to the view's size, then CircleTarget
        // draws it as a circle.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new CircleTarget(imageView));
    }

    /**
     * Same path, for a drawable resource id.
     */
    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).asBitmap().centerCrop().into(new CircleTarget(imageView));
    }

    /**
     * Plain load, with no crop or circle applied here.
     */
    public static void loadNormalImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Replaces the default bitmap display with a RoundedBitmapDrawable marked circular, so every
     * bitmap Glide delivers to this target shows as a circle.
     */
    private static class CircleTarget extends BitmapImageViewTarget {
        CircleTarget(ImageView view) {
            super(view);
        }

        @Override
        protected void setResource(Bitmap resource) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getView().getResources(), resource);
            drawable.setCircular(true);
            getView().setImageDrawable(drawable);
        }
    }

    /** 保存图片到相册目录（在子线程调用） */
    public static void save2File(Context context, Bitmap bitmap) {
        // The target folder is the shared Pictures directory plus a subfolder named after the
        // package. The result of mkdirs is not checked, so a failure shows up as the IOException
        // below.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getPackageName());
        dir.mkdirs();
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other.
        File file = new File(dir, "qr_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the method returns early, and the media scanner is not told about
            // the file.
            return;
        }
        // Asks the media scanner to index the new file so gallery apps can see it; no completion
        // callback is requested.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /******************** 系统功能 ********************/

    public static String getAPPLocalVersion(Context context) {
        try {
            // versionName of this installed package, as declared in its manifest.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure gives an empty string rather than an exception.
            return "";
        }
    }

    /** 打开软键盘：已有焦点的（隐藏）输入框留着焦点收数字；否则给不可编辑的 View，按键由 onKeyDown 接收 */
    public static void openSoftInput(Activity activity, View view) {
        // Looks for the view that has focus anywhere in the window, not only inside view.
        View focus = view.getRootView().findFocus();
        // A focused text editor keeps its focus. Otherwise view is made focusable, including in
        // touch mode, and takes focus so the keyboard has a target.
        if (focus == null || !focus.onCheckIsTextEditor()) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            focus = view;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up even though the user did not open it explicitly.
        imm.showSoftInput(focus, InputMethodManager.SHOW_FORCED);
    }

    public static void copy(Activity activity, TextView textView) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the current text as plain text under the label "text", then confirms with a short
        // toast.
        cm.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        ToastHelper.INSTANCE.shortToast(activity, "复制成功");
    }

    /**
     * 服务器地址设置：JVM 系统属性 "bizshop.server"（如 http://127.0.0.1:8001/）设置时，
     * 用它替换 url 的协议、主机和端口；未设置时原样返回
     */
    public static String serverUrl(String url) {
        // Read from the JVM system properties on every call, so a change affects every later URL
        // passed through here.
        String server = System.getProperty("bizshop.server");
        if (TextUtils.isEmpty(server)) return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        // Trailing slashes are stripped from the override so the joined URL has a single slash:
        // "base/" with "/api/a" becomes "base/api/a".
        return server.replaceAll("/+$", "") + url.substring(path);
    }

    public static void openSystemBrowser(Activity activity, String url) {
        // ACTION_VIEW lets the system pick an app for the URL; when none can handle it,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openSysBrowser(Activity activity, String url) {
        // Same as openSystemBrowser.
        openSystemBrowser(activity, url);
    }

    /** 相机是否可用（权限已给但被系统或其他应用禁用时返回 false） */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            // Opens the first back-facing camera. Camera.open returns null when there is none, so
            // the next line throws and the method returns false.
            camera = Camera.open();
            // Writes back the camera's own parameters, so no setting changes. Any exception from
            // reading or writing them counts as unusable.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Always released, so a successful check does not keep the camera locked.
            if (camera != null) camera.release();
        }
    }

    /** 设置 TabLayout 指示器左右的间距（dp） */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        try {
            // Reads the TabLayout's private indicator strip by its field name. If that field is
            // absent, the exception is printed and the tabs stay unchanged.
            Field field = TabLayout.class.getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            LinearLayout strip = (LinearLayout) field.get(tabs);
            // This dp-to-px conversion truncates, whereas dip2px rounds.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
            for (int i = 0; i < strip.getChildCount(); i++) {
                View child = strip.getChildAt(i);
                // Horizontal padding is removed so the margins alone set the gap; vertical padding
                // is kept.
                child.setPadding(0, child.getPaddingTop(), 0, child.getPaddingBottom());
                // Width 0 with weight 1 gives every tab an equal share of the strip before the
                // margins are taken off.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                // Redraws each tab with its new padding and margins.
                child.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /******************** 状态栏 ********************/

    /** 魅族：状态栏深色图标，成功返回 true */
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Both the flag constant and the window field are looked up by name. Where they do not
            // exist, getDeclaredField throws and the method returns false, leaving the window
            // untouched.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Static constant, so the instance argument is null.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only that bit and keeps the other bits in the field. Value 0b0100
            // with bit 0b0001 becomes 0b0101 when dark and stays 0b0100 when not.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The attributes are applied again so the changed field takes effect.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** MIUI：状态栏深色图标，成功返回 true */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            // The vendor class is loaded by name; where it does not exist, Class.forName throws
            // and the method returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // Static field, so the object passed to getInt is ignored.
            int bit = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. The mask limits the change to this one bit,
            // which is set when dark and cleared when not.
            setExtraFlags.invoke(window, dark ? bit : 0, bit);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 其他系统：状态栏不再透明，界面内容放在状态栏下方；dark 为 true 时用浅色背景和深色图标（6.0 起） */
    public static void setStatuBarColor(Activity activity, Context context, boolean dark) {
        // Before Lollipop nothing changes, because setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // The light-status-bar flag exists only from API 23, so below that dark is ignored and the
        // bar is black.
        boolean darkIcons = dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Overwrites all system UI flags, so a LAYOUT_FULLSCREEN set earlier by
        // UtilsStyle.setTranslateStatusBar is dropped and content moves back below the bar.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
        // The bar is white only when dark icons are on, so the icons stay readable; otherwise it
        // is black with the default light icons.
        window.setStatusBarColor(darkIcons ? Color.WHITE : Color.BLACK);
    }
}
