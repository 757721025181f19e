/*
 * Offers two payment channels to choose from. It inflates a layout that holds a WeChat Pay row and
 * an Alipay row, gives each row its icon and title, and listens for clicks on both. A click checks
 * the row that was tapped, unchecks the other one, and then passes the click on to the
 * OnClickListener set on the group itself. The channel stored by setPayInfo is kept on its own and
 * does not change which row is checked.
 */
package com.heytap.cloudkit.libpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.cloudkit.libpay.upgrade.http.response.SpaceProductBaseInfo;

import app.resources.drawable.DrawableResources;
import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;
import resources.StringRes;

public class TaldeLiaChannelGroupLayout extends ConstraintLayout implements View.OnClickListener {

    public final TaldeLiaChannelView wxpayView, alipayView;

    public String payChannel;

    public TaldeLiaChannelGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaldeLiaChannelGroupLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, 0);

        // The inflated layout must contain TaldeLiaChannelView views with the wxpay and alipay
        // ids, or the casts and setup calls below fail.
        inflate(context, LayoutRes.cloudkit_layout_pay_channel_group, this);
        wxpayView = (TaldeLiaChannelView) findViewById(IdRes.wxpay);
        alipayView = (TaldeLiaChannelView) findViewById(IdRes.alipay);

        wxpayView.setIcon(DrawableResources.cloudkit_ic_wxpay);
        wxpayView.setTitle(getContext().getString(StringRes.cloudkit_wxpay));
        wxpayView.setOnClickListener(this);
        alipayView.setIcon(DrawableResources.cloudkit_ic_alipay);
        alipayView.setTitle(getContext().getString(StringRes.cloudkit_alipay));
        alipayView.setOnClickListener(this);
    }

    /**
     * 微信支付View
     */
    public TaldeLiaChannelView getWxpayView() {
        return wxpayView;
    }

    /**
     * 支付宝支付View
     */
    public TaldeLiaChannelView getAlipayView() {
        return alipayView;
    }

    @Override
    public final void onClick(View view) {
        // Selection works like radio buttons: only the clicked view ends up checked. callOnClick
        // then runs the group's own listener, if one is set, without playing a click sound.
        wxpayView.setChecked(view == wxpayView);
        alipayView.setChecked(view == alipayView);

        callOnClick();
    }

    public void setPayInfo(SpaceProductBaseInfo.PayInfo payInfo) {
        if (payInfo != null) {
            payChannel = payInfo.getPayChannel();
        } else {
            // A null PayInfo clears the stored channel rather than keeping the previous one.
            payChannel = null;
        }
    }
}
