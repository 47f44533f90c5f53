/*
 * Supplies the feedback screen's picture row. The add control and each preview are inflated from
 * layouts. Tapping a preview's image opens the file in an image viewer, and its close button
 * removes that preview. The add control is hidden once two previews are present and shown again
 * when one remains.
 */
package com.ralsadex.settings.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.settings.R;

import java.io.File;

public class FeedbackPictureView extends AbsPictureView {
    public FeedbackPictureView(Context context) {
        super(context);
    }

    public FeedbackPictureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackPictureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View generateAddView(Context context) {
        return inflaterView(context, R.layout.layout_add_item, this);
    }

    @Override
    protected View generatePreviewView(Context context) {
        return inflaterView(context, R.layout.layout_preview_item, this);
    }

    private View inflaterView(Context context, int resouId, ViewGroup root) {
        // attachToRoot is false, so the row itself decides where each view goes, and root only
        // supplies layout params.
        return LayoutInflater.from(context).inflate(resouId, root, false);
    }

    @Override
    protected void bindPreviewView(final Context context, final View preView, Object... obj) {
        // obj[0] must be a String path. Anything else throws ClassCastException, and an empty
        // array throws ArrayIndexOutOfBoundsException.
        final String filePath = (String) obj[0];
        View itemImage = preView.findViewById(R.id.preview_image);
        itemImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //打开某种文件
                Uri uri = Uri.fromFile(new File(filePath));
                intent.setDataAndType(uri, "image/*");
                context.startActivity(intent);
            }
        });

        View close = preView.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removePreview(preView);
            }
        });
    }

    @Override
    public void addPreview(View preView) {
        super.addPreview(preView);
        // This count excludes the add control. For example, [p1, p2, add] gives 2, so the add
        // control is hidden but keeps its space.
        int preViewNums = getChildCount() - 1;
        if (preViewNums == 2) {
            getAddView().setVisibility(INVISIBLE);
        }
    }

    @Override
    public void removePreview(View preView) {
        super.removePreview(preView);
        // This count includes the add control. After p2 is removed, [p1, add] gives 2, so one
        // preview is left and the add control shows again.
        int preViewNums = getChildCount();
        if (preViewNums == 2) {
            getAddView().setVisibility(VISIBLE);
        }
    }
}
