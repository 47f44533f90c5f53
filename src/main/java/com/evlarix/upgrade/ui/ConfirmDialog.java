/*
 * Builds a dialog with a title, a content area and confirm and cancel buttons from one layout.
 * Subclasses fill the content area in initContent, which is called during construction. A click
 * sets the confirmed flag, notifies the ConfirmCallback and then dismisses. The dismiss handler
 * reports the flag to the DismissListener and resets it, so a back press or any other dismissal
 * reports false. showDialog sizes the window to full width and the stored height before showing
 * it.
 */
package com.evlarix.upgrade.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlarix.upgrade.R2;

public abstract class ConfirmDialog extends BaseDialog2 implements DialogInterface.OnDismissListener,View.OnClickListener{

    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;
    private int height;
    private RelativeLayout contentView;
    private ConfirmCallback callback;
    /**
     * True only between a confirm click and the dismiss callback that follows it.
     */
    private boolean confirmed =false;
    private DismissListener listener;


    public ConfirmDialog(Activity mContext) {
        super(mContext);
        initViews(mContext);
    }

    public ConfirmDialog(Activity mContext,boolean cancelable){
        super(mContext,cancelable);
        initViews(mContext);
    }


    /**
     * Runs inside the constructor, before any subclass field initializers; fields a subclass
     * assigns in initContent must have no initializer, or the assignment would be overwritten.
     */
    private void initViews(Activity mContext){
        setContentView(R2.Layout.dialog_common_confirm_layout);
        // getDimension returns pixels as a float, so the fraction is dropped; callers can replace
        // this value with setHeight before showDialog.
        height = (int) mContext.getResources().getDimension(R2.Dimen.dialog_common_height);//dialog 高度
        titleView = (TextView) findViewById(R2.Id.confirm_common_dialog_title);
        confirmView = (TextView) findViewById(R2.Id.confirm_common_dialog_confirm);
        cancelView = (TextView) findViewById(R2.Id.confirm_common_dialog_cancel);
        contentView = (RelativeLayout) findViewById(R2.Id.confirm_common_dialog_contentview);
        initContent(contentView);//初始化内容布局
        this.setOnDismissListener(this);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Only the cancel button gets default text, so callers must set the confirm text
        // themselves.
        setCancelText(R2.StringRes.common_cancel);//设置取消按钮文字
    }

    abstract void initContent(RelativeLayout contentView);

    RelativeLayout getContentView(){
        return contentView;
    }

    //设置标题
    public void setTitle(String title){
        titleView.setText(title);
    }

    /**
     * 隐藏取消按钮
     */
    public void hideCancelButton(){
        cancelView.setVisibility(View.GONE);
    }

    //设置标题背景
    public void setTitleBackground(int resId){
        // The argument is passed as a color value, not resolved as a resource.
        titleView.setBackgroundColor(resId);
    }

    //设置标题文字颜色
    public void setTitleColor(int resId){
        titleView.setTextColor(resId);
    }

    public void setTitleRes(int resId){
        titleView.setText(getString(resId));
    }

    //设置确定按钮文字
    public void setConfirmText(String text){
        confirmView.setText(text);
    }
    //获取确定按钮文字
    public String getConfirmText(){
        return confirmView.getText().toString();
    }

    public void setConfirmText(int textId){
        confirmView.setText(getString(textId));
    }
    //设置确定文字颜色
    public void setConfirmColor(int colorId){
        confirmView.setTextColor(colorId);
    }
    //设置取消文字
    public void setCancelText(String text){
        cancelView.setText(text);
    }
    //获取取消文字
    public String getCancelText(){
        return cancelView.getText().toString();
    }

    public void setCancelText(int textId){
        cancelView.setText(getString(textId));
    }
    //设置取消文字颜色
    public void setCancelColor(int colorId){
        cancelView.setTextColor(colorId);
    }

    /**
     * Takes effect only at the next showDialog, which reads this value when it sizes the window.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    //设置对话框关闭监听器
    public void setDismissListener(DismissListener listener){
        this.listener = listener;
    }

    //设置回调
    public void setCallback(ConfirmCallback callback){
        this.callback = callback;
    }


    public void showDialog() {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT,height);
        this.show();
    }

    //对话框被关闭时的回调
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if(listener != null){
            listener.onResult(confirmed);
        }
        // Reset here so the next time the dialog is shown it starts out unconfirmed.
        confirmed = false;
    }

    @Override
    public void onClick(View view) {
        // Views other than the two buttons are ignored. The callback runs before dismiss, so it
        // fires before the DismissListener.
        if(view.equals(confirmView)){
            confirmed = true;
            if(callback !=null)callback.onConfirm();
            dismiss();
        }else if(view.equals(cancelView)){
            confirmed = false;
            if(callback!=null)callback.onCancel();
            dismiss();
        }
    }


    /**
     * Same effect as hideCancelButton.
     */
    public void hideCancel(){
        cancelView.setVisibility(View.GONE);
    }

    /**
     * Click and back-key hooks for the dialog's user; each is optional, since a null callback is
     * skipped.
     */
    public interface ConfirmCallback{
        void onConfirm();
        void onCancel();
        void onBackPress();
    }

    /**
     * Receives true only when the dismissal followed a confirm click.
     */
    public interface DismissListener{
        void onResult(boolean confirmed);
    }

    //当点击返回按钮时
    @Override
    public void onBackPressed() {
        // The superclass handling runs first. The callback then runs regardless, even if the
        // dialog stayed open.
        super.onBackPressed();
        if(callback!=null)callback.onBackPress();
    }

}
