package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.OtherPhone;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J42: with the server's recording switch on, the driver consents, and a taken order is recorded in pieces. */
@RunWith(RobolectricTestRunner.class)
public class VoiceNoticeActivityTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver d = new AppDriver();

    @Test
    public void consentThenTheTakenOrderIsRecordedAndSentInPiecesOfAtMostTheLimit() throws Exception {
        new OtherPhone(server).get("admin/global?driverVoiceSwitch=1");
        d.place(31.2304, 121.4737).open(new Intent(RuntimeEnvironment.getApplication(), loginActivity.class));
        d.type("input_name", "13800000001").type("input_pwd", "123456").click("next");
        d.until(VoiceNoticeActivity.class);
        d.click("agreen");
        assertEquals("请勾选我已阅读并同意", d.toast());
        TextView link = (TextView) d.view("checkbox_content");
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        d.until(VoiceNoticeWebviewActivity.class).findViewById(com.zendanor.app.driver.R.id.agreen).performClick();
        d.until(VoiceNoticeActivity.class);
        assertTrue(((CheckBox) d.view("checkbox")).isChecked());
        d.click("agreen");
        d.until(HomeActivity.class);
        assertFalse((boolean) SPUtils.getParam(d.current(), "IsOpenVoice", true));

        d.until(() -> d.dialog() == null || !d.shown("meet_car").isEmpty());
        while (d.dialog() != null) {
            d.clickText("确认");
        }
        d.until(() -> !d.shown("meet_car").isEmpty());
        d.click("meet_car");
        d.until(() -> d.dialog() instanceof IosDialog);
        d.clickText("确定");
        File records = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zendanor/record/");
        d.until(() -> records.list() != null && records.list().length == 1);
        String first = records.list()[0];
        // the seed's period is 300 s, its limit 60 s: a piece ends, is sent (then deleted) and the next one starts
        d.advance(60_000);
        d.until(() -> records.list().length == 1 && !first.equals(records.list()[0]));
        assertFalse(Arrays.asList(records.list()).contains(first));
    }
}
