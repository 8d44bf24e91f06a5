/*
 * Shows a checklist built from memo strings, lets the user call the customer, and hands off to a
 * FinishListener once every item is ticked. onCreate wraps each string in an unticked
 * PazlMemoBean. Each item tap flips that bean's flag and its CheckBox, then IsCanNext decides
 * whether the next image is enabled. Calling the customer also uploads a one-entry call record for
 * orderNo. The dialog does not dismiss itself on next; the listener receives it and decides.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.PazlMemoBean;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.adapter.PazlMemoListAdapter;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaZlMemoDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private Activity context;
    private List<String> memo;
    private FinishListener listener;
    private ImageView mClick_next;
    private PazlMemoListAdapter mAdapter;
    private String phone;
    private String orderNo;

    /**
     * orderNo and phone are kept only for the call action and the uploaded call record; memo must
     * be non-null because onCreate iterates it.
     */
    public PaZlMemoDialog(@NonNull Activity context,String orderNo,String phone, List<String> memo) {
        super(context, R.style.alert_dialog_new);
        this.memo = memo;
        this.phone = phone;
        this.context = context;
        this.orderNo = orderNo;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pazl_memo_dialog_layout);
        TextView title_call_custrom = (TextView)findViewById(R.id.title_call_custrom);
        RecyclerView other_recy = (RecyclerView) findViewById(R.id.other_recy);
        mClick_next = (ImageView) findViewById(R.id.click_next);
        // Starts disabled so next cannot fire until items are ticked; with an empty memo list no
        // item can be tapped, so it stays disabled even though IsCanNext would return true.
        mClick_next.setEnabled(false);
        ImageView close = (ImageView) findViewById(R.id.close);
        other_recy.setLayoutManager(new LinearLayoutManager(context));
        other_recy.setHasFixedSize(true);

        List<PazlMemoBean> beanList = new ArrayList<>();
        for (String str:memo){
            PazlMemoBean bean = new PazlMemoBean();
            bean.setTitle(str);
            bean.setFalg(false);
            beanList.add(bean);
        }

        mAdapter = new PazlMemoListAdapter(beanList);
        mAdapter.setOnItemClickListener(this);
        other_recy.setAdapter(mAdapter);

        title_call_custrom.setOnClickListener(this);
        close.setOnClickListener(this);
        mClick_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.title_call_custrom:
                UiUtils.call(context, phone);

                // The record is sent as a JSON array holding one CallPhoneBean, posted under the
                // form key "jsonArray"; the success handler does nothing, so the upload result
                // never changes the dialog.
                List<CallPhoneBean> beanList = new ArrayList<>();
                CallPhoneBean bean = new CallPhoneBean();
                bean.setPhoneNumber(phone);
                bean.setTime(TimeUtils.getCurrentTimeInString());
                bean.setOrderNo(orderNo);
                beanList.add(bean);

                Gson gson = app.GetContextGson();
                String json = gson.toJson(beanList);
                HashMap<String,String> map = new HashMap<>();
                map.put("jsonArray",json);
                HttpInfo.UploadCallRecordsServlet(context, map, new BaseNoNoticeObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {

                    }
                });

                break;
            case R.id.click_next:
                // Checked again here as well as in onItemClick, so listener.finish runs only when
                // every bean is flagged; otherwise a prompt asks the user to tick all items.
                if (IsCanNext(mAdapter)){
                    if (listener!=null){
                        listener.finish(this);
                    }
                }else {
                    UiUtils.makeText(context,"请勾选全部材料");
                }
                break;
        }
    }

    public interface FinishListener{
        public void finish(Dialog dialog);
    }

    public void setFinishListener(FinishListener listener){
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Replaces the field with the clicked adapter, so IsCanNext reads the same data the user
        // just changed.
        mAdapter = (PazlMemoListAdapter) adapter;
        PazlMemoBean item = mAdapter.getItem(position);
        CheckBox other_check = (CheckBox) view.findViewById(R.id.other_check);
        // The bean flag, not the CheckBox, is the state that counts; the box is set to match it so
        // a tapped row toggles both together.
        if (item.isFalg()){
            other_check.setChecked(false);
            item.setFalg(false);
        }else {
            other_check.setChecked(true);
            item.setFalg(true);
        }



        // Selected and enabled move together: with three items and two ticked, IsCanNext is false
        // and next stays dimmed and unclickable.
        if (IsCanNext(mAdapter)){
            mClick_next.setSelected(true);
            mClick_next.setEnabled(true);
        }else {
            mClick_next.setSelected(false);
            mClick_next.setEnabled(false);
        }

    }

    /**
     * Returns false for a null adapter and on the first unticked bean; an empty list has no
     * unticked bean and so yields true.
     */
    private boolean IsCanNext(PazlMemoListAdapter adapter) {

        if (adapter!=null){
            List<PazlMemoBean> data = adapter.getData();
            for (PazlMemoBean bean:data){
                if (!bean.isFalg()){
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
