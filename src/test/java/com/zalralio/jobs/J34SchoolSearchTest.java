package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.aa.searchView.SearchSchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J34: find my school and bind it (SearchSchoolActivity). Nothing in the app opens the screen (its only caller,
 * the help list's school tab, is never shown), so it is started as that tab starts it, without extras.
 */
public class J34SchoolSearchTest extends DiscoverySteps {

    @Test
    public void findsSchoolAndBindsIt() {
        server.createUser("13800000001", "我");
        server.addSchool(10001, "北京大学");
        server.addSchool(10002, "清华大学");
        server.addSchool(10003, "复旦学院");
        signedIn("13800000001");
        SearchSchoolActivity s = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
        RecyclerView list = s.findViewById(R.id.search_school_recycler_view);

        search(s, R.id.search_school_search_view, "大学");
        waitUntil("schools found", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, inRow(list, 0, R.id.search_school_item_bound_tv).getVisibility());
        tap(inRow(list, 1, R.id.search_school_item_name_tv));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("清华大学", ((TextView) inRow(list, 0, R.id.search_school_item_name_tv)).getText().toString());

        // bind: the confirm popup; cancel binds nothing, sure binds
        tap(inRow(list, 0, R.id.search_school_item_bound_tv));
        PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
        assertEquals("是否绑定“清华大学“绑定后不可以更改",
                ((TextView) confirm.getContentView().findViewById(R.id.pop_search_school_content_tv)).getText().toString());
        tap(confirm.getContentView().findViewById(R.id.pop_search_school_cancel));
        pass(300);
        assertEquals(0, server.schoolCode("13800000001"));
        tap(inRow(list, 0, R.id.search_school_item_bound_tv));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_search_school_sure));
        waitUntil("the school bound", s::isFinishing);
        assertEquals("绑定学校成功", lastToast());
        assertEquals(10002, server.schoolCode("13800000001"));
        assertEquals(402, shadowOf(s).getResultCode());
    }

    @Test
    public void saysWhenNoSchoolMatches() {
        server.createUser("13800000001", "我");
        server.addSchool(10001, "北京大学");
        signedIn("13800000001");
        SearchSchoolActivity s = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
        search(s, R.id.search_school_search_view, "火星");
        waitUntil("the answer", () -> "没有搜到相应的学校……".equals(text(s, R.id.no_content_tv)));
        assertEquals(View.VISIBLE, s.findViewById(R.id.no_content_ll).getVisibility());
        assertTrue(!s.isFinishing());
    }
}
