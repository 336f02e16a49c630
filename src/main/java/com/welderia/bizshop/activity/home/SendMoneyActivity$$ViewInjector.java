/*
 * Binds the fourteen view fields of SendMoneyActivity to their layout views and wires up its
 * clicks. inject looks up each view through the Finder by its _sm id and casts it to the field's
 * type. For the scan icon, the send-all text and the send button, it also attaches a listener that
 * passes the clicked view to onViewClicked. reset sets the same fields back to null, so the
 * activity stops holding the views.
 */
package com.welderia.bizshop.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.widget.MyToolBar;

public class SendMoneyActivity$$ViewInjector
{
    /**
     * Fills the target's fields from source in one pass, so source must already hold the
     * activity's layout. findRequiredView fails when an id is absent, and its quoted description
     * names the field and method that needed that view.
     */
    public static void inject(ButterKnife.Finder finder, final SendMoneyActivity target, Object source)
    {
        target.myToolBar = ((MyToolBar) finder.findRequiredView(source, R.id.myToolBar_sm, "field 'myToolBar'"));
        target.edt_addr = ((EditText) finder.findRequiredView(source, R.id.edt_addr_sm, "field 'edt_addr'"));

        // One local View is reused for the three clickable views. The same found view is then both
        // cast into its field and given the click listener.
        View view;

        view = finder.findRequiredView(source, R.id.img_scan_sm, "field 'img_scan' and method 'onViewClicked'");
        target.img_scan = ((ImageView) view);

        // target is final so the anonymous listener can capture it. All three listeners call the
        // same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        target.txt_currency = ((TextView) finder.findRequiredView(source, R.id.txt_currency_sm, "field 'txt_currency'"));
        target.edt_currency = ((EditText) finder.findRequiredView(source, R.id.edt_currency_sm, "field 'edt_currency'"));
        target.edt_cash = ((EditText) finder.findRequiredView(source, R.id.edt_cash_sm, "field 'edt_cash'"));

        view = finder.findRequiredView(source, R.id.txt_send_all_sm, "field 'txt_send_all' and method 'onViewClicked'");
        target.txt_send_all = ((TextView) view);

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        target.edt_note = ((EditText) finder.findRequiredView(source, R.id.edt_note_sm, "field 'edt_note'"));
        target.txt_fee = ((TextView) finder.findRequiredView(source, R.id.txt_fee_sm, "field 'txt_fee'"));

        view = finder.findRequiredView(source, R.id.btn_send_sm, "field 'btn_send' and method 'onViewClicked'");
        target.btn_send = ((Button) view);

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        target.txt_rest = ((TextView) finder.findRequiredView(source, R.id.txt_rest_sm, "field 'txt_rest'"));
        target.txt_money_type = ((TextView) finder.findRequiredView(source, R.id.txt_money_type_sm, "field 'txt_money_type'"));
        target.txt_rest_unit = ((TextView) finder.findRequiredView(source, R.id.txt_rest_unit_sm, "field 'txt_rest_unit'"));
        target.txt_fee_rate = ((TextView) finder.findRequiredView(source, R.id.txt_fee_rate_sm, "field 'txt_fee_rate'"));
    }

    /**
     * Clears every field set in inject, including the three clickable ones. The listeners attached
     * to those views are not removed here.
     */
    public static void reset(SendMoneyActivity target)
    {
        target.myToolBar = null;
        target.edt_addr = null;
        target.img_scan = null;
        target.txt_currency = null;
        target.edt_currency = null;
        target.edt_cash = null;
        target.txt_send_all = null;
        target.edt_note = null;
        target.txt_fee = null;
        target.btn_send = null;
        target.txt_rest = null;
        target.txt_money_type = null;
        target.txt_rest_unit = null;
        target.txt_fee_rate = null;
    }
}
