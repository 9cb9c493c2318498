package com.zalralio.notification.view;

import android.view.View;

public interface OnItemClickListener {

        /**
         * 联系人点击
         * @param position
         */
        void onItemClick(View view, int position);

        /**
         * 删除
         * @param position
         */
        void onDeleteClick(int position);

        /**
         * 头像点击
         * @param position
         */
        void onHeadImgClick(int position);

        /**
         *内容点击
         * @param position
         */
        void onContentClick(int position);

}
