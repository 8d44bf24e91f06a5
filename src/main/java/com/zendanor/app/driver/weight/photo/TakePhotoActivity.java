/*
 * Runs a full-screen photo-capture screen that fills a horizontal strip of TakePhotoImageBean
 * slots one after another. A PhotoFragment hosted in the content frame does the capturing and
 * calls back into ResultImagePath with each picture path and into DegreeChang with rotation
 * angles. A gallery pick through Boxing, compressed off the main thread, feeds the same
 * ResultImagePath. The field position names the slot the next picture fills, and onCreate,
 * onItemClick and ResultImagePath move it together with the beans' IsSelect flags. Rotation
 * changes turn the overlay, the visible rows and the controls, and finish hands the bean list back
 * to the caller under result code 100.
 */
package com.zendanor.app.driver.weight.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.utils.Compressor;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.GlideRoundedCornersTransform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Acts as both the fragment's ResultListener and the adapter's item click listener, so camera
 * results and taps on slots all arrive here.
 */
public class TakePhotoActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemClickListener, PhotoFragment.ResultListener {

    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.takephoto)
    AppCompatButton mTakephoto;
    @BindView(R.id.finish)
    TextView mFinish;
    @BindView(R.id.open_system_camera)
    TextView mOpenSystemCamera;
    @BindView(R.id.lookfor)
    TextView mLookfor;
    @BindView(R.id.textinfo)
    TextView mTextinfo;
    @BindView(R.id.lights)
    ImageView mLights;
    @BindView(R.id.all)
    CheckBox mAll;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.centerimage)
    ImageView mCenterimage;
    @BindView(R.id.center_content)
    LinearLayout center_content;
    @BindView(R.id.content)
    FrameLayout mContent;
    /**
     * Created in onCreate and used by the shutter, the flash button and its callbacks.
     */
    private PhotoFragment mFragment;

    /**
     * Flash-mode tap counter; starting at 1 makes the first tap land on 2, the close-light mode.
     */
    private int count = 1;
    private TakePhotoAdapter mAdapter;
    /**
     * Index of the slot the next picture fills; if it points past the last index, ResultImagePath
     * does nothing.
     */
    private int position = 0;
    /**
     * Upper bound on the slot count when appending; zero, the default when the extra is absent,
     * disables appending.
     */
    private int mCount;
    private RotateAnimation mAnimation;
    /**
     * Angle in degrees the overlay and controls were last rotated to, kept between 0 and 360 by
     * DegreeChang.
     */
    private int temp = 0;
    /**
     * Gallery path kept in a field so the compression error handler can fall back to it.
     */
    private String mPath;
    private String[] PERMISSION_EXTERNAL_STORAGE =
            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
    private int REQUEST_EXTERNAL_STORAGE = 100;

    /**
     * Text given to slots appended by ResultImagePath once the strip runs out.
     */
    private String mDescInfo;

    /**
     * Type given to appended slots.
     */
    private int other_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which would otherwise make
        // the request fail.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.take_photo_layout);
        ButterKnife.bind(this);
        mFragment = new PhotoFragment();
        // Registers this activity to receive picture paths and rotation changes from the fragment.
        mFragment.SetResultListener(this);
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.content, mFragment).commit();
        Intent intent = getIntent();
        mCount = intent.getIntExtra("count", 0);
        other_id = intent.getIntExtra("other_id", 0);
        mDescInfo = intent.getStringExtra("info");
        // The caller must pass the images list, since the loop below reads its size directly.
        ArrayList<TakePhotoImageBean> list = (ArrayList<TakePhotoImageBean>) intent.getSerializableExtra("images");
        // Selects the first slot without a url and shows its guide; for urls [set, empty, empty]
        // index 1 is chosen. If every slot has a url, none is selected and position stays 0.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).url)) {
                list.get(i).IsSelect = true;
                position = i;
                if (list.get(i).icon != 0)
                    mCenterimage.setImageResource(list.get(i).icon);
                else if (!TextUtils.isEmpty(list.get(i).NetIcon)) {
                    GlideApp.with(this).load(list.get(i).NetIcon)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(mCenterimage);
                }
                mTextinfo.setText(list.get(i).info);
                break;
            }
        }
        mRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecy.setHasFixedSize(true);
        SnapHelper mSnapHelperCenter = new GallerySnapHelper();// 居中的SnapHelper
        mSnapHelperCenter.attachToRecyclerView(mRecy);
        mAdapter = new TakePhotoAdapter(list);
        mAdapter.setOnItemClickListener(this);
        mRecy.setAdapter(mAdapter);
    }

    @OnClick(R.id.takephoto)
    public void onViewClicked() {
        // When the fragment has no camera helper the tap is ignored; otherwise the picture is
        // named by getRandomFileName.
        BaseCameraHelp mCameraHelp = mFragment.GetCameraHelp();
        if (mCameraHelp != null) {
            mCameraHelp.Open(getRandomFileName());
        }
    }


    /**
     * Builds five random digits followed by the formatted time. nextDouble() in [0,1) times 90000
     * truncates to 0..89999, plus 10000 gives 10000..99999. The pattern gives 18 digits (four for
     * the year, four for milliseconds padded by SSSS, two for each other field), so names are 23
     * digits and two calls in the same millisecond differ only in the random part.
     */
    public static String getRandomFileName() {
        SimpleDateFormat simpleDateFormat;

        simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSS");

        Date date = new Date();

        String str = simpleDateFormat.format(date);

        Random random = new Random();

        int rannum = (int) (random.nextDouble() * (99999 - 10000 + 1)) + 10000;// 获取5位随机数

        return rannum + str;
    }

    @OnCheckedChanged(R.id.all)
    public void IsOpenAll(boolean isOpen) {
        if (isOpen) {
            if (mCenterimage != null)
                mCenterimage.setVisibility(View.VISIBLE);
            if (mTextinfo != null)
                mTextinfo.setVisibility(View.VISIBLE);
            if (center_content != null)
                center_content.setVisibility(View.VISIBLE);
        } else {
            if (center_content != null)
                center_content.setVisibility(View.INVISIBLE);
            if (mCenterimage != null)
                mCenterimage.setVisibility(View.INVISIBLE);
            if (mTextinfo != null)
                mTextinfo.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TakePhotoAdapter mClickAdapter = (TakePhotoAdapter) adapter;
        List<TakePhotoImageBean> mClickData = mClickAdapter.getData();
        for (int i = 0; i < mClickData.size(); i++) {
            if (mClickData.get(i).IsSelect) {
                mClickData.get(i).IsSelect = false;
                RelativeLayout mRelativeLayout = (RelativeLayout) mClickAdapter.getViewByPosition(mRecy, i, R.id.item);
                if (mRelativeLayout != null)
                    mRelativeLayout.setSelected(false);
            }
        }
        // this. is needed because the parameter shadows the field.
        this.position = position;
        TakePhotoImageBean mRemove = mClickAdapter.getItem(position);
        mRemove.IsSelect = true;
        if (mRemove.icon != 0)
            mCenterimage.setImageResource(mRemove.icon);
        else if (!TextUtils.isEmpty(mRemove.NetIcon))
            GlideApp.with(this).load(mRemove.NetIcon).diskCacheStrategy(
                    DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(mCenterimage);
        mTextinfo.setText(mRemove.info);
        // The tapped row is taken from the clicked view itself rather than looked up by position.
        RelativeLayout mRelativeLayout = (RelativeLayout) view.findViewById(R.id.item);
        mRelativeLayout.setSelected(mRemove.IsSelect);
        mRecy.getLayoutManager().scrollToPosition(position);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 140 is the request code used when opening the Boxing gallery in onViewClicked; only the
        // first picked file is used.
        if (requestCode == 140 && resultCode == Activity.RESULT_OK) {
            List<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && medias.size() > 0) {
                BaseMedia mBaseMedia = medias.get(0);
                mPath = mBaseMedia.getPath();
                // Compression runs on the io scheduler and delivers on the main thread, where
                // ResultImagePath touches views; on failure the uncompressed original path is used
                // instead.
                new Compressor(this).compressToFileAsFlowable(
                        new File(mPath)
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                ResultImagePath(file.getAbsolutePath());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                ResultImagePath(mPath);
                            }
                        });
            }
        }
    }

    @Override
    public void ResultImagePath(String path) {
        ImageView mImageView;
        // Slot that is not last: fill it, unselect it, then select the next one.
        if (mAdapter.getItemCount() - 1 > position) {
            TakePhotoImageBean mAdapterItem = mAdapter.getItem(position);
            mAdapterItem.IsSelect = false;
            mAdapterItem.url = path;
            // Views come back null when the row is not laid out on screen; the bean still keeps
            // the url.
            mImageView = (ImageView) mAdapter.getViewByPosition(mRecy, position, R.id.taken_photo_image);
            RelativeLayout mRelativeLayout = (RelativeLayout)mAdapter.getViewByPosition(mRecy, position, R.id.item);
            if (mRelativeLayout != null)
                mRelativeLayout.setSelected(false);
            if (mImageView != null) {
                mImageView.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(mAdapterItem.url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .transform(new GlideRoundedCornersTransform(this, 4, GlideRoundedCornersTransform.CornerType.ALL))
                        .into(mImageView);
            }
            // The next index exists because position was below the last index.
            position += 1;
            mAdapterItem = mAdapter.getItem(position);
            mAdapterItem.IsSelect = true;
            if (mAdapterItem.icon != 0)
                mCenterimage.setImageResource(mAdapterItem.icon);
            else if (!TextUtils.isEmpty(mAdapterItem.NetIcon))
                GlideApp.with(this).load(mAdapterItem.NetIcon).diskCacheStrategy(
                        DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .into(mCenterimage);
            mTextinfo.setText(mAdapterItem.info);
            mRelativeLayout = (RelativeLayout) mAdapter.getViewByPosition(mRecy, position, R.id.item);
            if (mRelativeLayout != null)
                mRelativeLayout.setSelected(true);
            mRecy.getLayoutManager().scrollToPosition(position);
        } else if (mAdapter.getItemCount() - 1 == position) {
            TakePhotoImageBean mAdapterItem = mAdapter.getItem(position);
            mAdapterItem.IsSelect = true;
            mAdapterItem.url = path;
            if (mAdapterItem.icon != 0)
                mCenterimage.setImageResource(mAdapterItem.icon);
            else if (!TextUtils.isEmpty(mAdapterItem.NetIcon))
                GlideApp.with(this).load(mAdapterItem.NetIcon).diskCacheStrategy(
                        DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .into(mCenterimage);
            mTextinfo.setText(mAdapterItem.info);
            mImageView = (ImageView) mAdapter.getViewByPosition(mRecy, position, R.id.taken_photo_image);
            RelativeLayout mRelativeLayout = (RelativeLayout) mAdapter.getViewByPosition(mRecy, position, R.id.item);
            if (mRelativeLayout != null)
                mRelativeLayout.setSelected(true);
            if (mImageView != null) {
                mImageView.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .transform(new GlideRoundedCornersTransform(this, 4, GlideRoundedCornersTransform.CornerType.ALL))
                        .into(mImageView);
            }
            // An mCount of zero skips both appending and the toast; otherwise the strip may grow
            // to mCount slots.
            if (mCount != 0) {
                if (mAdapter.getItemCount() < mCount) {
                    if (mRelativeLayout != null)
                        mRelativeLayout.setSelected(false);
                    // The new slot takes mDescInfo, or an empty string, as its text and other_id
                    // as its type, and carries the rotation from temp to degree like the beans
                    // updated in RecyAnimat.
                    TakePhotoImageBean mAddData = new TakePhotoImageBean(TextUtils.isEmpty(mDescInfo) ? "" : mDescInfo, "");
                    mAddData.from = temp;
                    mAddData.to = degree;
                    mAddData.type = other_id;
                    mAdapter.addData(mAddData);
                    position += 1;
                    mAddData = mAdapter.getItem(position);
                    mAddData.IsSelect = true;
                    if (mAddData.icon != 0)
                        mCenterimage.setImageResource(mAddData.icon);
                    mTextinfo.setText(mAddData.info);
                    mRelativeLayout = (RelativeLayout) mAdapter.getViewByPosition(mRecy, position, R.id.item);
                    if (mRelativeLayout != null)
                        mRelativeLayout.setSelected(true);
                } else
                    UiUtils.makeText(this, "最多拍取" + mCount + "张图片");
            }
            mRecy.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * Last raw angle passed to DegreeChang, before any 0/360 adjustment; copied into appended
     * slots.
     */
    private int degree = 0;

    @Override
    public void DegreeChang(int i) {
        degree = i;
        // Coming from 270, 0 is treated as 360 so the turn goes forward 90 degrees rather than
        // back 270.
        if (i == 0 && temp == 270)
            i = 360;
        // 360 and 0 look alike, so only the stored angle is reset.
        if (temp == 360 && i == 0)
            temp = 0;
        else {
            // From 0, 270 is reached from 360 so the turn is 90 degrees, not 270.
            if (i == 270 && temp == 0)
                temp = 360;
            if (i == 90 && temp == 360)
                temp = 0;
            // An unchanged angle starts no animation. Each animation pivots on the view's centre,
            // runs 200 ms linearly and keeps its end angle through setFillAfter.
            if (temp != i) {
                mAnimation = new RotateAnimation(temp, i, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                mAnimation.setFillAfter(true);
                mAnimation.setInterpolator(new LinearInterpolator());
                mAnimation.setDuration(200);
                center_content.startAnimation(mAnimation);
                RecyAnimat(temp, i);
                TextAnimat(temp, i);
                // Recorded so the next change starts from where the views now rest.
                temp = i;
            }
        }
    }

    /**
     * Writes from and to into every bean, including off-screen ones, then animates only the rows
     * between the first and last visible positions; rows without a bound view are skipped.
     */
    private void RecyAnimat(int from, int to) {
        RelativeLayout mRelativeLayout;
        int count = mAdapter.getItemCount();
        for (int k = 0; k < count; k++) {
            TakePhotoImageBean bean = mAdapter.getItem(k);
            bean.from = from;
            bean.to = to;
        }
        RecyclerView.LayoutManager layoutManager = mRecy.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int last = linearManager.findLastVisibleItemPosition();
            int first = linearManager.findFirstVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                mRelativeLayout = (RelativeLayout) mAdapter.getViewByPosition(mRecy, i, R.id.item);
                if (mRelativeLayout != null) {
                    mAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    mAnimation.setFillAfter(true);
                    mAnimation.setInterpolator(new LinearInterpolator());
                    mAnimation.setDuration(200);
                    mRelativeLayout.startAnimation(mAnimation);
                }
            }
        }
    }

    /**
     * Turns six controls (flash icon, overlay checkbox, cancel, finish, preview and gallery
     * button) through the same angles, each with its own RotateAnimation instance.
     */
    private void TextAnimat(int from, int to) {
        mAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(200);
        mLights.startAnimation(mAnimation);
        mAnimation = null;
        mAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(200);
        mAll.startAnimation(mAnimation);
        mAnimation = null;
        mAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(200);
        mCancel.startAnimation(mAnimation);
        mAnimation = null;
        mAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(200);
        mFinish.startAnimation(mAnimation);
        mAnimation = null;
        mAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(200);
        mLookfor.startAnimation(mAnimation);
        mAnimation = null;
        mAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(200);
        mOpenSystemCamera.startAnimation(mAnimation);
    }

    @Override
    public void onBackPressed() {
        setResult(100, null);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        verifyStoragePermissions(this);
    }

    /**
     * Only write permission is tested, but both write and read are requested under code 100 when
     * it is missing.
     */
    private void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSION_EXTERNAL_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @OnClick({R.id.cancel, R.id.lookfor, R.id.open_system_camera, R.id.finish, R.id.lights})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lights:
                // Each tap advances the counter and count % 3 picks the mode: 2 is close light, 0
                // auto, 1 open, so from the starting 1 taps cycle close, auto, open. The value
                // passed to OpenLighs equals the remainder.
                count++;
                if (count % 3 == 0) {
                    mLights.setImageResource(R.drawable.auto_light);
                    mFragment.OpenLighs(0);
                } else if (count % 3 == 1) {
                    mLights.setImageResource(R.drawable.open_light);
                    mFragment.OpenLighs(1);
                } else if (count % 3 == 2) {
                    mLights.setImageResource(R.drawable.close_light);
                    mFragment.OpenLighs(2);
                } else {
                    mLights.setImageResource(R.drawable.auto_light);
                    mFragment.OpenLighs(0);
                }
                break;
            case R.id.cancel:
                setResult(100, null);
                finish();
                break;
            case R.id.open_system_camera:
                // Opens a single-image picker with a camera entry; its result arrives in
                // onActivityResult under request code 140.
                BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .needCamera(R.drawable.ic_boxing_camera_white).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
                Boxing.of(config)
                        .withIntent(this, BoxingActivity.class)
                        .start(this, 140);
                break;
            case R.id.finish:
                // Returns every slot, filled or not, under the images extra; the cast needs the
                // adapter's list to be serializable.
                List<TakePhotoImageBean> databean = mAdapter.getData();
                Intent intentresult = new Intent();
                intentresult.putExtra("images", (Serializable) databean);
                setResult(100, intentresult);
                finish();
                break;
            case R.id.lookfor:
                // Collects only slots that have a url and opens the previewer only when at least
                // one exists.
                List<TakePhotoImageBean> data = mAdapter.getData();
                ArrayList<String> images = new ArrayList<>();
                for (TakePhotoImageBean bean : data) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        images.add(bean.url);
                    }
                }
                if (!images.isEmpty()) {
                    Intent intent = new Intent(this, ImageLookForActivity.class);
                    intent.putStringArrayListExtra("images", images);
                    startActivity(intent);
                }
                break;
        }
    }
}
