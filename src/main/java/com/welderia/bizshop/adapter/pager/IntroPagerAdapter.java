/*
 * Builds the pages of a fixed intro pager. Page 0 shows the layout_first block, and later pages
 * show layout_other filled with a built-in image, title and note chosen by page position. The
 * banner list therefore sets only how many pages exist, never their content. Views are inflated
 * per page and removed again in destroyItem.
 */
package com.welderia.bizshop.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderia.bizshop.R;
import com.welderia.bizshop.entity.FindEntity;

import java.util.List;

public class IntroPagerAdapter extends PagerAdapter {

    private Context context;
    private List<FindEntity.BannerEntity> list;
    private LinearLayout layout_first;
    private LinearLayout layout_other;
    private ImageView img_intro;
    private TextView txt_title;
    private TextView txt_note;

    public IntroPagerAdapter(List<FindEntity.BannerEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fewer than two banners still give one page, the first; otherwise there is one page per
        // banner, so five banners give pages 0 to 4.
        if (list.size() < 2) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_intro_banner, null);
        layout_first = view.findViewById(R.id.layout_first);
        layout_other = view.findViewById(R.id.layout_other);
        img_intro = view.findViewById(R.id.img_intro);
        txt_title = view.findViewById(R.id.txt_title);
        txt_note = view.findViewById(R.id.txt_note);
        if (position == 0){
            layout_first.setVisibility(View.VISIBLE);
            layout_other.setVisibility(View.GONE);
        }else {
            layout_first.setVisibility(View.GONE);
            layout_other.setVisibility(View.VISIBLE);
            // Texts by position: 1 is one-click deposit with boosted yield, 2 is selected DApps
            // with a native SDK, 3 is the multi-chain ecosystem and 4 is secure storage. A
            // position above 4 shows layout_other with whatever the layout itself holds.
            switch (position){
                case 1:
                    img_intro.setImageResource(R.mipmap.img_page2);
                    txt_title.setText("一键存入，坐享增益");
                    txt_note.setText("存入您的PoS资产，享受最高年化85%增益，想要更多PoS资产加入增益？请联系我们");
                    break;
                case 2:
                    img_intro.setImageResource(R.mipmap.img_page3);
                    txt_title.setText("甄选DApp，原生SDK");
                    txt_note.setText("精选优质DApp游戏及去中心化交易所汇聚全球优秀开发者，抢先体验");
                    break;
                case 3:
                    img_intro.setImageResource(R.mipmap.img_page4);
                    txt_title.setText("多链生态，一站体验");
                    txt_note.setText("全面支持BTC、ETH、EOS、TRX生态，未来我们将支持多达500多种数字货币");
                    break;
                case 4:
                    img_intro.setImageResource(R.mipmap.img_page5);
                    txt_title.setText("安全存储，至臻品质");
                    // The note of page 4 spans two lines through the embedded newline.
                    txt_note.setText("多重安全验证，冷热分离存储，为您的资产安全保驾护航\n" +
                                    "HSM 银行级安全防护及多重签名保护私钥安全");
                    break;
            }
        }
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
