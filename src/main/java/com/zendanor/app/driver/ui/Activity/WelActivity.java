package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.UseBaseActivity;

/**
 * 首次启动的欢迎页: a few pages to swipe through; start_using shows on the last one and leads to
 * the login screen (which clears SP isFirst).
 */
public class WelActivity extends UseBaseActivity {

    @BindView(R.id.wel_viewpager)
    ViewPager mWelViewpager;
    @BindView(R.id.start_using)
    TextView mStartUsing;

    private final String[] mPages = {"实时接收救援订单", "导航直达救援地点", "服务完成轻松结算"};

    @Override
    protected int GetLayoutId() {
        return R.layout.wel_activity_layout;
    }

    @Override
    protected boolean isUseDefalut() {
        return false;
    }

    @Override
    protected int UseSelfLayout() {
        return R.layout.wel_activity_layout;
    }

    @Override
    protected void LayoutInitView() {
        mWelViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(WelActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(ContextCompat.getColor(WelActivity.this, R.color.write));
                page.setBackgroundColor(ContextCompat.getColor(WelActivity.this, R.color.status_color));
                page.setText(mPages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mWelViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mStartUsing.setVisibility(position == mPages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.start_using)
    public void onViewClicked() {
        startActivity(new Intent(this, loginActivity.class));
        finish();
    }
}
