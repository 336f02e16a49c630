/*
 * Drives the started app through its transfer screens under Robolectric against TestServer,
 * checking both what each screen shows and what the server records. Every test except the scan
 * test reaches its screen from the home list through btcDetail. The taps then lead on to trade
 * detail, send, receive or the pay-password screen. All the CNY figures follow one BTC price,
 * 648000 / 1.5 = 432000 CNY per BTC. qr decodes the code the receive screen draws and preview
 * turns text into camera frames for the scan screen, so the scan test reads one screen's code and
 * feeds it to another.
 */
package com.welderia.bizshop.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.InputPayPwdActivity;
import com.welderia.bizshop.activity.financing.FinancingDetailActivity;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.ReceiveEntity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The transfer jobs from the app's start: currency detail and records, send, receive, scan to send. */
public class TransferJobsTest extends Screens {

    @Before
    public void seen() {
        // Every test here calls start only after this, so whatever firstUseDone records is in
        // place before the app launches.
        firstUseDone();
    }

    /** The BTC detail screen of the started app, its records loaded. */
    private CurrencyDetailActivity btcDetail() {
        // Row 0 is taken as BTC: the home list must hold at least three rows before it is tapped.
        // The wait on records lets callers read the first record row at once.
        waitFor(() -> rows(main, R.id.recyclerView_home) >= 3);
        tap(row(main, R.id.recyclerView_home, 0));
        CurrencyDetailActivity detail = open(CurrencyDetailActivity.class);
        waitFor(() -> rows(detail, R.id.recyclerView_cd) > 0);
        return detail;
    }

    @Test
    public void currencyDetailAndRecords() {
        start(true, "BTC", "1.5");
        CurrencyDetailActivity detail = btcDetail();
        assertEquals("1.5000 BTC", text(detail, R.id.txt_currency_cd));
        // 1.5 × 432000 = 648000.00; the coin amount is shown with four decimals and the cash with
        // two.
        assertEquals("≈ 648000.00 CNY", text(detail, R.id.txt_cash_cd));
        assertEquals("转入理财账户，年利率高达 +12.00% ↑", text(detail, R.id.txt_rate_deteil_cd));
        View record = row(detail, R.id.recyclerView_cd, 0);
        assertEquals("接收", text(record, R.id.txt_type));
        // The record shows the amount as stored, "+1.5", not padded to four decimals like the
        // balance line.
        assertEquals("+1.5BTC", text(record, R.id.txt_currency));
        assertEquals("已完成", text(record, R.id.txt_state));

        tap(record);
        TradeDetailActivity trade = open(TradeDetailActivity.class);
        assertEquals("+1.5BTC", text(trade, R.id.txt_currency_td));
        assertEquals("CNY ¥648000.00", text(trade, R.id.txt_cash_td));
        assertEquals("已完成", text(trade, R.id.txt_state_td));
        String tx = text(trade, R.id.txt_id_td);
        // The copy button puts the transaction id on the clipboard, and tapping the id starts a
        // view intent whose data ends with that same id.
        tap(trade, R.id.img_copy_td);
        assertEquals(tx, clipboard());
        tap(trade, R.id.txt_id_td);
        Intent browser = shadowOf(trade).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://btc.explorer.example/tx/" + tx, browser.getDataString());

        // the plan line opens that plan's detail
        tap(detail, R.id.layout_rate_detail_cd);
        // started hands back the intent that opens FinancingDetailActivity; the plan travels in
        // its "entity" extra.
        Intent plan = started(FinancingDetailActivity.class);
        assertEquals(3, ((BiPlanDetailEntity) plan.getParcelableExtra("entity")).getId());
    }

    @Test
    public void sendWithFeeAndPayPassword() {
        // The address belongs to another user of the same server, which is what makes the fee drop
        // to none below.
        String otherToken = otherUser();
        String address = TestServer.post("api/v1/asset/receive", otherToken, "currency_id", "1")
                .getAsJsonObject("data").get("address").getAsString();
        start(true, "BTC", "1.5");
        CurrencyDetailActivity detail = btcDetail();
        tap(detail, R.id.layout_send_cd);
        SendMoneyActivity send = open(SendMoneyActivity.class);
        // fee of a chain transfer, then none for an address of this server
        waitFor(() -> text(send, R.id.txt_fee_sm).equals("0.0005"));
        assertEquals("BTC ≈ ¥216.00", text(send, R.id.txt_fee_rate_sm));
        EditText addr = send.findViewById(R.id.edt_addr_sm);
        addr.setText(address);
        // The address is checked when focus leaves the field, so after setText the focus listener
        // is called by hand with false.
        addr.getOnFocusChangeListener().onFocusChange(addr, false);
        waitFor(() -> text(send, R.id.txt_fee_sm).equals("站内秒到账，无手续费"));
        ((EditText) send.findViewById(R.id.edt_currency_sm)).setText("0.5");
        // Typing the coin amount fills the cash field: 0.5 × 432000 = 216000.00.
        assertEquals("216000.00", text(send, R.id.edt_cash_sm));
        assertTrue(send.findViewById(R.id.btn_send_sm).isEnabled());

        tap(send, R.id.btn_send_sm);
        InputPayPwdActivity pay = open(InputPayPwdActivity.class);
        // A wrong password first: the error toast shows and the pay screen stays open, so the
        // retry happens in the same screen.
        typePayPassword(pay, "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        typePayPassword(pay, TestServer.PAY_PASSWORD);
        // The right password finishes the pay screen once the server accepts the transfer.
        waitFor(pay::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // the results chain back to the home tab, which reloads
        back(send, pay);
        back(detail, send);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        back(main, detail);
        // 1.5 − 0.5 = 1.0000 on the home row: no fee is taken for an address on this server.
        waitFor(() -> text(row(main, R.id.recyclerView_home, 0), R.id.txt_currency).equals("1.0000"));

        // The newest record on each side: the sender's −0.5 of type 2, the receiver's 0.5 of type
        // 1, and the receiver's balance is now 0.5.
        JsonObject sent = TestServer.post("api/v1/asset/recordList", token(), "currency_id", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("-0.5", sent.get("amount").getAsString());
        assertEquals(2, sent.get("type").getAsInt());
        JsonObject received = TestServer.post("api/v1/asset/recordList", otherToken, "currency_id", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("0.5", received.get("amount").getAsString());
        assertEquals(1, received.get("type").getAsInt());
        assertEquals("0.5", TestServer.post("api/v1/asset/assetList", otherToken)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void receiveWithQr() {
        start(true, "BTC", "1.5");
        CurrencyDetailActivity detail = btcDetail();
        tap(detail, R.id.layout_receive_cd);
        ReceiveMoneyAddrActivity receive = open(ReceiveMoneyAddrActivity.class);
        String address = text(receive, R.id.txt_addr_rma);
        assertTrue(address.startsWith("bc1q"));
        // Waits until the image is a bitmap; once it is, qr throws instead of returning null if no
        // code can be read from it.
        waitFor(() -> qr(receive) != null);
        assertEquals("bitcoin:" + address, qr(receive));

        // The amount dialog converts as it is typed, 0.1 × 432000 = 43200.00, and confirming adds
        // "?amount=0.1" to the code's URI.
        tap(receive, R.id.txt_set_rma);
        ((EditText) dialog().findViewById(R.id.edt_currency_dialog)).setText("0.1");
        assertEquals("43200.00", dialogText(R.id.edt_cash_dialog));
        tap(dialog().findViewById(R.id.layout_confirm_dialog));
        assertEquals("收款金额：0.1BTC ≈ CNY ¥43200.00", text(receive, R.id.txt_receive_money_rma));
        assertEquals("bitcoin:" + address + "?amount=0.1", qr(receive));

        tap(receive, R.id.img_copy_rma);
        assertEquals(address, clipboard());
        // Saving writes one image into the folder named after the package under the public
        // Pictures directory; exactly one file is expected there.
        tap(receive, R.id.txt_save_rma);
        waitFor(() -> receive.getString(R.string.qr_save_ok).equals(ShadowToast.getTextOfLatestToast()));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), receive.getPackageName());
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void scanToSend() {
        // the receive screen of another user's EOS (a memo chain) shows the code to scan
        String otherToken = otherUser();
        // The receive entity is parsed with fastjson from the server's data so the receive screen
        // can be opened with it directly.
        ReceiveEntity eos = JSONObject.parseObject(TestServer.post("api/v1/asset/receive", otherToken, "currency_id", "4")
                .get("data").toString(), ReceiveEntity.class);
        start(true);
        // The 5 EOS are deposited after start, enough for the 2 typed on the send screen.
        TestServer.get().deposit(tel, "EOS", "5");
        ReceiveMoneyAddrActivity shown = screen(ReceiveMoneyAddrActivity.class, bundle("entity", eos));
        waitFor(() -> qr(shown) != null);
        String code = qr(shown);
        // The tag is carried twice, as memo and as destinationTag, and both equal the entity's
        // address tag.
        assertEquals("eos:bizshopdepot?memo=" + eos.getAddress_tag() + "&destinationTag=" + eos.getAddress_tag(), code);

        tap(main, R.id.img_menu_home);
        tap(main, R.id.menu_yun_scan_home);
        // the camera permission, asked through the home tab
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The grant goes to the shadow application and the result is delivered by hand, with 0 as
        // the granted code; after that the scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{0});
        CaptureActivity capture = open(CaptureActivity.class);
        preview(capture, code);
        // Reading the code finishes the scan screen, and back hands its result to main, which
        // opens the send screen.
        assertTrue(capture.isFinishing());
        back(main, capture);

        SendMoneyActivity send = open(SendMoneyActivity.class);
        // The scheme picks EOS, the path fills the address and the tag fills the note; the address
        // is on this server, so the send is fee-free.
        assertEquals("发送 EOS", text(send, R.id.txt_title_bar));
        assertEquals("bizshopdepot", text(send, R.id.edt_addr_sm));
        assertEquals(eos.getAddress_tag(), text(send, R.id.edt_note_sm));
        waitFor(() -> text(send, R.id.txt_fee_sm).equals("站内秒到账，无手续费"));
        ((EditText) send.findViewById(R.id.edt_currency_sm)).setText("2");
        assertTrue(send.findViewById(R.id.btn_send_sm).isEnabled());
    }

    /** The text of the QR code the receive screen shows, or null while it shows none. */
    static String qr(ReceiveMoneyAddrActivity receive) {
        // Any drawable that is not a bitmap, including none, gives null, so callers can poll with
        // waitFor.
        ImageView img = receive.findViewById(R.id.img_qr_rma);
        if (!(img.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // Pixels are copied row by row with the stride set to the width, as the ARGB array that
        // RGBLuminanceSource turns into luminance.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // PURE_BARCODE tells ZXing the image holds only an unrotated code with its margin, so
            // it reads the modules directly instead of searching for the code.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            throw new AssertionError("no QR code shown", e);
        }
    }

    /**
     * Shows the camera nothing, then a QR code of text until the scan screen reads it: preview frames (NV21, the code
     * drawn in the luminance plane), each time with the next mask pattern, as a moving camera gives
     * frames that differ (ZXing misses a few perfectly drawn codes).
     */
    static void preview(CaptureActivity capture, String text) {
        try {
            // The camera is a private field of CaptureActivity, read by reflection so that its
            // shadow can deliver preview frames.
            java.lang.reflect.Field field = CaptureActivity.class.getDeclaredField("camera");
            field.setAccessible(true);
            Camera camera = (Camera) field.get(capture);
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The code square is 40 pixels smaller than the shorter side and is drawn at offset
            // 20, leaving a white margin. For example, a 640×480 preview gives a 440-pixel square
            // covering columns and rows 20 to 459.
            int side = Math.min(size.width, size.height) - 40;
            // NV21 holds a width×height luminance plane followed by interleaved chroma of half
            // that size, hence × 3 / 2.
            byte[] blank = new byte[size.width * size.height * 3 / 2];
            shadowOf(camera).invokePreviewCallback(blank);                     // no code in sight yet: keeps scanning
            assertFalse(capture.isFinishing());
            // The loop stops as soon as the scan screen finishes. If none of the eight masks is
            // read, it ends quietly and leaves the caller's assertion to fail.
            for (int mask = 0; mask < 8 && !capture.isFinishing(); mask++) {
                byte[] frame = new byte[size.width * size.height * 3 / 2];
                // 255 makes the luminance plane white, and only the dark modules are then set to
                // 0; the chroma half also holds 255 but lies outside the drawn area.
                Arrays.fill(frame, (byte) 255);
                BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                        Collections.singletonMap(EncodeHintType.QR_MASK_PATTERN, mask));
                for (int y = 0; y < side; y++) {
                    for (int x = 0; x < side; x++) {
                        // Writes only into the luminance plane, at row y + 20 and column x + 20.
                        if (m.get(x, y)) frame[(y + 20) * size.width + x + 20] = 0;
                    }
                }
                shadowOf(camera).invokePreviewCallback(frame);
            }
        } catch (ReflectiveOperationException | WriterException e) {
            // Reflection and encoding failures are rethrown unchecked so the test fails with their
            // cause.
            throw new IllegalStateException(e);
        }
    }
}
