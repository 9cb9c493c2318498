/*
 * Lets the user write feedback, attach up to four pictures and send them with a contact string.
 * setUpData asks the presenter for STS credentials, and the reply, arriving in
 * notifyDataSetChanged as what 8, builds the OSS client that every later picture upload uses. Each
 * chosen picture is scaled, shown in the first free of four slots and appended to the bucket under
 * a new object key; a finished upload adds its URL to imgUrls. Delete buttons remove a picture by
 * position and redraw the slots. Submit signs and sends the text, contact and URL list, and the
 * reply, what 23, swaps the form for a success panel.
 */
package com.zalralio.settiing.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.AppendObjectRequest;
import com.alibaba.sdk.android.oss.model.AppendObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.imageselect.utils.ImageSelector;
import com.zalralio.personal.bean.StsInfoBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.Bimp;
import com.zalralio.utils.BitmapUtils;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 意见反馈
 */

public class SuggestionActivity extends BaseActivity implements UserCenterContract.View {

    /**
     * Used both as the log tag and as the key this activity is registered under with the
     * application in setUpView.
     */
    private String TAG = SuggestionActivity.class.getSimpleName();
    @BindView(R.id.ed_suggestion)
    EditText edSuggestion;
    @BindView(R.id.image_one)
    ImageView imageOne;
    @BindView(R.id.image_two)
    ImageView imageTwo;
    @BindView(R.id.image_three)
    ImageView imageThree;
    @BindView(R.id.image_four)
    ImageView imageFour;
    @BindView(R.id.ll_four_image)
    LinearLayout llFourImage;
    @BindView(R.id.iv_delete_one)
    ImageView ivDeleteOne;
    @BindView(R.id.iv_delete_two)
    ImageView ivDeleteTwo;
    @BindView(R.id.iv_delete_three)
    ImageView ivDeleteThree;
    @BindView(R.id.iv_delete_four)
    ImageView ivDeleteFour;
    @BindView(R.id.ed_contact)
    EditText edContact;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.tv_submit_success)
    TextView tvSubmitSuccess;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_success_submit)
    RelativeLayout rlSuccessSubmit;
    @BindView(R.id.rl_image_one)
    RelativeLayout rlImageOne;
    @BindView(R.id.rl_image_two)
    RelativeLayout rlImageTwo;
    @BindView(R.id.rl_image_three)
    RelativeLayout rlImageThree;
    @BindView(R.id.rl_image_four)
    RelativeLayout rlImageFour;
    @BindView(R.id.tv_contact)
    TextView tvContact;

    /**
     * Created in setUpData; its replies come back through notifyDataSetChanged, so it must exist
     * before any click that submits.
     */
    private UserCenterPresenter userCenterPresenter;
    private String imgUrl = "";
    /**
     * One flag per picture slot, true when that slot holds a picture. Slots fill from the first,
     * so the flags are always a run of trues followed by falses, and the first false slot is where
     * the next picture goes.
     */
    private boolean[] imageFlag = {false, false, false, false};
    /**
     * The user id, client token and nakupenda are read once in setUpData and reused to sign both
     * the STS request and the feedback submit.
     */
    private String fkUuid;
    private String clientToken;
    private String nakupenda;

    /**
     * Request code for the system gallery pick started by photo(); REQUEST_CODE below is the one
     * used for the multi-select ImageSelector.
     */
    public static final int RESULT_LOAD_IMAGE = 2;
    private OSSAsyncTask ossAsyncTask;
    private AppendObjectRequest append;
    private AppendObjectResult appendObjectResult;
    private OSS oss;
    /**
     * Holds the bytes of each picture queued for upload. It is cleared when a picture lands in the
     * first slot, so it only covers the current set.
     */
    private List<byte[]> uploadDataList = new ArrayList<>();
    /**
     * Object keys in the same order as bitmaps, so adjustView can remove the key at the same
     * position as the deleted picture. Success callbacks also check it to see whether their
     * picture is still attached.
     */
    private List<String> objectKeyList = new ArrayList<String>();
    /**
     * URLs of finished uploads; submit sends this list as the pics value.
     */
    private List<String> imgUrls = new ArrayList<String>();//上传的照片列表
    /**
     * Bitmaps currently shown, in slot order; its size after a delete decides which slots
     * adjustView redraws.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private int floatViewState = 1;
    private static final int REQUEST_CODE = 0x11;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        title.setText("意见反馈");
        rightOpt.setText("提交");
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected void setUpData() {
        // The sign is built from the user id and client token with nakupenda; the STS reply is
        // handled in notifyDataSetChanged case 8.
        userCenterPresenter = new UserCenterPresenter(this);
        //得到sign
        fkUuid = ((MyApplication) getApplication()).getUserUUID();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();

        // LinkedHashMap keeps keys in the order they are put, so SignUtils sees fkUuid before
        // clientToken each time.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        userCenterPresenter.getStsInfo(fkUuid, clientToken, sign);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.iv_back, R.id.title, R.id.right_opt, R.id.image_one, R.id.image_two, R.id.image_three,
            R.id.image_four, R.id.iv_delete_one, R.id.iv_delete_two, R.id.iv_delete_three, R.id.iv_delete_four})
    public void onViewClicked(View view) {
        // The right-hand button does two jobs: before a successful submit it sends the feedback,
        // and after notifyDataSetChanged has changed its text it just closes the screen.
        switch (view.getId()) {
            case R.id.right_opt:
                hideKeyBoard(view);
                if(rightOpt.getText().toString().equals("完成")){
                    finish();
                }else {
                    submit();
                }
                break;
            case R.id.iv_back:
                hideKeyBoard(view);
                finish();
                break;
            case R.id.image_one:
                // Each add button opens the selector only while its slot is empty, with a maximum
                // of four minus the slot index. For example, with two pictures attached the third
                // slot is free, so at most 2 more can be picked and the total stays at four.
                if (!imageFlag[0]) {
                    ImageSelector.builder().useCamera(true).setSingle(false).setMaxSelectCount(4).start(this, REQUEST_CODE);
                }
                break;
            case R.id.iv_delete_one:
                adjustView(0);
                break;
            case R.id.image_two:
                if (!imageFlag[1]) {
                    ImageSelector.builder().useCamera(true).setSingle(false).setMaxSelectCount(3).start(this, REQUEST_CODE);
                }
                break;
            case R.id.iv_delete_two:
                adjustView(1);
                break;
            case R.id.image_three:
                if (!imageFlag[2]) {
                    ImageSelector.builder().useCamera(true).setSingle(false).setMaxSelectCount(2).start(this, REQUEST_CODE);
                }
                break;
            case R.id.iv_delete_three:
                adjustView(2);
                break;
            case R.id.image_four:
                if (!imageFlag[3]) {
                    ImageSelector.builder().useCamera(true).setSingle(false).setMaxSelectCount(1).start(this, REQUEST_CODE);
                }
                break;
            case R.id.iv_delete_four:
                adjustView(3);
                break;
        }
    }

    /**
     * Removes the picture at position from bitmaps and its key from objectKeyList, then redraws
     * all four slots from what is left. For example, deleting position 1 out of three pictures
     * leaves two: the case for 2 shows both in slots one and two, puts the add image in slot
     * three, sets the flags to true, true, false, false and drops the removed URL.
     */
    private void adjustView(int position) {
        bitmaps.remove(position);
        String removedKey = objectKeyList.remove(position);
        // Only 0 to 3 can occur here, because at most four pictures are held and one has just been
        // removed.
        switch (bitmaps.size()) {
            case 0:
                // With no pictures left, only the first slot is shown as an add button and every
                // flag resets.
                rlImageOne.setVisibility(View.VISIBLE);
                rlImageTwo.setVisibility(View.GONE);
                rlImageThree.setVisibility(View.GONE);
                rlImageFour.setVisibility(View.GONE);
                ivDeleteOne.setVisibility(View.GONE);
                ivDeleteTwo.setVisibility(View.GONE);
                ivDeleteThree.setVisibility(View.GONE);
                ivDeleteFour.setVisibility(View.GONE);
                imageOne.setImageResource(R.drawable.my_report_addimg);
                imageFlag[0] = false;
                imageFlag[1] = false;
                imageFlag[2] = false;
                imageFlag[3] = false;
                // Clearing the whole list here, instead of removing one URL, also drops URLs that
                // were already out of step with the remaining pictures.
                imgUrls.clear();
                break;
            case 1:
                // One picture left: it moves to slot one and slot two becomes the add button.
                rlImageOne.setVisibility(View.VISIBLE);
                rlImageTwo.setVisibility(View.VISIBLE);
                rlImageThree.setVisibility(View.GONE);
                rlImageFour.setVisibility(View.GONE);
                imageFlag[0] = true;
                imageFlag[1] = false;
                imageFlag[2] = false;
                imageFlag[3] = false;
                imageOne.setImageBitmap(bitmaps.get(0));
                ivDeleteOne.setVisibility(View.VISIBLE);
                ivDeleteTwo.setVisibility(View.GONE);
                ivDeleteThree.setVisibility(View.GONE);
                ivDeleteFour.setVisibility(View.GONE);
                imageTwo.setImageResource(R.drawable.my_report_addimg);
                // An upload can still be running, so the removed picture's URL may not be in
                // imgUrls yet; its success callback then skips it.
                imgUrls.remove("http://ych-head.oss-cn-shenzhen.aliyuncs.com/" + removedKey);
                break;
            case 2:
                rlImageOne.setVisibility(View.VISIBLE);
                rlImageTwo.setVisibility(View.VISIBLE);
                rlImageThree.setVisibility(View.VISIBLE);
                rlImageFour.setVisibility(View.GONE);
                imageFlag[0] = true;
                imageFlag[1] = true;
                imageFlag[2] = false;
                imageFlag[3] = false;
                imageOne.setImageBitmap(bitmaps.get(0));
                imageTwo.setImageBitmap(bitmaps.get(1));
                ivDeleteOne.setVisibility(View.VISIBLE);
                ivDeleteTwo.setVisibility(View.VISIBLE);
                ivDeleteThree.setVisibility(View.GONE);
                ivDeleteFour.setVisibility(View.GONE);
                imageThree.setImageResource(R.drawable.my_report_addimg);
                imgUrls.remove("http://ych-head.oss-cn-shenzhen.aliyuncs.com/" + removedKey);
                break;
            case 3:
                rlImageOne.setVisibility(View.VISIBLE);
                rlImageTwo.setVisibility(View.VISIBLE);
                rlImageThree.setVisibility(View.VISIBLE);
                rlImageFour.setVisibility(View.VISIBLE);
                imageFlag[0] = true;
                imageFlag[1] = true;
                imageFlag[2] = true;
                imageFlag[3] = false;
                imageOne.setImageBitmap(bitmaps.get(0));
                imageTwo.setImageBitmap(bitmaps.get(1));
                imageThree.setImageBitmap(bitmaps.get(2));
                ivDeleteOne.setVisibility(View.VISIBLE);
                ivDeleteTwo.setVisibility(View.VISIBLE);
                ivDeleteThree.setVisibility(View.VISIBLE);
                ivDeleteFour.setVisibility(View.GONE);
                imageFour.setImageResource(R.drawable.my_report_addimg);
                imgUrls.remove("http://ych-head.oss-cn-shenzhen.aliyuncs.com/" + removedKey);
                break;
        }
    }

    private void hideKeyBoard(View view) {
        // Ends with the soft keyboard hidden for the window that holds view, so the keyboard is
        // not left open over the next screen.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void submit() {
        String descr = edSuggestion.getText().toString();
        if (descr == null) {
            descr = "";
        }
        String contact = edContact.getText().toString();
        if (contact == null) {
            contact = "";
        }
        // ArrayList.toString gives a bracketed, comma-separated list, for example "[u1, u2]", and
        // "[]" when no upload has finished yet.
        String pics = imgUrls.toString();

        // The five values go into the sign in this order; insertFeedBack receives the same values,
        // so the two must be changed together.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("descr", descr);
        linkedHashMap.put("pics", pics);
        linkedHashMap.put("contact", contact);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        Log.e(TAG, "意见反馈   参数: fkUuid=" + fkUuid + ",descr=" + descr + ",pics=" + pics + ",contact=" + contact);
        // The result comes back in notifyDataSetChanged case 23.
        userCenterPresenter.insertFeedBack(fkUuid, descr, pics, contact, clientToken, sign);
    }

    /**
     * 选择系统图片
     */
    public void photo() {
        // Opens the system gallery for one picture; the result is handled under RESULT_LOAD_IMAGE
        // in onActivityResult, and any failure to start it is ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, RESULT_LOAD_IMAGE);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases end in the same steps: scale the picture, show it in the first free slot and
        // start an OSS append. The gallery path reads one picture, and the selector path loops
        // over many through uploadImage.
        switch (requestCode) {
            case RESULT_LOAD_IMAGE:
                Log.e(TAG, "系统图片返回");
                if (data != null) {
                    // The gallery gives back a content Uri; the file path is read from its DATA
                    // column, because the scaling helper takes a path.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();  // 然后将得到的照片转化为byte数组
                    try {
                        Bitmap bitmap = Bimp.revitionImageSize(picturePath);
                        byte[] uploadData = BitmapUtils.Bitmap2Bytes(bitmap);
                        // The key is "head_" followed by the date as year, month, day, seconds and
                        // milliseconds (no hours or minutes), then getFixLenthString(5), then
                        // ".png".
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddssSSS");
                        String objectKey = "head_" + dateFormat.format(new Date()) + HelpUtils.getFixLenthString(5) + ".png";
                        // Picks the first slot whose flag is false, shows the bitmap there and
                        // turns the next slot into an add button. With all four flags set, no slot
                        // changes.
                        if (!imageFlag[0]) {
                            imageOne.setImageBitmap(bitmap);
                            bitmaps.add(bitmap);
                            ivDeleteOne.setVisibility(View.VISIBLE);
                            imageTwo.setImageResource(R.drawable.my_report_addimg);
                            imageTwo.setVisibility(View.VISIBLE);
                            rlImageTwo.setVisibility(View.VISIBLE);
                            imageFlag[0] = true;
                            // A picture landing in slot one means the set was empty, so keys and
                            // bytes left from an earlier set are dropped before this one is added.
                            uploadDataList.clear();
                            objectKeyList.clear();
                        } else if (!imageFlag[1]) {
                            imageTwo.setImageBitmap(bitmap);
                            bitmaps.add(bitmap);
                            ivDeleteTwo.setVisibility(View.VISIBLE);
                            imageThree.setImageResource(R.drawable.my_report_addimg);
                            imageThree.setVisibility(View.VISIBLE);
                            rlImageThree.setVisibility(View.VISIBLE);
                            imageFlag[1] = true;
                        } else if (!imageFlag[2]) {
                            imageThree.setImageBitmap(bitmap);
                            bitmaps.add(bitmap);
                            ivDeleteThree.setVisibility(View.VISIBLE);
                            imageFour.setImageResource(R.drawable.my_report_addimg);
                            imageFour.setVisibility(View.VISIBLE);
                            rlImageFour.setVisibility(View.VISIBLE);
                            imageFlag[2] = true;
                        } else if (!imageFlag[3]) {
                            imageFour.setImageBitmap(bitmap);
                            bitmaps.add(bitmap);
                            ivDeleteFour.setVisibility(View.VISIBLE);
                            imageFlag[3] = true;
                        }
                        // Key and bytes are added after the slot branch, so the key is at the same
                        // index as the bitmap just added.
                        uploadDataList.add(uploadData);
                        objectKeyList.add(objectKey);
                        AppendObjectRequest append = new AppendObjectRequest("ych-head", objectKey, uploadData);
                        ObjectMetadata metadata = new ObjectMetadata();
                        metadata.setContentType("application/octet-stream");
                        append.setMetadata(metadata);
                        // Position 0 appends from the start of the object; because each key is
                        // new, this writes the whole picture as a fresh object.
                        append.setPosition(0);
                        append.setProgressCallback(new OSSProgressCallback<AppendObjectRequest>() {
                            @Override
                            public void onProgress(AppendObjectRequest request, long currentSize, long totalSize) {
                                Log.d("AppendObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });
                        // oss is assigned only when the STS reply in notifyDataSetChanged has code
                        // 0. Until then this call throws, and the catch below ends the upload
                        // and says so, after the picture is already shown.
                        oss.asyncAppendObject(append, new OSSCompletedCallback<AppendObjectRequest, AppendObjectResult>() {
                            @Override
                            public void onSuccess(AppendObjectRequest request, AppendObjectResult result) {
                                Log.d("AppendObject", "AppendSuccess");
                                Log.d("NextPosition", "" + result.getNextPosition());
                                Log.e(TAG, "上传成功: " + "http://ych-head.oss-cn-shenzhen.aliyuncs.com/" + objectKey);
                                // URLs are added in the order uploads complete, which need not be
                                // the order the pictures were picked. A picture deleted meanwhile is skipped.
                                if (objectKeyList.contains(objectKey)) {
                                    imgUrls.add("http://ych-head.oss-cn-shenzhen.aliyuncs.com/" + objectKey);
                                }
                            }

                            @Override
                            public void onFailure(AppendObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                Log.e(TAG, "上传失败: " + "clientExcepion:" + (clientExcepion != null ? clientExcepion.getMessage() : null)
                                        + ",serviceException=" + (serviceException != null ? serviceException.getMessage() : null));
                            }
                        });
                    } catch (Exception e) {
                        // The picture could not be read, or the upload client is not made yet.
                        Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // The selector returns its chosen file paths under the extra "select_result"; each is
            // uploaded in the order given, filling the free slots one by one.
            case REQUEST_CODE:
                if (data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images != null) {
                        for (String image : images) {
                            Log.e(TAG,"image:"+image);
                            uploadImage(image);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Does the same as the gallery branch of onActivityResult for one file path: scale, encode to
     * bytes, make a new key, show the picture in the first free slot and start an OSS append under
     * that key.
     */
    private void uploadImage(String picturePath) {
        try {
            Bitmap bitmap = Bimp.revitionImageSize(picturePath);
            byte[] uploadData = BitmapUtils.Bitmap2Bytes(bitmap);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddssSSS");
            String objectKey = "head_" + dateFormat.format(new Date()) + HelpUtils.getFixLenthString(5) + ".png";
            // Slot choice and the list reset work as in the gallery branch: slot one being free
            // clears the keys and bytes of the earlier set.
            if (!imageFlag[0]) {
                imageOne.setImageBitmap(bitmap);
                bitmaps.add(bitmap);
                ivDeleteOne.setVisibility(View.VISIBLE);
                imageTwo.setImageResource(R.drawable.my_report_addimg);
                imageTwo.setVisibility(View.VISIBLE);
                rlImageTwo.setVisibility(View.VISIBLE);
                imageFlag[0] = true;
                uploadDataList.clear();
                objectKeyList.clear();
            } else if (!imageFlag[1]) {
                imageTwo.setImageBitmap(bitmap);
                bitmaps.add(bitmap);
                ivDeleteTwo.setVisibility(View.VISIBLE);
                imageThree.setImageResource(R.drawable.my_report_addimg);
                imageThree.setVisibility(View.VISIBLE);
                rlImageThree.setVisibility(View.VISIBLE);
                imageFlag[1] = true;
            } else if (!imageFlag[2]) {
                imageThree.setImageBitmap(bitmap);
                bitmaps.add(bitmap);
                ivDeleteThree.setVisibility(View.VISIBLE);
                imageFour.setImageResource(R.drawable.my_report_addimg);
                imageFour.setVisibility(View.VISIBLE);
                rlImageFour.setVisibility(View.VISIBLE);
                imageFlag[2] = true;
            } else if (!imageFlag[3]) {
                imageFour.setImageBitmap(bitmap);
                bitmaps.add(bitmap);
                ivDeleteFour.setVisibility(View.VISIBLE);
                imageFlag[3] = true;
            }
            // Adding after the slot branch keeps objectKeyList in step with bitmaps, which
            // adjustView needs for removing by position.
            uploadDataList.add(uploadData);
            objectKeyList.add(objectKey);
            AppendObjectRequest append = new AppendObjectRequest("ych-head", objectKey, uploadData);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("application/octet-stream");
            append.setMetadata(metadata);
            // A new key and position 0 make each append write a complete new object.
            append.setPosition(0);
            append.setProgressCallback(new OSSProgressCallback<AppendObjectRequest>() {
                @Override
                public void onProgress(AppendObjectRequest request, long currentSize, long totalSize) {
                    Log.d("AppendObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            // Needs oss from notifyDataSetChanged; until then the call throws and the catch below
            // shows the failure toast.
            oss.asyncAppendObject(append, new OSSCompletedCallback<AppendObjectRequest, AppendObjectResult>() {
                @Override
                public void onSuccess(AppendObjectRequest request, AppendObjectResult result) {
                    Log.d("AppendObject", "AppendSuccess");
                    Log.d("NextPosition", "" + result.getNextPosition());
                    Log.e(TAG, "上传成功: " + "http://ych-head.oss-cn-shenzhen.aliyuncs.com/" + objectKey);
                    // The URL is only recorded if the key is still in objectKeyList, so a picture
                    // deleted while uploading is not submitted.
                    if (objectKeyList.contains(objectKey)) {
                        imgUrls.add("http://ych-head.oss-cn-shenzhen.aliyuncs.com/" + objectKey);
                    }
                }

                @Override
                public void onFailure(AppendObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Log.e(TAG, "上传失败: " + "clientExcepion:" + (clientExcepion != null ? clientExcepion.getMessage() : null)
                            + ",serviceException=" + (serviceException != null ? serviceException.getMessage() : null));
                }
            });
        } catch (Exception e) {
            // The picture could not be read, or the upload client is not made yet.
            Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Handles presenter replies by the what code: 8 carries a StsInfoBean for setting up uploads,
     * and 23 carries a BaseResultBean for the feedback submit. Other codes are ignored.
     */
    @Override
    public void notifyDataSetChanged(int what, Object obj) {
        switch (what) {
            case 8:
                final StsInfoBean stsInfoBean = (StsInfoBean) obj;
                Log.e(TAG, "oss接口回调，code=" + stsInfoBean.getCODE());
                // Only code 0 builds the client; codes 10025 and 10005 end the app, and any other
                // code leaves oss unset, so uploads keep failing.
                if (stsInfoBean.getCODE() == 0) {
                    String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
                    String accessKeyId = stsInfoBean.getDATA().getAccessKeyId();
                    stsInfoBean.getDATA().getAccessKeySecret();
                    // The provider reads the captured bean each time it is asked, so it always
                    // hands out the same credentials from the one STS reply. If reading them
                    // throws, it returns null.
                    OSSCredentialProvider credetialProvider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() {
                            OSSFederationToken token = null;
                            try {
                                String accessKeyId = stsInfoBean.getDATA().getAccessKeyId();
                                String accessKeySecret = stsInfoBean.getDATA().getAccessKeySecret();
                                String securityToken = stsInfoBean.getDATA().getSecurityToken();
                                String expiration = stsInfoBean.getDATA().getExpiration();
                                token = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return token;
                        }
                    };
                    // Both timeouts are 15 * 1000 ms; at most 5 requests run at once and a failed
                    // one is retried up to 2 times.
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
                    conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
                    conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
                    Log.e(TAG, "accessKeyId=" + accessKeyId);
                    // Assigning oss here is what lets onActivityResult and uploadImage start
                    // appends.
                    oss = new OSSClient(getApplicationContext(), endpoint, credetialProvider, conf);//上传照片
                } else if (stsInfoBean.getCODE() == 10025
                        || stsInfoBean.getCODE() == 10005) {//token失效
                    HelpUtils.appExit(this);
                }
                break;
            case 23:
                // On code 0 the form is hidden, the success panel shown and the right-hand button
                // relabelled, which makes its next click close the screen. On other codes nothing
                // changes and the user can submit again.
                BaseResultBean baseResultBean = (BaseResultBean) obj;
                Log.e(TAG, "意见反馈:code=" + baseResultBean.getCODE());
                if (baseResultBean.getCODE() == 0) {
                    scrollView.setVisibility(View.GONE);
                    rightOpt.setText("完成");
                    rlSuccessSubmit.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
