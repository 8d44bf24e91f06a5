package com.zendanor.app.driver.weight.photo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;

import java.util.ArrayList;

/**
 * Full-screen viewer for the paths or URLs in the "images" extra, opened on "position" (default 0)
 * and swiped page by page. A tap on a picture or the back key closes it.
 */
public class ImageLookForActivity extends AppCompatActivity {

    private ArrayList<String> mImages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_look_for_layout);
        mImages = getIntent().getStringArrayListExtra("images");
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        final TextView text = (TextView) findViewById(R.id.text);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageLookForActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                GlideApp.with(ImageLookForActivity.this).load(mImages.get(position))
                        .error(R.drawable.recommend_loading_fail).fitCenter().into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                text.setText((position + 1) + "/" + mImages.size());
            }
        });
        // ViewPager keeps the page within the list, so a position past the end opens the last one.
        viewpager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        text.setText(mImages.isEmpty() ? "" : (viewpager.getCurrentItem() + 1) + "/" + mImages.size());
    }
}
