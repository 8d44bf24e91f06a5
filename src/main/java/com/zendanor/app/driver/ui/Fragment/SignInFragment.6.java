package com.zendanor.app.driver.ui.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.ui.adapter.DetectAdapter;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.BitmapUtils;
import com.zendanor.app.driver.utils.Compressor;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.auto.RecordManager;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;
import com.zendanor.app.driver.weight.photo.TakePhotoImageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the results of the photo screens for the detect list. Each result ends by writing a file
 * path, an upload name and, when known, coordinates into the DetectBean at the slot chosen before
 * the screen was opened.
 */
public class SignInFragment extends BaseFragment
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, CallPhoneBottomDialog.ResultListener, IosDialog.ClickListener,
        ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener {

    private DetectAdapter mMadapter;
    /**
     * Kept as a field so the compression error handler can fall back to the picked file's own
     * path.
     */
    private String mPath;
    /**
     * Must point to the camera's output file before request 620 returns; it is the source file for
     * compression and the fallback when compression fails.
     */
    private File mJpgFile;
    /**
     * Slot in mMadapter that the next result fills. It is read when the compressed file arrives,
     * not when the photo is taken, so it must not change while a compression is pending.
     */
    private int position;


    private PreferencesTools mPreferencesManager;

    private double mLatitude;
    private double mLongitude;

    /**
     * Stays "" until an address is known. A blank or whitespace-only address turns off the
     * watermark step.
     */
    private String mAddress = "";

    private int mId;

    private String mOrderNo;

    /**
     * When true, each filled slot is uploaded at once and named by mId. When false, it is named by
     * its 1-based slot number and only stored.
     */
    private boolean flag;

    /**
     * -1 is never counted down, so it can stay there for good. Any other value is appended to the
     * upload name and reduced by one each time a slot is added.
     */
    private int MaxItem = -1;
    /**
     * Together with flag, adds one more removable "其他照片" slot after each filled slot.
     */
    private boolean isAdd;

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 620) {
            // -1 is Activity.RESULT_OK. A cancelled camera leaves the slot unchanged.
            if (resultCode == -1) {
                // Compression runs on the io scheduler and the result is observed on the main
                // thread, because both consumers update the adapter.
                if (mJpgFile.exists()) {// 图片存在
                    // 压缩图片.
                    new Compressor(mActivity)
                            .compressToFileAsFlowable(mJpgFile)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                // Compression succeeded, so `file` is the compressed copy and
                                // mJpgFile is the untouched original.
                                @Override
                                public void accept(File file) {
                                    // 添加水印
                                    if (!TextUtils.isEmpty(mAddress) && !TextUtils.isEmpty(mAddress.trim())) {
                                        // The watermarked copy is written to DCIM/zendanor on
                                        // external storage, or to the app cache dir when external
                                        // storage is not mounted.
                                        String fileRoot;
                                        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                            fileRoot = context.getCacheDir().getAbsolutePath();
                                        } else {
                                            fileRoot = Environment.getExternalStorageDirectory().getPath() + "/DCIM/zendanor/";
                                        }
                                        File fileFolder = new File(fileRoot);
                                        if (!fileFolder.exists()) {
                                            // The mkdirs result is not checked. If the folder is
                                            // missing, the FileOutputStream throws
                                            // FileNotFoundException, which is an IOException, so
                                            // the finally block falls back to the unwatermarked
                                            // file.
                                            fileFolder.mkdirs();
                                        }
                                        String s = TakePhotoActivity.getRandomFileName();
                                        File marFile = new File(fileFolder, s + ".jpg");
                                        // Removes any file left under the same random name, so the
                                        // size check in the finally block only sees bytes written
                                        // by this attempt.
                                        if (marFile.exists()) {
                                            FileUtil.deleteFile(marFile);
                                        }
                                        try {
                                            // decodeFile returns null for an unreadable image. In
                                            // that case nothing is written, marFile stays absent,
                                            // and the fallback branch runs.
                                            Bitmap oldBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                            if (oldBitmap != null) {
                                                Bitmap bitmap = BitmapUtils.addWaterMark(context, oldBitmap, mAddress, TimeUtils.getCurrentTimeInString());
                                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(marFile));
                                                // Quality 100 re-encodes the already compressed
                                                // image, so the watermarked copy can be larger than
                                                // the compressed one.
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                bos.flush();
                                                bos.close();
                                            }
                                        } catch (IOException e) {
                                            // The finally block runs after success and after
                                            // IOException alike. A non-empty marFile is the only
                                            // sign of success, and an empty or missing one selects
                                            // the fallback branch.
                                            e.printStackTrace();
                                        } finally {
                                            // 当生成水印图片成功的时候
                                            if (marFile.exists() && marFile.length() > 0) {
                                                // 删除压缩的图片
                                                if (file.exists()) {
                                                    // Only the compressed intermediate is deleted. The
                                                    // camera original in mJpgFile is kept.
                                                    FileUtil.deleteFile(file);
                                                }
                                                DetectBean bean = mMadapter.getItem(position);
                                                bean.url = marFile.getAbsolutePath();
                                                // Coordinates come from preferences with 0.0 as the
                                                // default. The bean gets them only when both are
                                                // non-zero, so a value of exactly 0 in either counts
                                                // as unknown. The name below still includes them,
                                                // even at 0.0.
                                                mLatitude = mPreferencesManager.get("latitude", 0.0);
                                                mLongitude = mPreferencesManager.get("longitude", 0.0);
                                                bean.Upload_position = position;
                                                bean.orderNo = mOrderNo;
                                                if (mLatitude != 0.0 && mLongitude != 0.0) {
                                                    bean.latitude = mLatitude;
                                                    bean.longitude = mLongitude;
                                                }
                                                // Immediate mode names by mId. For example, order
                                                // "A1", id 5, longitude 116.4 and latitude 39.9 give
                                                // "A1_5_116.4_39.9", with longitude before latitude.
                                                if (flag) {
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude;
                                                    // 立即上传
                                                    UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                                } else {
                                                    // Stored mode names by 1-based slot. For example,
                                                    // position 2 in order "A1" gives "A1_3_116.4_39.9".
                                                    bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                                }
                                                mMadapter.notifyItemChanged(position);

                                                // The new slot copies order, id and mode from this
                                                // screen and is marked removable. MaxS 0 is set on
                                                // it as well.
                                                if (flag && isAdd) {
                                                    DetectBean addbean = new DetectBean();
                                                    addbean.MaxS = 0;
                                                    addbean.str = "其他照片";
                                                    addbean.info = "其他照片";
                                                    addbean.orderNo = mOrderNo;
                                                    addbean.Type = flag;
                                                    addbean.id = mId;
                                                    addbean.IsCanRemove = true;
                                                    // This rename comes after UploadImageByNow has
                                                    // already been called with the name without the
                                                    // suffix, so only the stored bean gets it. For
                                                    // example, MaxItem 3 gives "A1_5_116.4_39.9_3", and
                                                    // MaxItem then drops to 2.
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                    mMadapter.addData(addbean);
                                                    // At -1 the counter stops. From 0 it drops once more
                                                    // to -1 and then stays there.
                                                    if (MaxItem != -1) {
                                                        MaxItem--;
                                                    }
                                                }
                                            } else {// 当生成水印图片失败时 使用拍摄图片
                                                // Watermarking failed or produced nothing, so the
                                                // compressed copy is used instead, and it is not
                                                // deleted.
                                                DetectBean bean = mMadapter.getItem(position);
                                                bean.url = file.getAbsolutePath();
                                                mLatitude = mPreferencesManager.get("latitude", 0.0);
                                                mLongitude = mPreferencesManager.get("longitude", 0.0);
                                                bean.Upload_position = position;
                                                bean.orderNo = mOrderNo;
                                                if (mLatitude != 0.0 && mLongitude != 0.0) {
                                                    bean.latitude = mLatitude;
                                                    bean.longitude = mLongitude;
                                                }
                                                if (flag) {
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude;
                                                    // 立即上传
                                                    UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                                } else {
                                                    bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                                }
                                                mMadapter.notifyItemChanged(position);

                                                if (flag && isAdd) {
                                                    DetectBean addbean = new DetectBean();
                                                    addbean.MaxS = 0;
                                                    addbean.str = "其他照片";
                                                    addbean.info = "其他照片";
                                                    addbean.orderNo = mOrderNo;
                                                    addbean.Type = flag;
                                                    addbean.id = mId;
                                                    addbean.IsCanRemove = true;
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                    mMadapter.addData(addbean);
                                                    if (MaxItem != -1) {
                                                        MaxItem--;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // No usable address means no watermark. The compressed
                                        // copy is used as is.
                                        DetectBean bean = mMadapter.getItem(position);
                                        bean.url = file.getAbsolutePath();
                                        //获取纬度
                                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                                        //获取经度
                                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                                        bean.Upload_position = position;
                                        bean.orderNo = mOrderNo;
                                        if (mLatitude != 0.0 && mLongitude != 0.0) {
                                            bean.latitude = mLatitude;
                                            bean.longitude = mLongitude;
                                        }
                                        if (flag) {
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude;
                                            // 立即上传
                                            UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                        } else {
                                            bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                        }
                                        mMadapter.notifyItemChanged(position);

                                        if (flag && isAdd) {
                                            DetectBean addbean = new DetectBean();
                                            addbean.MaxS = 0;
                                            addbean.str = "其他照片";
                                            addbean.info = "其他照片";
                                            addbean.orderNo = mOrderNo;
                                            addbean.Type = flag;
                                            addbean.id = mId;
                                            addbean.IsCanRemove = true;
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                            mMadapter.addData(addbean);
                                            if (MaxItem != -1) {
                                                MaxItem--;
                                            }
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                // Compression failed. The same watermark steps run, but on the
                                // camera original in mJpgFile.
                                @Override
                                public void accept(Throwable throwable) {
                                    // 添加水印
                                    if (!TextUtils.isEmpty(mAddress) && !TextUtils.isEmpty(mAddress.trim())) {
                                        String fileRoot;
                                        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                            fileRoot = context.getCacheDir().getAbsolutePath();
                                        } else {
                                            fileRoot = Environment.getExternalStorageDirectory().getPath() + "/DCIM/zendanor/";
                                        }
                                        File fileFolder = new File(fileRoot);
                                        if (!fileFolder.exists()) {
                                            fileFolder.mkdirs();
                                        }
                                        String s = TakePhotoActivity.getRandomFileName();
                                        File marFile = new File(fileFolder, s + ".jpg");
                                        if (marFile.exists()) {
                                            FileUtil.deleteFile(marFile);
                                        }
                                        try {
                                            // Decodes the full-size original, because no
                                            // compressed copy exists on this path.
                                            Bitmap oldBitmap = BitmapFactory.decodeFile(mJpgFile.getAbsolutePath());
                                            if (oldBitmap != null) {
                                                Bitmap bitmap = BitmapUtils.addWaterMark(context, oldBitmap, mAddress, TimeUtils.getCurrentTimeInString());
                                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(marFile));
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                bos.flush();
                                                bos.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            // 当生成水印图片成功的时候
                                            if (marFile.exists() && marFile.length() > 0) {
                                                // Nothing is deleted here, since the source is the
                                                // camera original and not an intermediate file.
                                                DetectBean bean = mMadapter.getItem(position);
                                                bean.url = marFile.getAbsolutePath();
                                                mLatitude = mPreferencesManager.get("latitude", 0.0);
                                                mLongitude = mPreferencesManager.get("longitude", 0.0);
                                                bean.Upload_position = position;
                                                bean.orderNo = mOrderNo;
                                                if (mLatitude != 0.0 && mLongitude != 0.0) {
                                                    bean.latitude = mLatitude;
                                                    bean.longitude = mLongitude;
                                                }
                                                if (flag) {
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude;
                                                    // 立即上传
                                                    UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                                } else {
                                                    bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                                }
                                                mMadapter.notifyItemChanged(position);

                                                if (flag && isAdd) {
                                                    DetectBean addbean = new DetectBean();
                                                    addbean.MaxS = 0;
                                                    addbean.str = "其他照片";
                                                    addbean.info = "其他照片";
                                                    addbean.orderNo = mOrderNo;
                                                    addbean.Type = flag;
                                                    addbean.id = mId;
                                                    addbean.IsCanRemove = true;
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                    mMadapter.addData(addbean);
                                                    if (MaxItem != -1) {
                                                        MaxItem--;
                                                    }
                                                }
                                            } else {
                                                // 当生成水印图片失败时 使用拍摄图片
                                                DetectBean bean = mMadapter.getItem(position);
                                                // The slot falls back to the uncompressed camera
                                                // original.
                                                bean.url = mJpgFile.getAbsolutePath();
                                                mLatitude = mPreferencesManager.get("latitude", 0.0);
                                                mLongitude = mPreferencesManager.get("longitude", 0.0);
                                                bean.Upload_position = position;
                                                bean.orderNo = mOrderNo;
                                                if (mLatitude != 0.0 && mLongitude != 0.0) {
                                                    bean.latitude = mLatitude;
                                                    bean.longitude = mLongitude;
                                                }
                                                if (flag) {
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude;
                                                    // 立即上传
                                                    UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                                } else {
                                                    bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                                }
                                                mMadapter.notifyItemChanged(position);

                                                if (flag && isAdd) {
                                                    DetectBean addbean = new DetectBean();
                                                    addbean.MaxS = 0;
                                                    addbean.str = "其他照片";
                                                    addbean.info = "其他照片";
                                                    addbean.orderNo = mOrderNo;
                                                    addbean.Type = flag;
                                                    addbean.id = mId;
                                                    addbean.IsCanRemove = true;
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                    mMadapter.addData(addbean);
                                                    if (MaxItem != -1) {
                                                        MaxItem--;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        DetectBean bean = mMadapter.getItem(position);
                                        // Neither compression nor watermarking applies here, so
                                        // the slot holds the camera original path.
                                        bean.url = mJpgFile.getAbsolutePath();
                                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                                        bean.Upload_position = position;
                                        bean.orderNo = mOrderNo;
                                        if (mLatitude != 0.0 && mLongitude != 0.0) {
                                            bean.latitude = mLatitude;
                                            bean.longitude = mLongitude;
                                        }
                                        if (flag) {
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude;
                                            // 立即上传
                                            UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                        } else {
                                            bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                        }
                                        mMadapter.notifyItemChanged(position);

                                        if (flag && isAdd) {
                                            DetectBean addbean = new DetectBean();
                                            addbean.MaxS = 0;
                                            addbean.str = "其他照片";
                                            addbean.info = "其他照片";
                                            addbean.orderNo = mOrderNo;
                                            addbean.Type = flag;
                                            addbean.id = mId;
                                            addbean.IsCanRemove = true;
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                            mMadapter.addData(addbean);
                                            if (MaxItem != -1) {
                                                MaxItem--;
                                            }
                                        }
                                    }
                                }
                            });
                } else {// 图片不存在
                    UiUtils.makeText(mActivity, "拍摄照片不存在");
                }
            }
        } else if (requestCode == 107) {
            if (resultCode == -1) {
                // Only the first picked item is used, and only if it is an ImageMedia. An empty
                // result, a null result or a non-image leaves the slot unchanged.
                List<BaseMedia> medias = Boxing.getResult(data);
                if (medias != null && medias.size() > 0) {
                    BaseMedia baseMedia = medias.get(0);
                    if (baseMedia instanceof ImageMedia) {
                        // Picked images are compressed but never watermarked, whatever mAddress
                        // holds.
                        mPath = baseMedia.getPath();
                        // 压缩图片.
                        new Compressor(mActivity)
                                .compressToFileAsFlowable(new File(mPath))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        // The compressed copy of the picked image goes into the
                                        // slot. The picked file itself is left in place.
                                        DetectBean bean = mMadapter.getItem(position);
                                        bean.url = file.getAbsolutePath();
                                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                                        bean.Upload_position = position;
                                        // Only picker results clear isClick. Camera results leave
                                        // it as it was.
                                        bean.isClick = false;
                                        bean.orderNo = mOrderNo;
                                        if (mLatitude != 0.0 && mLongitude != 0.0) {
                                            bean.latitude = mLatitude;
                                            bean.longitude = mLongitude;
                                        }
                                        if (flag) {
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude;
                                            // 立即上传
                                            UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                        } else {
                                            bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                        }
                                        mMadapter.notifyItemChanged(position);

                                        if (flag && isAdd) {
                                            DetectBean addbean = new DetectBean();
                                            addbean.MaxS = 0;
                                            addbean.str = "其他照片";
                                            addbean.info = "其他照片";
                                            addbean.orderNo = mOrderNo;
                                            addbean.Type = flag;
                                            addbean.id = mId;
                                            addbean.IsCanRemove = true;
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                            mMadapter.addData(addbean);
                                            if (MaxItem != -1) {
                                                MaxItem--;
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    // Compression of the picked image failed, so the slot points
                                    // at the picked file itself.
                                    @Override
                                    public void accept(Throwable throwable) {
                                        DetectBean bean = mMadapter.getItem(position);
                                        bean.url = mPath;
                                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                                        bean.Upload_position = position;
                                        bean.isClick = false;
                                        bean.orderNo = mOrderNo;
                                        if (mLatitude != 0.0 && mLongitude != 0.0) {
                                            bean.latitude = mLatitude;
                                            bean.longitude = mLongitude;
                                        }
                                        if (flag) {
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude;
                                            // 立即上传
                                            UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                        } else {
                                            bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                        }
                                        mMadapter.notifyItemChanged(position);

                                        if (flag && isAdd) {
                                            DetectBean addbean = new DetectBean();
                                            addbean.MaxS = 0;
                                            addbean.str = "其他照片";
                                            addbean.info = "其他照片";
                                            addbean.orderNo = mOrderNo;
                                            addbean.Type = flag;
                                            addbean.id = mId;
                                            addbean.IsCanRemove = true;
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                            mMadapter.addData(addbean);
                                            if (MaxItem != -1) {
                                                MaxItem--;
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        } else if (requestCode == 102 && resultCode == 100) {
            // This result replaces the whole list rather than filling one slot, so position, flag
            // and isAdd play no part here.
            if (data!=null) {
                // Each TakePhotoImageBean provides url, text and info. Its order in the list sets
                // the slot order.
                ArrayList<TakePhotoImageBean> picList = (ArrayList<TakePhotoImageBean>) data.getSerializableExtra("images");
                List<DetectBean> mDetect=new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    DetectBean res = new DetectBean();
                    res.url=picList.get(i).url;
                    res.str=picList.get(i).text;
                    res.info=picList.get(i).info;
                    mLatitude = mPreferencesManager.get("latitude", 0.0);
                    mLongitude = mPreferencesManager.get("longitude", 0.0);
                    // Upload_position is the 0-based index in the returned list, while the name
                    // below uses the 1-based index.
                    res.Upload_position = i;
                    res.orderNo = mOrderNo;
                    if (mLatitude != 0.0 && mLongitude != 0.0) {
                        res.latitude = mLatitude;
                        res.longitude = mLongitude;
                    }
                    // Always the slot-number form. For example, the first image of order "A1"
                    // gives "A1_1_116.4_39.9", and every entry carries the same coordinates read
                    // from preferences.
                    res.name = mOrderNo + "_" + (i + 1) + "_" + mLongitude + "_" + mLatitude;
                    mDetect.add(res);
                }
                // Without an adapter the built list is dropped and nothing is shown.
                if (mMadapter!=null) mMadapter.setNewData(mDetect);
            }
        }
    }
}
