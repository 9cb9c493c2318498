/*
 * Shows a bottom popup for choosing a mask. It fills a grid from one of two adapters, picked by
 * whether a video chat is in progress, and builds a row of category icons. Mask data comes from
 * the local DataSupport tables when category rows exist there; otherwise a signed request goes
 * through MatchPresenter and the result arrives in notifyDataSetChanged. Every path clears and
 * refills the one maskItemBeanList handed to the adapter, then notifies that adapter. The stored
 * selection (category and position) is read from MyApplication each time the list is built, and
 * picks made in the grid come back through maskSelect to the listener given at construction.
 */
package com.zalralio.matching.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.avchat.adapter.GridMaskAVChatAdapter;
import com.zalralio.avchat.bean.MaskBean;
import com.zalralio.avchat.bean.MaskClassificationBean;
import com.zalralio.avchat.bean.MaskListBean;
import com.zalralio.avchat.bean.MaskListNotificationBean;
import com.zalralio.base.MyApplication;
import com.zalralio.matching.adapter.GridMaskAdapter;
import com.zalralio.matching.bean.MaskItemBean;
import com.zalralio.matching.contract.MatchContract;
import com.zalralio.matching.presenter.MatchPresenter;
import com.zalralio.utils.DensityUtil;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements MatchContract.View so MatchPresenter can deliver results through
 * notifyDataSetChanged, and GridMaskAdapter.OnMaskSelect so the grid adapter can report a picked
 * mask back here.
 */
public class PopMaskSelectView implements MatchContract.View, GridMaskAdapter.OnMaskSelect {

    private String TAG = PopMaskSelectView.class.getSimpleName();
    /**
     * Created anew on every initPopupWindow call and bound to this instance as its view.
     */
    private MatchPresenter matchPresenter;
    /**
     * Only one of this field and the next is created, as chosen by isInAVChat; the other stays
     * null, so every adapter call below branches on that same flag.
     */
    private GridMaskAdapter gridMaskAdapter;
    private GridMaskAVChatAdapter gridMaskAVChatAdapter;
    /**
     * Passed to the adapter's constructor and afterwards only cleared and refilled, never
     * reassigned; each refill is followed by a notify or reFreshMaskList call on the active
     * adapter.
     */
    private List<MaskItemBean> maskItemBeanList = new ArrayList<MaskItemBean>();
    /**
     * Holds one icon per category; click handlers match child position n against category type -
     * 1.
     */
    private LinearLayout maskClassification;
    private RelativeLayout rlBackgroud;
    private PopupWindow popupWindow;
    /**
     * Re-read from MyApplication before each list build and each category click, so it reflects
     * the stored value at that moment.
     */
    private int maskSelectedType;    //已选的面具类型,为0时按1处理
    /**
     * Indexes into the mask list of the stored category, counted from 0.
     */
    private int maskSelectedIndex;    //已选的面具位置，如果内容为-1，则说明没有选择
    /**
     * Non-null once initPopupWindow has run; a second run uses it to detect and dismiss the
     * earlier window.
     */
    View popupWindowView;
    Context context;
    private GridView gvMaskList;
    private TextView tvContent;
    /**
     * content is applied only when non-empty during init; fkMobile and clientToken come from
     * MyApplication and feed the signed request; friendMobile is forwarded to the adapter.
     */
    private String content,fkMobile,clientToken,friendMobile;
    private MaskListBean maskListBean;
    /**
     * Fixed at construction; it decides which adapter is built and used.
     */
    private boolean isInAVChat; //当前是否处于视频对话中, true=视频中,false=不在视频中
    /**
     * Receives every mask name the adapter reports, through maskSelect.
     */
    public OnMaskSelect onMaskSelect;
    /**
     * Only affects which GridMaskAVChatAdapter constructor is used, and only when isInAVChat is
     * true.
     */
    private boolean canRemove = false;

    /**
     * Builds the window and starts loading mask data immediately. The context must be an Activity,
     * because backgroundAlpha casts it to one when the popup is dismissed.
     */
    public PopMaskSelectView(Context context,OnMaskSelect onMaskSelect,boolean isInAVChat){
        this.context = context;
        this.onMaskSelect = onMaskSelect;
        this.isInAVChat = isInAVChat;
        initPopupWindow();
    }

    /**
     * Fields are assigned before initPopupWindow because it reads isInAVChat and canRemove to
     * choose the adapter.
     */
    public PopMaskSelectView(Context context,OnMaskSelect onMaskSelect,boolean isInAVChat,boolean canRemove){
        this.context = context;
        this.onMaskSelect = onMaskSelect;
        this.isInAVChat = isInAVChat;
        this.canRemove = canRemove;
        initPopupWindow();
    }

    /**
     * 双方进入对话时的朋友的手机号
     * @param friendMobile
     */
    public void setFriendMobile(String friendMobile){
        // Both constructors call initPopupWindow, so the adapter matching isInAVChat already
        // exists when this runs.
        this.friendMobile = friendMobile;
        if(isInAVChat){
            gridMaskAVChatAdapter.setFriendMobile(friendMobile);
        }else {
            gridMaskAdapter.setFriendMobile(friendMobile);
        }
    }

    /**
     * 初始化PopupWindow
     */
    public void initPopupWindow() {

        // On a repeated call, the previous window is dismissed before a new one replaces it.
        if (popupWindowView!=null){
            popupWindow.dismiss();
        }

        matchPresenter = new MatchPresenter(this);
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_bottom_mask_matching, null);
        // The final true makes the window focusable; it spans the full width and is only as tall
        // as its content.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

        popupWindow.setAnimationStyle(R.style.expression_dialog_anim_style);
        gvMaskList = (GridView) popupWindowView.findViewById(R.id.grid_mask);
        maskClassification = (LinearLayout) popupWindowView.findViewById(R.id.mask_classification);
        if(isInAVChat){
            Log.e(TAG, "视频中");
            // canRemove selects the five-argument adapter constructor; otherwise the four-argument
            // one is used.
            if(canRemove){
                gridMaskAVChatAdapter = new GridMaskAVChatAdapter(context, maskItemBeanList, this,isInAVChat,canRemove);
            }else {
                gridMaskAVChatAdapter = new GridMaskAVChatAdapter(context, maskItemBeanList, this,isInAVChat);
            }
            gvMaskList.setAdapter(gridMaskAVChatAdapter);
        }else{
            Log.e(TAG, "不在视频中");
            gridMaskAdapter = new GridMaskAdapter(context, maskItemBeanList, this, isInAVChat);
            gvMaskList.setAdapter(gridMaskAdapter);
        }

        // 设置弹出窗体的动画和背景
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        // A non-null background lets the PopupWindow handle outside touches and the back key for
        // dismissal on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // On dismissal the host window's alpha is set back to 1.
        popupWindow.setOnDismissListener(new popupDismissListener());
        rlBackgroud = (RelativeLayout) popupWindowView.findViewById(R.id.rl_backgroud);
        // Tapping the background area of the layout closes the popup.
        rlBackgroud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Returning false leaves the touch unconsumed, so it continues to normal view handling.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The text view is looked up and filled only when content is non-null and non-empty;
        // otherwise the layout's own text stays.
        if (content != null && !content.equals("")){
            tvContent = (TextView)popupWindowView.findViewById(R.id.tv_content);
            tvContent.setText(content);
        }
        // Read before requestMaskData because the server branch puts both values into the signed
        // parameter map.
        fkMobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
        clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
        requestMaskData();
    }

    /**
     * 设置面具选择成功后的回调函数
     * @param onMaskSelectNew
     */
    public void setOnMaskSelectNew(GridMaskAdapter.OnMaskSelectNew onMaskSelectNew){
        if(gridMaskAVChatAdapter != null){
            gridMaskAVChatAdapter.setOnMaskSelectNew(onMaskSelectNew);
        }
    }

    /**
     * 获取面具分类数据：本地数据库已有则直接使用，否则请求服务端
     */
    private void requestMaskData() {
        List<MaskClassificationBean> maskClassificationBeans = DataSupport.findAll(MaskClassificationBean.class);
        if(maskClassificationBeans != null && maskClassificationBeans.size() > 0){
            Log.e(TAG, "本地数据库已经存在面具文件，则不需要到服务器上请求");
            maskItemBeanList.clear();
            maskSelectedType = ((MyApplication) context.getApplicationContext()).getMaskSelectedType();
            maskSelectedIndex = ((MyApplication) context.getApplicationContext()).getMaskSelectedIndex();
            Log.e(TAG, "已选择的面具序列:" + maskSelectedIndex);
            Log.e(TAG, "已选择的面具分类:" + maskSelectedType);
            // Example: stored type 0 and index 2 give a list built from masktype 1, with its third
            // item marked selected.
            if (maskSelectedType == 0){
                maskSelectedType = 1;
            }
            // The default-selection flag starts true and is set false below only if the stored
            // index falls inside this list; with index 5 and three masks, it stays true.
            if(isInAVChat){
                gridMaskAVChatAdapter.setIsSelectDefault(true);
            }else {
                gridMaskAdapter.setIsSelectDefault(true);
            }
            // The type is turned into a String with "" + to serve as the bind argument of the
            // where clause.
            List<MaskBean> maskBeans = DataSupport.where("masktype = ?", "" + maskSelectedType).find(MaskBean.class);
            for(int i = 0 ; i < maskBeans.size() ;i++){
                MaskItemBean maskItemBean = new MaskItemBean();
                maskItemBean.setCreateTime(maskBeans.get(i).getCreateTime());
                maskItemBean.setDownloadCount(maskBeans.get(i).getDownloadCount());
                maskItemBean.setId(maskBeans.get(i).getId());
                maskItemBean.setImgUrlSmall(maskBeans.get(i).getImgUrlSmall());
                maskItemBean.setMaskFileUrl(maskBeans.get(i).getMaskFileUrl());
                maskItemBean.setVersionNo(maskBeans.get(i).getVersionNo());
                maskItemBean.setMaskName(maskBeans.get(i).getMaskName());
                maskItemBean.setMaskReminder(maskBeans.get(i).getMaskReminder());
                maskItemBean.setMaskReminderPosition(maskBeans.get(i).getMaskReminderPosition());

                // Marks only the item at the stored position; an index of -1 or one past the list
                // leaves every item unselected.
                if(maskSelectedIndex != - 1 && maskSelectedIndex == i){
                    maskItemBean.setMaskSelected(true);
                    if(isInAVChat){
                        gridMaskAVChatAdapter.setIsSelectDefault(false);
                    }else {
                        gridMaskAdapter.setIsSelectDefault(false);
                    }
                }else {
                    maskItemBean.setMaskSelected(false);
                }
                // Every rebuilt item starts with download state "0" and progress 0.
                maskItemBean.setMaskDownloadState("0");
                maskItemBean.setDownloadProgress(0);
                maskItemBeanList.add(maskItemBean);
            }
            if(isInAVChat){
                gridMaskAVChatAdapter.notifyDataSetChanged();
            }else {
                gridMaskAdapter.notifyDataSetChanged();
            }
            // Old icons are removed first so repeated loads do not stack duplicate rows.
            maskClassification.removeAllViews();
            // Icons are added in table order, and the click handlers treat child n as category
            // type n + 1.
            for(int i = 0 ; i < maskClassificationBeans.size() ; i++){
                final ImageView imageView = new ImageView(context);   //跟换成网络加载的类型
                // The launcher image stays when the category has no URL; with a URL, Picasso shows
                // zc_head while loading and on error.
                imageView.setImageResource(R.mipmap.ic_launcher);
                String maskTypeUrl = maskClassificationBeans.get(i).getMaskTypeUrl();
                if(maskTypeUrl != null && !maskTypeUrl.equals("")){
                    // Images are scaled and center-cropped to 400×400 before being shown in the 40
                    // dp view.
                    Picasso.with(context)
                            .load(maskTypeUrl)
                            .resize(400, 400)
                            .centerCrop()
                            .placeholder(R.mipmap.zc_head)
                            .error(R.mipmap.zc_head)
                            .into(imageView);
                }
                // Each icon is a 40 dp square with 34 dp margins on the left and right, converted
                // to pixels by DensityUtil.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = DensityUtil.dip2px(context, 40);
                layoutParams.height = DensityUtil.dip2px(context , 40);
                layoutParams.setMargins(DensityUtil.dip2px(context , 34) , 0 , DensityUtil.dip2px(context , 34) , 0);
                imageView.setLayoutParams(layoutParams);
                // The stored category shows at full opacity and the others at 0.2.
                if(maskClassificationBeans.get(i).getMaskType() == maskSelectedType){
                    imageView.setAlpha(1.0f);
                }else {
                    imageView.setAlpha( 0.2f);
                }
                // The category type is stored as a boxed Integer and unboxed by the cast in the
                // click handler.
                imageView.setTag(maskClassificationBeans.get(i).getMaskType());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int type = (int)imageView.getTag();
                        // Re-read on each click so the marked item matches the stored selection at
                        // click time, not at build time.
                        maskSelectedType = ((MyApplication) context.getApplicationContext()).getMaskSelectedType();
                        maskSelectedIndex = ((MyApplication) context.getApplicationContext()).getMaskSelectedIndex();
                        if (maskSelectedType == 0){
                            maskSelectedType = 1;
                        }
                        // Tells the adapter which category is now displayed.
                        if(isInAVChat){
                            gridMaskAVChatAdapter.setMaskType(type);
                        }else {
                            gridMaskAdapter.setMaskType(type);
                        }
                        List<MaskBean> maskBeans = DataSupport.where("masktype = ?", "" + type).find(MaskBean.class);
                        Log.e(TAG, "面具类型:" + type + ",对应面具个数:" + maskBeans.size());
                        // Highlights by position: for type 3, child 2 (the third icon) gets full
                        // opacity and all others 0.2.
                        for (int n = 0 ; n  < maskClassification.getChildCount(); n++){
                            ImageView imageView = (ImageView) maskClassification.getChildAt(n);
                            if(n == (type - 1)){
                                imageView.setAlpha(1.0f);
                            }else {
                                imageView.setAlpha( 0.2f);
                            }
                        }
                        maskItemBeanList.clear();
                        for(int i = 0 ; i < maskBeans.size() ;i++){
                            MaskItemBean maskItemBean = new MaskItemBean();
                            maskItemBean.setCreateTime(maskBeans.get(i).getCreateTime());
                            maskItemBean.setDownloadCount(maskBeans.get(i).getDownloadCount());
                            maskItemBean.setId(maskBeans.get(i).getId());
                            maskItemBean.setImgUrlSmall(maskBeans.get(i).getImgUrlSmall());
                            maskItemBean.setMaskFileUrl(maskBeans.get(i).getMaskFileUrl());
                            maskItemBean.setVersionNo(maskBeans.get(i).getVersionNo());
                            maskItemBean.setMaskName(maskBeans.get(i).getMaskName());
                            // Marks an item only while viewing the stored category; with stored
                            // type 2 and index 0, clicking type 1 marks nothing, while clicking
                            // type 2 marks the first mask.
                            if(type == maskSelectedType && maskSelectedIndex != - 1 && maskSelectedIndex == i){
                                maskItemBean.setMaskSelected(true);
                                if(isInAVChat){
                                    gridMaskAVChatAdapter.setIsSelectDefault(false);
                                }else {
                                    gridMaskAdapter.setIsSelectDefault(false);
                                }
                            }else {
                                maskItemBean.setMaskSelected(false);
                            }
                            maskItemBean.setMaskDownloadState("0");
                            maskItemBean.setDownloadProgress(0);
                            maskItemBeanList.add(maskItemBean);
                        }
                        // The adapter is refreshed with the new category type rather than through
                        // a plain notifyDataSetChanged.
                        if(isInAVChat){
                            gridMaskAVChatAdapter.reFreshMaskList(type);
                        }else {
                            gridMaskAdapter.reFreshMaskList(type);
                        }
                    }
                });

                maskClassification.addView(imageView);
            }
        }else {
            Log.e(TAG, "本地数据库不存在面具文件，请求服务器上的面具数据");
            // A LinkedHashMap keeps fkMobile and clientToken in insertion order when handed to
            // SignUtils.getSign.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("fkMobile", fkMobile);
            linkedHashMap.put("clientToken", clientToken);
            // The value from getNakupenda is passed to SignUtils together with the parameters to
            // produce the sign sent to the presenter.
            String nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();
            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            matchPresenter.getMaskListWithMaskType(fkMobile, clientToken, sign);
        }
    }

    /**判断PopupWindow是否正在显示**/
    public boolean isShowing(){
        // popupWindow is set by every constructor, so this can be called at any time after
        // construction.
        return popupWindow.isShowing();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Casts the context to Activity and changes the alpha of the whole host window; 1 is fully
        // opaque.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 关闭弹出窗口
     */
    public void dimss() {
        // The null guard lets this be called whether or not a window exists.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 在屏幕底部显示弹出窗口
     */
    public void show() {
        // Does nothing if the window is already showing, so repeated calls do not re-show it.
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                // A newly inflated activity_matching view is passed as the parent; Gravity.BOTTOM
                // with zero offsets places the popup at the bottom edge.
                popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_matching, null), Gravity.BOTTOM, 0, 0);
            }
        }
    }



    @Override
    public void notifyDataSetChanged(int state,Object object) {
        // The state code chooses the payload type; any state other than 6 or 14 is ignored.
        switch (state){
            // The flat mask list replaces the grid contents with nothing marked selected; a CODE
            // other than 0 leaves the list unchanged, and the category icons are not touched.
            case 6 :   //获取面具列表
                MaskListBean maskListBean = (MaskListBean)object;
                Log.e(TAG, "获取面具code:" + maskListBean.getCODE());
                if (maskListBean.getCODE() == 0) {
                    maskItemBeanList.clear();
                    for(int i = 0 ; i < maskListBean.getDATA().getMaskList().size() ; i++){
                        MaskItemBean maskItemBean = new MaskItemBean();
                        maskItemBean.setCreateTime(maskListBean.getDATA().getMaskList().get(i).getCreateTime());
                        maskItemBean.setDownloadCount(maskListBean.getDATA().getMaskList().get(i).getDownloadCount());
                        maskItemBean.setId(maskListBean.getDATA().getMaskList().get(i).getId());
                        maskItemBean.setImgUrlSmall(maskListBean.getDATA().getMaskList().get(i).getImgUrlSmall());
                        maskItemBean.setMaskFileUrl(maskListBean.getDATA().getMaskList().get(i).getMaskFileUrl());
                        maskItemBean.setVersionNo(maskListBean.getDATA().getMaskList().get(i).getVersionNo());
                        maskItemBean.setMaskName(maskListBean.getDATA().getMaskList().get(i).getMaskName());
                        maskItemBean.setMaskSelected(false);
                        maskItemBean.setMaskDownloadState("0");
                        maskItemBean.setDownloadProgress(0);

                        maskItemBeanList.add(maskItemBean);
                    }
                    if(isInAVChat){
                        gridMaskAVChatAdapter.notifyDataSetChanged();
                    }else {
                        gridMaskAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Categories arrive with their masks nested; the stored type minus one indexes the
            // category list, so type 0, treated as 1, reads entry 0.
            case 14 : //获取面具 分类
                MaskListNotificationBean maskListNotificationBean = (MaskListNotificationBean) object;
                Log.e(TAG, "面具分类 code=" + maskListNotificationBean.getCODE());
                Log.e(TAG, "面具类别=" + maskListNotificationBean.getDATA().getMaskList().size());
                // Requires CODE 0 and at least one category, and assumes the list has at least
                // maskSelectedType entries; otherwise nothing changes.
                if (maskListNotificationBean.getCODE() == 0 && maskListNotificationBean.getDATA().getMaskList().size() > 0) {
                    maskItemBeanList.clear();
                    maskSelectedType = ((MyApplication) context.getApplicationContext()).getMaskSelectedType();
                    maskSelectedIndex = ((MyApplication) context.getApplicationContext()).getMaskSelectedIndex();
                    Log.e(TAG, "已选择的面具序列:" + maskSelectedIndex);
                    Log.e(TAG, "已选择的面具分类:" + maskSelectedType);
                    if (maskSelectedType == 0){
                        maskSelectedType = 1;
                    }
                    if(isInAVChat){
                        gridMaskAVChatAdapter.setIsSelectDefault(true);
                    }else {
                        gridMaskAdapter.setIsSelectDefault(true);
                    }
                    // Walks the value list of the stored category, using the same index rules as
                    // the local branch.
                    for(int i = 0 ; i < maskListNotificationBean.getDATA().getMaskList().get(maskSelectedType - 1).getValueList().size() ;i++){
                        MaskItemBean maskItemBean = new MaskItemBean();
                        maskItemBean.setCreateTime(maskListNotificationBean.getDATA().getMaskList().get(maskSelectedType - 1).getValueList().get(i).getCreateTime());
                        maskItemBean.setDownloadCount(maskListNotificationBean.getDATA().getMaskList().get(maskSelectedType - 1).getValueList().get(i).getDownloadCount());
                        maskItemBean.setId(maskListNotificationBean.getDATA().getMaskList().get(maskSelectedType - 1).getValueList().get(i).getId());
                        maskItemBean.setImgUrlSmall(maskListNotificationBean.getDATA().getMaskList().get(maskSelectedType - 1).getValueList().get(i).getImgUrlSmall());
                        maskItemBean.setMaskFileUrl(maskListNotificationBean.getDATA().getMaskList().get(maskSelectedType - 1).getValueList().get(i).getMaskFileUrl());
                        maskItemBean.setVersionNo(maskListNotificationBean.getDATA().getMaskList().get(maskSelectedType - 1).getValueList().get(i).getVersionNo());
                        maskItemBean.setMaskName(maskListNotificationBean.getDATA().getMaskList().get(maskSelectedType - 1).getValueList().get(i).getMaskName());
                        // With a stored index of -1, or one beyond this category's size, every
                        // item stays unselected and the default flag stays true.
                        if(maskSelectedIndex != - 1 && maskSelectedIndex == i){
                            maskItemBean.setMaskSelected(true);
                            if(isInAVChat){
                                gridMaskAVChatAdapter.setIsSelectDefault(false);
                            }else {
                                gridMaskAdapter.setIsSelectDefault(false);
                            }
                        }else {
                            maskItemBean.setMaskSelected(false);
                        }
                        maskItemBean.setMaskDownloadState("0");
                        maskItemBean.setDownloadProgress(0);
                        maskItemBeanList.add(maskItemBean);
                    }
                    if(isInAVChat){
                        gridMaskAVChatAdapter.notifyDataSetChanged();
                    }else {
                        gridMaskAdapter.notifyDataSetChanged();
                    }
                    // Clears the icon row before adding one icon per category in response order.
                    maskClassification.removeAllViews();
                    for(int i = 0 ; i < maskListNotificationBean.getDATA().getMaskList().size() ; i++){
                        final ImageView imageView = new ImageView(context);   //跟换成网络加载的类型
                        imageView.setImageResource(R.mipmap.ic_launcher);
                        String maskTypeUrl = maskListNotificationBean.getDATA().getMaskList().get(i).getMaskTypeUrl();
                        if(maskTypeUrl != null && !maskTypeUrl.equals("")){
                            Picasso.with(context)
                                    .load(maskTypeUrl)
                                    .resize(400, 400)
                                    .centerCrop()
                                    .placeholder(R.mipmap.zc_head)
                                    .error(R.mipmap.zc_head)
                                    .into(imageView);
                        }
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = DensityUtil.dip2px(context, 40);
                        layoutParams.height = DensityUtil.dip2px(context , 40);
                        layoutParams.setMargins(DensityUtil.dip2px(context , 34) , 0 , DensityUtil.dip2px(context , 34) , 0);
                        imageView.setLayoutParams(layoutParams);
                        // The response category whose type equals the stored type gets full
                        // opacity; the rest get 0.2.
                        if(maskListNotificationBean.getDATA().getMaskList().get(i).getMaskType() == maskSelectedType){
                            imageView.setAlpha(1.0f);
                        }else {
                            imageView.setAlpha(0.2f);
                        }
                        imageView.setTag(maskListNotificationBean.getDATA().getMaskList().get(i).getMaskType());
                        // The handler captures the response object, so switching categories
                        // rebuilds the list from it without a new request.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int type = (int)imageView.getTag();
                                maskSelectedType = ((MyApplication) context.getApplicationContext()).getMaskSelectedType();
                                maskSelectedIndex = ((MyApplication) context.getApplicationContext()).getMaskSelectedIndex();
                                if (maskSelectedType == 0){
                                    maskSelectedType = 1;
                                }
                                if(isInAVChat){
                                    gridMaskAVChatAdapter.setMaskType(type);
                                }else {
                                    gridMaskAdapter.setMaskType(type);
                                }
                                // type - 1 indexes the response's category list, so type 2 reads
                                // its second entry.
                                Log.e(TAG, "面具类型:" + type + ",对应面具个数:" + maskListNotificationBean.getDATA().getMaskList().get(type -1).getValueList().size());
                                for (int n = 0 ; n  < maskClassification.getChildCount(); n++){
                                    ImageView imageView = (ImageView) maskClassification.getChildAt(n);
                                    // The same position rule as the local branch: child type - 1
                                    // is opaque and the others are dimmed.
                                    if(n == (type - 1)){
                                        imageView.setAlpha(1.0f);
                                    }else {
                                        imageView.setAlpha(0.2f);
                                    }
                                }
                                maskItemBeanList.clear();
                                for(int i = 0 ; i < maskListNotificationBean.getDATA().getMaskList().get(type - 1).getValueList().size() ;i++){
                                    MaskItemBean maskItemBean = new MaskItemBean();
                                    maskItemBean.setCreateTime(maskListNotificationBean.getDATA().getMaskList().get(type - 1).getValueList().get(i).getCreateTime());
                                    maskItemBean.setDownloadCount(maskListNotificationBean.getDATA().getMaskList().get(type - 1).getValueList().get(i).getDownloadCount());
                                    maskItemBean.setId(maskListNotificationBean.getDATA().getMaskList().get(type - 1).getValueList().get(i).getId());
                                    maskItemBean.setImgUrlSmall(maskListNotificationBean.getDATA().getMaskList().get(type - 1).getValueList().get(i).getImgUrlSmall());
                                    maskItemBean.setMaskFileUrl(maskListNotificationBean.getDATA().getMaskList().get(type - 1).getValueList().get(i).getMaskFileUrl());
                                    maskItemBean.setVersionNo(maskListNotificationBean.getDATA().getMaskList().get(type - 1).getValueList().get(i).getVersionNo());
                                    maskItemBean.setMaskName(maskListNotificationBean.getDATA().getMaskList().get(type - 1).getValueList().get(i).getMaskName());

                                    // An item is marked only when the clicked type equals the
                                    // stored type and the stored index equals its position.
                                    if(type == maskSelectedType && maskSelectedIndex != - 1 && maskSelectedIndex == i){
                                        maskItemBean.setMaskSelected(true);
                                        if(isInAVChat){
                                            gridMaskAVChatAdapter.setIsSelectDefault(false);
                                        }else {
                                            gridMaskAdapter.setIsSelectDefault(false);
                                        }
                                    }else {
                                        maskItemBean.setMaskSelected(false);
                                    }
                                    maskItemBean.setMaskDownloadState("0");
                                    maskItemBean.setDownloadProgress(0);
                                    maskItemBeanList.add(maskItemBean);
                                }
                                // The rebuilt list is shown by handing the clicked type to the
                                // active adapter.
                                if(isInAVChat){
                                    gridMaskAVChatAdapter.reFreshMaskList(type);
                                }else {
                                    gridMaskAdapter.reFreshMaskList(type);
                                }
                            }
                        });

                        maskClassification.addView(imageView);
                    }

                }
                break;
        }
    }

    @Override
    public void maskSelect(String maskName) {
        onMaskSelect.maskSelect(maskName);
    }

    /**
     * Implemented by the owner of this popup to receive the name of each picked mask.
     */
    public interface OnMaskSelect{

        public void maskSelect(String maskName);


    }

    /**
     * Restores full window opacity whenever the popup closes, including closes caused by a
     * background tap or by dimss.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
