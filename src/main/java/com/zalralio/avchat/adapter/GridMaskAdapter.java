/*
 * Feeds a grid of downloadable masks from MaskListBean. The first cell is a download-all tile, and
 * every other cell is one mask whose file name is the part of its URL after baseUrl. getView
 * styles each row by whether that file already exists in the "ych" folder and by the mask name
 * stored in MyApplication. It also wires the clicks: the download icon starts one OkHttp download,
 * the first tile hands every missing file to DownloadUtils, and other tiles select a mask. isAll
 * and allNumber are shared by the click handlers, the download callbacks and later getView passes,
 * and they decide which progress bars show.
 */
package com.zalralio.avchat.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;
import cn.edu.zafu.coreprogress.listener.ProgressListener;
import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.MaskListBean;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.RoundProgressBar;
import com.zalralio.utils.DownloadUtils;
import com.zalralio.utils.FileUtils;
import com.zalralio.utils.ThreadPoolUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GridMaskAdapter extends BaseAdapter {
    /**
     * One client is shared by every adapter instance, so a download is not cut off by a connect,
     * read or write timeout shorter than 1000 minutes.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(1000, TimeUnit.MINUTES)
            .readTimeout(1000, TimeUnit.MINUTES)
            .writeTimeout(1000, TimeUnit.MINUTES)
            .build();

    /**
     * Prefix cut from each mask URL. It is passed to String.split, which reads it as a regular
     * expression, and the piece after it becomes the file name used on disk and as the row tag.
     */
    private String baseUrl = "http://mask-cdn.example/";

    private Context context;
    private MaskListBean maskListBean;

    /**
     * isAll is true while a download-all run is being shown. allNumber holds the position whose
     * download was started by hand, and it rises by one each time such a download finishes.
     */
    private boolean isAll = false;
    private int allNumber = 0;
    private FileUtils fileUtils;
    /**
     * Main-thread handler used to delay the simulated progress and to post view changes back from
     * worker threads.
     */
    private Handler handler =new Handler(Looper.getMainLooper());
    private String chunkedFilePath ;
    boolean isDir = false ;

    public GridMaskAdapter(Context context, MaskListBean maskListBean) {
        this.context = context;
        this.maskListBean = maskListBean;

        fileUtils = new FileUtils();
        chunkedFilePath = fileUtils.creatSDDir("ych").getPath();
    }

    @Override
    public int getCount() {
        // A missing mask list counts as empty here; getItem and getView make no such check.
        return maskListBean.getDATA().getMaskList() != null ? maskListBean.getDATA().getMaskList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return maskListBean.getDATA().getMaskList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Holder pattern: a new row is inflated and tagged with its ViewHolder, while a recycled
        // row returns its holder from the tag. A holder can therefore end up showing a different
        // position than it did before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mask, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final String strs = maskListBean.getDATA().getMaskList().get(position).getMaskFileUrl();
        // Every mask URL must contain baseUrl, or the split yields one piece and flieName[1]
        // throws. For baseUrl followed by "a.zip", the pieces are "" and "a.zip".
        final String[] flieName = strs.split(baseUrl);

        // maskSelect resets the row first: full opacity when the file is stored, dimmed with the
        // download icon when it is missing. The selection checks below then override the alpha and
        // the check mark.
        maskSelect(viewHolder, flieName[1]);
        // The tag records which file this holder currently shows. showsMask compares against it so
        // that download callbacks for an earlier position leave a recycled row alone.
        viewHolder.roundProgressBar.setTag(flieName[1]);

        // An empty stored name means no mask is chosen. When one is chosen, only its row shows the
        // check mark at full opacity, and every other row is dimmed even if its file is stored.
        if (!((MyApplication) context.getApplicationContext()).getDownloadMaskName().equals("")) {
            if (((MyApplication) context.getApplicationContext()).getDownloadMaskName().equals(flieName[1])) {
                viewHolder.maskSelect.setVisibility(View.VISIBLE);
                viewHolder.circleImageView.setAlpha(1.0f);
            } else {
                viewHolder.circleImageView.setAlpha(0.4f);
            }
        } else {
            // With nothing chosen, every mask row is dimmed and unmarked, and the application is
            // flagged through setDownloadAllMask(true).
            if (position != 0) {
                viewHolder.maskSelect.setVisibility(View.GONE);
                viewHolder.circleImageView.setAlpha(0.4f);
                ((MyApplication) context.getApplicationContext()).setDownloadAllMask(true);
            }
        }
        final ViewHolder holder = viewHolder;

        // Row 0 is the download-all tile, so it gets a fixed image and shows none of the per-mask
        // controls.
        if (position == 0) {
            viewHolder.circleImageView.setImageResource(R.drawable.video_download);
            viewHolder.video_dw.setVisibility(View.GONE);
            viewHolder.roundProgressBar.setVisibility(View.GONE);
            viewHolder.maskSelect.setVisibility(View.GONE);
        } else {
            Picasso.with(context)
                    .load(maskListBean.getDATA().getMaskList().get(position).getImgUrlSmall())
                    .resize(400, 400)
                    .centerCrop()
                    .placeholder(R.mipmap.zc_head)//这里是加载过程中的默认图片
                    .error(R.mipmap.zc_head)////这里是加载错误时的图片
                    .into(viewHolder.circleImageView);//这里是最终要展示图片的位置
        }

        viewHolder.video_dw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"position "+ position,Toast.LENGTH_LONG).show();
                // The download starts only when the file is not yet on disk. allNumber takes this
                // position, and clearing isAll stops onUIFinish from chaining into allTask.
                if(!fileUtils.isFileExist("ych",flieName[1])) {
                    allNumber = position;
                    isAll = false;
                    singleTask(holder, strs, flieName[1]);
                }
            }
        });

        viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tile starts a download-all unless the application reports a
                // restriction, and redrawing with isAll set makes the block at the end of getView
                // show bars. Any other tile becomes the chosen mask and sets
                // AVChatActivity.isShowMask.
                if (position == 0 && !((MyApplication) context.getApplicationContext()).isRestricted()) {
                    isAll = true;
                    allTask(holder, maskListBean, 0);
                    notifyDataSetChanged();
                } else if (position != 0) {
                    AVChatActivity.isShowMask = true;
                    ((MyApplication) context.getApplicationContext()).setDownloadMaskName(flieName[1]);
                    notifyDataSetChanged();
                }
            }
        });

        // Runs while isAll holds and the application has not yet recorded a finished run. Each
        // mask row then shows its bar in place of the download icon.
        if(isAll && !((MyApplication) context.getApplicationContext()).isDownloadAll()) {
            if (position != 0) {
                viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
                viewHolder.video_dw.setVisibility(View.GONE);
            } else {
                viewHolder.roundProgressBar.setVisibility(View.GONE);
                viewHolder.video_dw.setVisibility(View.GONE);
            }
            // Rows are grouped in fours, and each group starts 5 s after the previous one:
            // position 9 gives 9 / 4 = 2, so its timer starts after 10 s. The bar advances by this
            // timer, not by bytes received.
            int waitTime = position / 4;
            //下载时进行分组，每四个一组依次延迟
            maskListBean.getDATA().getMaskList().get(position).getMaskFileUrl();
            String[] fileName = strs.split(baseUrl);

            if(!fileUtils.isFileExist("ych",fileName[1])) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        countDown(holder);
                    }
                }, waitTime * 5 * 1000);
            }
            // Drawing the last row ends the run: isAll is cleared, and setDownloadAll(true) keeps
            // this block from running again.
            if (position == maskListBean.getDATA().getMaskList().size() - 1) {
                isAll = false;
                ((MyApplication) context.getApplicationContext()).setDownloadAll(true);
            }
        }
        return convertView;
    }

    /**
     * Fills a row's bar on a pool thread. start goes 20, 40, 60, 80, 100, 120 with a 1 s sleep
     * after each step, about 6 s in all. The bar and download icon are then hidden on the main
     * thread.
     */
    private void countDown(final ViewHolder viewHolder) {
        ThreadPoolUtils.getGlobalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                int start = 0;
                while (start <= 100){
                    start+=20;
                    //模拟计算进度
                    viewHolder.roundProgressBar.setProgress(start);
                    try {
                        Thread.sleep(1000); // 强制线程沉睡1000ms -- 模拟耗时操作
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
     * True only while the holder's bar is still tagged with this file name, meaning the recycled
     * row still shows the mask the callback belongs to.
     */
    private boolean showsMask(ViewHolder viewHolder, String flieName) {
        return flieName.equals(viewHolder.roundProgressBar.getTag());
    }

    private void singleTask(ViewHolder viewHolder, String iconUrl, String flieName) {
        download(viewHolder, iconUrl, flieName);
    }

    /**
     * Walks the whole list, including row 0's entry, and passes each file not yet in "ych" to
     * DownloadUtils.download.
     */
    private void allTask(final ViewHolder viewHolder, MaskListBean maskListBean, int startIndex) {

        for (int i = 0; i < maskListBean.getDATA().getMaskList().size(); i++) {
            final String strs = maskListBean.getDATA().getMaskList().get(i).getMaskFileUrl();
            String[] fileName = strs.split(baseUrl);

            if(!fileUtils.isFileExist("ych",fileName[1])) {
                DownloadUtils.download(strs, fileName[1],  null, null,0);
            }
       }
    }

    /**
     * Gives a stored file full opacity and no download icon, and a missing one 0.4 alpha with the
     * icon. The bar and check mark are always hidden here.
     */
    public void maskSelect(ViewHolder viewHolder, String flieName) {
        if(fileUtils.isFileExist("ych", flieName)) {
            viewHolder.circleImageView.setAlpha(1.0f);
            viewHolder.video_dw.setVisibility(View.GONE);
        } else {
            viewHolder.circleImageView.setAlpha(0.4f);
            viewHolder.video_dw.setVisibility(View.VISIBLE);
        }
        viewHolder.roundProgressBar.setVisibility(View.GONE);
        viewHolder.maskSelect.setVisibility(View.GONE);
    }

    /**
     * Downloads one mask URL through the shared client. The UI listener drives the row's bar, and
     * the Callback writes the body into "ych" under flieName.
     */
    private void download(final ViewHolder viewHolder, String iconUrl, final String flieName) {
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                Log.e("TAG", "bytesRead:" + bytesRead);
                Log.e("TAG", "contentLength:" + contentLength);
                Log.e("TAG", "done:" + done);
                if (contentLength != -1) {
                    Log.e("TAG", (100 * bytesRead) / contentLength + "% done");
                }
                Log.e("TAG", "================================");
            }
        };

        //构造UI线程的监听器
        UIProgressListener uiProgressResponseListener = new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                Log.e("TAG", "bytesRead:" + bytesRead);
                Log.e("TAG", "contentLength:" + contentLength);
                Log.e("TAG", "done:" + done);
                // Progress needs a known positive length: 300 of 1200 bytes gives 100 * 300 / 1200
                // = 25 %.
                if (contentLength > 0) {
                    Log.e("TAG", (100 * bytesRead) / contentLength + "% done");
                }
                Log.e("TAG", "================================");
                if (contentLength > 0 && showsMask(viewHolder, flieName)) {
                    viewHolder.roundProgressBar.setProgress((int) ((100 * bytesRead) / contentLength));
                }
            }

            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                super.onUIStart(bytesRead, contentLength, done);
                // allNumber is the position set by the download-icon click, so the bar replaces
                // the icon only for a hand-started download and only if the row still shows this
                // file.
                if(allNumber!=0 && showsMask(viewHolder, flieName)) {
                    viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.video_dw.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);
                Toast.makeText(context, "end", Toast.LENGTH_LONG).show();
                if (showsMask(viewHolder, flieName)) {
                    viewHolder.roundProgressBar.setVisibility(View.GONE);
                    viewHolder.video_dw.setVisibility(View.GONE);
                }

                // Counts the finished download. With a list of 10 and allNumber 3, the count
                // becomes 4 and 10 >= 4 holds, so isAll is cleared and the grid is redrawn, which
                // restyles rows from the files now stored.
                allNumber++;

                if(maskListBean.getDATA().getMaskList().size() >= allNumber ) {
                    isAll = false;
                    notifyDataSetChanged();
                }
                if (isAll)
                    allTask(viewHolder, maskListBean, allNumber);
            }
        };

        Request request = new Request.Builder()
                .url(iconUrl)
                .build();

        // ProgressHelper attaches the UI listener to the shared client. The enqueue callbacks run
        // off the main thread. A failure is logged and the row's download button is shown again.
        ProgressHelper.addProgressResponseListener(client, uiProgressResponseListener).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "error ", e);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showsMask(viewHolder, flieName)) {
                            viewHolder.roundProgressBar.setVisibility(View.GONE);
                            viewHolder.video_dw.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.e("TAG", "error " + response.code());
                    // The body is closed before returning so the connection is released, and
                    // nothing is written for a failed status.
                    response.body().close();
                    return;
                }
                // bytes() loads the whole file into memory before write2SD stores it under "ych".
                // The row shows the stored state only when getView next runs maskSelect.
                if (fileUtils.write2SD("ych", flieName, response.body().bytes()))
                    Log.e("TAG", "文件写入成功 ");
                else
                    Log.e("TAG", "文件写入失败 ");
            }
        });
    }

    /**
     * Holds one row's views. ButterKnife.bind fills its fields through the
     * GridMaskAdapter$ViewHolder_ViewBinding class.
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

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
