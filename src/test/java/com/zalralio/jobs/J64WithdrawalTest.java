package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.CertificationActivity;
import com.zalralio.personal.activity.MyEarningActivity;
import com.zalralio.personal.activity.MyWithdrawRecordActivity;
import com.zalralio.personal.activity.ReviewingActivity;
import com.zalralio.personal.activity.WithDrawRuleActivity;
import com.zalralio.personal.activity.WithdrawActivity;
import com.zalralio.personal.activity.WithdrawResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** J64: withdrawal (certification, withdraw to Alipay, result, under review, rules, records). */
public class J64WithdrawalTest extends PersonalSteps {

    private static final String ME = "13800000051";

    private static WithdrawActivity withdrawForm(MyEarningActivity earning) {
        tap(earning, R.id.rl_withdraw);
        return next(earning, WithdrawActivity.class);
    }

    private static void fill(WithdrawActivity form, String yuan) {
        type(form, R.id.ed_input_money, yuan);
        tap(form, R.id.tv_get_vericode);
        waitUntil("the SMS code", () -> server.lastSmsCode(ME, "txYzCode") != null);
        type(form, R.id.ed_input_verifcode, server.lastSmsCode(ME, "txYzCode"));
        type(form, R.id.ed_input_zhifubao, "xiaoming@alipay.example");
    }

    @Test
    public void withdrawsToAlipayThenSeesItUnderReview() {
        server.createUser(ME, "小明");
        server.setCertified(ME, "王小明");
        server.earnEnergy(ME, 800, "收到礼物");
        MainFrameActivity main = meTab(ME);
        MyEarningActivity earning = J63EarningsTest.earnings(main);
        WithdrawActivity form = withdrawForm(earning);
        assertEquals(ME, text(form, R.id.tv_phone_num));
        assertEquals("王小明", text(form, R.id.tv_real_name));
        fill(form, "35");
        tap(form, R.id.right_opt);
        waitUntil("the result page", form::isFinishing);
        next(form, WithdrawResultActivity.class);
        assertEquals(450, server.energy(ME));

        // back on the earnings screen: the withdrawal is under review; rules and records
        MyEarningActivity again = J63EarningsTest.earnings(main);
        assertEquals("45.0", text(again, R.id.tv_doujin));
        tap(again, R.id.rl_withdraw);
        assertEquals("审核中", text(next(again, ReviewingActivity.class), R.id.title));
        tap(again, R.id.tv_withdraw_rule);
        assertEquals("提现规则", text(next(again, WithDrawRuleActivity.class), R.id.title));
        tap(again, R.id.tv_withdraw_record);
        MyWithdrawRecordActivity records = next(again, MyWithdrawRecordActivity.class);
        waitUntil("the record", () -> texts(records.findViewById(R.id.load_more_listview)).contains("提现到支付宝"));
    }

    @Test
    public void anAmountUnderThirtyIsRefused() {
        server.createUser(ME, "小明");
        server.setCertified(ME, "王小明");
        server.earnEnergy(ME, 400, "收到礼物");
        WithdrawActivity form = withdrawForm(J63EarningsTest.earnings(meTab(ME)));
        fill(form, "20");
        tap(form, R.id.right_opt);
        pass(100);
        assertEquals("[提现金额不能小于30或者大于500]", popupTexts().toString());
        pass(300);
        assertEquals(400, server.energy(ME));

        // a lone decimal point is no amount either
        pass(2000);
        type(form, R.id.ed_input_money, ".");
        tap(form, R.id.right_opt);
        pass(100);
        assertEquals("[提现金额不能小于30或者大于500]", popupTexts().toString());
    }

    @Test
    public void lessThanThirtyEarnedOpensNothing() {
        server.createUser(ME, "小明");
        server.earnEnergy(ME, 290, "收到礼物");
        MyEarningActivity earning = J63EarningsTest.earnings(meTab(ME));
        tap(earning, R.id.rl_withdraw);
        pass(100);
        assertEquals("[可提现金额大于30才能提现]", popupTexts().toString());
        assertNull(shadowOf(earning).getNextStartedActivity());
    }

    @Test
    public void realNameCertificationIsRefused() {
        server.createUser(ME, "小明");
        server.earnEnergy(ME, 400, "收到礼物");
        MyEarningActivity earning = J63EarningsTest.earnings(meTab(ME));
        tap(earning, R.id.rl_withdraw);
        CertificationActivity cert = next(earning, CertificationActivity.class);
        tap(cert, R.id.right_opt);
        assertEquals("请输入姓名", lastToast());
        type(cert, R.id.ed_real_name, "王小明");
        type(cert, R.id.ed_id_number, "110101199001011234");
        tap(cert, R.id.right_opt);
        // no Alipay on the device: the app offers to fetch it
        waitUntil("the Alipay prompt", () -> "是否下载并安装支付宝完成认证?".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        // Alipay's answer comes back through the deep link; the backend refuses the certification
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("youcaihuaDoudle://?params=p1&sign=s1"));
        ResolveInfo target = app().getPackageManager().resolveActivity(back, 0);
        assertNotNull("no screen takes the Alipay answer", target);
        assertEquals(CertificationActivity.class.getName(), target.activityInfo.name);
        CertificationActivity answer = Robolectric.buildActivity(CertificationActivity.class, back).setup().get();
        waitUntil("the refusal", () -> {
            try {
                return popupTexts().contains("认证失败");
            } catch (AssertionError e) {
                return false;
            }
        });
        assertEquals(0, app().getSMRZStatus());
        assertNull(shadowOf(answer).getNextStartedActivity());
    }
}
