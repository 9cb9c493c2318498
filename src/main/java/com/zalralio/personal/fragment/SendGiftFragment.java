/*
 * Shows the list of gifts the current user has sent, fetched page by page through
 * UserCenterPresenter, which reports back into notifyDataSetChanged with a type code and a result
 * object. initData sends the first request for page 1 and shows a blocking loading dialog; later
 * pages are requested from the list's load-more callback. Both paths sign the same ordered
 * parameters. The fields page, hasLoadEnd and isLoadingData are shared by the request and response
 * paths and decide which page is asked for next and whether another request may start.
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
public class SendGiftFragment extends Fragment implements UserCenterContract.View{
	
	private View view;
	
	private ContactsManagerDBController contactsManagerDBController;
	
	PullUpLoadMoreListView giftListView;
	
	private ReceiveGiftAdapter receiveGiftAdapter;
	
	private String TAG = ReceiveGiftFragment.class.getSimpleName();
	
	/**
	 * Next page to request, starting at 1; it goes up by one after every response with CODE 0, so
	 * the first load-more after initData asks for page 2.
	 */
	private int page = 1;
	
	/**
	 * Page size sent with every request and also the test for the last page: a page holding fewer
	 * than 8 items ends paging.
	 */
	private int rows = 8;
	
	private String fkMobile;
	
	private String clientToken;
	
	/**
	 * Read from the application object and passed to SignUtils.getSign with each parameter map.
	 */
	private String nakupenda;
	
	/**
	 * Backing list shared with receiveGiftAdapter; it is changed in place and the adapter is then
	 * told to refresh, so it must not be swapped for a new list.
	 */
	private List<ReceiveItemBean> receiveItemBeans = new ArrayList<>();
	
	private UserCenterPresenter userCenterPresenter;
	
	private boolean isLoadingData = false;
	
	private Handler handler = new Handler(Looper.getMainLooper());
	
	private Dialog loadingDialog;
	
	/**
	 * Set once a page comes back shorter than rows; from then on a successful response adds
	 * nothing and only marks the list as ended.
	 */
	private boolean hasLoadEnd = false;
	
	private ImageView spaceshipImage;
	
	private ImageView imgFail;
	
	private TextView tipTextView;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_his_challenge,null);
		// The loadMore callback registered here uses the presenter and credentials that initData
		// sets next, so both must run before the list can ask for more.
		initView();
		initData();
		return view;
	}
	
	private void initView(){
		contactsManagerDBController = new ContactsManagerDBController();
		giftListView = (PullUpLoadMoreListView)view.findViewById(R.id.load_more_listview);
		receiveGiftAdapter = new ReceiveGiftAdapter(getActivity(),receiveItemBeans);
		giftListView.setAdapter(receiveGiftAdapter);
		giftListView.setOnLoadMoreListener(new PullUpLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void loadMore() {
				// Guards against overlapping requests while the list keeps firing loadMore. The
				// flag is cleared 2 s after a successful response, by the Runnable posted in
				// notifyDataSetChanged (also after a failure, -1), or at once when the response
				// carries another code.
				if(!isLoadingData){
					Log.e(TAG, "page="+page+",rows="+rows);
					// LinkedHashMap keeps the keys in the order they are put, which is the order
					// getSign receives them; the same five values also go to queryGiftList, so the
					// map and the call must stay in step.
					LinkedHashMap<String, String> pars = new LinkedHashMap<String, String>();
					pars.put("fkMobile", fkMobile);
					pars.put("clientToken", clientToken);
					pars.put("page", page+"");
					pars.put("rows", rows+"");
					pars.put("queryGiftType", "1");
					String sign = SignUtils.getSign(nakupenda,pars);
					Log.e(TAG, "我的送出礼物列表请求参数: "+"fkMobile="+fkMobile
							+",page="+page+",rows="+rows+
							",queryGiftType=1"+",,sign="+sign);
					userCenterPresenter.queryGiftList(fkMobile, clientToken, page+"", rows+"", "1", sign);
					isLoadingData = true;
				}
			}
		});
	}
	
	private void initData(){
		userCenterPresenter = new UserCenterPresenter(this);
		fkMobile = ((MyApplication)getActivity().getApplication()).getUserMobile();
		clientToken = ((MyApplication)getActivity().getApplication()).getClientToken();
		nakupenda = ((MyApplication)getActivity().getApplication()).getNakupenda();
		LinkedHashMap<String, String> pars = new LinkedHashMap<String, String>();
		pars.put("fkMobile", fkMobile);
		pars.put("clientToken", clientToken);
		pars.put("page", page+"");
		pars.put("rows", rows+"");
		pars.put("queryGiftType", "1");
		String sign = SignUtils.getSign(nakupenda,pars);
		Log.e(TAG, "我的送出礼物列表请求参数: "+"fkMobile="+fkMobile
				+",page="+page+",rows="+rows+
				",queryGiftType=1"+",,sign="+sign);
		userCenterPresenter.queryGiftList(fkMobile, clientToken, page+"", rows+"", "1", sign);
		// Only this first request shows the dialog; load-more requests show none.
		showLoadingDialog(getActivity(),"加载中");
	}
	
	/**
	 * Cleared when the dialog opens and set by loadSucceed; the timeout Runnable reads it to tell
	 * a finished load from a stalled one.
	 */
	private boolean loadSuccecc;
	public void showLoadingDialog(Context context, String msg) {
		loadSuccecc = false;
		View v = LayoutInflater.from(context).inflate(R.layout.public_loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		spaceshipImage = (ImageView) v.findViewById(R.id.img);
		imgFail = (ImageView) v.findViewById(R.id.img_fail);
		tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// 页面所使用的动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.public_loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息
		
		loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(false);
		// The 360 by 360 size is in pixels, so the dialog's on-screen size varies with screen
		// density.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(360, 360));// 设置布局
		loadingDialog.show();
		// Reports the shown dialog to the GrowingIO agent.
		if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
			VdsAgent.showDialog((Dialog) loadingDialog);
		}
		// After 5000 ms, if the dialog is still up and loadSucceed has not run, the spinner is
		// swapped for the failure icon and text and the dialog closes 1000 ms later, so a stalled
		// first load ends about 6 s after it began.
		handler.postDelayed(new Runnable() {//超时未加载成功则提示失败
			
			@Override
			public void run() {
				if(loadingDialog.isShowing() && !loadSuccecc){
					imgFail.setVisibility(View.VISIBLE);
					spaceshipImage.setVisibility(View.GONE);
					tipTextView.setText("加载失败");
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							loadingDialog.dismiss();
						}
					},1000);
				}
			}
		},5000);
	}
	/**
	 * Runs on every successful response, not just the first; after the first one the dialog is
	 * already closed, so later calls only set the flag again.
	 */
	public void loadSucceed(){
		loadSuccecc = true;
		loadingDialog.dismiss();
	}
	
	@Override
	public void notifyDataSetChanged(int type, Object object) {
		switch (type){
			// Only request codes -1 (request failed) and 24 are handled. Every other code is ignored.
			case -1:
				// the footer closes 2000 ms later, as after a page
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						giftListView.setLoadState(false);
						isLoadingData = false;
					}
				}, 2000);
				break;
			case 24://我的礼物列表
				MyGiftListDataBean myGiftListDataBean = (MyGiftListDataBean)object;
				Log.e(TAG, "我送出礼物列表，code="+myGiftListDataBean.getCODE());
				Log.e(TAG, "我送出礼物列表，msg="+myGiftListDataBean.getMSG());
				Log.e(TAG, "我送出礼物列表，page="+page);
				// CODE 0 is success; 10025 and 10005 end the session through HelpUtils.appExit,
				// and any other code releases the load-more guard at once without changing page.
				if(myGiftListDataBean.getCODE() == 0){
					Log.e(TAG, "我送出礼物列表，size="+myGiftListDataBean.getDATA().getPageInfo().getList().size());
					loadSucceed();
					// Worked example with rows 8: page 1 returns 8 items and page 2 returns 3, so
					// hasLoadEnd is set while those 3 are still added; the next successful
					// response, for page 3, takes this branch and only marks the list ended.
					if(hasLoadEnd){
						giftListView.setLoadEnd(true);
					}else{
						// Page 1 replaces the list contents; later pages append to it.
						if (page == 1){
							receiveItemBeans.clear();
						}
						
						if(myGiftListDataBean.getDATA().getPageInfo().getList().size() < rows){//如果拉取到的数据小于每页请求的数据，则说明加载到底了
							hasLoadEnd = true;
						}
						
						for(int i=0;i<myGiftListDataBean.getDATA().getPageInfo().getList().size();i++){
							ReceiveItemBean bean = new ReceiveItemBean();
							String fkMobileReceiveId = myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getFkMobileReceive();
							String userNameReceive = myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getUserNameReceive();
							// A null or empty receiver name leaves the friend name unset on the
							// bean.
							if(userNameReceive != null && !userNameReceive.equals("")){
								bean.setFriendName(userNameReceive);
							}
							bean.setFriendIconUrl(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getHeadImgUrlSmallReceive());
							bean.setGiftName(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getGiftName());
							bean.setGiftNum(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getBuyCount());
							bean.setGiftPrice(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getBuyNeedGold());
							bean.setGiftId(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getFkBasicDataGiftId());
							bean.setFriendMobile(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getFkMobileReceive());
							bean.setGiftFrom(myGiftListDataBean.getDATA().getPageInfo().getList().get(i).getGiftFrom());
							receiveItemBeans.add(bean);
						}
					}
					
					// page still advances after hasLoadEnd is set, so each further successful
					// response moves it on by one.
					page++;
					receiveGiftAdapter.notifyDataSetChanged();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							giftListView.setLoadState(false);
							isLoadingData = false;
						}
					},2000);
				}else if(myGiftListDataBean.getCODE() == 10025 || myGiftListDataBean.getCODE() == 10005){
					HelpUtils.appExit(getActivity());
				}else{
					giftListView.setLoadState(false);
					isLoadingData = false;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Each of these lifecycle overrides calls super and then forwards the event to the GrowingIO
	 * agent.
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
		// Dropping every pending Runnable keeps the dialog timeout and the delayed footer reset
		// from touching views that are gone; isLoadingData is reset by hand because the Runnable
		// that would have cleared it was removed.
		handler.removeCallbacksAndMessages(null);
		isLoadingData = false;
		if(loadingDialog != null && loadingDialog.isShowing()){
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
