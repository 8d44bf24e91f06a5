package com.zendanor.app.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendanor.app.driver.R;

/**
 * iOS-style sheet at the bottom of the screen: one button per title, then the cancel button.
 * A title button reports its index (in the order given) and then isCancel false; the cancel
 * button, the back key or a touch outside report isCancel true.
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

    private String mCancelTitle = "取消";
    private String[] mTitles = new String[0];
    private ActionSheetListener mListener;
    private boolean isCancel = true;

    private ActionSheet(@NonNull Context context) {
        super(context, R.style.ios_bottom_dialog);
    }

    /**
     * The sheet is a dialog of the given context, so the fragment manager is not needed.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_sheet_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        LinearLayout buttons = (LinearLayout) findViewById(R.id.action_sheet_buttons);
        for (int i = 0; i < mTitles.length; i++) {
            TextView button = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.action_sheet_item_layout, buttons, false);
            button.setText(mTitles[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            buttons.addView(button);
        }
        TextView cancel = (TextView) findViewById(R.id.action_sheet_cancel);
        cancel.setText(mCancelTitle);
        cancel.setOnClickListener(this);
        setOnDismissListener(dialog -> {
            if (mListener != null)
                mListener.onDismiss(ActionSheet.this, isCancel);
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.action_sheet_cancel) {
            isCancel = false;
            if (mListener != null)
                mListener.onOtherButtonClick(this, (Integer) view.getTag());
        }
        dismiss();
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static class Builder {
        private final ActionSheet mSheet;

        private Builder(Context context) {
            mSheet = new ActionSheet(context);
        }

        public Builder setCancelButtonTitle(String title) {
            mSheet.mCancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mSheet.mTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mSheet.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mSheet.mListener = listener;
            return this;
        }

        public ActionSheet show() {
            mSheet.show();
            return mSheet;
        }
    }
}
