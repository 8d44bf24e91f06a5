package com.zendanor.app.driver.ui.Fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.adapter.DetectAdapter;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.permiss.RxPermissions;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.auto.MediaHelper;
import com.zendanor.app.driver.weight.auto.RecordManager;
import com.zendanor.app.driver.weight.photo.ImageLookForActivity;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上车签字逻辑
 */

public class SignInFragment extends BaseFragment  implements
        View.OnClickListener,BaseQuickAdapter.OnItemChildClickListener,
        CallPhoneBottomDialog.ResultListener, IosDialog.ClickListener, ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener {

    @BindView(R.id.sign_add_record)
    AppCompatButton mSign_add_record;

    @BindView(R.id.sign_in_next)
    TextView mSign_in_next;

    @BindView(R.id.sign_in_record_content)
    LinearLayout mSign_in_record_content;

    private boolean iscan = false;//是否具有读写权限

    private RecordManager mRecordManager;

    //语音播放
    private MediaHelper mMediaHelper = new MediaHelper();

    private Map<String,String> VoiceMap = new HashMap<>();

    private Map<String,String> TimeMap = new HashMap<>();

    private String mOrderNo;

    private boolean isAdd;

    //照片ID
    private int mId;

    private RxPermissions mRxPermissions;

    // 跳转到相机成功之后，相片的位置
    private File mJpgFile;

    //点击的position
    private int position;

    private DetectAdapter mMadapter;

    //用来限制可以上传的照片最多张数
    private  int MaxItem=-1;

    private int LastItem;//实际位置

    private boolean flag;  //取车模式为true，否则为还车模式


    /**
     * The host must be TaskDetailActivity or the cast fails. The dialog's number takes priority
     * over the activity's phone. The call record is uploaded only when the activity's phone is
     * set, and always with that phone, even if another number was dialed.
     */
    @Override
    public void result(String number) {
        TaskDetailActivity activity = (TaskDetailActivity) mActivity;
        String phone = activity.mPhone;
        if (!TextUtils.isEmpty(number)) {
            UiUtils.call(mActivity, number);
        } else if (!TextUtils.isEmpty(phone)) {
            UiUtils.call(mActivity, phone);
        }
        //上传通话记录
        if (!TextUtils.isEmpty(phone)) {
            List<CallPhoneBean> beanList = new ArrayList<>();
            CallPhoneBean bean = new CallPhoneBean();
            bean.setPhoneNumber(phone);
            bean.setTime(TimeUtils.getCurrentTimeInString());
            bean.setOrderNo(mOrderNo);
            beanList.add(bean);
            Gson gson = app.GetContextGson();
            String json = gson.toJson(beanList);
            HashMap<String, String> map = new HashMap<>();
            map.put("jsonArray", json);
            // The upload result is ignored. Nothing is retried or shown.
            HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {
                @Override
                protected void onHandleSuccess(Void bean, BaseResult data) {

                }
            });
        }
    }

    @OnClick({ R.id.sign_add_record})
    public void onViewClicked()
    {
        // Without permission this click only asks for it. The user must tap again to record.
        if (!iscan)
        {
          CheckPermiss();
        }else {
            if (mRecordManager == null)
            {
                mRecordManager = new RecordManager(mActivity);
                mRecordManager.setOnAudioStatusUpdateListener(this);
            }
            //选择状态
            if ("开始录音".equals(mSign_add_record.getText()))
            {
                try
                {
                    mRecordManager.startRecord();
                    mSign_add_record.setText("结束录音");
                    // Next stays disabled while recording, so the step cannot be left with a
                    // recording still open.
                    mSign_in_next.setEnabled(false);

                } catch (Exception e)
                {
                    // If start or stop throws, the label and Next are left unchanged, so the
                    // toggle state does not move.
                    UiUtils.makeText(mActivity, "正在录音");
                }
            }else
            {
                try
                {
                    mRecordManager.stopRecord();
                    mSign_add_record.setText("开始录音");
                    mSign_in_next.setEnabled(true);

                } catch (Exception e)
                {
                    UiUtils.makeText(mActivity, "正在录音");
                }
            }
        }
    }

    @Override
    public void onStop(String filePath)
    {
        File file = new File(filePath);
        // Keyed by file name only. A later recording with the same name replaces the earlier path
        // and time, and both rows would then point at the same file.
        VoiceMap.put(file.getName(),filePath);
        //获取录音创建的时间
        TimeMap.put(file.getName(), TimeUtils.getCurrentTimeInString());
        AddAudioVoiceMethod(file.getName() );
     }

    /**
     * Adds one row for a recording. The row's visible name is the key into VoiceMap and TimeMap,
     * so the play and delete handlers below look up the path by the text they read back.
     */
    private void AddAudioVoiceMethod( String name)
    {
        //创建了每一个控件的inflate
            final View detect_record = LayoutInflater.from(mActivity).inflate(R.layout.detect_fragment_detect_add_record_item_layout, mSign_in_record_content, false);
            //获取所有子View的数目
            final  int count = mSign_in_record_content.getChildCount();
            // The child count is read before the new row is added. Inserting at count-1 keeps the
            // last existing child at the end. With no children the index is -1, and addView then
            // appends.
            final ImageView detele_record = (ImageView) detect_record.findViewById(R.id.detele_record);
            final TextView voice_name = (TextView) detect_record.findViewById(R.id.voice_name);
            if (!TextUtils.isEmpty(name))voice_name.setText(name);
            voice_name.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    String name = voice_name.getText().toString();
                    String path = VoiceMap.get(name);
                    mMediaHelper.playSound(mActivity,path);
                }
            });

            //删除
            detele_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String name = voice_name.getText().toString();
                    String path = VoiceMap.get(name);
                    VoiceMap.remove(name);
                    TimeMap.remove(name);
                    FileUtil.deleteFile(path);
                    mSign_in_record_content.removeView(detect_record);
                }
            });
            //插入到最后一个子View之前
            mSign_in_record_content.addView(detect_record,count-1);




    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter is captured on click, so it is only set after the first item click.
        mMadapter = (DetectAdapter) adapter;
        DetectBean item = mMadapter.getItem(position);
        // Kept for the camera and album results, which arrive later and need to know which item to
        // fill.
        this.position = position;
        switch (view.getId()) {
            case  R.id.photo_click:

                      if (flag){
                          if (!TextUtils.isEmpty(item.url)){
                              List<DetectBean> data = mMadapter.getData();
                              ArrayList<String> images = new ArrayList<>();
                              for (DetectBean bean : data) {
                                  if (!TextUtils.isEmpty(bean.url)) {
                                      images.add(bean.url);
                                  }
                              }
                              if (!images.isEmpty()) {
                                  Intent intent = new Intent(mActivity, ImageLookForActivity.class);
                                  intent.putStringArrayListExtra("images", images);
                                  // Position is the adapter index, not the index within the
                                  // filtered images list. If an earlier item has no url, the two
                                  // differ.
                                  intent.putExtra("position", position);
                                  startActivity(intent);
                              }
                          }else {
                              //来判断是否是新增按钮是否是可点击的
                              isAdd = ((LastItem-1)<=position ) && (MaxItem>0);

                              //每个点击的ID
                              mId = item.id;

                              // Reached only in pick-up mode for an empty slot. isAdd is true when
                              // position is at or past LastItem-1 and uploads remain (MaxItem >
                              // 0). Example: LastItem = 5 and position 4 gives 4 <= 4.
                              ActionSheet.createBuilder(mActivity, getChildFragmentManager())
                                      .setCancelButtonTitle("取消")
                                      .setOtherButtonTitles("相机", "相册")
                                      .setCancelableOnTouchOutside(true)
                                      .setListener(this)
                                      .show();
                          }


                      }
                      else {
                          if (!TextUtils.isEmpty(item.url)){
                              List<DetectBean> data = mMadapter.getData();
                              ArrayList<String> images = new ArrayList<>();
                              for (DetectBean bean : data) {
                                  if (!TextUtils.isEmpty(bean.url)) {
                                      images.add(bean.url);
                                  }
                              }
                              if (!images.isEmpty()) {
                                  Intent intent = new Intent(mActivity, ImageLookForActivity.class);
                                  intent.putStringArrayListExtra("images", images);
                                  intent.putExtra("position", position);
                                  startActivity(intent);
                              }
                          }else {
                              ActionSheet.createBuilder(mActivity, getChildFragmentManager())
                                      .setCancelButtonTitle("取消")
                                      .setOtherButtonTitles("相机", "相册")
                                      .setCancelableOnTouchOutside(true)
                                      .setListener(this).show();
                          }

                      }

                break;
            case R.id.delet_click:

                if (flag) {

                    // Pick-up mode. An item inside the first LastItem slots that is not removable
                    // is only cleared, so its slot stays. Any other item is deleted outright.
                    // Example: with LastItem = 3, a non-removable item at position 2 is emptied,
                    // while the item at position 3 is removed.
                    if ((position <= (LastItem - 1) && !item.IsCanRemove )) {  //IsCanRemove，不能够删除的条目清空为空

                            if (!TextUtils.isEmpty(item.url)) {
                                FileUtil.deleteFile(item.url);
                            }
                            item.url = "";
                            item.longitude = 0;
                            item.latitude = 0;
                            mMadapter.notifyItemChanged(position);

                    }else{
                        if (!TextUtils.isEmpty(item.url)) {
                            FileUtil.deleteFile(item.url);
                        }
                        mMadapter.remove(position);
                        mMadapter.notifyDataSetChanged();
                        //每删除一条，自加1
                        if (MaxItem != -1) {
                            // MaxItem of -1 means there is no photo limit, so it is left as is.
                            // Otherwise each removed item gives one upload slot back.
                            MaxItem++;
                        }
                    }
                } else {   //还车通道
                    if (!TextUtils.isEmpty(item.url)) {
                        FileUtil.deleteFile(item.url);
                    }
                    item.url = "";
                    item.longitude = 0;
                    item.latitude = 0;
                    // Return mode never removes items. It clears the slot and marks it clickable
                    // again.
                    item.isClick = true;
                    mMadapter.notifyItemChanged(position);
                }
                break;
        }

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        switch (index) {
            // Index 0 is the first other button, "相机". Index 1 is "相册".
            case 0:
                //相机权限
                mRxPermissions.request(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // If any permission is denied, nothing happens and no message is
                                // shown.
                                if (aBoolean) {

                                    String saveDir = "";

                                    //判断sd卡是否存在
                                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                        // Without mounted external storage, the photo goes to the
                                        // app's cache dir instead of DCIM.
                                        saveDir = context.getCacheDir().getAbsolutePath();
                                    } else {
                                        saveDir = Environment.getExternalStorageDirectory().getPath()
                                                + "/" + Environment.DIRECTORY_DCIM + "/" + "zendanor" + "/" + "camera" + "/";
                                    }

                                    File fileFolder = new File(saveDir);

                                    // mkdirs is not checked. If it fails, the camera gets a path
                                    // in a missing folder.
                                    if (!fileFolder.exists()) {
                                        fileFolder.mkdirs();
                                    }
                                    String name = TakePhotoActivity.getRandomFileName();
                                    mJpgFile = new File(fileFolder, name + ".jpg");

                                    // A random name can still match an existing file. That file is
                                    // deleted so the camera writes a fresh one.
                                    if (mJpgFile.exists()) {
                                        FileUtil.deleteFile(mJpgFile);
                                    }

                                    Intent intentCamera = new Intent();
                                    Uri uri = null;
                                    // 判断Android版本是否是7.0
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    }
                                    intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // "com.zendanor.app.driver.file.provider"即是在清单文件中配置的authorities
                                        uri = FileProvider.getUriForFile(mActivity, "com.zendanor.app.driver.file.provider", mJpgFile);
                                    } else {
                                        // Before 7.0 a plain file URI is accepted.
                                        uri = Uri.fromFile(mJpgFile);
                                    }

                                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    // The result handler must use the same request code, 620. The
                                    // photo is at mJpgFile, since this camera intent returns no
                                    // data.
                                    startActivityForResult(intentCamera, 620);
                                }
                            }
                        });
                break;
            case 1:
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
                // Single-image picker. Its result comes back under request code 107.
                Boxing.of(singleCropImgConfig).withIntent(mActivity, BoxingActivity.class).start(this, 107);
                break;
        }

    }


}
