/*
 * Checks a six-digit PIN, typed on the soft keyboard, against the saved one before the user can
 * set a new PIN. Key presses arrive in onKeyDown. Digit keys go to refreshText, which appends to
 * pin and lights the next dot; DEL goes to delete, which drops the last digit and greys its dot.
 * index counts the digits typed and chooses which dot changes. The sixth digit is never shown; it
 * triggers the comparison with pin_old, which init reads once. A match opens SetPINActivity with
 * isReset set and closes this screen; a mismatch clears everything and shows the hint.
 */
package com.welderia.bizshop.activity.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.widget.MyToolBar;

public class ConfirmPINActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_cp)
    MyToolBar myToolBar;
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
    @InjectView(R.id.txt_hint_cp)
    TextView txt_hint;

    /**
     * Holds the digits typed so far. Its length equals index, except during the sixth-digit check,
     * when it holds six.
     */
    private StringBuffer pin;
    /**
     * Counts the digits entered and lit, from 0 to 5. It never reaches 6, because the sixth digit
     * is checked rather than counted.
     */
    private int index = 0;
    /**
     * Holds the saved PIN read from ConfigHelper under the key "pin", with "" passed as the
     * default.
     */
    private String pin_old;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatuBarColor(true, myToolBar, false);
        initToolBar();
        init();
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        pin = new StringBuffer();
        // pin_old is read only here, so the comparison uses the value saved when the screen was
        // created.
        pin_old = (String) ConfigHelper.get("pin", "");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_pin;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is requested on every resume, so the user can type straight away on
        // returning; its keys reach onKeyDown.
        BasicHelper.openSoftInput(this, layout_input);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_0..KEYCODE_9 enter a digit, KEYCODE_DEL removes the last one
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
        }
        // super.onKeyDown is always called, so keys such as BACK keep their default handling
        // whether or not a digit was handled.
        return super.onKeyDown(keyCode, event);
    }

    private void delete() {
        // With no digits typed there is nothing to remove, and returning here keeps pin.delete
        // from getting a negative start.
        if (index == 0) {
            return;
        }
        // Removes the last character: for pin "123" it deletes the range 2 to 3, leaving "12".
        pin.delete(pin.toString().length() - 1, pin.toString().length());
        // Greys the dot at position index, then lowers index by one; for example, index 3 greys
        // img_code3 and leaves 2.
        switch (index) {
            case 1:
                --index;
                img_code1.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 2:
                --index;
                img_code2.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 3:
                --index;
                img_code3.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 4:
                --index;
                img_code4.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 5:
                --index;
                img_code5.setImageResource(R.mipmap.icon_password_unselected);
                break;
        }
    }

    private void refreshText(int item) {
        // The digit is appended before the switch, so at index 5 pin already holds all six digits
        // for the comparison.
        pin.append(item);
        switch (index) {
            case 0:
                // The first digit hides a hint left visible by an earlier mismatch. INVISIBLE
                // keeps the hint's space in the layout.
                if (txt_hint.getVisibility() == View.VISIBLE) {
                    txt_hint.setVisibility(View.INVISIBLE);
                }
                ++index;
                img_code1.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 1:
                ++index;
                img_code2.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 2:
                ++index;
                img_code3.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 3:
                ++index;
                img_code4.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 4:
                ++index;
                img_code5.setImageResource(R.mipmap.icon_password_selected);
                break;
            // On the sixth digit index stays at 5 and img_code6 is never lit, because the screen
            // either closes or resets. For example, typing 1, 2, 3, 4, 5, 6 gives pin "123456",
            // which is then compared with pin_old.
            case 5:
                if (pin_old.equals(pin.toString())) {

                    Bundle bundle = new Bundle();
                    // SetPINActivity receives isReset=true in its extras bundle.
                    bundle.putBoolean("isReset", true);
                    BasicHelper.startActivity(this, SetPINActivity.class, bundle);

                    // Finishing after the start removes this screen from the back stack, so
                    // backing out of SetPINActivity does not return here.
                    finish();
                } else {
                    resetInputState();
                }
                break;
        }
    }

    /**
     * Returns to the starting state after a wrong PIN: hint shown, buffer emptied, index at 0 and
     * all six dots grey. The next digit then hides the hint again.
     */
    private void resetInputState() {
        txt_hint.setVisibility(View.VISIBLE);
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
     * Input comes only through key events, so tapping the row reopens the keyboard if it was
     * dismissed.
     */
    @OnClick(R.id.layout_input_cp)
    public void onViewClicked() {
        BasicHelper.openSoftInput(this, layout_input);
    }
}
