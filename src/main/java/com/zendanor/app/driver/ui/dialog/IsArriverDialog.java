package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendanor.app.driver.R;

/**
 * Asks whether the driver goes to (or has reached) the order's destination: the prompt, then the
 * destination, with 否 (cancel) and 是 (comfirm). The listener gets the dialog and closes it
 * itself; only the two buttons act.
 */
public class IsArriverDialog extends Dialog implements View.OnClickListener {
    private String destination;
    private String prompt;
    private HasNewVersionDialog.ClickListener listener;

    /**
     * servicetypeid is taken for the callers' sake; the text is the same for every service type.
     */
    public IsArriverDialog(Activity activity, String servicetypeid, String destination, String prompt) {
        super(activity, R.style.alert_dialog_new);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.destination = destination;
        this.prompt = prompt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_arriver_dialog_layout);
        ((TextView) findViewById(R.id.dialog_content)).setText(prompt);
        ((TextView) findViewById(R.id.address)).setText(destination);
        findViewById(R.id.no).setOnClickListener(this);
        findViewById(R.id.yes).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            dismiss();
        } else if (view.getId() == R.id.yes) {
            listener.comfirm(this);
        } else {
            listener.cancel(this);
        }
    }

    public void SetClickListener(HasNewVersionDialog.ClickListener listener) {
        this.listener = listener;
    }
}
