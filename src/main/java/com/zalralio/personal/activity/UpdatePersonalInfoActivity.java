package com.zalralio.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.personal.bean.StsInfoBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.PopSelectPictureView;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 编辑资料: my avatar, nickname, sex and area. A new avatar is taken with the camera or picked
 * from the gallery (PopSelectPictureView), shrunk, and put into the picture store with the
 * temporary credentials of getStsInfo (code 8); "保存" sends the profile with appCompleteUser
 * (code 9) and, when the server agrees, keeps it in MyApplication. Opened from Settings.
 */
public class UpdatePersonalInfoActivity extends BaseActivity implements UserCenterContract.View {
    private static final String TAG = UpdatePersonalInfoActivity.class.getSimpleName();
    private static final String OSS_ENDPOINT = "http://oss-cn-shenzhen.aliyuncs.com";
    private static final String OSS_BUCKET = "ych-head";
    private static final String OSS_URL = "http://ych-head.oss-cn-shenzhen.aliyuncs.com/";
    private static final int MAX_SIDE = 640;

    private CircleImageView friendIcon;
    private EditText edNickname;
    private TextView tvMan;
    private TextView tvWoman;
    private EditText edArea;
    private TextView rightOpt;

    private UserCenterPresenter userCenterPresenter;
    private PopSelectPictureView popSelectPictureView;
    private PopTopTipWindow popTopTipWindow;
    private OSS oss;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String sex = "";
    private String headImgUrlSmall = "";
    private String headImgUrlBig = "";
    private boolean uploading;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_update_personal_info;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        ((TextView) findViewById(R.id.title)).setText("编辑资料");
        rightOpt = (TextView) findViewById(R.id.right_opt);
        rightOpt.setText("保存");
        friendIcon = (CircleImageView) findViewById(R.id.friend_icon);
        edNickname = (EditText) findViewById(R.id.ed_nickname);
        tvMan = (TextView) findViewById(R.id.tv_man);
        tvWoman = (TextView) findViewById(R.id.tv_woman);
        edArea = (EditText) findViewById(R.id.ed_area);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.right_opt:
                        save();
                        break;
                    case R.id.rl_head:
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(edNickname.getWindowToken(), 0);
                        }
                        popSelectPictureView.show();
                        break;
                    case R.id.tv_man:
                        selectSex("0");
                        break;
                    case R.id.tv_woman:
                        selectSex("1");
                        break;
                    default:
                        break;
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(onClickListener);
        rightOpt.setOnClickListener(onClickListener);
        findViewById(R.id.rl_head).setOnClickListener(onClickListener);
        tvMan.setOnClickListener(onClickListener);
        tvWoman.setOnClickListener(onClickListener);
    }

    @Override
    protected void setUpData() {
        userCenterPresenter = new UserCenterPresenter(this);
        popSelectPictureView = new PopSelectPictureView(this);
        MyApplication app = MyApplication.getInstance();
        headImgUrlSmall = nonNull(app.getHeadImgSmall());
        headImgUrlBig = headImgUrlSmall;
        if (!TextUtils.isEmpty(headImgUrlSmall)) {
            Glide.with(this).load(headImgUrlSmall).placeholder(R.mipmap.icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(friendIcon);
        }
        edNickname.setText(nonNull(app.getUserName()));
        edNickname.setSelection(edNickname.getText().length());
        edArea.setText(nonNull(app.getArea()));
        selectSex(nonNull(app.getSex()));

        String fkUuid = app.getUserUUID();
        String clientToken = app.getClientToken();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkUuid", fkUuid);
        map.put("clientToken", clientToken);
        String sign = SignUtils.getSign(app.getNakupenda(), map);
        userCenterPresenter.getStsInfo(fkUuid, clientToken, sign);
    }

    private static String nonNull(String s) {
        return s == null || s.equals("null") ? "" : s;
    }

    private void selectSex(String value) {
        sex = value;
        boolean man = "0".equals(value);
        boolean woman = "1".equals(value);
        tvMan.setBackgroundResource(man ? R.drawable.tv_sex_selected_bg : R.drawable.tv_sex_unselected_bg);
        tvWoman.setBackgroundResource(woman ? R.drawable.tv_sex_selected_bg : R.drawable.tv_sex_unselected_bg);
        tvMan.setTextColor(Color.parseColor(man ? "#ffffff" : "#a0a0a0"));
        tvWoman.setTextColor(Color.parseColor(woman ? "#ffffff" : "#a0a0a0"));
    }

    private void showTip(String msg) {
        if (popTopTipWindow != null) {
            popTopTipWindow.dimss();
        }
        popTopTipWindow = new PopTopTipWindow(this, msg);
        final PopTopTipWindow shown = popTopTipWindow;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.dimss();
            }
        }, 2000);
    }

    private void save() {
        String userName = edNickname.getText().toString().trim();
        String area = edArea.getText().toString().trim();
        if (userName.equals("")) {
            showTip("请输入用户名");
            return;
        }
        if (HelpUtils.filter(userName).length() > 0) {
            showTip("用户名只能由中、英文以及emoji的组合构成");
            return;
        }
        if (HelpUtils.getStrLength(userName) > 20) {
            showTip("用户名不能超过20个字符");
            return;
        }
        if (sex.equals("")) {
            showTip("请选择性别");
            return;
        }
        if (uploading) {
            showTip("头像上传中，请稍候");
            return;
        }
        MyApplication app = MyApplication.getInstance();
        String fkUuid = app.getUserUUID();
        String clientToken = app.getClientToken();
        String qrCode = nonNull(app.getQrCode());
        // The keys and values below are those passed to appCompleteUser, in the same order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkUuid", fkUuid);
        map.put("userName", userName);
        map.put("sex", sex);
        map.put("headImgUrlSmall", headImgUrlSmall);
        map.put("headImgUrlBig", headImgUrlBig);
        map.put("qrCode", qrCode);
        map.put("birthday", "");
        map.put("work", "");
        map.put("area", area);
        map.put("clientToken", clientToken);
        map.put("isFirstUpdate", "0");
        map.put("invitationCode", "");
        map.put("isLoginByThirdParty", "0");
        String sign = SignUtils.getSign(app.getNakupenda(), map);
        rightOpt.setEnabled(false);
        userCenterPresenter.appCompleteUser(fkUuid, userName, sex, headImgUrlSmall, headImgUrlBig, qrCode,
                "", "", area, clientToken, "0", "", "0", sign);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == PopSelectPictureView.TAKE_PHOTO_WITH_DATA) {
            File file = popSelectPictureView.getPictureFile();
            if (file != null && file.exists()) {
                bitmap = decode(Uri.fromFile(file));
            }
        } else if (requestCode == PopSelectPictureView.RESULT_LOAD_IMAGE && data != null && data.getData() != null) {
            bitmap = decode(data.getData());
        }
        if (bitmap == null) {
            if (requestCode == PopSelectPictureView.TAKE_PHOTO_WITH_DATA || requestCode == PopSelectPictureView.RESULT_LOAD_IMAGE) {
                showTip("读取图片失败");
            }
            return;
        }
        friendIcon.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        upload(out.toByteArray());
    }

    /**
     * Reads a picture no larger than MAX_SIDE on its longer side, or null if it can't be read.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "读取图片失败: " + e.getMessage());
            return null;
        }
    }

    private void upload(byte[] data) {
        if (oss == null) {
            showTip("头像上传失败");
            return;
        }
        uploading = true;
        final String objectKey = "head_" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, "%05d", new Random().nextInt(100000)) + ".jpg";
        PutObjectRequest put = new PutObjectRequest(OSS_BUCKET, objectKey, data);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploading = false;
                        headImgUrlSmall = OSS_URL + objectKey;
                        headImgUrlBig = headImgUrlSmall;
                        Log.e(TAG, "头像上传成功: " + headImgUrlSmall);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e(TAG, "头像上传失败: " + (clientException != null ? clientException.getMessage() : null)
                        + ", " + (serviceException != null ? serviceException.getMessage() : null));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploading = false;
                        showTip("头像上传失败");
                        if (isDestroyed()) { // left during the upload: no picture to put back
                            return;
                        }
                        if (!TextUtils.isEmpty(headImgUrlSmall)) {
                            Glide.with(UpdatePersonalInfoActivity.this).load(headImgUrlSmall).placeholder(R.mipmap.icon)
                                    .dontAnimate().into(friendIcon);
                        } else {
                            friendIcon.setImageResource(R.mipmap.icon);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void notifyDataSetChanged(int type, Object data) {
        switch (type) {
            case -1: // request failed
                rightOpt.setEnabled(true);
                break;
            case 8:
                final StsInfoBean stsInfoBean = (StsInfoBean) data;
                Log.e(TAG, "oss接口回调，code=" + stsInfoBean.getCODE());
                if (stsInfoBean.getCODE() == 0 && stsInfoBean.getDATA() != null) {
                    OSSCredentialProvider provider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() {
                            StsInfoBean.DATABean sts = stsInfoBean.getDATA();
                            return new OSSFederationToken(sts.getAccessKeyId(), sts.getAccessKeySecret(),
                                    sts.getSecurityToken(), sts.getExpiration());
                        }
                    };
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(15 * 1000);
                    conf.setSocketTimeout(15 * 1000);
                    conf.setMaxErrorRetry(2);
                    // resolve the endpoint through the system resolver (and any system proxy)
                    conf.setHttpDnsEnable(false);
                    oss = new OSSClient(getApplicationContext(), OSS_ENDPOINT, provider, conf);
                } else if (stsInfoBean.getCODE() == 10025 || stsInfoBean.getCODE() == 10005) {
                    HelpUtils.appExit(this);
                }
                break;
            case 9:
                rightOpt.setEnabled(true);
                AddFriendBean bean = (AddFriendBean) data;
                Log.e(TAG, "修改资料 code=" + bean.getCODE());
                if (bean.getCODE() == 0) {
                    MyApplication app = MyApplication.getInstance();
                    app.setUserName(edNickname.getText().toString().trim());
                    app.setSex(sex);
                    app.setArea(edArea.getText().toString().trim());
                    app.setHeadImgUrlSmall(headImgUrlSmall);
                    app.setHeadImgUrlBig(headImgUrlBig);
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (bean.getCODE() == 10025 || bean.getCODE() == 10005) {
                    HelpUtils.appExit(this);
                } else {
                    showTip(TextUtils.isEmpty(bean.getMSG()) ? "保存失败" : bean.getMSG());
                }
                break;
            default:
                break;
        }
    }
}
