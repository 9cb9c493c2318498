package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;

import com.zalralio.R;
import com.zalralio.personal.activity.MyLabelActivity;

import org.junit.Test;

/** J72: my level and the points still missing to the next one (MyLabelActivity). */
public class J72MyLevelTest extends MyCornerSteps {

    @Test
    public void showsMyLevelAndPointsToTheNext() {
        MyLabelActivity level = start(MyLabelActivity.class, "label", 2, "jifen", 800);
        assertEquals("我的等级", text(level, R.id.title));
        assertEquals("等级：Lv.2", text(level, R.id.tv_label));
        assertEquals("积分: 800", text(level, R.id.tv_jifen));
        assertEquals("距离升级还差201积分", text(level, R.id.tv_upgradeIntegrals));
        tap(level, R.id.tv_back);
        assertEquals(true, level.isFinishing());
    }
}
