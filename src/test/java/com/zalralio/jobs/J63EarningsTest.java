package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.EarnRecordListActivity;
import com.zalralio.personal.activity.MyEarningActivity;
import com.zalralio.personal.fragment.FragmentRecieveEnergy;
import com.zalralio.personal.fragment.FragmentSendEnergy;
import com.zalralio.personal.fragment.MineFragment;

import org.junit.Test;

/** J63: my earnings (MyEarningActivity), the energy-to-gold popup and the bill (EarnRecordListActivity). */
public class J63EarningsTest extends PersonalSteps {

    private static final String ME = "13800000041";

    static MyEarningActivity earnings(MainFrameActivity main) {
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.tv_energy));
        MyEarningActivity earning = next(main, MyEarningActivity.class);
        waitUntil("my wealth", () -> !text(earning, R.id.tv_accumulated_income).isEmpty()
                && !"null".equals(text(earning, R.id.tv_receive_energy)));
        return earning;
    }

    @Test
    public void exchangesEnergyForGoldAndReadsTheBill() {
        server.createUser(ME, "小明");
        server.earnEnergy(ME, 120, "收到礼物");
        MyEarningActivity earning = earnings(meTab(ME));
        assertEquals("120", text(earning, R.id.tv_receive_energy));
        assertEquals("12.0", text(earning, R.id.tv_doujin));
        assertEquals("120", text(earning, R.id.tv_accumulated_income));

        // 60 energy for 1200 gold
        tap(earning, R.id.tv_energy);
        GridView packs = popup().getContentView().findViewById(R.id.recharge_gridview);
        packs.performItemClick(packs.getChildAt(1), 1, 1);
        tap(popup().getContentView().findViewById(R.id.btn_confirm_exchange));
        waitUntil("the new balance", () -> "60".equals(text(earning, R.id.tv_receive_energy)));
        assertEquals(1200, server.gold(ME));
        assertTrue(popupTexts().contains("兑换成功"));

        tap(earning, R.id.right_opt);
        EarnRecordListActivity bill = next(earning, EarnRecordListActivity.class);
        View income = fragment(bill, FragmentRecieveEnergy.class).getView();
        waitUntil("the income", () -> texts(income).containsAll(java.util.Arrays.asList("收到礼物", "+120")));
        View spent = fragment(bill, FragmentSendEnergy.class).getView();
        waitUntil("no spending", () -> spent.findViewById(R.id.no_content_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void exchangeNeedsEnoughEnergy() {
        server.createUser(ME, "小明");
        server.earnEnergy(ME, 30, "收到礼物");
        MyEarningActivity earning = earnings(meTab(ME));
        tap(earning, R.id.tv_energy);
        GridView packs = popup().getContentView().findViewById(R.id.recharge_gridview);
        packs.performItemClick(packs.getChildAt(1), 1, 1);
        tap(popup().getContentView().findViewById(R.id.btn_confirm_exchange));
        assertEquals("能量不足,不能兑换", lastToast());
        pass(300);
        assertEquals(30, server.energy(ME));
        assertEquals(0, server.gold(ME));
    }
}
