package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.inputmethod.EditorInfo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalralio.R;
import com.zalralio.amessage.activity.AddFriendActivity;
import com.zalralio.amessage.activity.NewFriendMessageActivity;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.friend.activity.NewFriendActivity;
import com.zalralio.friend.activity.SearchNewFriendActivity;
import com.zalralio.homepage.activity.HomePager;
import com.zalralio.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * J52 new friends (my card, QR, requests, invite, scan, search), J53 friend requests (accept, my QR
 * popup), J54 search a user by phone and ask, J58 scan a friend's QR card.
 */
public class J52NewFriendsTest extends MessagingSteps {

    private static final String CARD = "http://www.app.example/app/app_friend/dealQrCodeInfo/?fkMobileFriend=";

    /** Signed in; the home pager (as the floating ball's 首页 opens it), its 加好友 button. */
    private static NewFriendActivity newFriends() {
        HomePager home = open(HomePager.class, new Intent());
        tap(home, R.id.home_share);
        return next(home, NewFriendActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newFriendsShowsMyCardTagsRequestsAndShares() throws Exception {
        server.createUser(ME, "小明");
        server.createUser(HIM, "小红");
        api("app_tag/saveCustomTag", "fkUuid", ME, "clientToken", server.logIn(ME), "tagName", "学霸");
        server.requestFriend(HIM, ME);
        messagesTab(ME);

        NewFriendActivity card = newFriends();
        assertEquals("小明", text(card, R.id.nick_name));
        waitUntil("my tags", () -> shows(card.findViewById(R.id.ll_my_taglist), "#学霸#"));
        waitUntil("the requests", () -> shows(card.findViewById(R.id.friend_request_gridlist), "小红"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_tip_friend_request).getVisibility());
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.my_qr_code)).getDrawable()).getBitmap();
        assertEquals(CARD + ME, read(qr));

        tap(card, R.id.friend_share);
        View share = shadowOf(app()).getLatestPopupWindow().getContentView();
        tap(share.findViewById(R.id.tv_copy));
        assertEquals("复制成功", lastToast());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(server.invitationCode(ME)));

        tap(card, R.id.tv_search);
        started(card, SearchNewFriendActivity.class);
        tap(card, R.id.friend_sao);
        started(card, CaptureActivity.class);
    }

    private static String read(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void acceptsAFriendRequestAndShowsMyQrCard() {
        server.createUser(ME, "小明");
        server.createUser(HIM, "小红");
        server.createUser("13800000003", "小兰");
        server.requestFriend(HIM, ME);
        server.requestFriend("13800000003", ME);
        messagesTab(ME);

        NewFriendMessageActivity requests = open(NewFriendMessageActivity.class, new Intent());
        RecyclerView list = requests.findViewById(R.id.recyclerview);
        View red = row(list, "小红");
        View lan = row(list, "小兰");
        // both accepted before either answer is handled: each answer marks its own row
        red.findViewById(R.id.tv_accept).performClick();
        lan.findViewById(R.id.tv_accept).performClick();
        waitUntil("the friendships", () -> server.areFriends(ME, HIM) && server.areFriends(ME, "13800000003"));
        waitUntil("both rows added", () -> java.util.Collections.frequency(texts(list), "已添加") == 2);

        tap(requests, R.id.tv_add_friend);
        AddFriendActivity add = next(requests, AddFriendActivity.class);
        tap(add, R.id.tv_my_qr_code);
        View qr = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("小明", ((android.widget.TextView) qr.findViewById(R.id.tv_nickname)).getText().toString());
        tap(add, R.id.tv_search_friend);
        started(add, SearchNewFriendActivity.class);
    }

    @Test
    public void searchesAUserByPhoneAndAsksToBeFriends() {
        server.createUser(ME, "小明");
        server.createUser(HIM, "小红");
        String hua = server.createUser("13800000003", "小华");
        server.makeFriends(ME, "13800000003");
        messagesTab(ME);
        SearchNewFriendActivity search = open(SearchNewFriendActivity.class, new Intent());
        EditText box = search.findViewById(R.id.search_edittext);

        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入手机号码", lastToast());
        typeDigits(box, "13900000009");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("no such user", () -> search.findViewById(R.id.rl_search_fail).getVisibility() == View.VISIBLE);

        tap(search, R.id.search_close);
        typeDigits(box, HIM);
        assertEquals("138 0000 0002", box.getText().toString());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the result", () -> search.findViewById(R.id.rl_search_result).getVisibility() == View.VISIBLE);
        assertEquals("小红", text(search, R.id.friend_nickname));
        tap(search, R.id.btn_add_friend);
        waitUntil("the request sent", () -> "已发送".equals(text(search, R.id.btn_add_friend)));
        assertTrue(api("app_friend/getFriendRequestList", "fkUuid", HIM, "clientToken", server.logIn(HIM),
                "page", "1", "rows", "8").contains("小明"));

        tap(search, R.id.search_close);
        typeDigits(box, "13800000003");
        tap(search, R.id.search_search);
        waitUntil("a friend's card", () -> "D TA".equals(text(search, R.id.btn_add_friend)));
        tap(search, R.id.btn_add_friend);
        assertEquals(hua, started(search, AVChatActivity.class).getStringExtra("KEY_ACCOUNT"));
    }

    /** Digits typed one by one, as the keyboard puts them in (the box groups them 3-4-4). */
    private static void typeDigits(EditText box, String digits) {
        for (char c : digits.toCharArray()) {
            box.getText().insert(box.getText().length(), String.valueOf(c));
        }
    }

    @Test
    public void scansAFriendsQrCardAndAsksToBeFriends() throws Exception {
        server.createUser(ME, "小明");
        server.createUser(HIM, "小红");
        messagesTab(ME);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        NewFriendActivity card = newFriends();

        scan(card, CARD + ME);
        assertEquals("不能添加自己为好友", lastToast());
        scan(card, CARD + HIM);
        assertEquals("好友申请已发送", lastToast());
        assertTrue(api("app_friend/getFriendRequestList", "fkUuid", HIM, "clientToken", server.logIn(HIM),
                "page", "1", "rows", "8").contains("小明"));
    }

    /** 扫一扫 on the new-friends screen, the camera pointed at a QR card; waits for the scanner to close. */
    private static void scan(NewFriendActivity card, String text) throws Exception {
        tap(card, R.id.friend_sao);
        CaptureActivity scan = next(card, CaptureActivity.class);
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        scan.onPreviewFrame(frame(text), Camera.open());
        waitUntil("the scanner's answer", scan::isFinishing);
    }

    /** A preview frame (NV21) of the camera pointed at a QR card with this text. */
    private static byte[] frame(String text) throws Exception {
        Camera.Size size = Camera.open().getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 200);
        int side = Math.min(w, h) - 40;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                nv21[(top + y) * w + left + x] = m.get(x, y) ? 0 : (byte) 200;
            }
        }
        return nv21;
    }
}
