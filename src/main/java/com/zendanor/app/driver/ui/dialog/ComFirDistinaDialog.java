/*
 * Asks the user to confirm a destination by showing a shop name and address with no and yes
 * buttons. The dialog cannot be cancelled by the back key or an outside touch, so one of the two
 * buttons ends it. ButterKnife binds the views in onCreate and releases them in onStop. Each
 * button dismisses the dialog before telling ClickTypeListener which one was chosen.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendanor.app.driver.R;

public class ComFirDistinaDialog extends Dialog {
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.no)
    TextView mNo;
    @BindView(R.id.yes)
    TextView mYes;
    private Unbinder mBind;
    private String name;
    private String address;
    private Context context;

    public ComFirDistinaDialog(@NonNull Context context, String name, String address) {
        super(context, R.style.alert_dialog_new);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.name = name;
        this.address = address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comfirdistina_dialog_layout);
        // Binding must follow setContentView, or the annotated views would not be found.
        mBind = ButterKnife.bind(this);
        mShopName.setText(name);
        mAddress.setText(address);
    }

    @Override
    protected void onStop() {
        // Releases the view references bound in onCreate.
        mBind.unbind();
        super.onStop();
    }

    @OnClick({R.id.no, R.id.yes})
    public void onViewClicked(View view) {
        // Dismissing first means the dialog closes even when no listener is set.
        dismiss();
        switch (view.getId()) {
            case R.id.no: {
                if (listener != null) {
                    listener.no();
                }
                break;
            }
            case R.id.yes: {
                if (listener != null) {
                    listener.yes();
                }
                break;
            }
        }
    }

    /**
     * 监听事件
     */
    private ClickTypeListener listener;

    public void SetClickTypeListener(ClickTypeListener listener) {
        this.listener = listener;
    }

    public interface ClickTypeListener {
        void no();

        void yes();
    }
}
