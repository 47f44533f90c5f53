/*
 * Abstract page lifecycle in which create, resume, pause and destroy call the subclass hooks.
 * resume and pause are guarded by mIsResume, so repeated calls run each hook only once per
 * transition. On each real resume, a leaf page pushes itself onto its ActivityStateStack before
 * onResume runs.
 */
package com.ralsadex.tw.core.base;

import android.app.Activity;
import android.view.View;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

public abstract class TActivityState implements NoNeedProguard{

    public ActivityStateStack mPageManager;
    private boolean mIsResume;

    public TActivityState() {

    }

    public void create(Activity activity){
        onCreate(activity);
    }

    public void create(Activity activity, ActivityStateStack manager){
        mPageManager = manager;
        onCreate(activity);
    }

    public void resume(){
        if(!mIsResume){
            // Pushing needs mPageManager to be set, for example through the two-argument create,
            // because the one-argument create leaves it as it was.
            if(isLeafPage()){
                mPageManager.push(this);
            }
            mIsResume = true;
            onResume();
        }
    }

    public void pause(){
        if(mIsResume){
            mIsResume = false;
            onPause();
        }
    }

    public void destroy(){
        onDestroy();
    }

    public boolean isResume(){
        return mIsResume;
    }

    /**
     * Returns true by default. A subclass that overrides this to return false is resumed without
     * being pushed onto the stack.
     */
    public boolean isLeafPage(){
        return true;
    }

    public abstract View getView();

    public abstract void onCreate(Activity activity);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public void onRecycle() {

    }
}
