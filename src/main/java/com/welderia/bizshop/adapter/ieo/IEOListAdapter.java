/*
 * Binds IEO list rows and runs a per-row countdown that moves each row through three states:
 * before start, purchase window open, and ended. The state comes from comparing current epoch
 * seconds with the item's start_time and with start_time plus delayed, both read as seconds.
 * Running CountDownTimers are kept in countDownMap under the row's image view. This lets convert
 * cancel a recycled row's old timer before starting a new one, and lets cancelAllTimers stop all
 * of them before the adapter is discarded.
 */
package com.welderia.bizshop.adapter.ieo;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.IEOListEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.CornerTransform;
import com.welderia.bizshop.helper.GlobalHelper;

public class IEOListAdapter extends BaseQuickAdapter<IEOListEntity.DataEntity, BaseViewHolder> {

    /**
     * One timer per row view, keyed by the img_bg view's hashCode. The timer callbacks capture the
     * holder, so a recycled view finds and stops the timer of its previous item here. put replaces
     * the earlier entry for a view.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public IEOListAdapter() {
        super(R.layout.layout_ieo_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IEOListEntity.DataEntity item) {
        ImageView imgBg = helper.itemView.findViewById(R.id.img_bg);
        CornerTransform transform = new CornerTransform(helper.itemView.getContext(), BasicHelper.dip2px(8));
        transform.setExceptCorner(false, false, true, true);
        // A missing cover falls back to the app logo, so the image view is always reloaded and
        // never keeps a previous item's picture.
        if (!TextUtils.isEmpty(item.getCover())) {
            Glide.with(helper.itemView.getContext()).load(item.getCover()).asBitmap().centerCrop().skipMemoryCache(true).transform(transform).into(imgBg);
        } else {
            Glide.with(helper.itemView.getContext()).load(R.mipmap.logo).asBitmap().centerCrop().skipMemoryCache(true).transform(transform).into(imgBg);
        }
        helper.setText(R.id.txt_ieo, item.getSource())
                .setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_describe, item.getAbstractX())
                .setText(R.id.txt_supply, item.getTotal() + item.getCurrency())
                .setText(R.id.txt_end_time, item.getEnd());
        // Cancel the timer still bound to this recycled view
        CountDownTimer countTimer = countDownMap.get(imgBg.hashCode());
        if (countTimer != null) {
            countTimer.cancel();
        }
        // Whole epoch seconds rounded down and then moved one second ahead. start_time and delayed
        // must also be in seconds, because the durations below are multiplied by 1000 to get
        // milliseconds.
        long currentTime = System.currentTimeMillis() / 1000 + 1;
        if (currentTime < item.getStart_time()) {
            // Not started yet: count down to the start, then through the purchase window
            helper.setImageResource(R.id.img_state, R.mipmap.img_time)
                    .setBackgroundRes(R.id.layout_state, R.drawable.shape_ff773b_left_b_right_t_radius_8dp);
            // The run covers the wait until start plus the delayed-second window. Example:
            // start_time 1000, delayed 600 and currentTime 901 give 699 s, so a 699000 ms timer
            // ticks once a second.
            long time = item.getStart_time() - currentTime + item.getDelayed();
            CountDownTimer countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The last delayed * 1000 ms of the run are the open window. With 699000 ms
                    // left, 699000 - 600000 = 99000 ms is shown as time until start, and once this
                    // drops to zero the row takes the open-window look. txt_state is filled only
                    // by ticks.
                    if (millisUntilFinished - item.getDelayed() * 1000 <= 0) {
                        helper.setImageResource(R.id.img_state, R.mipmap.img_time)
                                .setText(R.id.txt_state, "\u6b63\u5728\u62a2\u8d2d\u4e2d")
                                .setBackgroundRes(R.id.layout_state, R.drawable.shape_app_color_left_b_right_t_radius_8dp);

                    } else {
                        String format = GlobalHelper.INSTANCE.getDistanceTimeByLong(millisUntilFinished - item.getDelayed() * 1000);
                        helper.setText(R.id.txt_state, format);
                    }
                }

                @Override
                public void onFinish() {
                    helper.setImageResource(R.id.img_state, R.mipmap.img_finish)
                            .setText(R.id.txt_state, "\u5df2\u7ed3\u675f")
                            .setBackgroundRes(R.id.layout_state, R.drawable.shape_d7d9dd_left_b_right_t_radius_8dp);
                }
            };
            countDownTimer.start();
            countDownMap.put(imgBg.hashCode(), countDownTimer);
        } else if (currentTime >= item.getStart_time() && currentTime <= item.getStart_time() + item.getDelayed()) {
            // Purchase window is open: count down to its end
            helper.setImageResource(R.id.img_state, R.mipmap.img_time)
                    .setText(R.id.txt_state, "\u6b63\u5728\u62a2\u8d2d\u4e2d")
                    .setBackgroundRes(R.id.layout_state, R.drawable.shape_app_color_left_b_right_t_radius_8dp);
            // Seconds left in the window. When currentTime equals start_time + delayed this is 0,
            // and the timer finishes at once and marks the row ended.
            long time = item.getStart_time() + item.getDelayed() - currentTime;
            CountDownTimer countDownTimer = new CountDownTimer(time * 1000, 1000) {
                // No per-second text in this state; the label stays fixed until onFinish.
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    helper.setImageResource(R.id.img_state, R.mipmap.img_finish)
                            .setText(R.id.txt_state, "\u5df2\u7ed3\u675f")
                            .setBackgroundRes(R.id.layout_state, R.drawable.shape_d7d9dd_left_b_right_t_radius_8dp);
                }
            };
            countDownTimer.start();
            countDownMap.put(imgBg.hashCode(), countDownTimer);
        } else {
            // Past start_time + delayed: the row shows as ended and no timer is started.
            helper.setImageResource(R.id.img_state, R.mipmap.img_finish)
                    .setText(R.id.txt_state, "\u5df2\u7ed3\u675f")
                    .setBackgroundRes(R.id.layout_state, R.drawable.shape_d7d9dd_left_b_right_t_radius_8dp);
        }
    }

    /**
     * Cancels all running countdown timers.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        // Only cancels the timers; the entries stay in the map and are replaced when their views
        // are bound again.
        for (int i = 0; i < size; i++) {
            CountDownTimer cTimer = countDownMap.get(countDownMap.keyAt(i));
            if (cTimer != null) {
                cTimer.cancel();
            }
        }
    }
}
