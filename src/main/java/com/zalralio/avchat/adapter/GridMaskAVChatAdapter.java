/*
 * Fills a grid of mask choices for a video chat. The first cells are fixed actions: download all,
 * remove mask, and with type 1 a default mask. The remaining cells map to entries of a bean list,
 * offset by those fixed slots. getView draws each cell from the bean's image, whether its mask
 * file exists locally, and its stored download state. It attaches click handlers that report the
 * chosen file path or a marker string through the selection callback and store the choice on the
 * application object. Downloads use a shared OkHttp client with progress callbacks, write the file
 * into the mask directory, and refresh the grid on the main thread. Removing the mask through the
 * contact popup needs the contact record loaded by setFriendMobile, so that call must come first.
 */
package com.zalralio.avchat.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;
import cn.edu.zafu.coreprogress.listener.ProgressListener;
import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.utils.HelpUtils;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.amessage.utils.database.ContactManagerModel;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.RoundProgressBar;
import com.zalralio.matching.bean.MaskItemBean;
import com.zalralio.utils.DownloadUtils;
import com.zalralio.utils.FileUtils;
import com.zalralio.utils.SignUtils;
import com.zalralio.utils.ThreadPoolUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements IMaskAdapterView so the MessagePresenter built in the constructors can take this
 * adapter as its view, with showMsg and cancelMaskButton as the callbacks.
 */
public class GridMaskAVChatAdapter extends BaseAdapter implements IMaskAdapterView {
    private String TAG = GridMaskAVChatAdapter.class.getSimpleName();
    private Context context;
    private List<MaskItemBean> maskItemBeanList;
    /**
     * onMaskSelect receives the chosen mask's local path, or a marker: "" for the default mask,
     * "none" or "666" from the remove paths. onMaskSelectNew is optional and receives the tapped
     * bean itself.
     */
    public com.zalralio.matching.adapter.GridMaskAdapter.OnMaskSelect onMaskSelect;
    public com.zalralio.matching.adapter.GridMaskAdapter.OnMaskSelectNew onMaskSelectNew;

    /**
     * Base URLs of mask files. A file's local name is the part of its URL after whichever prefix
     * it contains, and the select and download paths skip URLs with neither prefix. split treats
     * the prefix as a regular expression, so its dots match any character.
     */
    private String ossMaskUrl = "http://mask-assets.example/";
    private String ossTestUrl = "http://test-assets.example/";


    private FileUtils fileUtils;
    /**
     * isSelectDefault marks the default cell as chosen and isSelectRemoveMask marks the remove
     * cell. A bean cell shows its check mark only while both are false and its bean is flagged
     * selected.
     */
    private boolean isSelectDefault = true;
    private boolean isSelectRemoveMask  = false;
    /**
     * Counts downloads finished through download() over this adapter's life; nothing here resets
     * it.
     */
    private int allNumber = 0;

    private boolean isAll = false;
    /**
     * Slot layout: type 1 adds the default slot at position 2, so bean i sits at position i+3. Any
     * other value puts bean i at position i+2.
     */
    private int type = 1;
    private boolean isInAVChat;
    /**
     * When true, the remove cell reports "none" at once instead of going through the contact
     * popup.
     */
    private boolean canRemove = false;

    /**
     * Copies of the contact's remove flags taken in setFriendMobile, where 1 means set. When both
     * are 1, a remove tap reports "666" without showing the popup.
     */
    private int isRemoveMask = 0;
    private int isFriendRemoveToMe = 0;
    private boolean hasRemoveMask = false;
    private ContactsManagerDBController contactsManagerDBController;

    /**
     * Contact found by setFriendMobile, or null. The remove popup needs it to have a friend
     * mobile, and its remove flag is set to 1 when removal is confirmed or reported back.
     */
    private ContactManagerModel mContactManagerModel;

    private PopupWindow mPopupWindow;

    private Button mPopUpButton;

    private TextView mPopUpTextView;
    private final MessagePresenter mMessagePresenter;
    /**
     * Path of the mask directory. A selection reports maskFilePath + "/" + file name.
     */
    private String maskFilePath;

    /**
     * Creates the mask directory through FileUtils and keeps its path; canRemove stays false with
     * this constructor.
     */
    public GridMaskAVChatAdapter(Context context, List<MaskItemBean> maskItemBeanList, com.zalralio.matching.adapter.GridMaskAdapter.OnMaskSelect onMaskSelect, boolean isInAVChat) {
        this.context = context;

        this.maskItemBeanList = maskItemBeanList;
        this.onMaskSelect = onMaskSelect;
        this.isInAVChat = isInAVChat;
        fileUtils = new FileUtils();
        // The same directory name "ych" is passed to isFileExist and write2SD below, so selection
        // checks and downloads use this folder.
        maskFilePath = fileUtils.creatSDDir("ych").getPath();
        mMessagePresenter = new MessagePresenter(this);
        Log.e(TAG, "maskFilePath=" + maskFilePath);

    }

    /**
     * Same as the other constructor, but also sets canRemove.
     */
    public GridMaskAVChatAdapter(Context context, List<MaskItemBean> maskItemBeanList, com.zalralio.matching.adapter.GridMaskAdapter.OnMaskSelect onMaskSelect, boolean isInAVChat,boolean canRemove) {
        this.context = context;
        this.maskItemBeanList = maskItemBeanList;
        this.onMaskSelect = onMaskSelect;
        this.isInAVChat = isInAVChat;
        this.canRemove = canRemove;
        fileUtils = new FileUtils();
        maskFilePath = fileUtils.creatSDDir("ych").getPath();
        mMessagePresenter = new MessagePresenter(this);
        Log.e(TAG, "maskFilePath=" + maskFilePath);

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void cancelMaskButton(ContactManagerModel contactManagerModel) {
        HelpUtils.instance.showPop("解除面具成功",context);
        onMaskSelect.maskSelect("666");
        if (mContactManagerModel != null) {
            mContactManagerModel.setIsRemoveMask(1);
        }
    }

    public void setOnMaskSelectNew(com.zalralio.matching.adapter.GridMaskAdapter.OnMaskSelectNew onMaskSelectNew) {
        this.onMaskSelectNew = onMaskSelectNew;
    }


    /**
     * Loads the contact for the given friend mobile from the local database, creating a new
     * controller on each call. If no contact is found, the cached model becomes null while
     * isRemoveMask and isFriendRemoveToMe keep their previous values (0 at start).
     */
    public void setFriendMobile(String friendMobile) {
        contactsManagerDBController = new ContactsManagerDBController();
        ContactManagerModel contactManagerModel = contactsManagerDBController.findByFkMobileFriend(friendMobile);
        mContactManagerModel = contactManagerModel;
        if (contactManagerModel != null) {
            isRemoveMask = contactManagerModel.getIsRemoveMask();
            isFriendRemoveToMe = contactManagerModel.getsFriendRemoveMaskToMe();
        }
        Log.e(TAG, "maskFilePath=" + maskFilePath);
        Log.e(TAG, "isRemoveMask=" + isRemoveMask);
        Log.e(TAG, "isFriendRemoveToMe=" + isFriendRemoveToMe);

    }
    @Override
    public int getCount() {
        //前面的固定项: 一键下载、解除面具, type 为 1 时还有默认面具
        if (type == 1) {
            // Example: 5 beans with type 1 give 8 cells (3 to 7 are beans). With type 2 they give
            // 7 cells and bean 0 sits at position 2.
            return maskItemBeanList != null ? maskItemBeanList.size() + 3 : 3;
        } else {
            return maskItemBeanList != null ? maskItemBeanList.size() + 2 : 2;
        }
    }

    public void setIsSelectDefault(boolean isSelectDefault) {
        this.isSelectDefault = isSelectDefault;
    }

    /**
     * Changes the slot layout without redrawing; reFreshMaskList does the same and then calls
     * notifyDataSetChanged.
     */
    public void setMaskType(int maskType) {
        this.type = maskType;
    }

    @Override
    public Object getItem(int position) {

        return maskItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void reFreshMaskList(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Recycles the row through its ViewHolder tag, refreshes a stale local mask file for bean
     * cells, attaches both click handlers for this position, and then sets every view's
     * appearance. Appearance is set explicitly on each call because a recycled row still shows the
     * values of its last cell.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_mask, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Clears the file-name tag first, so a recycled row no longer matches a download started
        // for a mask it showed before. maskSelect sets the tag again for bean cells.
        viewHolder.roundProgressBar.setTag(null);

        // m is the last fixed position: 2 with the default slot, else 1. Bean index is position -
        // m - 1, e.g. type 1, position 4 gives bean 1.
        int m = 1;
        if (type == 1) {
            m = 2;
        } else {
            m=1;
        }

        if (position > m) {

            String maskFileUrl = maskItemBeanList.get(position - m - 1).getMaskFileUrl();
            String[] fileName = null;
            String maskVersion = maskItemBeanList.get(position - m - 1).getVersionNo();
            if (maskFileUrl.contains(ossMaskUrl)) {
                fileName = maskFileUrl.split(ossMaskUrl);
            } else if (maskFileUrl.contains(ossTestUrl)) {
                fileName = maskFileUrl.split(ossTestUrl);
            }

            // Only names that resolve inside the mask directory are compared with the stored
            // version.
            if (fileName!=null && isInMaskDir(fileName[1])) {
                Log.e(TAG, "面具名称:" + fileName[1]);
                String localVersion = ((MyApplication) context.getApplicationContext()).getMaskVersion(fileName[1]);
                Log.e(TAG, "本地面具版本:" + localVersion);
                // An empty stored version means none is recorded, and the file is kept. Versions
                // compare as floats, so "1.10" is not newer than "1.9" (1.1 < 1.9). A non-numeric
                // version throws NumberFormatException.
                if (!localVersion.equals("")) {
                    if (Float.parseFloat(maskVersion) > Float.parseFloat(localVersion)) {
                        Log.e(TAG, "删除面具");
                        // The path here is built from the external storage root and "ych", not
                        // from maskFilePath. Deleting the stale file makes the cell show as not
                        // downloaded, and the new version is recorded only when a regular file was
                        // found.
                        File file = new File(Environment
                                .getExternalStorageDirectory().getAbsolutePath()
                                + File.separator + "ych" + File.separator
                                + fileName[1]);
                        if (file.isFile() && file.exists()) {
                            file.delete();
                            ((MyApplication) context.getApplicationContext()).setMaskVersion(fileName[1], maskVersion);
                        }
                    }
                }
            }
        }
        viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int m = 1;
                // Reports the tapped bean to the second callback before any position check,
                // including on fixed cells. The offset is 3 for type 1, else 2, and positions
                // below it clamp to bean 0: type 1, position 4 gives bean 1, and position 1 gives
                // bean 0.
                if (onMaskSelectNew != null) {

                    if (type == 1) {
                        m = 3;
                    } else {
                        m=2;
                    }

                    if (position - m < 0) {
                        m = 0;
                    } else {
                        m = position - m;
                    }
                    onMaskSelectNew.maskSelectNew(maskItemBeanList.get(m));
                }
                // With type 1, position 2 is the default mask and is reported as an empty path.
                // Otherwise position 2 is bean 0.
                if (position == 2) {
                    if (type == 1) {
                        onMaskSelect.maskSelect("");
                        isSelectDefault = true;
                        isSelectRemoveMask = false;
                        notifyDataSetChanged();
                    } else {
                        String strs = maskItemBeanList.get(position - 2).getMaskFileUrl();
                        Log.e(TAG, "图片地址:" + maskItemBeanList.get(position - 2).getImgUrlSmall());
                        Log.e(TAG, ":" + maskItemBeanList.get(position - 2).getImgUrlSmall());
                        ((MyApplication) context.getApplicationContext()).setMaskSelectedIndex(position - 2);
                        ((MyApplication) context.getApplicationContext()).setMaskSelectedType(type);

                        // The path is reported only if the file already exists locally, but the
                        // bean is marked selected either way. Clearing every bean's flag first
                        // leaves a single selected bean.
                        if (strs.contains(ossMaskUrl)) {
                            String[] fileName = strs.split(ossMaskUrl);
                            if (fileUtils.isFileExist("ych", fileName[1])) {
                                Log.e(TAG, "文件存在");
                                onMaskSelect.maskSelect(maskFilePath + "/" + fileName[1]);
                            } else {
                                Log.e(TAG, "文件不存在");
                            }
                            for (int i = 0; i < maskItemBeanList.size(); i++) {
                                maskItemBeanList.get(i).setMaskSelected(false);
                            }
                            maskItemBeanList.get(position - 2).setMaskSelected(true);
                            isSelectDefault = false;
                            isSelectRemoveMask = false;
                            notifyDataSetChanged();
                        } else if (strs.contains(ossTestUrl)) {
                            String[] fileName = strs.split(ossTestUrl);
                            if (fileUtils.isFileExist("ych", fileName[1])) {
                                Log.e(TAG, "文件存在");
                                onMaskSelect.maskSelect(maskFilePath + "/" + fileName[1]);
                            } else {
                                Log.e(TAG, "文件不存在");
                            }
                            for (int i = 0; i < maskItemBeanList.size(); i++) {
                                maskItemBeanList.get(i).setMaskSelected(false);
                            }
                            maskItemBeanList.get(position - 2).setMaskSelected(true);
                            isSelectDefault = false;
                            isSelectRemoveMask = false;
                            notifyDataSetChanged();
                        }
                    }
                } else if (position > 2) {
                    // Bean index is position - m, e.g. type 2, position 5 gives bean 3, and type
                    // 1, position 5 gives bean 2.
                    m = 2;
                    if (type == 1) {
                        m = 3;
                    } else {
                       m=2;
                    }
                    String strs = maskItemBeanList.get(position - m).getMaskFileUrl();
                    Log.e(TAG, "图片地址:" + maskItemBeanList.get(position - m).getImgUrlSmall());
                    Log.e(TAG, "选中的图片:" + maskItemBeanList.get(position - m).getImgUrlSmall());

                    Log.e(TAG, "选中的面具索引:" + (position - m));
                    Log.e(TAG, "选中的面具类型:" + type);
                    ((MyApplication) context.getApplicationContext()).setMaskSelectedIndex(position - m);
                    ((MyApplication) context.getApplicationContext()).setMaskSelectedType(type);
                    // The remove choice is cleared before the URL check, so it is cleared even
                    // when the URL matches neither prefix.
                    isSelectRemoveMask = false;
                    if (strs.contains(ossMaskUrl)) {
                        String[] fileName = strs.split(ossMaskUrl);
                        if (fileUtils.isFileExist("ych", fileName[1])) {
                            Log.e(TAG, "文件存在");
                            onMaskSelect.maskSelect(maskFilePath + "/" + fileName[1]);
                        } else {
                            Log.e(TAG, "文件不存在");

                        }
                        for (int i = 0; i < maskItemBeanList.size(); i++) {
                            maskItemBeanList.get(i).setMaskSelected(false);
                        }
                        maskItemBeanList.get(position - m).setMaskSelected(true);
                        isSelectDefault = false;
                        notifyDataSetChanged();
                    } else if (strs.contains(ossTestUrl)) {
                        String[] fileName = strs.split(ossTestUrl);
                        if (fileUtils.isFileExist("ych", fileName[1])) {
                            Log.e(TAG, "文件存在");
                            onMaskSelect.maskSelect(maskFilePath + "/" + fileName[1]);
                        } else {
                            Log.e(TAG, "文件不存在");
                        }
                        for (int i = 0; i < maskItemBeanList.size(); i++) {
                            maskItemBeanList.get(i).setMaskSelected(false);
                        }
                        maskItemBeanList.get(position - m).setMaskSelected(true);
                        isSelectDefault = false;
                        isSelectRemoveMask = false;
                        notifyDataSetChanged();
                    }

                }
            }
        });
        // One tap on the download area runs several independent checks by position. A bean cell
        // starts a single download, position 0 asks to download all, position 1 removes the mask,
        // and position 2 with type 1 picks the default.
        viewHolder.llDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "开始下载");
                // Bean index is position - 3 for type 1 and position - 2 otherwise, e.g. type 1,
                // position 3 downloads bean 0.
                if (type == 1) {
                    if (position >= 3) {
                        int u = position - 3;
                        String strs = maskItemBeanList.get(u).getMaskFileUrl();
                        if (strs.contains(ossMaskUrl)) {
                            String[] flieName = strs.split(ossMaskUrl);
                            singleTask(viewHolder, maskItemBeanList.get(u).getMaskFileUrl(), flieName[1]);
                        } else if (strs.contains(ossTestUrl)) {
                            String[] flieName = strs.split(ossTestUrl);
                            singleTask(viewHolder, maskItemBeanList.get(u).getMaskFileUrl(), flieName[1]);
                        }


                    }
                } else {
                    if (position >= 2) {
                        int u = position - 2;
                        String strs = maskItemBeanList.get(u).getMaskFileUrl();
                        if (strs.contains(ossMaskUrl)) {
                            String[] flieName = strs.split(ossMaskUrl);
                            singleTask(viewHolder, maskItemBeanList.get(u).getMaskFileUrl(), flieName[1]);
                        } else if (strs.contains(ossTestUrl)) {
                            String[] flieName = strs.split(ossTestUrl);
                            singleTask(viewHolder, maskItemBeanList.get(u).getMaskFileUrl(), flieName[1]);
                        }
                    }

                }
                if (position == 0) {
                    Log.e(TAG, "一键下载");
                    // The dialog is kept in msgDialog so the button listener, which runs later,
                    // can dismiss it. Passing "1" keeps the no button visible.
                    msgDialog = createMsgDialog(context, "提示", "确认下载所有面具？", "1", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.btn_yes:
                                    msgDialog.dismiss();
                                    // Every download started here reports to this row's holder.
                                    allTask(viewHolder, maskItemBeanList, position);
                                    break;
                                case R.id.btn_no:
                                    msgDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    msgDialog.show();
                }
                if (position == 1) {
                    // With canRemove set, the marker "none" is reported at once and no request is
                    // sent from here.
                    if (canRemove) {
                        onMaskSelect.maskSelect("none");
                        viewHolder.maskSelect.setVisibility(View.VISIBLE);
                        isSelectRemoveMask =true;
                        notifyDataSetChanged();
                    } else if (mContactManagerModel != null && mContactManagerModel.getFkMobileFriend() != null) {
                        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_mask, null);
                        mPopupWindow = new PopupWindow(contentView,
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mPopupWindow.setAnimationStyle(R.style.popup_window_scale);
                        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
                        //设置点击非PopupWindow区域，PopupWindow会消失
                        mPopupWindow.setOutsideTouchable(true);
                        mPopUpButton = contentView.findViewById(R.id.btn_popup_window_mask);
                        mPopUpTextView = contentView.findViewById(R.id.pop_mask_text_view);
                        TextView mCancelTv = contentView.findViewById(R.id.pop_video_close_mask);
                        TextView mPopCancerTv = contentView.findViewById(R.id.pop_mask_title);
                        // The button text encodes the state: "已解除" when this side already removed,
                        // "我也解除" when only the friend did. In other cases the layout's own text
                        // stays, and the click handler below switches on that text.
                        if (mContactManagerModel.getIsRemoveMask() == 1) {
                            mPopUpButton.setText("已解除");
                            mPopUpButton.setBackground(context.getResources().getDrawable(R.drawable.popup_window_cancle_button_shape));
                            mPopUpTextView.setText(context.getText(R.string.cancel_message_mask));
                        } else if (mContactManagerModel.getsFriendRemoveMaskToMe() == 1) {
                            mPopUpButton.setText("我也解除");
                            mPopCancerTv.setText(context.getText(R.string.cancel_mask));
                            mPopUpTextView.setText(context.getText(R.string.message_mask));
                        }
                        mCancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mPopupWindow != null) {
                                    mPopupWindow.dismiss();
                                }
                            }
                        });
                        mPopUpButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the two confirm texts send a request; "已解除" or any other
                                // text just closes the popup.
                                String charSequence = mPopUpButton.getText().toString();
                                switch (charSequence) {
                                    case "我也解除":
                                    case "确认解除":
                                        mPopupWindow.dismiss();
                                        String clientToken = MyApplication.getInstance().getClientToken();
                                        String nakupenda = MyApplication.getInstance().getNakupenda();
                                        // LinkedHashMap keeps the insertion order fkMobile,
                                        // fkMobileFriend, clientToken for SignUtils.getSign. The
                                        // same values go to videoRemoveMask, and the local remove
                                        // flag is set to 1 before that call.
                                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                                        String fkMobile = mContactManagerModel.getFkMobile();
                                        map.put("fkMobile", fkMobile);
                                        map.put("fkMobileFriend", mContactManagerModel.getFkMobileFriend());
                                        map.put("clientToken", clientToken);
                                        /*获取签名认证*/
                                        String sign = SignUtils.getSign(nakupenda, map);
                                        mContactManagerModel.setIsRemoveMask(1);
                                        mMessagePresenter.videoRemoveMask(fkMobile, mContactManagerModel.getFkMobileFriend(), clientToken, sign, mContactManagerModel);
                                        break;
                                    default:
                                        mPopupWindow.dismiss();
                                        break;

                                }
                            }
                        });
                        /*设置是否是不匹配的面具  解除面具 选择面具*/
                        isSelectDefault = false;
                        // The remove cell is marked chosen even when the popup only shows the
                        // already-removed state.
                        isSelectRemoveMask  = true;
                        Log.e(TAG, "isRemoveMask=" + isRemoveMask + ",isFriendRemoveToMe=" + isFriendRemoveToMe);
                        // These are the copies taken in setFriendMobile. Setting the flag on
                        // mContactManagerModel does not update them.
                        if (isRemoveMask == 1 && isFriendRemoveToMe == 1) {
                            onMaskSelect.maskSelect("666");
                        } else {
                            mPopupWindow.showAtLocation(contentView.getRootView(), Gravity.CENTER, 0, 0);
                        }
                        notifyDataSetChanged();
                    } else {
                        // With neither canRemove nor a contact, only an informational popup
                        // appears and the selection stays as it was.
                        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_cannot_cancle_mask, null);
                        final PopupWindow popupWindow = new PopupWindow(contentView,
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setAnimationStyle(R.style.popup_window_scale);
                        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
                        //设置点击非PopupWindow区域，PopupWindow会消失
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.showAtLocation(contentView.getRootView(), Gravity.CENTER, 0, 0);
                        Button button = contentView.findViewById(R.id.btn_popup_cannot_mask);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                    }

                }
                // The default mask is reported as an empty path and stored with index -1 and type
                // 1.
                if (position == 2 && type == 1) {
                    Log.e(TAG, "使用默认面具");
                    onMaskSelect.maskSelect("");
                    isSelectDefault = true;
                    isSelectRemoveMask = false;
                    ((MyApplication) context.getApplicationContext()).setMaskSelectedType(1);
                    ((MyApplication) context.getApplicationContext()).setMaskSelectedIndex(-1);
                    notifyDataSetChanged();
                }
            }
        });

        // Position 0 always shows the download icon at full opacity, with the check, download and
        // progress views hidden.
        if (position == 0) {
            viewHolder.circleImageView.setImageResource(R.drawable.video_download);
            viewHolder.circleImageView.setAlpha(1f);
            viewHolder.llDw.setVisibility(View.VISIBLE);
            viewHolder.maskSelect.setVisibility(View.GONE);
            viewHolder.video_dw.setVisibility(View.GONE);
            viewHolder.roundProgressBar.setVisibility(View.GONE);
        } else if (position == 1) {
            viewHolder.circleImageView.setImageResource(R.mipmap.video_kong);
            viewHolder.circleImageView.setAlpha(1f);
            viewHolder.llDw.setVisibility(View.VISIBLE);
            viewHolder.maskSelect.setVisibility(View.GONE);
            viewHolder.video_dw.setVisibility(View.GONE);
            viewHolder.roundProgressBar.setVisibility(View.GONE);
            // The remove cell swaps to the chosen icon while isSelectRemoveMask is set.
            if (isSelectRemoveMask) {
                viewHolder.circleImageView.setImageResource(R.mipmap.video_kong2);
            } else {
                viewHolder.circleImageView.setImageResource(R.mipmap.video_kong);
            }

        } else if (position == 2) {
            if (type == 1) {
                viewHolder.circleImageView.setImageResource(R.drawable.defaultmask);
                viewHolder.circleImageView.setAlpha(1f);
                viewHolder.maskSelect.setVisibility(View.GONE);
                viewHolder.video_dw.setVisibility(View.GONE);
                viewHolder.roundProgressBar.setVisibility(View.GONE);
                // The default cell's check mark shows only while the default is chosen and remove
                // is not.
                if (!isSelectDefault || isSelectRemoveMask) {
                    viewHolder.maskSelect.setVisibility(View.GONE);
                } else {
                    viewHolder.maskSelect.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a default slot, position 2 draws bean 0, its image cropped to 400 by
                // 400.
                Picasso.with(context)
                        .load(maskItemBeanList.get(position - 2).getImgUrlSmall())
                        .resize(400, 400)
                        .centerCrop()
                        .placeholder(R.mipmap.zc_head) //在网络获取图片时,加载一张本地图片
                        .error(R.mipmap.zc_head)       //图片加载失败显示
                        .into(viewHolder.circleImageView);
                viewHolder.circleImageView.setAlpha(0.4f);
                viewHolder.video_dw.setVisibility(View.VISIBLE);
                String strs = maskItemBeanList.get(position - 2).getMaskFileUrl();
                // maskSelect sets opacity and the download views from whether the file exists, and
                // tags the row with the file name. The download state checks below can then
                // override the progress views.
                if (strs.contains(ossMaskUrl)) {
                    String[] fileName = strs.split(ossMaskUrl);
                    maskSelect(viewHolder, fileName[1]);
                } else if (strs.contains(ossTestUrl)) {
                    String[] fileName = strs.split(ossTestUrl);
                    maskSelect(viewHolder, fileName[1]);
                }


                if (maskItemBeanList.get(position - 2).isMaskSelected() && !isSelectDefault && !isSelectRemoveMask && !isSelectRemoveMask) {
                    viewHolder.maskSelect.setVisibility(View.VISIBLE);
                    Log.e(TAG, "显示已选择");
                } else {
                    viewHolder.maskSelect.setVisibility(View.GONE);
                }

                // Download state codes: "1" shows the progress bar, "2" updates its progress and
                // "3" hides it. Any other value leaves maskSelect's result.
                if (maskItemBeanList.get(position - 2).getMaskDownloadState().equals("1")) {
                    Log.e(TAG, "开始下载");
                    viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.video_dw.setVisibility(View.GONE);
                } else if (maskItemBeanList.get(position - 2).getMaskDownloadState().equals("2")) {
                    Log.e(TAG, "下载中:" + maskItemBeanList.get(position - 2).getDownloadProgress());
                    viewHolder.roundProgressBar.setProgress(maskItemBeanList.get(position - 2).getDownloadProgress());

                } else if (maskItemBeanList.get(position - 2).getMaskDownloadState().equals("3")) {
                    Log.e(TAG, "下载完毕");
                    viewHolder.roundProgressBar.setVisibility(View.GONE);
                    viewHolder.video_dw.setVisibility(View.GONE);
                }
            }

        } else {
            // Remaining positions are beans at position - 3 for type 1 and position - 2 otherwise,
            // drawn like bean 0 above.
            m = 2;
            if (type == 1) {
                m = 3;
            }else{
                m =2;
            }
            Picasso.with(context)
                    .load(maskItemBeanList.get(position - m).getImgUrlSmall())
                    .resize(400, 400)
                    .centerCrop()
                    .placeholder(R.mipmap.zc_head) //在网络获取图片时,加载一张本地图片
                    .error(R.mipmap.zc_head)       //图片加载失败显示
                    .into(viewHolder.circleImageView);
            viewHolder.circleImageView.setAlpha(0.4f);
            viewHolder.video_dw.setVisibility(View.VISIBLE);

            String strs = maskItemBeanList.get(position - m).getMaskFileUrl();
            if (strs.contains(ossMaskUrl)) {
                String[] fileName = strs.split(ossMaskUrl);
                maskSelect(viewHolder, fileName[1]);
            } else if (strs.contains(ossTestUrl)) {
                String[] fileName = strs.split(ossTestUrl);
                maskSelect(viewHolder, fileName[1]);
            }

            if (maskItemBeanList.get(position - m).isMaskSelected() && !isSelectDefault && !isSelectRemoveMask) {
                viewHolder.maskSelect.setVisibility(View.VISIBLE);
                Log.e(TAG, "显示已选择");
            } else {
                viewHolder.maskSelect.setVisibility(View.GONE);
            }

            if (maskItemBeanList.get(position - m).getMaskDownloadState().equals("1")) {
                Log.e(TAG, "开始下载");
                viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
                viewHolder.video_dw.setVisibility(View.GONE);

            } else if (maskItemBeanList.get(position - m).getMaskDownloadState().equals("2")) {

                Log.e(TAG, "下载中:" + maskItemBeanList.get(position - m).getDownloadProgress());
                viewHolder.roundProgressBar.setProgress(maskItemBeanList.get(position - m).getDownloadProgress());

            } else if (maskItemBeanList.get(position - m).getMaskDownloadState().equals("3")) {
                Log.e(TAG, "下载完毕");
                viewHolder.roundProgressBar.setVisibility(View.GONE);
                viewHolder.video_dw.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * position here is a bean index, not a grid position; with type 1, bean 0 is drawn at cell 3.
     * The state codes are the ones getView reads.
     */
    public void setDownLoadState(String its, int position, int progress) {

        maskItemBeanList.get(position).setMaskDownloadState(its);
        maskItemBeanList.get(position).setDownloadProgress(progress);
        notifyDataSetChanged();
    }

    /**
     * A present file gets full opacity and hidden download views. A missing one gets 0.4 opacity
     * and visible download views. The progress bar is hidden in both cases.
     */
    public void maskSelect(ViewHolder viewHolder, String fileName) {
        if (fileUtils.isFileExist("ych", fileName)) {
            viewHolder.circleImageView.setAlpha(1f);
            viewHolder.video_dw.setVisibility(View.GONE);
            viewHolder.llDw.setVisibility(View.GONE);

        } else {
            viewHolder.circleImageView.setAlpha(0.4f);
            viewHolder.video_dw.setVisibility(View.VISIBLE);
            viewHolder.llDw.setVisibility(View.VISIBLE);
        }
        viewHolder.roundProgressBar.setVisibility(View.GONE);
        // The tag lets download callbacks check, through showsMask, that this recycled row still
        // shows the same mask before they touch its views.
        viewHolder.roundProgressBar.setTag(fileName);
    }

    /**
     * Is true only when the row's tag equals the name; the null tag set at the start of getView
     * never matches.
     */
    private boolean showsMask(ViewHolder viewHolder, String fileName) {
        return fileName.equals(viewHolder.roundProgressBar.getTag());
    }

    /**
     * Refuses names that do not resolve inside the mask directory and otherwise starts one
     * download bound to this row.
     */
    private void singleTask(final ViewHolder viewHolder, final String iconUrl, final String flieName) {
        Log.e(TAG, "单个面具下载");
        if (!isInMaskDir(flieName)) {
            Log.e(TAG, "面具名称无效:" + flieName);
            return;
        }
        download(viewHolder, iconUrl, flieName);
    }

    /**
     * Resolves both paths canonically, following .. and symbolic links, and requires the target to
     * lie strictly below the base. "a.zip" passes, while "../a.zip" fails and so does "", which
     * resolves to the base itself. A null input or an IOException gives false.
     */
    private boolean isInMaskDir(String name) {
        if (name == null || maskFilePath == null) {
            return false;
        }
        try {
            String base = new File(maskFilePath).getCanonicalPath();
            String target = new File(maskFilePath, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts a DownloadUtils download for each bean whose name stays inside the mask directory and
     * whose file isFileExist2 does not find. It passes the bean index i and this adapter, and
     * skips URLs with neither prefix.
     */
    private void allTask(ViewHolder viewHolder, List<MaskItemBean> maskItemBeans, int position) {

        for (int i = 0; i < maskItemBeans.size(); i++) {
            String strs = maskItemBeans.get(i).getMaskFileUrl();
            if (strs.contains(ossMaskUrl)) {
                String[] fileName = strs.split(ossMaskUrl);
                if (isInMaskDir(fileName[1]) && !fileUtils.isFileExist2(fileName[1])) {
                    DownloadUtils.downloadAVChat(strs, fileName[1], viewHolder, this, i);
                }
            } else if (strs.contains(ossTestUrl)) {
                String[] fileName = strs.split(ossTestUrl);
                if (isInMaskDir(fileName[1]) && !fileUtils.isFileExist2(fileName[1])) {
                    DownloadUtils.downloadAVChat(strs, fileName[1], viewHolder, this, i);
                }
            }

        }
    }

    /**
     * Every adapter instance shares this one client, and each of its timeouts is 1000 minutes.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(1000, TimeUnit.MINUTES)
            .readTimeout(1000, TimeUnit.MINUTES)
            .writeTimeout(1000, TimeUnit.MINUTES)
            .build();

    /**
     * Fetches the URL asynchronously through the progress-wrapped client. The UI listener drives
     * the row's progress views, and the response handler writes the file and redraws the grid.
     */
    private void download(final ViewHolder viewHolder, String iconUrl, final String flieName) {
        final ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                Log.e("TAG", "bytesRead:" + bytesRead);
                Log.e("TAG", "contentLength:" + contentLength);
                Log.e("TAG", "done:" + done);
                if (contentLength != -1) {
                    //长度未知的情况下回返回-1
                    Log.e("TAG", (100 * bytesRead) / contentLength + "% done");
                }
                Log.e("TAG", "================================");
            }

        };

        UIProgressListener uiProgressResponseListener = new UIProgressListener() {

            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                //ui层回调
                Log.e("TAG", "bytesRead:" + bytesRead);
                Log.e("TAG", "contentLength:" + contentLength);
                Log.e("TAG", "done:" + done);
                Log.e("TAG", "================================");
                // contentLength is -1 when unknown and 0 for an empty body, and both skip the
                // division. Example: 512 of 2048 bytes gives 25.
                if (contentLength > 0 && showsMask(viewHolder, flieName)) {
                    int x = ((int) ((100 * bytesRead) / contentLength));
                    viewHolder.roundProgressBar.setProgress(x);
                }
            }

            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                super.onUIStart(bytesRead, contentLength, done);

                // The bar is shown at start only after at least one download has finished in this
                // adapter, because allNumber counts finishes.
                if (allNumber != 0 && showsMask(viewHolder, flieName)) {
                    viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.video_dw.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);

                if (showsMask(viewHolder, flieName)) {
                    viewHolder.roundProgressBar.setVisibility(View.GONE);
                    viewHolder.video_dw.setVisibility(View.GONE);
                }
                // allNumber counts every finish. The grid is redrawn while the count is at most
                // the bean count, so with 5 beans the sixth finish skips this refresh.
                allNumber++;
                if (maskItemBeanList.size() >= allNumber) {
                    isAll = false;
                    notifyDataSetChanged();
                }
                if (isAll) {

                }

            }
        };

        final Request request = new Request.Builder()
                .url(iconUrl)
                .build();
        ProgressHelper.addProgressResponseListener(client, uiProgressResponseListener).newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // Failures are only logged, and the row keeps whatever it showed.
                        Log.e("TAG", "error ", e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // Unsuccessful responses close the body and write nothing.
                        if (!response.isSuccessful()) {
                            Log.e("TAG", "下载失败:" + response.code());
                            response.body().close();
                            return;
                        }
                        // The whole body is read into memory, then written under "ych" with the
                        // given name.
                        if (fileUtils.write2SD("ych", flieName, response.body().bytes())) {
                            Log.e("TAG", "文件写入成功 ");
                        } else {
                            Log.e("TAG", "文件写入失败 ");
                        }
                        // OkHttp runs this callback on a background thread, so the redraw is
                        // posted to the main-thread handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Holds a row's views. ButterKnife fills the fields through the generated binding class, which
     * assigns them directly and so needs them non-private.
     */
    public class ViewHolder {
        @BindView(R.id.mask_icon)
        public CircleImageView circleImageView;
        @BindView(R.id.roundProgressBar)
        public RoundProgressBar roundProgressBar;
        @BindView(R.id.video_dw)
        public ImageView video_dw;
        @BindView(R.id.mask_select)
        public ImageView maskSelect;
        @BindView(R.id.ll_dw)
        public LinearLayout llDw;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Dialog opened by the download-all cell, kept here so its own button listener can dismiss it.
     */
    private Dialog msgDialog;

    /**
     * Builds a non-cancelable dialog from public_msg_dialog, and isNo "0" hides the no button. A
     * given listener goes to both buttons and must tell them apart by id. With no listener and
     * isNo "0", yes just dismisses; with no listener and any other isNo, neither button gets a
     * listener.
     */
    public static Dialog createMsgDialog(Context context, String title, String msg, String isNo, View.OnClickListener onClickListener) {
        View v = LayoutInflater.from(context).inflate(R.layout
                .public_msg_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        LinearLayout btn_yes = (LinearLayout) v.findViewById(R.id.btn_yes);
        LinearLayout btn_no = (LinearLayout) v.findViewById(R.id.btn_no);
        if (isNo.equals("0")) {
            btn_no.setVisibility(View.GONE);
        }
        tv_title.setText(title);
        tv_content.setText(msg);

        final Dialog msgDialog = new Dialog(context, R.style.loading_dialog);
        msgDialog.setCancelable(false);
        msgDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (onClickListener != null) {
            btn_yes.setOnClickListener(onClickListener);
            btn_no.setOnClickListener(onClickListener);
        } else if (isNo.equals("0")) {
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgDialog.dismiss();
                }
            });
        }
        return msgDialog;
    }

    /**
     * Steps the bar by 20 each second on a pool thread while progress is at most 100, setting 20,
     * 40, 60, 80, 100 and then 120 over about six seconds. It then hides the bar and download icon
     * on the main thread.
     */
    private void countDown(final com.zalralio.matching.adapter.GridMaskAdapter.ViewHolder viewHolder) {
        ThreadPoolUtils.getGlobalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                int progress = 0;
                while (progress <= 100) {
                    progress += 20;
                    viewHolder.roundProgressBar.setProgress(progress);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.roundProgressBar.setVisibility(View.GONE);
                        viewHolder.video_dw.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Main-looper handler for posting UI work from network and pool threads. As an instance field
     * it is set during construction, before any callback can use it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Callback taking a mask path; the fields and constructors above use
     * GridMaskAdapter.OnMaskSelect rather than this type.
     */
    public interface OnMaskSelect {
        public void maskSelect(String maskPath);
    }

}
