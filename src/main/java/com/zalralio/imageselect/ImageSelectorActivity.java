package com.zalralio.imageselect;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.imageselect.utils.ImageSelector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择图片：列出手机里的图片（MediaStore），最多勾选 maxSelectCount 张（单选为 1 张），
 * useCamera 时第一格为拍照。点“确定”以 RESULT_OK 返回，路径列表放在 ImageSelector.SELECT_RESULT。
 */
public class ImageSelectorActivity extends BaseActivity {

    private static final int REQUEST_READ_STORAGE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_TAKE_PHOTO = 3;

    private TextView tvConfirm;
    private GridView gvImages;
    private TextView tvEmpty;

    private boolean useCamera;
    private boolean single;
    private int maxSelectCount;

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private ImageAdapter adapter;
    /** 拍照时照片写入的文件 */
    private File photoFile;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.imageselect_activity_image_selector;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpView() {
        Intent intent = getIntent();
        useCamera = intent.getBooleanExtra(ImageSelector.EXTRA_USE_CAMERA, false);
        single = intent.getBooleanExtra(ImageSelector.EXTRA_SINGLE, false);
        maxSelectCount = single ? 1 : Math.max(1, intent.getIntExtra(ImageSelector.EXTRA_MAX_SELECT_COUNT, 1));

        tvConfirm = (TextView) findViewById(R.id.imageselect_tv_confirm);
        gvImages = (GridView) findViewById(R.id.imageselect_gv_images);
        tvEmpty = (TextView) findViewById(R.id.imageselect_tv_empty);
        findViewById(R.id.imageselect_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    finishWithResult(selected);
                }
            }
        });
        adapter = new ImageAdapter();
        gvImages.setAdapter(adapter);
        updateConfirm();
    }

    @Override
    protected void setUpData() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_READ_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                Toast.makeText(this, "请允许读取存储后再选择图片", Toast.LENGTH_SHORT).show();
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (granted) {
                takePhoto();
            } else {
                Toast.makeText(this, "请允许使用相机后再拍照", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** 在后台线程查询图片，按添加时间从新到旧 */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(0);
                            if (path != null && new File(path).length() > 0) {
                                paths.add(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    // 查询失败时按没有图片处理
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        images.clear();
                        images.addAll(paths);
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(images.isEmpty() && !useCamera ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    private void onImageClick(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (single) {
            selected.clear();
            selected.add(path);
        } else if (selected.size() >= maxSelectCount) {
            Toast.makeText(this, "最多只能选择" + maxSelectCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void onCameraClick() {
        if (!single && selected.size() >= maxSelectCount) {
            Toast.makeText(this, "最多只能选择" + maxSelectCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * 拍照写入应用外部存储的 Download/imageselect/ 下（应用的 FileProvider 共享的就是 Download/）
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        dir = new File(dir, "imageselect");
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        photoFile = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date()) + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
            // 拍好的照片直接随已选的一起返回
            ArrayList<String> result = new ArrayList<>();
            if (!single) {
                result.addAll(selected);
            }
            result.add(photoFile.getAbsolutePath());
            finishWithResult(result);
        } else if (photoFile != null) {
            photoFile.delete();
            photoFile = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("imageselect_photo_file", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("imageselect_photo_file");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    private void finishWithResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateConfirm() {
        if (selected.isEmpty()) {
            tvConfirm.setText("确定");
            tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.text_grey));
        } else {
            tvConfirm.setText("确定(" + selected.size() + "/" + maxSelectCount + ")");
            tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.imageselect_confirm));
        }
    }

    private class ImageAdapter extends BaseAdapter {

        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_IMAGE = 1;

        @Override
        public int getCount() {
            return images.size() + (useCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            return useCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return useCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            boolean camera = getItemViewType(position) == TYPE_CAMERA;
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageSelectorActivity.this).inflate(camera
                        ? R.layout.imageselect_item_camera : R.layout.imageselect_item_image, parent, false);
            }
            // 格子做成正方形
            int size = gvImages.getColumnWidth();
            if (size > 0) {
                ViewGroup.LayoutParams lp = convertView.getLayoutParams();
                if (lp == null) {
                    lp = new AbsListView.LayoutParams(size, size);
                } else {
                    lp.height = size;
                }
                convertView.setLayoutParams(lp);
            }
            if (camera) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCameraClick();
                    }
                });
                return convertView;
            }
            final String path = getItem(position);
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.imageselect_iv_image);
            View ivCheck = convertView.findViewById(R.id.imageselect_iv_check);
            View vMask = convertView.findViewById(R.id.imageselect_v_mask);
            Glide.with(ImageSelectorActivity.this).load(new File(path)).centerCrop().dontAnimate().into(ivImage);
            boolean checked = selected.contains(path);
            ivCheck.setSelected(checked);
            vMask.setVisibility(checked ? View.VISIBLE : View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                }
            });
            return convertView;
        }
    }
}
