/*
 * Declares callbacks for clicks, long presses and touch moves on list items: add, name, busy,
 * video card, mask and more actions, with circle view events carrying the fkMobile and
 * fkMobileFriend keys, name, image URL, email or row position.
 */
package com.zalralio.amessage.interfaces.recyclerViewClick;

import android.view.MotionEvent;
import android.view.View;

import com.netease.nim.uikit.a_messager.bean.RankFriendResult;

public interface RecyclerViewClick {
	void mAddViewClick();
	void mCircleViewClick(String mFkMobile, String fkMobileFriend, String mUserName, String mHeadImgUrl, String mUserEmail, int mPosition);
	void mCircleViewLongClick(View view, String message);
	void mNameClick();
	void cardVideoClick(int position, String uid, String fkMobileFriend, String name, String photo, String email);
	void busyClick();
	void mCirclrViewMoveUp(View view, MotionEvent event, String fkMobileFriend);
	//mask点击事件
	void maskClick(RankFriendResult friendResult, int flag, int position);
	//点击弹出更多
	void moreClick(RankFriendResult friendResult, int position);
}
