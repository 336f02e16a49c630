/*
 * Binds a user's IEO purchase records in one of two modes chosen by type. A type of 1 shows
 * results: success or failure plus the filled and refund amounts. Any other value shows the
 * entrusted amount and a countdown driven by the linked IEO's start_time and delayed seconds.
 * Timers are kept in countDownMap under the icon view and are cancelled when that view is rebound
 * or through cancelAllTimers. When a countdown ends, the row is not redrawn here; entrustEnd is
 * called on the listener given to setListener instead.
 */
package com.welderia.bizshop.adapter.ieo;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.PurchaseListEntity;
import com.welderia.bizshop.helper.BasicHelper;
import com.welderia.bizshop.helper.GlobalHelper;

public class IEOPurchaseListAdapter extends BaseQuickAdapter<PurchaseListEntity.DataEntity, BaseViewHolder> {

    /**
     * 0 until setType is called, which selects the countdown mode; convert reads it on every bind.
     */
    private int type;
    /**
     * Optional; while it is null, countdown endings have no effect.
     */
    CheckEntrustResultListener listener = null;
    /**
     * Keyed by the img_icon_ipl view's hashCode, one entry per view, replaced on each rebind that
     * starts a timer.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public IEOPurchaseListAdapter() {
        super(R.layout.layout_ieo_purchase_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseListEntity.DataEntity item) {
        ImageView imgIcon = helper.itemView.findViewById(R.id.img_icon_ipl);
        // Cancel the timer still bound to this recycled view
        CountDownTimer countTimer = countDownMap.get(imgIcon.hashCode());
        if (countTimer != null) {
            countTimer.cancel();
        }
        // Everything except the timer cancel depends on ieos_info. When it is null, the row's
        // views are left as the previous bind set them.
        if (item.getIeos_info() != null) {
            helper.setText(R.id.txt_ieo_ipl, item.getIeos_info().getSource())
                    .setText(R.id.txt_title_ipl, item.getIeos_info().getTitle());
            // An empty cover skips loading, so the image view is left unchanged.
            if (!TextUtils.isEmpty(item.getIeos_info().getCover())) {
                BasicHelper.loadCircleImage(helper.itemView.getContext(), item.getIeos_info().getCover(), imgIcon);
            }
            if (type == 1) {
                // Amounts arrive as strings and go through Double.parseDouble. purchase_amount,
                // exchange_amount, winning_amount and refund_amount must therefore be numeric:
                // null throws NullPointerException and other text throws NumberFormatException,
                // which stops the bind.
                helper.setText(R.id.txt_entrust_ipl, "\u62a2\u8d2d\u91d1\u989d\uff1a" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getPurchase_amount()))) + item.getPurchase_currency() + "    \u2248" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getExchange_amount()))) + item.getIeo_currency());
                // Success depends only on winning_amount being above zero, so 0 counts as failure.
                // In BaseViewHolder.setGone the boolean means visible, so this hides the state
                // icon and shows both amount lines.
                if (Double.parseDouble(item.getWinning_amount()) > 0) {
                    helper.setGone(R.id.img_state_ipl, false)
                            .setGone(R.id.txt_purchase_ipl, true)
                            .setGone(R.id.txt_refund_ipl, true)
                            .setText(R.id.txt_state_ipl, "\u6210\u529f")
                            .setBackgroundRes(R.id.layout_state_ipl, R.drawable.shape_app_color_left_b_radius_8dp);
                } else {
                    helper.setGone(R.id.img_state_ipl, false)
                            .setGone(R.id.txt_purchase_ipl, true)
                            .setGone(R.id.txt_refund_ipl, true)
                            .setText(R.id.txt_state_ipl, "\u5931\u8d25")
                            .setBackgroundRes(R.id.layout_state_ipl, R.drawable.shape_d7d9dd_left_b_radius_8dp);
                }
                helper.setText(R.id.txt_purchase_ipl, "\u5b9e\u9645\u62a2\u8d2d\uff1a" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getWinning_amount()))) + item.getIeo_currency())
                        .setText(R.id.txt_refund_ipl, "\u5e94\u9000\u91d1\u989d\uff1a" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getRefund_amount()))) + item.getPurchase_currency());
            } else {
                helper.setText(R.id.txt_entrust_ipl, "\u6258\u7ba1\u91d1\u989d\uff1a" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getPurchase_amount()))) + item.getPurchase_currency() + "    \u2248" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getExchange_amount()))) + item.getIeo_currency());
                // Epoch seconds plus one, compared with ieos_info's start_time and delayed, which
                // must be in seconds.
                long currentTime = System.currentTimeMillis() / 1000 + 1;
                // Both countdown states show the state icon and hide the filled and refund lines.
                if (currentTime < item.getIeos_info().getStart_time()) {
                    // Not started yet: count down to the start, then through the purchase window
                    helper.setImageResource(R.id.img_state_ipl, R.mipmap.img_time)
                            .setGone(R.id.img_state_ipl, true)
                            .setBackgroundRes(R.id.layout_state_ipl, R.drawable.shape_ff773b_left_b_radius_8dp)
                            .setGone(R.id.txt_purchase_ipl, false)
                            .setGone(R.id.txt_refund_ipl, false);
                    // Example: start_time 5000, delayed 300 and currentTime 4801 give 499 s. The
                    // first 199 s count down to the start and the last 300 s are the open window.
                    long time = item.getIeos_info().getStart_time() - currentTime + item.getIeos_info().getDelayed();
                    CountDownTimer countDownTimer = new CountDownTimer(time * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // While more than delayed * 1000 ms remain, the label shows time until
                            // start; at or below that, the row takes the open-window look.
                            // txt_state_ipl gets its text only from these ticks.
                            if (millisUntilFinished - item.getIeos_info().getDelayed() * 1000 <= 0) {
                                helper.setImageResource(R.id.img_state_ipl, R.mipmap.img_time)
                                        .setText(R.id.txt_state_ipl, "\u6b63\u5728\u62a2\u8d2d\u4e2d")
                                        .setBackgroundRes(R.id.layout_state_ipl, R.drawable.shape_app_color_left_b_radius_8dp);
                            } else {
                                String format = GlobalHelper.INSTANCE.getDistanceTimeByLong(millisUntilFinished - item.getIeos_info().getDelayed() * 1000);
                                helper.setText(R.id.txt_state_ipl, format);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The end state is not drawn here; only the listener is told. With no
                            // listener, the row keeps its open-window look.
                            if (listener != null) {
                                listener.entrustEnd();
                            }
                        }
                    };
                    countDownTimer.start();
                    countDownMap.put(imgIcon.hashCode(), countDownTimer);
                } else if (currentTime >= item.getIeos_info().getStart_time() && currentTime <= item.getIeos_info().getStart_time() + item.getIeos_info().getDelayed()) {
                    // Purchase window is open: count down to its end
                    helper.setImageResource(R.id.img_state_ipl, R.mipmap.img_time)
                            .setGone(R.id.img_state_ipl, true)
                            .setText(R.id.txt_state_ipl, "\u6b63\u5728\u62a2\u8d2d\u4e2d")
                            .setBackgroundRes(R.id.layout_state_ipl, R.drawable.shape_app_color_left_b_radius_8dp)
                            .setGone(R.id.txt_purchase_ipl, false)
                            .setGone(R.id.txt_refund_ipl, false);
                    // Seconds left in the window. This is 0 when currentTime equals the window's
                    // end, and then onFinish fires almost at once.
                    long time = item.getIeos_info().getStart_time() + item.getIeos_info().getDelayed() - currentTime;
                    CountDownTimer countDownTimer = new CountDownTimer(time * 1000, 1000) {
                        // No per-second text in the open window.
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (listener != null) {
                                listener.entrustEnd();
                            }
                        }
                    };
                    countDownTimer.start();
                    countDownMap.put(imgIcon.hashCode(), countDownTimer);
                } else {
                    // After the window, the same success or failure rule as in type 1 applies.
                    if (Double.parseDouble(item.getWinning_amount()) > 0) {
                        helper.setGone(R.id.img_state_ipl, false)
                                .setGone(R.id.txt_purchase_ipl, true)
                                .setGone(R.id.txt_refund_ipl, true)
                                .setText(R.id.txt_state_ipl, "\u6210\u529f")
                                .setBackgroundRes(R.id.layout_state_ipl, R.drawable.shape_app_color_left_b_radius_8dp);
                    } else {
                        helper.setGone(R.id.img_state_ipl, false)
                                .setGone(R.id.txt_purchase_ipl, true)
                                .setGone(R.id.txt_refund_ipl, true)
                                .setText(R.id.txt_state_ipl, "\u5931\u8d25")
                                .setBackgroundRes(R.id.layout_state_ipl, R.drawable.shape_d7d9dd_left_b_radius_8dp);
                    }
                    helper.setVisible(R.id.txt_purchase_ipl, true)
                            .setVisible(R.id.txt_refund_ipl, true)
                            .setText(R.id.txt_purchase_ipl, "\u5b9e\u9645\u62a2\u8d2d\uff1a" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getWinning_amount()))) + item.getIeo_currency())
                            .setText(R.id.txt_refund_ipl, "\u5e94\u9000\u91d1\u989d\uff1a" + BasicHelper.removeAllEndZero(GlobalHelper.INSTANCE.formatDecimal8(Double.parseDouble(item.getRefund_amount()))) + item.getPurchase_currency());
                }
            }
        }
    }

    /**
     * Does not rebind rows itself; rows already shown pick up the new mode on their next bind,
     * such as after notifyDataSetChanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Cancels all running countdown timers.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        // Cancelled timers no longer reach onFinish, so none of them calls entrustEnd afterwards.
        for (int i = 0; i < size; i++) {
            CountDownTimer cTimer = countDownMap.get(countDownMap.keyAt(i));
            if (cTimer != null) {
                cTimer.cancel();
            }
        }
    }

    /**
     * Called when a row's countdown reaches its end, from either countdown state.
     */
    public interface CheckEntrustResultListener {
        void entrustEnd();
    }

    public void setListener(CheckEntrustResultListener listener) {
        this.listener = listener;
    }
}
