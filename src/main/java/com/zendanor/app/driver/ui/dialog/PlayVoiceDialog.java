/*
 * Shows a recording indicator of four images that SetShow lights up cumulatively by step. The
 * views are looked up in onCreate, so SetShow only works after the dialog has been shown. Neither
 * the back key nor an outside touch dismisses it, so the caller must close it.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.zendanor.app.driver.R;

public class PlayVoiceDialog extends Dialog {

    private Context context;

    public PlayVoiceDialog(@NonNull Context context) {
        super(context, R.style.Theme_audioDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
    private ImageView mForth;
    private ImageView mThree;
    private ImageView mTwo;
    private ImageView mOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_voice_layout_dialog);
        mForth = (ImageView)findViewById(R.id.forth);
        mThree = (ImageView)findViewById(R.id.three);
        mTwo = (ImageView)findViewById(R.id.two);
        mOne = (ImageView)findViewById(R.id.one);
    }

    /**
     * step 0 shows one image, 1 shows two, 2 shows three and 3 shows all four; any other value
     * leaves visibility unchanged.
     */
    public void SetShow(int step){

        // Before onCreate all four references are null and the call returns; after onCreate they
        // are set together.
        if (mOne==null&&mTwo==null&&mThree==null&&mForth==null){
            return;
        }

        // Lower images stay visible as the step rises, so step 2 shows one, two and three and
        // hides only the fourth.
        switch (step){
            case 0:
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.INVISIBLE);
                mThree.setVisibility(View.INVISIBLE);
                mForth.setVisibility(View.INVISIBLE);
                break;

            case 1:
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.VISIBLE);
                mThree.setVisibility(View.INVISIBLE);
                mForth.setVisibility(View.INVISIBLE);
                break;

            case 2:
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.VISIBLE);
                mThree.setVisibility(View.VISIBLE);
                mForth.setVisibility(View.INVISIBLE);
                break;

            case 3:
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.VISIBLE);
                mThree.setVisibility(View.VISIBLE);
                mForth.setVisibility(View.VISIBLE);
                break;
        }
    }
}
