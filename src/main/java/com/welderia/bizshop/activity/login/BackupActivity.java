/*
 * Shows the backup prompt with a see-through status bar. Its back image and back text both close
 * it, and the backup button opens BackupWordsActivity.
 */
package com.welderia.bizshop.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.UtilsStyle;

public class BackupActivity extends BaseActivity {

    @InjectView(R.id.img_back_bh)
    ImageView img_back;
    @InjectView(R.id.btn_backup_bh)
    Button btn_backup;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_backup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(this);
    }

    /**
     * img_back_bh and txt_back_bh fall into the same case, so either one finishes the screen.
     * btn_backup_bh starts BackupWordsActivity without calling finish.
     */
    @OnClick({R.id.img_back_bh, R.id.btn_backup_bh, R.id.txt_back_bh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_bh:
            case R.id.txt_back_bh:
                finish();
                break;
            case R.id.btn_backup_bh:
                BasicHelper.startActivity(this,BackupWordsActivity.class);
                break;
        }
    }
}
