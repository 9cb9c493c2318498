package com.zalralio.login.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.activity.ContactActivity;
import com.zalralio.login.bean.FindFriendBean;
import com.zalralio.login.contract.FindFriendContract;
import com.zalralio.login.presenter.FindFriendPresenter;
import com.zalralio.login.widget.FindFriendRoundProgressBar;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查找通讯录好友：读取手机通讯录，分段上传（圆环显示进度），完成后进入通讯录好友页。
 * Views are bound by FindFriendActivity_ViewBinding.
 */
public class FindFriendActivity extends BaseActivity implements FindFriendContract.View {

    private String TAG = FindFriendActivity.class.getSimpleName();
    private static final int REQUEST_READ_CONTACTS = 0x11;
    /**
     * 每段上传的联系人数
     */
    private static final int SEGMENT_SIZE = 100;

    ImageView loginOk;
    TextView tvBack;
    ImageView login_y1;
    ImageView login_y2;
    FindFriendRoundProgressBar findFriendRoundProgressBar;

    private FindFriendPresenter findFriendPresenter;
    private List<Object> items = new ArrayList<>();
    private List<List<PhoneContact>> segments = new ArrayList<>();
    private int uploadedSegments = 0;
    private boolean uploading = false;

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_find_friend;
    }

    @Override
    protected void setUpView() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginOk.setVisibility(View.GONE);
        findFriendRoundProgressBar.setMax(100);
        findFriendRoundProgressBar.setProgress(0);
        findFriendRoundProgressBar.setText("0%");
    }

    @Override
    protected void setUpData() {
        findFriendPresenter = new FindFriendPresenter(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readContacts();
            } else {
                Toast.makeText(this, "需要读取通讯录的权限才能查找好友", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * 在io线程读取通讯录，读完后开始上传
     */
    private void readContacts() {
        startRingAnimation();
        Observable.fromCallable(() -> queryContacts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> startUpload(contacts), throwable -> {
                    Log.e(TAG, "读取通讯录失败:" + throwable);
                    uploadFailed();
                });
    }

    private List<PhoneContact> queryContacts() {
        List<PhoneContact> contacts = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                // Numbers are stored as typed ("138 0013 8000", "+86-138..."); only the digits
                // are sent, without the country code.
                String phone = number.replaceAll("[^0-9]", "");
                if (phone.startsWith("86") && phone.length() == 13) {
                    phone = phone.substring(2);
                }
                if (phone.isEmpty()) {
                    continue;
                }
                contacts.add(new PhoneContact(name == null ? "" : name, phone));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    private void startUpload(List<PhoneContact> contacts) {
        Log.e(TAG, "通讯录人数:" + contacts.size());
        items.clear();
        items.addAll(contacts);
        segments.clear();
        for (int i = 0; i < contacts.size(); i += SEGMENT_SIZE) {
            segments.add(new ArrayList<>(contacts.subList(i, Math.min(i + SEGMENT_SIZE, contacts.size()))));
        }
        // An empty address book is still reported once, so the server knows the upload is done.
        if (segments.isEmpty()) {
            segments.add(new ArrayList<PhoneContact>());
        }
        uploadedSegments = 0;
        uploading = true;
        uploadSegment();
    }

    /**
     * 上传下一段联系人
     */
    private void uploadSegment() {
        List<PhoneContact> segment = segments.get(uploadedSegments);
        String fkUuid = MyApplication.getInstance().getUserUUID();
        String clientToken = MyApplication.getInstance().getClientToken();
        String nakupenda = MyApplication.getInstance().getNakupenda();
        String strContact = new Gson().toJson(segment);
        String isFenDuanSave = segments.size() > 1 ? "1" : "0";
        String isLastUpload = uploadedSegments == segments.size() - 1 ? "1" : "0";

        FindFriendBean findFriendBean = new FindFriendBean();
        findFriendBean.setFkMobile(fkUuid);
        findFriendBean.setPhoneContactList(segment);

        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("phoneContactList", strContact);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("isFenDuanSave", isFenDuanSave);
        linkedHashMap.put("isLastUpload", isLastUpload);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        findFriendPresenter.readPhoneContact(findFriendBean, clientToken, strContact, isFenDuanSave, isLastUpload, sign);
    }

    @Override
    public void notifyDataSetChanged(int flag, FindFriendBean findFriendBean) {
        if (isFinishing() || !uploading) {
            return;
        }
        if (flag != 1 || findFriendBean == null) {
            uploadFailed();
            return;
        }
        Log.e(TAG, "上传通讯录 code=" + findFriendBean.getCODE());
        if (findFriendBean.getCODE() == 0) {
            uploadedSegments++;
            int progress = uploadedSegments * 100 / segments.size();
            findFriendRoundProgressBar.setProgress(progress);
            findFriendRoundProgressBar.setText(progress + "%");
            findFriendRoundProgressBar.postInvalidate();
            if (uploadedSegments < segments.size()) {
                uploadSegment();
            } else {
                uploadFinished();
            }
        } else if (findFriendBean.getCODE() == 10025 || findFriendBean.getCODE() == 10005) {
            uploading = false;
            HelpUtils.appExit(this);
        } else {
            uploadFailed();
        }
    }

    private void uploadFinished() {
        uploading = false;
        stopRingAnimation();
        MyApplication.getInstance().setIsUploadAddressList(1);
        loginOk.setVisibility(View.VISIBLE);
        findFriendRoundProgressBar.setText("");
        findFriendRoundProgressBar.postInvalidate();
        loginOk.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    startActivity(new Intent(FindFriendActivity.this, ContactActivity.class));
                    finish();
                }
            }
        }, 500);
    }

    private void uploadFailed() {
        uploading = false;
        stopRingAnimation();
        findFriendRoundProgressBar.setText("失败");
        findFriendRoundProgressBar.postInvalidate();
        Toast.makeText(this, "上传通讯录失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    private void startRingAnimation() {
        login_y1.startAnimation(rotate(0, 360, 3000));
        login_y2.startAnimation(rotate(360, 0, 2000));
    }

    private void stopRingAnimation() {
        login_y1.clearAnimation();
        login_y2.clearAnimation();
    }

    private Animation rotate(float from, float to, long duration) {
        RotateAnimation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    /**
     * This screen shows its progress in findFriendRoundProgressBar; it has no ProgressBar, label or
     * progress container of that kind.
     */
    @Override
    public ProgressBar getProgressbar() {
        return null;
    }

    @Override
    public TextView getProgressBarTextView() {
        return null;
    }

    @Override
    public RelativeLayout getProgressBarRelative() {
        return null;
    }

    /**
     * 通讯录中的一个联系人
     */
    public static class PhoneContact implements Serializable {
        private String name;
        private String phone;

        public PhoneContact(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
