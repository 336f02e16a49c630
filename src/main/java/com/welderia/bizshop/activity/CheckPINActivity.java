/*
 * Full-screen PIN lock that keeps the soft keyboard open over a row of six dot images and compares
 * the digits typed against the value stored under "pin" in ConfigHelper. onKeyDown turns each
 * digit key into refreshText and the delete key into delete. Both methods move index and the pin
 * buffer together, so the lit dots match the digits held. The sixth digit triggers the comparison:
 * a match finishes the activity, and a mismatch shows a toast while resetInputState clears the
 * buffer and every dot. init runs in onCreate and must come before any key arrives, because pin
 * and pin_right are null until then.
 */
package com.welderia.bizshop.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.UtilsStyle;
import com.welderia.library.helper.ToastHelper;

public class CheckPINActivity extends BaseActivity {


    @InjectView(R.id.img_code1_cp)
    ImageView img_code1;
    @InjectView(R.id.img_code2_cp)
    ImageView img_code2;
    @InjectView(R.id.img_code3_cp)
    ImageView img_code3;
    @InjectView(R.id.img_code4_cp)
    ImageView img_code4;
    @InjectView(R.id.img_code5_cp)
    ImageView img_code5;
    @InjectView(R.id.img_code6_cp)
    ImageView img_code6;
    @InjectView(R.id.layout_input_cp)
    LinearLayout layout_input;
    /**
     * Number of digits entered and shown as selected dots, from 0 to 5. The sixth digit is checked
     * at once and does not advance it.
     */
    private int index = 0;
    /**
     * Digits typed so far, kept in step with index.
     */
    private StringBuffer pin;
    /**
     * Expected PIN, read once in init and compared as a whole string against pin.
     */
    private String pin_right;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_check_pin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
        // On API 23 and later the status bar mode is set through UtilsStyle; older versions use
        // the base class colour method instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UtilsStyle.setStatusBarMode(this, true);
        } else {
            setStatuBarColor(true);
        }
        init();
    }

    private void init() {
        pin = new StringBuffer();
        // The cast assumes the value stored under "pin" is a String; a value of any other type
        // would throw ClassCastException here.
        pin_right = (String) ConfigHelper.get("pin", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the soft keyboard each time the screen returns to the foreground, because digits
        // reach this screen only as key events.
        BasicHelper.openSoftInput(this, layout_input);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Keys 0 to 9 map one-to-one onto the digit that is appended; for example, KEYCODE_7 calls
        // refreshText(7).
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                refreshText(0);
                break;
            case KeyEvent.KEYCODE_1:
                refreshText(1);
                break;
            case KeyEvent.KEYCODE_2:
                refreshText(2);
                break;
            case KeyEvent.KEYCODE_3:
                refreshText(3);
                break;
            case KeyEvent.KEYCODE_4:
                refreshText(4);
                break;
            case KeyEvent.KEYCODE_5:
                refreshText(5);
                break;
            case KeyEvent.KEYCODE_6:
                refreshText(6);
                break;
            case KeyEvent.KEYCODE_7:
                refreshText(7);
                break;
            case KeyEvent.KEYCODE_8:
                refreshText(8);
                break;
            case KeyEvent.KEYCODE_9:
                refreshText(9);
                break;
            case KeyEvent.KEYCODE_DEL:
                delete();
                break;
            case KeyEvent.KEYCODE_BACK:
                // The lock closes only on the right PIN, so back is consumed here.
                return true;
            default:
                break;
        }
        // Every other key is still passed to the base class so its default handling keeps
        // working.
        return super.onKeyDown(keyCode, event);
    }

    private void delete() {
        // With no digits entered there is nothing to remove. Without this return, the buffer
        // delete below would get a start index of -1 and throw.
        if (index == 0) {
            return;
        }

        // Removes the last digit. index is at least 1 here, so the buffer is not empty.
        pin.delete(pin.toString().length() - 1, pin.toString().length());
        // Clears the dot at position index and steps back one; for example, index 3 clears
        // img_code3 and leaves index at 2.
        switch (index) {
            case 1:
                index--;
                img_code1.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 2:
                index--;
                img_code2.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 3:
                index--;
                img_code3.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 4:
                index--;
                img_code4.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 5:
                index--;
                img_code5.setImageResource(R.mipmap.icon_password_unselected);
                break;
        }
    }

    private void refreshText(int code) {
        // The digit is appended before the switch so that at index 5 the buffer already holds all
        // six digits for the comparison.
        pin.append(code);
        switch (index) {
            case 0:
                index++;
                img_code1.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 1:
                index++;
                img_code2.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 2:
                index++;
                img_code3.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 3:
                index++;
                img_code4.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 4:
                index++;
                img_code5.setImageResource(R.mipmap.icon_password_selected);
                break;
            // Sixth digit: index is not advanced and img_code6 is not lit, because the entry is
            // judged at once.
            case 5:
                if (pin_right.equals(pin.toString())) {
                    finish();
                } else {
                    // On a mismatch the user is told verification failed, and the reset below
                    // restarts entry from the first dot.
                    ToastHelper.INSTANCE.shortToast(this,"验证失败，请重新输入");
                    resetInputState();
                }
                break;
        }
    }

    private void resetInputState() {
        // Clears the buffer and index together so that the next digit lands on img_code1 again.
        pin.delete(0, pin.length());
        index = 0;
        img_code1.setImageResource(R.mipmap.icon_password_unselected);
        img_code2.setImageResource(R.mipmap.icon_password_unselected);
        img_code3.setImageResource(R.mipmap.icon_password_unselected);
        img_code4.setImageResource(R.mipmap.icon_password_unselected);
        img_code5.setImageResource(R.mipmap.icon_password_unselected);
        img_code6.setImageResource(R.mipmap.icon_password_unselected);
    }

    /**
     * Tapping the dot row reopens the keyboard if it was dismissed.
     */
    @OnClick(R.id.layout_input_cp)
    public void onViewClicked() {
        BasicHelper.openSoftInput(this, layout_input);
    }
}
