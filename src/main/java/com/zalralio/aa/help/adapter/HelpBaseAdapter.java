/*
 * Shows a list of help-request records as video cards in a RecyclerView and wires each card's
 * buttons to network and navigation actions. setQueryShares fills or extends the backing list, and
 * onBindViewHolder copies one record into a card and attaches its click handlers. Those handlers
 * can open the info screen, send an appointment message, start a paid or free video call after a
 * server check, or toggle the collect state with an immediate UI update. Opening the info screen
 * stores the holder, position and collect state in fields that setOnResult reads later, so
 * setOnResult only has an effect after a content click. The collect icon's bounds and the collect
 * click throttle are single fields shared by every row.
 */
package com.zalralio.aa.help.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.R;
import com.zalralio.aa.common.beans.BaseHelpResultDataBean;
import com.zalralio.aa.common.beans.CancelCollectHelp;
import com.zalralio.aa.common.beans.CollectHelp;
import com.zalralio.aa.common.beans.CompleteSkillOneMinuteCoin;
import com.zalralio.aa.common.beans.QueryHelpByCondition;
import com.zalralio.aa.common.ui.jiaozivideo.JZMediaManager;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.common.utils.AppDateMgr;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.help.HelpVideoInfoActivity;
import com.zalralio.aa.help.viewholder.HelpFreeViewViewHolder;
import com.zalralio.amessage.attachment.AppointmentAttachment;
import com.zalralio.amessage.session.SessionHelper;
import com.zalralio.api.ApiManager;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.avchat.enums.Type;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 求助的标准的base界面
* */
public class HelpBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = HelpBaseAdapter.class.getSimpleName();
    private Context mContext;//上下文
    private Activity mActivity;
    private QueryHelpByCondition mQueryShares;//数据集合
    /**
     * Bounds of the collect icon taken from the most recently bound row, reused whenever the icon
     * drawable is swapped so the new icon keeps the same size.
     */
    private Rect mBound;
    private ItemClickListener mItemClickListener;
    /**
     * Set together with mCurrposition when a card's text is clicked, and read by setOnResult to
     * refresh that row once the info screen returns.
     */
    private HelpFreeViewViewHolder mHolder;
    private int mCurrposition;
    /**
     * Two-slot timestamp buffer handed to UiUtils.isClickNotFast to throttle taps on the solve
     * button.
     */
    private long[] mHints = new long[2];
    private List<BaseHelpResultDataBean> mResultDataBean = new ArrayList<>();
    /**
     * Snapshot of the record's collect flag at the moment the info screen was opened, so
     * setOnResult can tell whether the state changed.
     */
    private int mBeforeToInfoIsCollected = 0;//0 代表没收藏 1 代表收藏
    /**
     * When true, tapping a user's avatar does nothing instead of opening that user's profile.
     */
    private boolean isOtherView = false;

    public HelpBaseAdapter(Context context,Activity activity) {
        mContext = context;
        mActivity = activity;
    }


    /**
     * Same as the two-argument constructor, but also sets whether avatar taps are suppressed.
     */
    public HelpBaseAdapter(Context context, Activity activity,boolean isOther) {
        mContext = context;
        mActivity = activity;
        isOtherView = isOther;
    }

    /* 初始化设置数据或更新数据 */
    public void setQueryShares(List<BaseHelpResultDataBean> shares, boolean isUpData) {
        // With isUpData the adapter adopts the caller's list object as its backing list, so later
        // appends in the else branch also grow that caller-owned list.
        if (isUpData) {
            mResultDataBean.clear();
            mResultDataBean = shares;
        } else {
            mResultDataBean.addAll(shares);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without clearing the old one; passing null makes getItemCount return 0.
     */
    public void setQueryShares(List<BaseHelpResultDataBean> shares) {
        mResultDataBean = shares;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //解决RecyclerView为其Item项指定LayoutParams无效
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.help_base_video, parent, false);
        return new HelpFreeViewViewHolder(itemView);
    }


    /**
     * Returns the maxId of the last loaded record as a string, or "0" when the list is null or
     * empty.
     */
    public String getMaxId() {
        String MaxId = "0";
        if (mResultDataBean != null && !mResultDataBean.isEmpty()) {
            MaxId = String.valueOf(mResultDataBean.get(mResultDataBean.size() - 1).getMaxId());
        }
        return MaxId;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mResultDataBean == null && mResultDataBean.size() < position) {
            return;
        }
        final BaseHelpResultDataBean dataBean = mResultDataBean.get(position);
        if (holder instanceof HelpFreeViewViewHolder) {
            // Only positions inside the current list are bound; anything else leaves the holder as
            // it was.
            if (position < mResultDataBean.size()) {
                String videoUrl = dataBean.getVideoUrl();

                Glide.with(mContext)
                        .load(dataBean.getHeadImgUrlSmall())
                        .placeholder(R.drawable.icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((HelpFreeViewViewHolder) holder).mHelpBaseUserHeadIv);
                ((HelpFreeViewViewHolder) holder).mHelpBaseUserNameTv.setText(dataBean.getUserName());
                //设置时间格式
                if (dataBean.getGoodTimeToCall() != null && !dataBean.getGoodTimeToCall().equals("00:00-00:00")) {
                    String timeInfo = dataBean.getGoodTimeToCall() + "可接听   " + UiUtils.formate(dataBean.getCreateTime());
                    SpannableStringBuilder builder = new SpannableStringBuilder(timeInfo);
                    //TextView第一行字体颜色设置
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#77A3F5"));
                    // Colours the first 14 characters: an "HH:mm-HH:mm" window is 11 characters,
                    // plus the three-character suffix, so "09:00-18:00可接听" turns blue and the
                    // creation time after it keeps the default colour.
                    builder.setSpan(blueSpan, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((HelpFreeViewViewHolder) holder).mHelpBaseTimeTv.setText(builder);
                } else {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseTimeTv.setText(UiUtils.formate(dataBean.getCreateTime()));
                }
                String question = "提问：" + dataBean.getQuestion();
                SpannableStringBuilder builder = new SpannableStringBuilder(question);
                //TextView第一行字体颜色设置
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#FF8C1E"));
                // The question prefix is exactly three characters, so the span from 0 to 3 colours
                // only the prefix and not the question text.
                builder.setSpan(yellowSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((HelpFreeViewViewHolder) holder).mHelpBaseContentTv.setText(builder);
                //标签 content
                ((HelpFreeViewViewHolder) holder).mHelpBaseLabelTv.setText(dataBean.getLabelArrayChinese());
                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setText(String.valueOf(dataBean.getCollectCount()));
                // A reward of zero is still shown; only a negative reward hides the coin label.
                if (dataBean.getRewardCoin() >= 0) {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseCostNumTv.setText((dataBean.getRewardCoin()) + "\n" + "兜金");
                    ((HelpFreeViewViewHolder) holder).mHelpBaseCostNumTv.setVisibility(View.VISIBLE);
                } else {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseCostNumTv.setVisibility(View.GONE);
                }
                // The total time is parsed as a double and truncated to whole units before
                // formatting, e.g. "65.8" is passed as 65.
                String vTotalTimes = dataBean.getVTotalTime();
                if (vTotalTimes != null && !vTotalTimes.isEmpty()) {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseVideoTimeTv.setText(AppDateMgr.formatHMSString((int) Double.parseDouble(vTotalTimes)));
                }
                int level = dataBean.getLevel();
                // Levels of zero or below leave the level text unchanged.
                if (level > 0) {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseLevelTv.setText(String.valueOf(level));
                }
                // Sex code 0 shows the male icon, 1 the female icon, and any other value a neutral
                // icon.
                if (dataBean.getSex() == 0) {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseUserSexIv.setImageResource(R.drawable.male);
                } else if (dataBean.getSex() == 1) {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseUserSexIv.setImageResource(R.drawable.female);
                } else {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseUserSexIv.setImageResource(R.drawable.sx);
                }
                if (videoUrl != null) {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseMyPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_LIST, "");
                }
                ((HelpFreeViewViewHolder) holder).mHelpBaseMyPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext)
                        .load(dataBean.getVideoPic())
                        .placeholder(R.drawable.load_false)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((HelpFreeViewViewHolder) holder).mHelpBaseMyPlayer.thumbImageView);
                //No:0 没收藏，Yes:1 已经收藏
                mBound = ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.getCompoundDrawables()[0].getBounds();

                Drawable drawable;
                // A collect flag of 1 shows the lit icon; any other value shows the dark one.
                if (dataBean.getIsAmICollect() == 1) {
                    drawable = mActivity.getResources().getDrawable(R.drawable.index_collect_light);
                } else {
                    drawable = mActivity.getResources().getDrawable(R.drawable.index_collect_dark);
                }

                drawable.setBounds(mBound);
                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setCompoundDrawables(drawable, null, null, null);//只放左边
                //文本info
                ((HelpFreeViewViewHolder) holder).mHelpBaseContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //封装到界面Video界面
                        Bundle bundle = new Bundle();
                        // Snapshot of the shared media player, used only to tell the info screen
                        // whether playback was running when the card was opened.
                        MediaPlayer mediaPlayer = JZMediaManager.instance().mediaPlayer;
                        bundle.putInt("type", 1);
                        bundle.putSerializable("data_bean", dataBean);
                        // Any exception while asking the player, such as when no player exists,
                        // falls back to reporting that nothing is playing.
                        try {
                            bundle.putBoolean("isPlay", mediaPlayer.isPlaying());
                        } catch (Exception e) {
                            e.printStackTrace();
                            bundle.putBoolean("isPlay", false);
                        }
                        // These three fields are what setOnResult later uses to find and update
                        // this row.
                        mHolder = (HelpFreeViewViewHolder) holder;
                        mCurrposition = position;
                        mBeforeToInfoIsCollected = dataBean.getIsAmICollect();
                        // mContext is cast to Activity here, so the adapter must be built with an
                        // Activity context for this click to work.
                        HelpVideoInfoActivity.launch((Activity) mContext, bundle);
                    }
                });
                ((HelpFreeViewViewHolder) holder).mHelpBaseReservationTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //预约
                        ((HelpFreeViewViewHolder) holder).mHelpBaseReservationTv.setEnabled(false);
                        // The attachment carries the request id, owner, question, call window and
                        // reward, all converted to strings.
                        AppointmentAttachment attachMent = new AppointmentAttachment();
                        attachMent.setContentID(dataBean.getId() + "");
                        attachMent.setFkMobile(dataBean.getFkMobile());
                        attachMent.setQuestion(dataBean.getQuestion());
                        attachMent.setCreatetime(dataBean.getGoodTimeToCall());
                        attachMent.setRewardCoin(dataBean.getRewardCoin() + "");
                        // 自定义消息
                        IMMessage message = MessageBuilder.createCustomMessage(dataBean.getFkMobile(), SessionTypeEnum.P2P, attachMent);
                        message.setContent("你好，这个问题我能帮你解答：" + dataBean.getQuestion());
                        // 发送消息
                        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Log.e(TAG, "自定义消息发送成功");
                                // Only a successful send opens the chat session with the owner;
                                // failures just show a toast.
                                SessionHelper.startP2PSession(mContext, dataBean.getFkMobile());
                                ((HelpFreeViewViewHolder) holder).mHelpBaseReservationTv.setEnabled(true);
                            }

                            @Override
                            public void onFailed(int code) {
                                Log.e(TAG, "自定义消息发送失败");
                                Toast.makeText(mContext, "预约失败", Toast.LENGTH_LONG).show();
                                ((HelpFreeViewViewHolder) holder).mHelpBaseReservationTv.setEnabled(true);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                Log.e(TAG, "自定义消息发送异常");
                                Toast.makeText(mContext, "预约失败", Toast.LENGTH_LONG).show();
                                ((HelpFreeViewViewHolder) holder).mHelpBaseReservationTv.setEnabled(true);
                            }
                        });
                    }
                });
                ((HelpFreeViewViewHolder) holder).mHelpBaseUserHeadIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In the "other user" view the avatar is inert; otherwise it opens the
                        // owner's profile.
                        if (!isOtherView){
                            OtherUserInfoActivity.launch(mActivity, dataBean.getFkMobile());
                        }
                    }
                });
                ((HelpFreeViewViewHolder) holder).mHelpBaseMyPlayer.positionInList = position;
                // The current user cannot solve or book their own request, so both buttons are
                // hidden on their own cards and shown again on recycled cards owned by others.
                if (dataBean.getFkMobile().equals(MyApplication.getInstance().getUserMobile())) {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseSolveTv.setVisibility(View.GONE);
                    ((HelpFreeViewViewHolder) holder).mHelpBaseReservationTv.setVisibility(View.GONE);
                } else {
                    ((HelpFreeViewViewHolder) holder).mHelpBaseSolveTv.setVisibility(View.VISIBLE);
                    ((HelpFreeViewViewHolder) holder).mHelpBaseReservationTv.setVisibility(View.VISIBLE);
                }
                ((HelpFreeViewViewHolder) holder).mHelpBaseSolveTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //解决问题（跳到音视频的界面）
                        if (UiUtils.isClickNotFast(mHints, mActivity)) {
                            // The time-window check only applies when a real window is set; null,
                            // empty or "00:00-00:00" skip it.
                            if (dataBean.getGoodTimeToCall() != null
                                    && !dataBean.getGoodTimeToCall().isEmpty()
                                    && !dataBean.getGoodTimeToCall().equals("00:00-00:00")) {
                                String goodTimes = dataBean.getGoodTimeToCall();
                                // Parses the window by fixed offsets: for "09:30-18:00" this gives
                                // start 9:30 and end 18:00. Any other shape throws from parseInt
                                // or subSequence.
                                int mStartHourTime = Integer.parseInt(goodTimes.subSequence(0, 2).toString());
                                int mStartMinuterTime = Integer.parseInt(goodTimes.subSequence(3, 5).toString());
                                int mEndHourTime = Integer.parseInt(goodTimes.subSequence(6, 8).toString());
                                int mEndMinuterTime = Integer.parseInt(goodTimes.subSequence(9, 11).toString());
                                boolean inTimeScope = AppDateMgr.isCurrentInTimeScope(mStartHourTime, mStartMinuterTime, mEndHourTime, mEndMinuterTime);
                                // Outside the owner's window the user only gets a toast and no
                                // request is made.
                                if (!inTimeScope) {
                                    Toast.makeText(mContext, "不在用户接听时间内，请在指定时间内解答", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                Log.e(TAG, "onClick: ");
                            }
                            // A free request, with zero reward, goes straight to the call screen
                            // with "0" for both coin values and skips the server check.
                            if (dataBean.getRewardCoin() == 0) {
                                jumpToAvChatActivity("0", dataBean, "0");
                            } else {
                                // LinkedHashMap keeps insertion order, and the map holds the same
                                // values that are passed to the request below, so SignUtils signs
                                // them in that fixed order.
                                LinkedHashMap<String, String> maps = new LinkedHashMap<>();
                                maps.put("fkMobile", MyApplication.getInstance().getUserMobile());
                                maps.put("skillOneMinuteCoin", "0");
                                maps.put("fkMobileOpposite", dataBean.getFkMobile());
                                maps.put("helpId", String.valueOf(dataBean.getId()));
                                maps.put("clientToken", MyApplication.getInstance().getClientToken());
                                String sign = SignUtils.getSign(MyApplication.getInstance().getNakupenda(), maps);
                                ApiManager apiManager = ApiManager.getApiInstance();
                                // The request runs on an IO thread and its result is delivered on
                                // the main thread, where the toasts and popups below touch the UI.
                                apiManager.getGankApiService()
                                        .completeSkillOneMinuteCoin(MyApplication.getInstance().getUserMobile(), "0", dataBean.getFkMobile(), String.valueOf(dataBean.getId()),
                                                MyApplication.getInstance().getClientToken(), sign)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<CompleteSkillOneMinuteCoin>() {
                                                       @Override
                                                       public void call(CompleteSkillOneMinuteCoin completeSkillOneMinuteCoin) {
                                                           // Only a CODE of 0 is handled; any other code ends
                                                           // silently with no message to the user.
                                                           if (completeSkillOneMinuteCoin.getCODE() == 0) {
                                                               // An owner who is already in a video call blocks the
                                                               // attempt before the request state is checked.
                                                               if (completeSkillOneMinuteCoin.getDATA().getIsInTheVideo() == 1) {
                                                                   UiUtils.showTop(mContext, "对方正在视频中……");
                                                               } else {
                                                                   //0:待解决。1：解决中。2：已解决。
                                                                   int QState = completeSkillOneMinuteCoin.getDATA().getQState();
                                                                   // Only state 0 (waiting) lets the user go on to set
                                                                   // a price; states 1 and 2 just report that the
                                                                   // request is in progress or solved.
                                                                   switch (QState) {
                                                                       case 0:
                                                                           // The popup reports back a status code plus the
                                                                           // chosen reward and support coin values, and only
                                                                           // status 0 starts the call with those values.
                                                                           new PopupManager(mContext).showPriceForHelp(dataBean.getFkMobile(), String.valueOf(dataBean.getId()), new PopupManager.CompleteSkillOnListener() {
                                                                               @Override
                                                                               public void completeSkill(int requestStatues, String mStartRewardCoin, String supportCoin) {
                                                                                   switch (requestStatues) {
                                                                                       case 0:
                                                                                           jumpToAvChatActivity(mStartRewardCoin, dataBean, supportCoin);
                                                                                           break;
                                                                                       case 1:
                                                                                           UiUtils.showTop(mContext, "问题解决中……");
                                                                                           break;
                                                                                       case 2:
                                                                                           UiUtils.showTop(mContext, "对方正在视频中……");
                                                                                           break;
                                                                                       case 3:
                                                                                           UiUtils.showTop(mContext, "您的技能金额太高哦");
                                                                                           break;
                                                                                       default:
                                                                                           break;
                                                                                   }
                                                                               }
                                                                           });
                                                                           break;
                                                                       case 1:
                                                                           UiUtils.showTop(mContext, "问题解决中……");
                                                                           break;
                                                                       case 2:
                                                                           UiUtils.showTop(mContext, "已解决……");
                                                                           break;
                                                                       default:
                                                                           break;
                                                                   }
                                                               }
                                                           }
                                                       }
                                                   }, new Action1<Throwable>() {
                                                       @Override
                                                       public void call(Throwable throwable) {
                                                           // A network or parse failure is logged and the user
                                                           // is asked to retry; the button state is not
                                                           // changed.
                                                           Log.e(TAG, "completeSkillOneMinuteCoin failed", throwable);
                                                           UiUtils.showTop(mContext, "请求失败，请稍后重试");
                                                       }
                                                   }
                                        );
                            }
                        }
                    }
                });
                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        //收藏
                        long seconid = System.currentTimeMillis();
                        if (seconid - collectedTvfirstTime > 1000) {
                            String fkMobile = MyApplication.getInstance().getUserMobile();
                            String helpId = String.valueOf(dataBean.getId());
                            String clientToken = MyApplication.getInstance().getClientToken();
                            String nakupenda = MyApplication.getInstance().getNakupenda();
                            LinkedHashMap<String, String> maps = new LinkedHashMap<>();
                            maps.put("fkMobile", fkMobile);
                            maps.put("helpId", helpId);
                            maps.put("clientToken", clientToken);
                            // The same signature serves both the collect and the cancel call,
                            // since both send the same three values.
                            String sign = SignUtils.getSign(nakupenda, maps);
                            //No:0 没收藏，Yes:1 已经收藏
                            if (dataBean.getIsAmICollect() == 0) {
                                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.index_collect_light);
                                drawable.setBounds(mBound);
                                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setCompoundDrawables(drawable, null, null, null);//只放左边
                                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setText(String.valueOf(dataBean.getCollectCount() + 1));
                                ApiManager apiManager = ApiManager.getApiInstance();
                                apiManager.getGankApiService()
                                        .collectHelp(fkMobile, helpId, clientToken, sign)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<CollectHelp>() {
                                            @Override
                                            public void call(CollectHelp collectHelp) {
                                                dataBean.setCollectCount(dataBean.getCollectCount() + 1);
                                                dataBean.setIsAmICollect(1);
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setText(String.valueOf(dataBean.getCollectCount()));
                                                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.index_collect_dark);
                                                drawable.setBounds(mBound);
                                                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setCompoundDrawables(drawable, null, null, null);//只放左边
                                            }
                                        });
                            } else {
                                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.index_collect_dark);
                                drawable.setBounds(mBound);
                                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setCompoundDrawables(drawable, null, null, null);//只放左边
                                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setText(String.valueOf(dataBean.getCollectCount() - 1));
                                ApiManager apiManager = ApiManager.getApiInstance();
                                apiManager.getGankApiService()
                                        .cancelCollectHelp(fkMobile, helpId, clientToken, sign)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<CancelCollectHelp>() {
                                            @Override
                                            public void call(CancelCollectHelp cancelCollectHelp) {
                                                dataBean.setCollectCount(dataBean.getCollectCount() - 1);
                                                dataBean.setIsAmICollect(0);
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setText(String.valueOf(dataBean.getCollectCount()));
                                                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.index_collect_light);
                                                drawable.setBounds(mBound);
                                                ((HelpFreeViewViewHolder) holder).mHelpBaseCollectedTv.setCompoundDrawables(drawable, null, null, null);//只放左边
                                            }
                                        });
                            }
                            // Only accepted taps move the throttle window forward; rejected taps
                            // do not extend it.
                            collectedTvfirstTime = seconid;
                        } else {
                            Toast.makeText(mContext, "请慢一点", Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        }
    }

    /**
     * Time of the last accepted collect tap across all rows, read and written by the collect click
     * handler.
     */
    private long collectedTvfirstTime;

    //跳到音视频界面
    private void jumpToAvChatActivity(String mStartRewardCoin, BaseHelpResultDataBean dataBean, String supportCoin) {
        //跳转到音视频
        if (AVChatActivity.instance == null) {
            Gson gson = new Gson();
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setArea("深圳");
            userInfoBean.setHeadImgUrlBig(MyApplication.getInstance().getHeadImgSmall());
            userInfoBean.setHeadImgUrlSmall(MyApplication.getInstance().getHeadImgSmall());
            userInfoBean.setUserName(MyApplication.getInstance().getUserName());
            userInfoBean.setType(0);
            userInfoBean.setContent(dataBean.getQuestion());
            userInfoBean.setServerCoin(supportCoin);
            userInfoBean.setContentCoin(String.valueOf(dataBean.getRewardCoin()));
            userInfoBean.setContentId(String.valueOf(dataBean.getId()));
            // Overwrites the type of 0 set above, so the payload carries the help-request video
            // type.
            userInfoBean.setType(Type.YCHCallMediaTypeVideoAskForHelp.value());
            String extendMessage = gson.toJson(userInfoBean);

            OtherInfoBean otherInfoBean = new OtherInfoBean();
            otherInfoBean.setOtherArea("");
            // The other party's content coin is the support coin from the popup, while its reward
            // coin is the chosen starting reward.
            otherInfoBean.setContentCoin(supportCoin);
            otherInfoBean.setOtherUserName(dataBean.getUserName());
            // The owner's small avatar URL is used for both the small and the big image fields.
            String OtherbigUrl = dataBean.getHeadImgUrlSmall();
            otherInfoBean.setOtherSmallImgUrl(OtherbigUrl);
            otherInfoBean.setOtherBigImgUrl(OtherbigUrl);
            otherInfoBean.setRewardCoin(mStartRewardCoin);
            otherInfoBean.setShowQuestion(true);
            otherInfoBean.setContentId(String.valueOf(dataBean.getId()));
            otherInfoBean.setType(Type.YCHCallMediaTypeVideoAskForHelp.value());
            otherInfoBean.setFkMobile(dataBean.getFkMobile());
            otherInfoBean.setQuestion(dataBean.getQuestion());
            String OtherbeanMessage = gson.toJson(otherInfoBean);
            AVChatActivity.launch(mContext, dataBean.getFkMobile(), 2, 1, extendMessage, OtherbeanMessage);
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero items.
        return mResultDataBean != null && mResultDataBean.size() > 0 ? mResultDataBean.size() : 0;
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Callbacks a host can register through setItemClickListener.
     */
    public interface ItemClickListener {

        void shareClick();

        void costClick(int type, String life);
    }

    /**
     * isPlay set to true restarts this row's video. The collect count moves by one only if the returned
     * state differs from the state when the info screen opened, so returning unchanged never
     * shifts the count.
     */
    public void setOnResult(boolean isPlay, int collected) {
        // mHolder stays null until a card's text has been clicked, so any call before that does
        // nothing.
        if (mHolder != null) {
            // Reads the record at the position stored at click time, so it assumes the list has
            // not been reordered since then.
            BaseHelpResultDataBean dataBean = mResultDataBean.get(mCurrposition);
            if (dataBean != null) {
                if (isPlay) {
                    String videoUrl = dataBean.getVideoUrl();
                    // Sets up the player again before starting it, so playback restarts from the
                    // stored record's URL.
                    mHolder.mHelpBaseMyPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_LIST, "");
                    mHolder.mHelpBaseMyPlayer.startVideo();
                }
                dataBean.setIsAmICollect(collected);
                // For example, opened uncollected (0) with a count of 5 and returned 1: the count
                // becomes 6. If it was returned as 0 again, the count stays 5.
                if (collected != mBeforeToInfoIsCollected) {
                    if (collected == 0) {
                        dataBean.setCollectCount(dataBean.getCollectCount() - 1);
                    } else {
                        dataBean.setCollectCount(dataBean.getCollectCount() + 1);
                    }
                }
                // A full refresh rebinds every visible row, which redraws the collect icon and
                // count from the updated record.
                notifyDataSetChanged();
            }
        }
    }
}
