/*
 * Backs a grid of mask tiles in which fixed tiles come before the mask list. Position 0 asks for
 * confirmation and then downloads every mask. When type is 1, position 1 is a built-in default
 * mask, so list index is position minus 2, otherwise position minus 1. getView binds each tile,
 * deletes a local mask file whose server version is newer, and wires tap handlers that either
 * select a downloaded mask through OnMaskSelect or start a download. Selection lives in
 * isSelectDefault, each MaskItemBean's selected flag, and the type, index and name stored on
 * MyApplication.
 */
package com.zalralio.matching.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;
import cn.edu.zafu.coreprogress.listener.ProgressListener;
import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.amessage.utils.database.ContactManagerModel;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.RoundProgressBar;
import com.zalralio.matching.bean.MaskItemBean;
import com.zalralio.utils.DownloadUtils;
import com.zalralio.utils.FileUtils;
import com.zalralio.utils.ThreadPoolUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GridMaskAdapter extends BaseAdapter {

    private String TAG = GridMaskAdapter.class.getSimpleName();

    /**
     * A mask URL is split on this prefix or on testBaseUrl, and the part after the prefix becomes
     * the local file name under the "ych" directory. URLs with neither prefix are skipped by the
     * select, download and version-check branches.
     */
    private String ossBaseUrl = "http://assets-a.example/";

    /**
     * Checked only after ossBaseUrl fails to match, so a URL containing both prefixes is handled
     * as an ossBaseUrl one.
     */
    private String testBaseUrl = "http://assets-b.example/";

    private Context context;
    private List<MaskItemBean> maskItemBeanList;

    /**
     * True while the built-in default tile is the chosen mask; it suppresses the tick on every
     * list tile and shows it on the default tile at position 1.
     */
    private boolean isSelectDefault = true;

    /**
     * Set by the constructor and called from the icon and download-strip tap handlers in getView.
     */
    public OnMaskSelect onMaskSelect;

    public OnMaskSelectNew onMaskSelectNew;//面具选择类型 此为新接口

    /**
     * Counts finished downloads and is never reset in this class; onUIStart shows the progress
     * ring only once it is non-zero, and onUIFinish redraws only while it is at most the list
     * size.
     */
    private int allNumber = 0;

    private boolean isAll = false;

    /**
     * Both flags start at 0 and are loaded by setFriendMobile; only when both are 1 does tapping
     * the default tile send "666".
     */
    private int isRemoveMask = 0;//我出面具隐藏好友
    private int isFriendRemoveToMe = 0;//好友出面具隐藏我


    private boolean isInAVChat;//是否在通话中
    /**
     * 1 puts the default tile at position 1; any other value leaves only the download-all tile
     * before the list. The constructor turns a stored 0 into 1.
     */
    private int type = 1; //面具选择类型
    private FileUtils fileUtils;
    /**
     * Absolute path of the "ych" directory: the prefix of every selected mask path and the
     * canonical base used by isInMaskDir.
     */
    private String maskFilePath;
    private ContactsManagerDBController contactsManagerDBController;

    /**
     * Bound to the main looper so countDown can post view changes back from its worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept in a field so the button listener, created before the dialog exists, can dismiss it;
     * each new confirmation replaces the reference.
     */
    private Dialog msgDialog;


    /**
     * One client for all adapter instances, with every timeout set to 1000 minutes; download hands
     * it to ProgressHelper along with a progress listener and enqueues the call on the client that
     * comes back.
     */
    private static final OkHttpClient client = new OkHttpClient
            .Builder()
            .connectTimeout(1000, TimeUnit.MINUTES)
            .readTimeout(1000, TimeUnit.MINUTES)
            .writeTimeout(1000, TimeUnit.MINUTES)
            .build();

    /**
     * The context's application object must be MyApplication, since the stored selection type is
     * read by casting to it.
     */
    public GridMaskAdapter(Context context, List<MaskItemBean> maskItemBeanList, OnMaskSelect onMaskSelect, boolean isInAVChat) {
        this.context = context;
        this.maskItemBeanList = maskItemBeanList;
        this.onMaskSelect = onMaskSelect;
        this.isInAVChat = isInAVChat;
        this.type = ((MyApplication) context.getApplicationContext()).getMaskSelectedType();
        // A stored type of 0 is treated as 1, giving the layout with the default tile.
        if (type == 0) {
            type = 1;
        }
        fileUtils = new FileUtils();
        // Gets the "ych" directory from FileUtils and keeps its path for building mask paths and
        // for the directory check.
        maskFilePath = fileUtils.creatSDDir("ych").getPath();
        Log.e(TAG, "maskFilePath=" + maskFilePath);
    }

    public void setOnMaskSelectNew(OnMaskSelectNew onMaskSelectNew) {
        this.onMaskSelectNew = onMaskSelectNew;
    }

    /**
     * 通话时传入好友电话
     *
     * @param friendMobile
     */
    public void setFriendMobile(String friendMobile) {
        //查询是否处于消除面具状态
        contactsManagerDBController = new ContactsManagerDBController();
        // A new DB controller is made on every call. When no contact row matches the mobile
        // number, both flags keep their current values, which start at 0.
        ContactManagerModel contactManagerModel = contactsManagerDBController.findByFkMobileFriend(friendMobile);
        if (contactManagerModel != null) {
            isRemoveMask = contactManagerModel.getIsRemoveMask();
            isFriendRemoveToMe = contactManagerModel.getsFriendRemoveMaskToMe();
        }

        Log.e(TAG, "maskFilePath=" + maskFilePath);
        Log.e(TAG, "isRemoveMask=" + isRemoveMask);
        Log.e(TAG, "isFriendRemoveToMe=" + isFriendRemoveToMe);

    }


    /**
     * Changes only the flag; call notifyDataSetChanged afterwards to move the tick.
     */
    public void setIsSelectDefault(boolean isSelectDefault) {
        this.isSelectDefault = isSelectDefault;
    }

    @Override
    public int getCount() {
        // Adds the fixed tiles to the list size: with 3 masks, type 1 gives 5 tiles (download-all,
        // default, 3 masks) and other types give 4. A null list still gives the fixed tiles.
        int count = 1;
        if (type == 1) {
            //默认面具+一键下载
            count = maskItemBeanList != null ? maskItemBeanList.size() + 2 : 2;
        } else {
            //一键下载
            count = maskItemBeanList != null ? maskItemBeanList.size() + 1 : 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return maskItemBeanList.get(position);
    }

    /**
     * Ids are the grid positions, so the same mask gets a different id when the type changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 刷新面具类型
     *
     * @param type
     */
    public void reFreshMaskList(int type) {
        // Unlike setMaskType, this redraws, so getCount and every tile's index offset are
        // recomputed for the new type.
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 加载面具数据
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Builds or recycles a tile, then works in order: deletes an outdated local copy of the
        // mask, installs fresh tap listeners, and sets the icon, tick and download state.
        // Listeners are set again on every bind because a recycled view still holds listeners that
        // captured an earlier position.
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_mask, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the view's tag so a recycled view skips the ButterKnife
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Number of leading non-list tiles minus one. Positions above it map to list index
        // position - maskPosition - 1: with type 1, position 2 gives index 0; with other types,
        // position 1 gives index 0.
        int maskPosition = 0;
        if (type == 1) {
            maskPosition = 1;//系统内置一个默认
        } else {
            maskPosition = 0;//远程面具
        }

        if (position > maskPosition) {

            //截取url中的文件名
            String resultUrl = maskItemBeanList.get(position - maskPosition - 1).getMaskFileUrl();
            String[] split = null;

            //获取面具版本号
            String maskVersion = maskItemBeanList.get(position - maskPosition - 1).getVersionNo();


            // Splitting on the prefix leaves the text after it at index 1: for the prefix followed
            // by "a/b.png", split[1] is "a/b.png". With neither prefix, split stays null and the
            // version check is skipped.
            if (resultUrl.contains(ossBaseUrl)) {
                split = resultUrl.split(ossBaseUrl);
            } else if (resultUrl.contains(testBaseUrl)) {
                split = resultUrl.split(testBaseUrl);
            }

            //面具版本号--删除本地旧版面具
            if (split != null) {
                Log.e(TAG, "面具名称:" + split[1]);


                // The recorded version is looked up per file name on MyApplication; when it comes
                // back as an empty string the comparison is skipped and nothing is deleted.
                String localMaskVersion = ((MyApplication) context.getApplicationContext()).getMaskVersion(split[1]);
                Log.e(TAG, "本地面具版本:" + localMaskVersion);
                Log.e(TAG, "面具版本----maskVersion:" + maskVersion);
                Log.e(TAG, "面具版本----localVersion:" + localMaskVersion);

                if (!localMaskVersion.equals("")) {
                    Log.e(TAG, "面具已存在");

                    // Versions are compared as floats, so "1.10" equals "1.1" and counts as lower
                    // than "1.2". A version string that is not a number makes parseFloat throw
                    // NumberFormatException during getView.
                    float mVersion = Float.parseFloat(maskVersion);
                    float loVersion = Float.parseFloat(localMaskVersion);

                    // Only a strictly newer server version triggers deletion: server 1.2 against
                    // local 1.1 deletes the file and records 1.2, while equal versions keep the
                    // file.
                    if (mVersion > loVersion) {
                        Log.e(TAG, "删除面具");

                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ych" + File.separator + split[1]);
                        // The name must resolve inside the mask directory before anything is
                        // deleted, and the new version is recorded only when a file was found, so
                        // a missing file leaves the old version stored.
                        if (file.isFile() && isInMaskDir(split[1])) {
                            if (file.exists()) {
                                file.delete();

                                ((MyApplication) context.getApplicationContext()).setMaskVersion(split[1], maskVersion);
                            }
                        }
                    }
                }
            }

        }

        // Final copy of the holder for the anonymous listeners below.
        final ViewHolder holder = viewHolder;

        //面具选择、下载点击
        viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 is the download-all tile for every type.
                if (position == 0) {

                    Log.e(TAG, "一键下载");

                    // The "1" argument keeps the cancel button visible; one listener serves both
                    // buttons and tells them apart by view id.
                    msgDialog = GridMaskAdapter.createMsgDialog(context, "提示", "确认下载所有面具？", "1", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_yes:
                                    msgDialog.dismiss();
                                    // Downloading starts only after the user confirms.
                                    allTask(holder, maskItemBeanList, position);
                                    break;
                                case R.id.btn_no:
                                    msgDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    msgDialog.show();

                } else if (position == 1) {

                    if (type == 1) {
                        // With both flags equal to 1, the default tile selects "666" instead of
                        // the empty default.
                        if (isRemoveMask == 1 && isFriendRemoveToMe == 1) {
                            //选中666 面具
                            onMaskSelect.maskSelect("666");
                        } else {
                            //选择默认
                            onMaskSelect.maskSelect("");
                        }
                        // Default selection is stored as type 1, index -1 and an empty name on
                        // MyApplication, and the flag hides every list tile's tick on the redraw.
                        isSelectDefault = true;
                        ((MyApplication) context.getApplicationContext()).setMaskSelectedType(1);
                        ((MyApplication) context.getApplicationContext()).setMaskSelectedIndex(-1);
                        ((MyApplication) context.getApplicationContext()).setMaskSelectedName("");
                        notifyDataSetChanged();
                    } else {

                        // With a type other than 1, position 1 is the first list entry, index 0.
                        String resultUrl = maskItemBeanList.get(position - 1).getMaskFileUrl();
                        Log.e(TAG, "图片地址:" + maskItemBeanList.get(position - 1).getImgUrlSmall());
                        Log.e(TAG, ":" + maskItemBeanList.get(position - 1).getImgUrlSmall());
                        Log.e(TAG, "面具版本号:" + maskItemBeanList.get(position - 1).getVersionNo());
                        Log.e(TAG, "挂载SD卡:" + Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
                        Log.e(TAG, "面具序列:" + (position - 1));

                        //面具已下载则直接选中
                        if (resultUrl.contains(ossBaseUrl)) {
                            String[] split = resultUrl.split(ossBaseUrl);
                            // A mask already in the "ych" directory is reported by its full path;
                            // a missing one is still marked selected below, but no callback fires.
                            if (fileUtils.isFileExist("ych", split[1])) {
                                Log.e(TAG, "文件存在");
                                //选中面具
                                onMaskSelect.maskSelect(maskFilePath + "/" + split[1]);
                            } else {
                                Log.e(TAG, "文件不存在");
                            }

                            // Clearing every flag before setting one keeps at most one list entry
                            // selected.
                            for (int i = 0; i < maskItemBeanList.size(); i++) {
                                maskItemBeanList.get(i).setMaskSelected(false);
                            }
                            maskItemBeanList.get(position - 1).setMaskSelected(true);
                            // Hides the default tile's tick now that a list mask is chosen.
                            isSelectDefault = false;
                            ((MyApplication) context.getApplicationContext()).setMaskSelectedIndex(position - 1);
                            ((MyApplication) context.getApplicationContext()).setMaskSelectedType(type);
                            notifyDataSetChanged();
                        } else if (resultUrl.contains(testBaseUrl)) {
                            String[] split = resultUrl.split(testBaseUrl);
                            if (fileUtils.isFileExist("ych", split[1])) {
                                Log.e(TAG, "文件存在");
                                Log.e(TAG, "文件名称:" + split[1]);
                                //选中面具
                                onMaskSelect.maskSelect(maskFilePath + "/" + split[1]);
                            } else {
                                Log.e(TAG, "文件不存在");
                            }

                            for (int i = 0; i < maskItemBeanList.size(); i++) {
                                maskItemBeanList.get(i).setMaskSelected(false);
                            }
                            maskItemBeanList.get(position - 1).setMaskSelected(true);
                            isSelectDefault = false;
                            Log.e(TAG, "maskSelectedIndex:" + (position - 1));
                            ((MyApplication) context.getApplicationContext()).setMaskSelectedIndex(position - 1);
                            ((MyApplication) context.getApplicationContext()).setMaskSelectedType(type);
                            notifyDataSetChanged();
                        }

                    }
                } else if (position > 1) {


                    // Same selection flow with the type's offset: for type 1, list entries start
                    // at position 2, otherwise at position 1. Index and type are stored on
                    // MyApplication before the URL is checked, so they are saved even for a URL
                    // with neither prefix.
                    if (type == 1) {
                        final int maskIndex = position - 2;

                        String resultUrl = maskItemBeanList.get(maskIndex).getMaskFileUrl();
                        Log.e(TAG, "图片地址:" + maskItemBeanList.get(maskIndex).getImgUrlSmall());
                        Log.e(TAG, ":" + maskItemBeanList.get(maskIndex).getImgUrlSmall());
                        Log.e(TAG, "面具版本号:" + maskItemBeanList.get(maskIndex).getVersionNo());
                        Log.e(TAG, "挂载SD卡:" + Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
                        Log.e(TAG, "面具序列:" + maskIndex);
                        Log.e(TAG, "maskSelectedIndex1:" + maskIndex);
                        ((MyApplication) context.getApplicationContext()).setMaskSelectedIndex(maskIndex);
                        ((MyApplication) context.getApplicationContext()).setMaskSelectedType(type);

                        //面具已下载则直接选中
                        if (resultUrl.contains(ossBaseUrl)) {
                            String[] split = resultUrl.split(ossBaseUrl);
                            if (fileUtils.isFileExist("ych", split[1])) {
                                Log.e(TAG, "文件存在");
                                //选中面具
                                onMaskSelect.maskSelect(maskFilePath + "/" + split[1]);
                            } else {
                                Log.e(TAG, "文件不存在");
                            }

                            for (int i = 0; i < maskItemBeanList.size(); i++) {
                                maskItemBeanList.get(i).setMaskSelected(false);
                            }
                            maskItemBeanList.get(maskIndex).setMaskSelected(true);
                            isSelectDefault = false;
                            notifyDataSetChanged();
                        } else if (resultUrl.contains(testBaseUrl)) {
                            String[] split = resultUrl.split(testBaseUrl);
                            if (fileUtils.isFileExist("ych", split[1])) {
                                Log.e(TAG, "文件存在");
                                Log.e(TAG, "文件名称:" + split[1]);
                                //选中面具
                                onMaskSelect.maskSelect(maskFilePath + "/" + split[1]);
                            } else {
                                Log.e(TAG, "文件不存在");
                            }

                            for (int i = 0; i < maskItemBeanList.size(); i++) {
                                maskItemBeanList.get(i).setMaskSelected(false);
                            }
                            maskItemBeanList.get(maskIndex).setMaskSelected(true);
                            isSelectDefault = false;
                            notifyDataSetChanged();
                        }
                    } else {
                        final int maskIndex = position - 1;

                        String resultUrl = maskItemBeanList.get(maskIndex).getMaskFileUrl();
                        Log.e(TAG, "图片地址:" + maskItemBeanList.get(maskIndex).getImgUrlSmall());
                        Log.e(TAG, ":" + maskItemBeanList.get(maskIndex).getImgUrlSmall());
                        Log.e(TAG, "面具版本号:" + maskItemBeanList.get(maskIndex).getVersionNo());
                        Log.e(TAG, "挂载SD卡:" + Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
                        Log.e(TAG, "面具序列:" + maskIndex);
                        Log.e(TAG, "maskSelectedIndex1:" + maskIndex);
                        ((MyApplication) context.getApplicationContext()).setMaskSelectedIndex(maskIndex);
                        ((MyApplication) context.getApplicationContext()).setMaskSelectedType(type);

                        //面具已下载则直接选中
                        if (resultUrl.contains(ossBaseUrl)) {
                            String[] split = resultUrl.split(ossBaseUrl);
                            if (fileUtils.isFileExist("ych", split[1])) {
                                Log.e(TAG, "文件存在");
                                //选中面具
                                onMaskSelect.maskSelect(maskFilePath + "/" + split[1]);
                            } else {
                                Log.e(TAG, "文件不存在");
                            }

                            for (int i = 0; i < maskItemBeanList.size(); i++) {
                                maskItemBeanList.get(i).setMaskSelected(false);
                            }
                            maskItemBeanList.get(maskIndex).setMaskSelected(true);
                            isSelectDefault = false;
                            notifyDataSetChanged();
                        } else if (resultUrl.contains(testBaseUrl)) {
                            String[] split = resultUrl.split(testBaseUrl);
                            if (fileUtils.isFileExist("ych", split[1])) {
                                Log.e(TAG, "文件存在");
                                Log.e(TAG, "文件名称:" + split[1]);
                                //选中面具
                                onMaskSelect.maskSelect(maskFilePath + "/" + split[1]);
                            } else {
                                Log.e(TAG, "文件不存在");
                            }

                            for (int i = 0; i < maskItemBeanList.size(); i++) {
                                maskItemBeanList.get(i).setMaskSelected(false);
                            }
                            maskItemBeanList.get(maskIndex).setMaskSelected(true);
                            isSelectDefault = false;
                            notifyDataSetChanged();
                        }
                    }


                }


            }
        });

        //下载按钮点击
        viewHolder.llDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "开始下载");

                // The download strip maps its position to a list index the same way as the icon
                // tap, and starts a single download only for URLs with a known prefix.
                if (type == 1) {
                    if (position >= 2) {
                        int i = position - 2;
                        String resultUrl = maskItemBeanList.get(i).getMaskFileUrl();
                        if (resultUrl.contains(ossBaseUrl)) {
                            String[] split = resultUrl.split(ossBaseUrl);
                            // split[1] serves as both the local file name and the name that
                            // download checks with isInMaskDir.
                            singleTask(holder, maskItemBeanList.get(i).getMaskFileUrl(), split[1]);
                        } else if (resultUrl.contains(testBaseUrl)) {
                            String[] split = resultUrl.split(testBaseUrl);
                            singleTask(holder, maskItemBeanList.get(i).getMaskFileUrl(), split[1]);
                        }
                    }
                } else {
                    if (position >= 1) {
                        int i = position - 1;
                        String resultUrl = maskItemBeanList.get(i).getMaskFileUrl();
                        if (resultUrl.contains(ossBaseUrl)) {
                            String[] split = resultUrl.split(ossBaseUrl);
                            singleTask(holder, maskItemBeanList.get(i).getMaskFileUrl(), split[1]);
                        } else if (resultUrl.contains(testBaseUrl)) {
                            String[] split = resultUrl.split(testBaseUrl);
                            singleTask(holder, maskItemBeanList.get(i).getMaskFileUrl(), split[1]);
                        }
                    }
                }

                // Position 0 repeats the download-all confirmation used by the icon tap.
                if (position == 0) {

                    Log.e(TAG, "一键下载");
                    msgDialog = GridMaskAdapter.createMsgDialog(context, "提示", "确认下载所有面具？", "1", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_yes:
                                    msgDialog.dismiss();
                                    allTask(holder, maskItemBeanList, position);
                                    break;
                                case R.id.btn_no:
                                    msgDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    msgDialog.show();
                }

                // Tapping the default tile's strip selects the plain default; unlike the icon tap,
                // it neither checks the remove-mask flags nor clears the stored name.
                if (position == 1 && type == 1) {
                    //选择默认
                    onMaskSelect.maskSelect("");
                    isSelectDefault = true;
                    ((MyApplication) context.getApplicationContext()).setMaskSelectedType(1);
                    ((MyApplication) context.getApplicationContext()).setMaskSelectedIndex(-1);
                    notifyDataSetChanged();
                }


            }
        });

        // Position 0 shows only the download icon, position 1 with type 1 shows the bundled
        // default image, and every other tile loads its thumbnail and shows file, selection and
        // download state.
        if (position == 0) {
            viewHolder.circleImageView.setImageResource(R.drawable.video_download);
            viewHolder.maskSelect.setVisibility(View.GONE);
            viewHolder.video_dw.setVisibility(View.GONE);
            viewHolder.roundProgressBar.setVisibility(View.GONE);
        } else if (position == 1) {
            if (type == 1) {
                viewHolder.circleImageView.setImageResource(R.drawable.defaultmask);
                viewHolder.maskSelect.setVisibility(View.GONE);
                viewHolder.video_dw.setVisibility(View.GONE);
                viewHolder.roundProgressBar.setVisibility(View.GONE);

                //默认选择
                if (isSelectDefault) {
                    //显示已选择
                    viewHolder.maskSelect.setVisibility(View.VISIBLE);
                } else {
                    //不显示已选择
                    viewHolder.maskSelect.setVisibility(View.GONE);
                }
            } else {
                // Loads the small thumbnail center-cropped to 400x400, showing the placeholder
                // while loading and on error.
                Picasso.with(context).load(maskItemBeanList.get(position - 1).getImgUrlSmall())
                        .resize(400, 400)
                        .centerCrop()
                        .placeholder(R.mipmap.zc_head)
                        .error(R.mipmap.zc_head)
                        .into(viewHolder.circleImageView);
                // Dimmed by default; maskSelect below restores full opacity when the mask file is
                // already on disk.
                viewHolder.circleImageView.setAlpha(0.4f);
                viewHolder.video_dw.setVisibility(View.VISIBLE);

                String resultUrl = maskItemBeanList.get(position - 1).getMaskFileUrl();
                if (resultUrl.contains(ossBaseUrl)) {
                    String[] split = resultUrl.split(ossBaseUrl);
                    maskSelect(viewHolder, split[1]);
                } else if (resultUrl.contains(testBaseUrl)) {
                    String[] split = resultUrl.split(testBaseUrl);
                    maskSelect(viewHolder, split[1]);
                }

                // The tick shows only for the entry marked selected, and only while the default is
                // not the current choice.
                if (maskItemBeanList.get(position - 1).isMaskSelected() && !isSelectDefault) {
                    viewHolder.maskSelect.setVisibility(View.VISIBLE);
                    Log.e(TAG, "显示已选择");
                } else {
                    viewHolder.maskSelect.setVisibility(View.GONE);
                }

                //开始下载
                if (maskItemBeanList.get(position - 1).getMaskDownloadState().equals("1")) {
                    Log.e(TAG, "开始下载");
                    viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.video_dw.setVisibility(View.GONE);
                } else
                //下载中
                if (maskItemBeanList.get(position - 1).getMaskDownloadState().equals("2")) {
                    // Download states are strings: "1" shows the ring in place of the download
                    // icon, "2" only passes the stored progress to the ring, and "3" hides both;
                    // any other value keeps what maskSelect set.
                    Log.e(TAG, "下载中:" + maskItemBeanList.get(position - 1).getDownloadProgress());
                    viewHolder.roundProgressBar.setProgress(maskItemBeanList.get(position - 1).getDownloadProgress());
                } else
                //下载完毕
                if (maskItemBeanList.get(position - 1).getMaskDownloadState().equals("3")) {
                    Log.e(TAG, "下载完毕");
                    viewHolder.roundProgressBar.setVisibility(View.GONE);
                    viewHolder.video_dw.setVisibility(View.GONE);
                }
            }
        } else {
            // Tiles from position 2 map to list index position - 2 for type 1 and position - 1
            // otherwise; with type 1, position 4 shows entry 2.
            int i = 0;
            if (type == 1) {
                i = position - 2;
            } else {
                i = position - 1;
            }
            Picasso.with(context).load(maskItemBeanList.get(i).getImgUrlSmall())
                    .resize(400, 400)
                    .centerCrop()
                    .placeholder(R.mipmap.zc_head)
                    .error(R.mipmap.zc_head)
                    .into(viewHolder.circleImageView);
            viewHolder.circleImageView.setAlpha(0.4f);
            viewHolder.video_dw.setVisibility(View.VISIBLE);

            // Later steps override earlier visibility: file presence first, then the tick, then
            // the download state.
            String resultUrl = maskItemBeanList.get(i).getMaskFileUrl();
            if (resultUrl.contains(ossBaseUrl)) {
                String[] split = resultUrl.split(ossBaseUrl);
                maskSelect(viewHolder, split[1]);
            } else if (resultUrl.contains(testBaseUrl)) {
                String[] split = resultUrl.split(testBaseUrl);
                maskSelect(viewHolder, split[1]);
            }

            if (maskItemBeanList.get(i).isMaskSelected() && !isSelectDefault) {
                viewHolder.maskSelect.setVisibility(View.VISIBLE);
                Log.e(TAG, "显示已选择");
            } else {
                viewHolder.maskSelect.setVisibility(View.GONE);
            }

            //开始下载
            if (maskItemBeanList.get(i).getMaskDownloadState().equals("1")) {
                Log.e(TAG, "开始下载");
                viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
                viewHolder.video_dw.setVisibility(View.GONE);
            } else
            //下载中
            if (maskItemBeanList.get(i).getMaskDownloadState().equals("2")) {
                Log.e(TAG, "下载中:" + maskItemBeanList.get(i).getDownloadProgress());
                viewHolder.roundProgressBar.setProgress(maskItemBeanList.get(i).getDownloadProgress());
            } else
            //下载完毕
            if (maskItemBeanList.get(i).getMaskDownloadState().equals("3")) {
                Log.e(TAG, "下载完毕");
                viewHolder.roundProgressBar.setVisibility(View.GONE);
                viewHolder.video_dw.setVisibility(View.GONE);
            }
        }


        return convertView;
    }


    //设置面具下载状态
    public void setDownLoadState(String downLoadState, int position, int progress) {
        // position here is an index into maskItemBeanList, not a grid position; getView reads the
        // state and progress back on the redraw this triggers.
        maskItemBeanList.get(position).setMaskDownloadState(downLoadState);
        maskItemBeanList.get(position).setDownloadProgress(progress);
        notifyDataSetChanged();
    }

    /**
     * Changes the type without redrawing, so getCount and the offsets change only at the next
     * notifyDataSetChanged.
     */
    public void setMaskType(int maskType) {
        this.type = maskType;
    }

    public void maskSelect(ViewHolder viewHolder, String fileName) {
        // Looks for fileName in the "ych" directory: if present, the icon gets full opacity and
        // both download controls are hidden; if absent, the icon is dimmed and they are shown.
        boolean fileExist = fileUtils.isFileExist("ych", fileName);
        if (fileExist) {
            viewHolder.circleImageView.setAlpha(1.0f);
            viewHolder.video_dw.setVisibility(View.GONE);
            viewHolder.llDw.setVisibility(View.GONE);
        } else {
            viewHolder.circleImageView.setAlpha(0.4f);
            viewHolder.video_dw.setVisibility(View.VISIBLE);
            viewHolder.llDw.setVisibility(View.VISIBLE);
        }
        // The ring is hidden in both cases; getView shows it again afterwards when the entry's
        // download state is "1".
        viewHolder.roundProgressBar.setVisibility(View.GONE);
    }

    /**
     * 单个面具下载
     *
     * @param viewHolder
     * @param iconUrl
     * @param flieName
     */
    private void singleTask(final ViewHolder viewHolder, final String iconUrl, final String flieName) {

        // Progress appears on the given holder; the file-name check happens inside download.
        Log.e(TAG, "单个面具下载");
        download(viewHolder, iconUrl, flieName);
    }

    /**
     * 面具一键下载
     */
    private void allTask(ViewHolder viewHolder, List<MaskItemBean> maskItemBeanList, int position) {
        // Goes through every entry, not only the tapped one, and passes each missing file to
        // DownloadUtils with its list index. Names that fail isInMaskDir, or that isFileExist2
        // reports as present, are skipped. Every call shares the holder of the tapped tile.
        for (int i = 0; i < maskItemBeanList.size(); i++) {
            String fileUrl = maskItemBeanList.get(i).getMaskFileUrl();
            if (fileUrl.contains(ossBaseUrl)) {
                String[] filename = fileUrl.split(ossBaseUrl);
                if (isInMaskDir(filename[1]) && !fileUtils.isFileExist2(filename[1])) {
                    DownloadUtils.download(fileUrl, filename[1], viewHolder, this, i);
                }
            } else if (fileUrl.contains(testBaseUrl)) {
                String[] filename = fileUrl.split(testBaseUrl);
                if (isInMaskDir(filename[1]) && !fileUtils.isFileExist2(filename[1])) {
                    DownloadUtils.download(fileUrl, filename[1], viewHolder, this, i);
                }
            }
        }

    }


    /**
     * 文件下载
     *
     * @param viewHolder
     * @param iconUrl
     * @param flieName
     */
    private void download(final ViewHolder viewHolder, final String iconUrl, final String flieName) {
        // Fetches iconUrl and writes the body as flieName in the "ych" directory, but first
        // rejects names that would resolve outside that directory.
        if (!isInMaskDir(flieName)) {
            Log.e("TAG", "invalid file name: " + flieName);
            return;
        }
        ProgressListener progressResponseListener = new ProgressListener() {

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

        // Drives the tapped tile's progress ring and updates the shared allNumber counter when a
        // transfer ends.
        final UIProgressListener uiProgressResponseListener = new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                Log.e("TAG", "bytesRead:" + bytesRead);
                Log.e("TAG", "contentLength:" + contentLength);
                Log.e("TAG", "done:" + done);
                if (contentLength > 0) {
                    //长度未知的情况下回返回-1
                    Log.e("TAG", (100 * bytesRead) / contentLength + "% done");
                }
                Log.e("TAG", "================================");

                // The percentage is 100 * bytesRead / contentLength in long arithmetic,
                // multiplying first so integer division does not drop it to 0: 512 of 2048 bytes
                // gives 25. The positive check skips an unknown length of -1 and avoids dividing
                // by zero.
                if (contentLength > 0) {
                    viewHolder.roundProgressBar.setProgress((int) ((100 * bytesRead) / contentLength));
                }

            }

            //不频繁，URL 只会回调一次
            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                super.onUIStart(bytesRead, contentLength, done);
                // Since allNumber starts at 0, the ring appears only after at least one download
                // in this adapter has finished.
                if (allNumber != 0) {
                    viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.video_dw.setVisibility(View.GONE);
                }
            }

            //不频繁，URL 只会回调一次
            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);
                viewHolder.roundProgressBar.setVisibility(View.GONE);
                viewHolder.video_dw.setVisibility(View.GONE);
                // Each finished transfer increments allNumber; with 3 masks the first three
                // finishes redraw the grid, and later ones do not because allNumber then exceeds
                // the list size.
                allNumber++;

                if (maskItemBeanList.size() >= allNumber) {
                    isAll = false;
                    notifyDataSetChanged();
                }

                if (isAll) {
                }
            }

        };

        // A plain GET for the mask URL.
        final Request request = new Request.Builder()
                .url(iconUrl)
                .build();
        // enqueue runs the request asynchronously, so onFailure and onResponse run on an OkHttp
        // worker thread, not the main thread.
        ProgressHelper.addProgressResponseListener(client, uiProgressResponseListener).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "error ", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a non-2xx status the body is closed to release the connection and nothing is
                // written.
                if (!response.isSuccessful()) {
                    Log.e("TAG", "error code " + response.code());
                    response.body().close();
                    return;
                }
                // bytes() reads the whole response into memory before FileUtils writes it under
                // "ych"; the result only picks which log line is written.
                boolean isSaved = fileUtils.write2SD("ych", flieName, response.body().bytes());
                if (isSaved) {
                    Log.e("TAG", "文件写入成功 ");
                } else {
                    Log.e("TAG", "文件写入失败 ");
                }
            }
        });
    }

    /**
     * Accepts a name only if its canonical path lies strictly below maskFilePath: "a.png" passes,
     * while "../x.png" resolves next to the directory and fails.
     */
    private boolean isInMaskDir(String fileName) {
        // Null and empty names are refused outright.
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        try {
            File base = new File(maskFilePath).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            // Appending the separator rejects the base directory itself and any sibling whose name
            // starts with the same text, such as "ych2" beside "ych".
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            // If canonicalisation throws an IOException, the name is refused.
            return false;
        }
    }

    /**
     * Animates progress with no real transfer. A pool thread sets 20, 40, 60, 80, 100 and then
     * 120, because the loop runs once more at exactly 100, and sleeps a second after each. It then
     * posts to the main thread to hide the ring and the download icon. An interrupt only prints
     * the stack trace, and the loop goes on.
     */
    private void countDown(final ViewHolder viewHolder) {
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
     * Holds the five views of one tile; the fields are public because
     * GridMaskAdapter$ViewHolder_ViewBinding assigns and clears them.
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
     * Builds a confirmation dialog from public_msg_dialog that the back key cannot cancel. isNo
     * "0" hides the second button; any other value shows it.
     */
    public static Dialog createMsgDialog(Context context, String title, String msg, String isNo, View.OnClickListener clickListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.public_msg_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        LinearLayout btn_yes = (LinearLayout) v.findViewById(R.id.btn_yes);
        LinearLayout btn_no = (LinearLayout) v.findViewById(R.id.btn_no);
        if (isNo.equals("0")) {
            btn_no.setVisibility(View.GONE);
        }

        tv_title.setText(title);
        tv_content.setText(msg);

        // 提示框
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        // 不可以用“返回键”取消
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        // A supplied listener serves both buttons, so it must tell them apart by view id and
        // dismiss the dialog itself, as the callers in getView do with btn_yes and btn_no.
        if (clickListener != null) {
            btn_yes.setOnClickListener(clickListener);
            btn_no.setOnClickListener(clickListener);
        } else {
            // With no listener, only the single-button form gets a handler that closes the dialog;
            // in the two-button form neither button has a handler.
            if (isNo.equals("0")) {
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }
        return dialog;
    }


    /**
     * Receives the chosen mask's full local path, an empty string for the default, or "666" from
     * the default tile when both remove-mask flags are 1.
     */
    public interface OnMaskSelect {
        void maskSelect(String maskName);
    }

    /**
     * Receiver type for setOnMaskSelectNew; it takes the whole MaskItemBean rather than a path.
     */
    public interface OnMaskSelectNew {
        void maskSelectNew(MaskItemBean maskItemBean);
    }


}
