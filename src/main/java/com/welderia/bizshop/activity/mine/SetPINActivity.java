/*
 * Collects a six-digit PIN twice from digit key events and stores it once both entries match.
 * onKeyDown routes digits to refreshText and the delete key to delete. Both keep index equal to
 * the length of whichever buffer is active, and light or clear one dot image to match. On the
 * sixth digit, the first round switches to confirmation through resetInputState(true). The second
 * round either saves the PIN under the "pin" config key and closes, or clears both buffers through
 * resetInputState(false) and starts over. The keyboard is forced open on resume and whenever the
 * input row is tapped.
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
import com.welderia.library.helper.ToastHelper;

public class SetPINActivity extends BaseActivity {
    @InjectView(R.id.myToolBar_spin)
    MyToolBar myToolBar;
    @InjectView(R.id.img_code1_spin)
    ImageView img_code1;
    @InjectView(R.id.img_code2_spin)
    ImageView img_code2;
    @InjectView(R.id.img_code3_spin)
    ImageView img_code3;
    @InjectView(R.id.img_code4_spin)
    ImageView img_code4;
    @InjectView(R.id.img_code5_spin)
    ImageView img_code5;
    @InjectView(R.id.img_code6_spin)
    ImageView img_code6;
    @InjectView(R.id.layout_input_spin)
    LinearLayout layout_input;
    @InjectView(R.id.txt_confirm_spin)
    TextView txt_confirm;

    /**
     * First entry; after the first round completes it keeps all six digits as the value the
     * confirmation is compared against.
     */
    private StringBuffer pin;
    private StringBuffer pin_again;

    /**
     * Selects which buffer the key handlers edit; it is false only between a completed first round
     * and the end of the confirmation round.
     */
    private boolean isFirstInput = true;
    /**
     * Read from the "isReset" bundle extra in init; here it only changes the toolbar title.
     */
    private boolean isReset;

    /**
     * Runs from 0 to 5 and never reaches 6, because refreshText handles the sixth digit in case 5
     * without incrementing; that is why img_code6 is only ever cleared.
     */
    private int index = 0;// 当前已经输入的数字个数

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
        Bundle bundle = getIntent().getBundleExtra("bundle");

        if(bundle != null){
            isReset = bundle.getBoolean("isReset",false);
            if(isReset){
                myToolBar.setTitle("重置PIN码");
            }
        }

        pin = new StringBuffer();
        pin_again = new StringBuffer();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_pin;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Digits only arrive through onKeyDown, so the keyboard is reopened each time the screen
        // comes back to the foreground.
        BasicHelper.openSoftInput(this, layout_input);
    }

    @OnClick({R.id.layout_input_spin})
    public void onViewClicked() {
        // 强制弹出输入框
        BasicHelper.openSoftInput(this, layout_input);
    }

    private void send() {
        showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
            default:
                break;
        }
        // The digit is handled, but super still receives the event, so back and other keys keep
        // their default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 删除操作
     */
    private void delete() {
        // With nothing typed the active buffer is empty, so this early return keeps the delete
        // below from using a negative start.
        if(index == 0){
            return;
        }
        // Because index equals the active buffer's length, trimming its last character matches the
        // dot cleared below.
        if(isFirstInput){
            pin.delete(pin.toString().length()-1,pin.toString().length());
        }else {
            pin_again.delete(pin_again.toString().length()-1,pin_again.toString().length());
        }
        switch (index) {
            case 1:
                -- index;
                img_code1.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 2:
                -- index;
                img_code2.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 3:
                -- index;
                img_code3.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 4:
                -- index;
                img_code4.setImageResource(R.mipmap.icon_password_unselected);
                break;
            case 5:
                -- index;
                img_code5.setImageResource(R.mipmap.icon_password_unselected);
                break;
            default:
                break;
        }
    }

    /**
     * 根据输入 更新状态
     */
    private void refreshText(int num) {
        // The digit is appended before the switch, so on the sixth key the active buffer already
        // holds all six digits when case 5 compares or stores it.
        if(isFirstInput){
            pin.append(num);
        }else {
            pin_again.append(num);
        }

        switch (index) {
            case 0:
                ++ index;
                img_code1.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 1:
                ++ index;
                img_code2.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 2:
                ++ index;
                img_code3.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 3:
                ++ index;
                img_code4.setImageResource(R.mipmap.icon_password_selected);
                break;
            case 4:
                ++ index;
                img_code5.setImageResource(R.mipmap.icon_password_selected);
                break;
            // Example: typing 1,2,3,4,5 lights dots one to five and leaves index at 5. Typing 6
            // makes pin "123456", and the first round hands over to confirmation with every dot
            // cleared. A second "123456" is then saved, while "123457" resets both rounds.
            case 5:
                if(isFirstInput){
                    resetInputState(true);
                }else {
                    if(pin_again.toString().equals(pin.toString())){
                        if(isReset){// 重置PIN码

                        }else { // 设置PIN码

                        }
                        // Set or reset, the confirmed PIN is stored the same way.
                        ConfigHelper.set("pin", pin.toString());
                        finish();
                    }else {
                        // A mismatch discards both entries, so the user must type the PIN twice
                        // again, not only the confirmation.
                        resetInputState(false);
                        ToastHelper.INSTANCE.shortToast(this,"两次输入的PIN码不同，请重新输入PIN码");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认第一次输入的pin码 或者 第二次不相同 则重置输入状态
     * @param isFirst 确认第一次
     */
    private void resetInputState(boolean isFirst){
        // After the first round, pin is kept for comparison and txt_confirm appears. After a
        // failed confirmation, both buffers are emptied and the first round restarts.
        if(isFirst){
            isFirstInput = false;
            txt_confirm.setVisibility(View.VISIBLE);
        }else {
            isFirstInput = true;
            pin.delete(0,pin.length());
            pin_again.delete(0,pin_again.length());
            txt_confirm.setVisibility(View.GONE);
        }
        // Both paths reset index and all six dots together, so the next digit lands on img_code1
        // and the buffer being edited starts empty.
        index = 0;
        img_code1.setImageResource(R.mipmap.icon_password_unselected);
        img_code2.setImageResource(R.mipmap.icon_password_unselected);
        img_code3.setImageResource(R.mipmap.icon_password_unselected);
        img_code4.setImageResource(R.mipmap.icon_password_unselected);
        img_code5.setImageResource(R.mipmap.icon_password_unselected);
        img_code6.setImageResource(R.mipmap.icon_password_unselected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
