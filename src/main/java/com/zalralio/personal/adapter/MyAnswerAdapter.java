package com.zalralio.personal.adapter;

import android.content.Context;

import com.zalralio.aa.common.beans.ResultDataBean;

import java.util.List;

/**
 * Grid of my answers on the "me" page: the question grid, with answer drafts (draft box tab 1) and
 * come_from 7 for MyVideoActivity.
 */
public class MyAnswerAdapter extends MyQuestionAdapter {

    public MyAnswerAdapter(Context context, List<ResultDataBean> resultDataBeans) {
        super(context, resultDataBeans, 7, 1);
    }
}
