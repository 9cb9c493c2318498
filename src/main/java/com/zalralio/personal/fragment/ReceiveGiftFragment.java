/*
 * Shows the user's received gifts as a paged pull-up list, fetched through UserCenterPresenter and
 * drawn by ReceiveGiftAdapter over one shared list of ReceiveItemBean. onCreateView builds the
 * list and its load-more listener. It then calls initData, which reads the mobile, token and
 * nakupenda values from the application, sends a signed request for page 1 and shows a loading
 * dialog. Replies come back through notifyDataSetChanged, which turns each gift into a list item,
 * advances page and marks the end once a page is short. One main-thread handler times the footer
 * reset and the dialog's failure fallback, and onDestroyView clears that handler.
 */
package com.zalralio.personal.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.view.PullUpLoadMoreListView;
import com.zalralio.personal.adapter.ReceiveGiftAdapter;
import com.zalralio.personal.bean.MyGiftListDataBean;
import com.zalralio.personal.bean.ReceiveItemBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@Instrumented
public class ReceiveGiftFragment extends Fragment implements UserCenterContract.View {
    private String TAG = ReceiveGiftFragment.class.getSimpleName();
    private View view;
    PullUpLoadMoreListView giftListView;
    private ReceiveGiftAdapter receiveGiftAdapter;
    /**
     * page is the next page to request. It starts at 1 and rises by one after each reply with CODE
     * 0. rows is both the page size sent to the server and the count below which a page is treated
     * as the last.
     */
    private int page = 1, rows = 8;
    /**
     * The adapter shares this list by reference, so changes appear only after
     * receiveGiftAdapter.notifyDataSetChanged. A page 1 reply clears it and later pages append to
     * it.
     */
    private List<ReceiveItemBean> receiveItemBeans = new ArrayList<>();
    private boolean isLoadingData = false;
    private UserCenterPresenter userCenterPresenter;
    private String fkMobile, clientToken, nakupenda;
    private ContactsManagerDBController contactsManagerDBController;
    /**
     * The handler is bound to the main looper, so the delayed footer resets and dialog timers run
     * on the UI thread. onDestroyView drops everything queued here.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_his_challenge, null);
        // initView must run first, because the first reply fills receiveGiftAdapter and
        // giftListView, which initView creates.
        initView();
        initData();
        return view;
    }

    private void initView() {
        contactsManagerDBController = new ContactsManagerDBController();
        giftListView = (PullUpLoadMoreListView) view.findViewById(R.id.load_more_listview);
        receiveGiftAdapter = new ReceiveGiftAdapter(getActivity(), receiveItemBeans);
        giftListView.setAdapter(receiveGiftAdapter);

        // The listener reads userCenterPresenter, fkMobile, clientToken and nakupenda, which
        // initData fills right after initView, so load-more works only once onCreateView has
        // finished.
        giftListView.setOnLoadMoreListener(new PullUpLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {//加载更多数据
                // Only one page request is in flight at a time. The flag is set after the request
                // is sent and is cleared when a reply arrives.
                if (!isLoadingData) {//没有在加载数据的状态下
                    Log.e(TAG, "page=" + page + ",rows=" + rows);
                    // A LinkedHashMap keeps insertion order, so getSign sees the parameters in
                    // this fixed order. The same values are then passed to queryGiftList, so the
                    // map and the call must stay in step.
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("fkMobile", fkMobile);
                    linkedHashMap.put("clientToken", clientToken);
                    linkedHashMap.put("page", page + "");
                    linkedHashMap.put("rows", rows + "");
                    linkedHashMap.put("queryGiftType", "0");
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                    Log.e(TAG, "我的礼物列表请求参数: fkMobile=" + fkMobile + ",page=" + page + ",rows=" + rows + ",queryGiftType=0");
                    userCenterPresenter.queryGiftList(fkMobile, clientToken, page + "", rows + "", "0", sign);
                    isLoadingData = true;
                }
            }
        });
    }

    private void initData() {
        userCenterPresenter = new UserCenterPresenter(this);
        // These three values are read once here and reused by every later load-more request.
        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");
        linkedHashMap.put("queryGiftType", "0");
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        Log.e(TAG, "我的礼物列表请求参数: fkMobile=" + fkMobile + ",page=" + page + ",rows=" + rows + ",queryGiftType=0");
        userCenterPresenter.queryGiftList(fkMobile, clientToken, page + "", rows + "", "0", sign);
        // The dialog closes through loadSucceed on a reply with CODE 0, or through its own 5000 ms
        // timeout.
        showLoadingDialog(getActivity(), "加载中");
    }


    @Override
    public void notifyDataSetChanged(int flag, Object object) {
        switch (flag) {
            case -1://request failed: the footer closes 2000 ms later, as after a page
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giftListView.setLoadState(false);
                        isLoadingData = false;
                    }
                }, 2000);
                break;
            //我的礼物列表
            case 24:
                MyGiftListDataBean myGiftListDataBean = (MyGiftListDataBean) object;
                Log.e(TAG, "我的礼物列表，code=" + myGiftListDataBean.getCODE());
                Log.e(TAG, "我的礼物列表，msg=" + myGiftListDataBean.getMSG());
                // CODE 0 is success, and codes 10025 and 10005 exit the app through
                // HelpUtils.appExit. Any other code releases the footer and guard at once, without
                // the delay, and leaves the loading dialog to its timeout.
                if (myGiftListDataBean.getCODE() == 0) {
                    Log.e(TAG, "我的礼物列表，size=" + myGiftListDataBean.getDATA().getPageInfo().getList().size());
                    // This dismisses the loading dialog on every successful page, not just the
                    // first.
                    loadSucceed();
                    // The end is found one reply early, and later replies only show the end state.
                    // Example with rows=8: page 1 returns 8 items, so hasLoadEnd stays false and
                    // page becomes 2. Page 2 returns 3 items; since 3 < 8, hasLoadEnd is set, the
                    // 3 items are still appended and page becomes 3. The next pull-up reply only
                    // calls setLoadEnd(true).
                    if (hasLoadEnd) {
                        giftListView.setLoadEnd(true);
                    } else {
                        // A page 1 reply replaces the list instead of appending to it.
                        if (page == 1) {
                            receiveItemBeans.clear();
                        }
                        if (myGiftListDataBean.getDATA().getPageInfo().getList().size() < rows) {
                            hasLoadEnd = true;
                        }

                        for (int i = 0; i < myGiftListDataBean.getDATA().getPageInfo().getList().size(); i++) {
                            ReceiveItemBean receiveItemBean = new ReceiveItemBean();
                            String friendMobile = myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getFkMobileZsr();
                            String friendName = myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getUserNameZsr();
                            // The name is set only when it is non-null and non-empty; otherwise
                            // the bean keeps its default.
                            if (friendName != null && !friendName.equals("")) {
                                receiveItemBean.setFriendName(friendName);
                            }
                            receiveItemBean.setFriendIconUrl(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getHeadImgUrlSmallZsr());
                            receiveItemBean.setGiftName(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getGiftName());
                            receiveItemBean.setGiftNum(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getBuyCount());
                            receiveItemBean.setGiftPrice(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getBuyNeedGold());
                            receiveItemBean.setGiftId(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getFkBasicDataGiftId());
                            receiveItemBean.setFriendMobile(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getFkMobileZsr());

                            // Area, label, score and the friend flag get the same fixed values for
                            // every item and are not read from the reply.
                            receiveItemBean.setFriendArea("广东省 深圳市");
                            receiveItemBean.setFriendLabel("1");
                            receiveItemBean.setFriendJifen("1");
                            receiveItemBean.setIsFriend(1);
                            receiveItemBean.setGiftFrom(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getGiftFrom());

                            Log.e(TAG, "添加:" + i);
                            receiveItemBeans.add(receiveItemBean);
                        }
                    }
                    // page still advances when hasLoadEnd made this reply add nothing.
                    page++;
                    receiveGiftAdapter.notifyDataSetChanged();
                    // The footer and guard are released 2000 ms later, so no further load-more
                    // request can be sent during that delay.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            giftListView.setLoadState(false);
                            isLoadingData = false;
                        }
                    }, 2000);
                } else if (myGiftListDataBean.getCODE() == 10025 || myGiftListDataBean.getCODE() == 10005) {
                    HelpUtils.appExit(getActivity());
                } else {
                    giftListView.setLoadState(false);
                    isLoadingData = false;
                }

        }
    }


    private Dialog loadingDialog;
    private ImageView spaceshipImage;
    private ImageView imgFail;
    private TextView tipTextView;
    private boolean loadSuccecc;

    /**
     * Builds and shows a modal loading dialog with a spinning image. Back cannot cancel it, so it
     * closes only through loadSucceed, the failure timeout or onDestroyView.
     */
    public void showLoadingDialog(Context context, String msg) {
        loadSuccecc = false;
        View view = LayoutInflater.from(context).inflate(R.layout.public_loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);// 加载布局
        spaceshipImage = (ImageView) view.findViewById(R.id.img);
        imgFail = (ImageView) view.findViewById(R.id.img_fail);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.public_loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);
        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式的,并且指定样式
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        // LinearLayout.LayoutParams takes raw pixel values, so the content is 360 by 360 pixels on
        // every screen density.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(360, 360));// 设置布局
        loadingDialog.show();
        // The dialog is also reported to VdsAgent when isRightClass matches.
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) loadingDialog);
        }

        // After 5000 ms, if the dialog is still showing and loadSucceed has not run, it switches
        // to the failure image and text. It is then dismissed 1000 ms later.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (loadingDialog.isShowing()&&!loadSuccecc) {
                    imgFail.setVisibility(View.VISIBLE);
                    spaceshipImage.setVisibility(View.GONE);
                    tipTextView.setText("加载失败");
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    }, 1000);
                }
            }
        }, 5000);
    }

    /**
     * The flag stops the pending timeout from showing the failure state. loadingDialog must
     * already be set by showLoadingDialog, which initData calls right after sending the first
     * request.
     */
    public void loadSucceed() {
        loadSuccecc = true;
        loadingDialog.dismiss();
    }

    /**
     * Set once a page returns fewer than rows items. Nothing in this class clears it again.
     */
    private boolean hasLoadEnd = false;

    /**
     * This override and the other lifecycle overrides below keep the framework behaviour through
     * super, then report the event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This removes every pending runnable on the shared handler, including the 2000 ms resets
        // and both dialog timers. Without it, they could touch the list view or dialog after the
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        isLoadingData = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
