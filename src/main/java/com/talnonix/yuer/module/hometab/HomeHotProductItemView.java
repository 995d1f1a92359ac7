/*
 * Shows one hot-selling product card in the home grid, with image, title, coupon, commission,
 * market price and sale price, and turns a tap into a reward video ad followed by a coupon request
 * for the product's goodsId. setData stores the product and redraws the card at once. setFragment
 * links the card to the hosting list fragment, whose BaseActivity shows and hides the progress
 * dialog and whose activity is passed to the ad load. Without a fragment, a tap builds the ad but
 * never loads it. HomeListFragment's adapter creates these cards in code and sets the fragment on
 * each one.
 */
package com.talnonix.yuer.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonix.yuer.R;
import com.talnonix.yuer.api.CouponLinkApi;
import com.talnonix.yuer.model.home.MYProductInfo;
import com.talnonix.yuer.module.base.BaseActivity;
import com.talnonix.yuer.utils.MYDecimalFormat;
import com.ax.ad.cpc.rewardvideo.AXRewardVideoAd;
import com.ax.ad.cpc.rewardvideo.AXRewardVideoAdLoadCallback;
import com.ax.ad.cpc.sdk.AdSlot;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.DeleteLineTextView;

/**
 * 类描述：首页，热销商品条目，item view
 */

public class HomeHotProductItemView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * Set only by setData. showItem reads it without a null check, so setData needs a non-null
     * product; the ad callbacks check it again before requesting a coupon.
     */
    private MYProductInfo mCurrentItemInfo;
    private SimpleDraweeView mSkuImageView;
    private TextView mTitleTextView;
    private TextView mCoupoView;
    private TextView mCommissionView;
    private DeleteLineTextView mSecondKillOrignalPriceView;
    private TextView mSecondKillSalePriceView;

    public HomeHotProductItemView(Context context) {
        this(context, null);
    }

    public HomeHotProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotProductItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        inflate(context, R.layout.home_hot_product_item_view, this);
        initView();
    }
    /**
     * When null, loadReWardVideo neither shows nor dismisses the progress dialog and never calls
     * loadAd.
     */
    private HomeListFragment hotProductListFragment;

    public void setFragment(HomeListFragment hotProductListFragment) {
        this.hotProductListFragment = hotProductListFragment;
    }

    private void initView() {
        mSkuImageView = findViewById(R.id.skuImage);
        mTitleTextView = findViewById(R.id.title_textView);
        mCoupoView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        mSecondKillOrignalPriceView = findViewById(R.id.seconding_orignal_price);
        mSecondKillSalePriceView = findViewById(R.id.seconding_pay_price);
        setOnClickListener(this);
    }

    public void setData(MYProductInfo data) {
        mCurrentItemInfo = data;
        showItem();
    }

    private void showItem() {

        // The placeholder drawable is shown while loading, when the load fails, and when the
        // picture URL is null.
        Glide.with(this).load(mCurrentItemInfo.getFirstPic())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mSkuImageView);
        // A null or empty title hides the title view, so the layout does not keep an empty line
        // for it.
        if (!TextUtils.isEmpty(mCurrentItemInfo.title)) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(mCurrentItemInfo.title);
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }
        setSecondKillPrice();
    }
    private void setSecondKillPrice() {
        // The text is built even when the view is hidden; only a coupon above 0 makes it visible.
        mCoupoView.setText("券 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.coupon));
        mCoupoView.setVisibility(mCurrentItemInfo.coupon<=0?GONE:VISIBLE);

        // Same rule as the coupon: a commission of 0 or less hides the view, and the text is still
        // set.
        mCommissionView.setVisibility(mCurrentItemInfo.commission<=0?GONE:VISIBLE);
        mCommissionView.setText("赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.commission));


        // The struck-through original price appears only when market_price is above 0, while the
        // sale price is always shown.
        mSecondKillOrignalPriceView.setVisibility(mCurrentItemInfo.market_price > 0 ? VISIBLE : GONE);
        mSecondKillOrignalPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getMarketPrice());
        mSecondKillSalePriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getSalePrice());
    }

    @Override
    public void onClick(View v) {
        // A click starts the reward video flow. The coupon is requested after the ad closes, or
        // directly if the ad configuration request or the ad's load fails.
        loadReWardVideo(mContext);
    }

    /**
     * 开始加载激励视频
     */
    public void loadReWardVideo(Context context) {
        AdSlot slot = new AdSlot();
        //广告位id
        slot.setAdId("YOUR_AD_SLOT_ID");

        // getActivity() must be a BaseActivity. Of the callbacks below, only onRewardAdLoadSuccess
        // and onRewardAdPreLoadFail (also run on a load error) dismiss this progress dialog.
        if (null != hotProductListFragment) {
            ((BaseActivity) hotProductListFragment.getActivity()).showProgressLoading();
        }
        // Declared final so the load-success callback can call show() on this same instance.
        final AXRewardVideoAd rewardVideoAd = new AXRewardVideoAd();
        rewardVideoAd.setAdSlot(slot);
        rewardVideoAd.addReWardVideoAdLoadCallback(new AXRewardVideoAdLoadCallback() {
            //加载广告出错回调
            @Override
            public void onRewardAdLoadError(int code, String msg) {
                Log.d("AxSdk", "------onRewardAdLoadError------");
                // A load error takes the pre-load failure path, so the coupon is still requested
                // directly and the progress dialog is dismissed.
                onRewardAdPreLoadFail(msg);
            }

            //播放广告出错回调
            @Override
            public void onRewardAdPlayError(int code, String msg) {
                // A play error does not request the coupon.
                Log.d("AxSdk", "------onRewardAdPlayError------");

            }

            //广告资源加载成功
            @Override
            public void onRewardAdLoadSuccess() {
                Log.d("AxSdk", "------onRewardAdLoadSuccess------");
                // The ad is shown as soon as it loads; the dialog is dismissed after show() is
                // called.
                rewardVideoAd.show();
                if (null != hotProductListFragment) {
                    ((BaseActivity) hotProductListFragment.getActivity()).dismissProgressLoading();
                }
            }

            //请求广告参数配置数据失败，直接领取优惠券
            @Override
            public void onRewardAdPreLoadFail(String msg) {
                // The coupon is requested only when a product is bound and its goodsId is
                // non-empty.
                if (null != mCurrentItemInfo) {
                    if (!TextUtils.isEmpty(mCurrentItemInfo.goodsId)) {
                        CouponLinkApi.getCoupon(getContext(), mCurrentItemInfo.goodsId);
                    }
                }
                if (null != hotProductListFragment) {
                    ((BaseActivity) hotProductListFragment.getActivity()).dismissProgressLoading();
                }
                Log.d("AxSdk", "------onRewardAdPreLoadFail------");
            }

            @Override
            public void onRewardAdPreLoadSuccess() {
                Log.d("AxSdk", "------onRewardAdPreLoadSuccess------");
            }

            @Override
            public void onRewardAdPlayEnd() {
                Log.d("AxSdk", "------onRewardAdPlayEnd------");

            }

            @Override
            public void onRewardAdRewarded() {
                Log.d("AxSdk", "------onRewardAdRewarded------");

            }

            //视频广告关闭回调，领取优惠券
            @Override
            public void onRewardAdClosed() {
                Log.d("AxSdk", "------onRewardAdClosed------");
                // The coupon is requested when the ad closes, whether or not onRewardAdRewarded
                // fired.
                if (null != mCurrentItemInfo) {
                    if (!TextUtils.isEmpty(mCurrentItemInfo.goodsId)) {
                        CouponLinkApi.getCoupon(getContext(), mCurrentItemInfo.goodsId);
                    }
                }
            }

            @Override
            public void onRewardAdClicked() {
                Log.d("AxSdk", "------onRewardAdClicked------");
            }

            @Override
            public void onRewardAdPlayStart() {
                Log.d("AxSdk", "------onRewardAdPlayStart------");

            }
        });

        //调用加载广告方法
        if (null != hotProductListFragment) {
            // Every callback above depends on this call, which only happens when a fragment is
            // set.
            rewardVideoAd.loadAd(hotProductListFragment.getActivity());
        }
    }
}
