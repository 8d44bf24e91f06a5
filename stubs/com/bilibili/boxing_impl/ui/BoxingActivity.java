// Stand-in for bilibili Boxing's picker screen: a grid of the image files on the device's storage;
// single mode returns the tapped image, multi mode ticks up to the max count and returns them on 确定.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BoxingActivity extends Activity {
    private BoxingConfig mConfig;
    private final List<String> mPaths = new ArrayList<>();
    private final ArrayList<BaseMedia> mSelected = new ArrayList<>();
    private TextView mOk;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        if (mConfig == null) {
            mConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        }
        findImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF333333);
        TextView title = barText("选择图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mOk = barText("确定");
        mOk.setVisibility(mConfig.isSingle() ? View.GONE : View.VISIBLE);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelected.isEmpty()) {
                    Toast.makeText(BoxingActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    finishWith(mSelected);
                }
            }
        });
        bar.addView(mOk);
        root.addView(bar);

        if (mPaths.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            mAdapter = new ImageAdapter(getResources().getDisplayMetrics().widthPixels / 3);
            grid.setAdapter(mAdapter);
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        updateOk();
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setPadding(32, 28, 32, 28);
        return view;
    }

    /** MediaStore's images, newest first; when it has none, the image files under external storage. */
    private void findImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && isImage(path) && new File(path).exists()) {
                    mPaths.add(path);
                }
            }
        } catch (RuntimeException e) {
            mPaths.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (mPaths.isEmpty()) {
            List<File> files = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), files);
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                mPaths.add(file.getAbsolutePath());
            }
        }
    }

    private void walk(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, out);
            } else if (isImage(child.getName())) {
                out.add(child);
            }
        }
    }

    private boolean isImage(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || (mConfig.isNeedGif() && lower.endsWith(".gif"));
    }

    private void onImageClick(String path) {
        if (mConfig.isSingle()) {
            ArrayList<BaseMedia> result = new ArrayList<>();
            result.add(new ImageMedia(path));
            finishWith(result);
            return;
        }
        int index = indexOfSelected(path);
        if (index >= 0) {
            mSelected.remove(index);
        } else if (mSelected.size() >= mConfig.getMaxCount()) {
            Toast.makeText(this, "最多只能选择" + mConfig.getMaxCount() + "张", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(new ImageMedia(path));
        }
        updateOk();
    }

    private int indexOfSelected(String path) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateOk() {
        mOk.setText("确定(" + mSelected.size() + "/" + mConfig.getMaxCount() + ")");
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void finishWith(ArrayList<BaseMedia> medias) {
        setResult(RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, medias));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        private final int mSize;

        ImageAdapter(int size) {
            mSize = size;
        }

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public String getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(BoxingActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
                ImageView image = new ImageView(BoxingActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mConfig.getMediaPlaceHolderRes() != 0) {
                    image.setImageResource(mConfig.getMediaPlaceHolderRes());
                }
                cell.addView(image, new FrameLayout.LayoutParams(mSize, mSize));
                TextView mark = new TextView(BoxingActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(0xFF2B6DE5);
                cell.addView(mark, new FrameLayout.LayoutParams(64, 64, Gravity.TOP | Gravity.END));
            }
            final String path = getItem(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            BoxingMediaLoader.getInstance().displayThumbnail(image, path, mSize, mSize);
            int index = indexOfSelected(path);
            mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            mark.setText(String.valueOf(index + 1));
            cell.setContentDescription(new File(path).getName());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                }
            });
            return cell;
        }
    }
}
