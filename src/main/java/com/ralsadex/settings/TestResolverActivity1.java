package com.ralsadex.settings;

import android.app.Activity;

/**
 * 这是一个测试页面，用来唤起系统选择桌面点界面
 * 可以随意修改为其他界面，但是名字不要变
 */
public class TestResolverActivity1 extends Activity {

}
