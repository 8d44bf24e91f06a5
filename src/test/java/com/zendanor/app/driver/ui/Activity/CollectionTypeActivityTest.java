package com.zendanor.app.driver.ui.Activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.OtherPhone;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.ui.Fragment.SignInFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J28: a cash order's pay block in the in-task list shows a QR code that the customer scans to pay. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTypeActivityTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver d = new AppDriver();

    @Test
    public void theCustomerPaysThroughTheShownQrCode() throws Exception {
        String order = "ZD202405010004";
        OtherPhone phone = new OtherPhone(server).take(order, false);
        SignInFragmentTest.openInTaskList(d);
        d.click("pay_layout", 0);
        d.click("pay_zhifubao");
        d.until(CollectionTypeActivity.class);
        assertEquals("支付宝收款", d.text("title"));
        ImageView qr = (ImageView) d.view("zxing_imag");
        d.until(() -> qr.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(scanned, scanned.contains("/pay?orderNo=" + order + "&channel=alipay_qr"));
        phone.get("pay/confirm?orderNo=" + order);
        assertTrue(phone.call("GetOrderInfoServlet", "orderNo", order).contains("\"payStatus\":3"));
    }
}
