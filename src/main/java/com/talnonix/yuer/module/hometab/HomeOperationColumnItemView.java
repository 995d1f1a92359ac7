/*
 * Shows a column of up to two promotion entries, top and bottom, each with a circle-cropped icon
 * and a name. fillData binds the entries and stores each MYPromote as the tag of its row. onClick
 * reads the tag back: an entry with a cid opens the category product list, and one without a cid
 * goes to the listener given through setListener.
 */
package com.talnonix.yuer.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonix.yuer.R;
import com.talnonix.yuer.model.MYPromote;
import com.talnonix.yuer.utils.UiNavigation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class HomeOperationColumnItemView extends LinearLayout implements View.OnClickListener {

    private View mTopView;
    private View mBottomView;
    private ImageView mTopIcon;
    private TextView mTopName;
    private ImageView mBottomIcon;
    private TextView mBottomName;
    private HomeOperationColumnView.OnFunctionAreaItemClick mClickListener;

    public HomeOperationColumnItemView(Context context) {
        super(context);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.home_operation_column_item_view, this);
        mTopView = findViewById(R.id.top_item);
        mTopView.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottom_item);
        mBottomView.setOnClickListener(this);

        mTopIcon = findViewById(R.id.top_icon);
        mTopName = findViewById(R.id.top_name);
        mBottomIcon = findViewById(R.id.bottom_icon);
        mBottomName = findViewById(R.id.bottom_name);
    }

    /**
     * top must be non-null because its name is read directly. A null bottom hides the lower row
     * but keeps its old tag.
     */
    public void fillData(MYPromote top, MYPromote bottom) {
        mTopName.setText(top.name);
        Glide.with(this).load(top.icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mTopIcon);
        mTopView.setTag(top);

        if (bottom == null) {
            mBottomView.setVisibility(GONE);
        } else {
            mBottomView.setVisibility(VISIBLE);
            Glide.with(this).load(bottom.icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mBottomIcon);
            mBottomName.setText(bottom.name);
            mBottomView.setTag(bottom);
        }
    }

    public void setListener(HomeOperationColumnView.OnFunctionAreaItemClick listener) {
        mClickListener = listener;
    }

    public void setTextColor(int textColor) {
        mTopName.setTextColor(textColor);
        mBottomName.setTextColor(textColor);
    }

    @Override
    public void onClick(View v) {
        // The tag is null only for a row that fillData has never bound, so such taps are ignored.
        MYPromote promote = (MYPromote) v.getTag();
        if (promote == null) {
            return;
        }
        // An entry without a cid is handed to mClickListener, which is used without a null check,
        // so setListener must be called before such an entry is tapped.
        if (TextUtils.isEmpty(promote.cid)) {
            mClickListener.onItemClick(promote);
            return;
        }
        UiNavigation.startCategoryProductListActivity(getContext(), promote.cid, promote.name);
    }
}
