/*
 * Launch screen. It shows full-screen, sets two shared values in ConstantHelper, and then asks for
 * permission to write to external storage. Whether the permission is granted or denied, init
 * schedules one jump after a 3-second delay: to FirstIntroActivity while is_first_use is still 0,
 * and to MainActivity otherwise. The splash finishes itself right after starting the next screen.
 * The pending runnable is kept in next so that onDestroy can cancel it.
 */
package com.welderia.bizshop.activity.login;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.welderia.bizshop.R;
import com.welderia.bizshop.activity.MainActivity;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.helper.ConstantHelper;
import com.welderia.library.permission.PermissionCallback;
import com.welderia.library.permission.PermissionHelper;

public class SplashActivity extends BaseActivity implements PermissionCallback {

    /**
     * Handler from BasicHelper; the delayed runnable is posted to it and removed from it in
     * onDestroy.
     */
    private Handler handler = BasicHelper.getHandler();
    private Runnable next;//延时打开下一页

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ConstantHelper.ifUpdate = true;
        int money_type = (int) ConfigHelper.get("money_type",0);
        // Normalises the stored preference: 0 stays 0, and any other value, for example 2, becomes
        // 1.
        if(money_type == 0){
            ConstantHelper.money_type = 0;
        }else{
            ConstantHelper.money_type = 1;
        }
        // Navigation waits for the permission callback; onCreate does not call init directly.
        PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
    }

    private void init(){
        int isFirstUse = (int) ConfigHelper.get("is_first_use",0);
        if(isFirstUse == 0) {
            // The delay is 3000 ms on both branches; only the target screen differs.
            handler.postDelayed(next = new Runnable() {
                @Override
                public void run() {
                    BasicHelper.startActivity(SplashActivity.this, FirstIntroActivity.class);
                    SplashActivity.this.finish();
                }
            }, 3000);
        }else{
            handler.postDelayed(next = new Runnable() {
                @Override
                public void run() {
                    BasicHelper.startActivity(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.finish();
                }
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash during the delay opens no next screen.
        handler.removeCallbacks(next);
        super.onDestroy();
    }

    @Override
    public void permissionGranted(String[] permissions) {
        init();
    }

    @Override
    public void permissionDenied(String[] permissions) {
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Nullable
    @Override
    public String showRequestPermissionRationale() {
        return "";
    }
}
