/*
 * Provides the screen-effect entry of the editing tools. The constructor builds a fixed list of
 * five effect items in display order: classic, torsional, ball, cylinder and cube. Each item has a
 * normal icon, a pressed icon, a localized title, a numeric effect id and an analytics event name.
 * createView inflates the effect panel and gives it this same list, so every panel created by one
 * tool shares the item objects and their icon state. onEnter reports an analytics event and posts
 * a message on the event bus.
 */
package com.ralsadex.launcherpro.preview.addingtool.effect;

import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.support.annotation.StringRes;

import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.preview.addingtool.ToolItem;

import java.util.ArrayList;
import java.util.List;

public class EffectTool extends ToolItem {
	
	/**
	 * These ids are compared with the stored preference to pick the selected item, and in
	 * ScreenEffectContent2 to pick the click lock time. They are not consecutive (0, 37, 42, 41,
	 * 34), so code must match them exactly and must not treat them as list indexes.
	 */
	public static final int EFFECT_CLASSIC = 0;
	public static final int EFFECT_TORSIONAL = 37;
	public static final int EFFECT_BALL = 42;
	public static final int EFFECT_CYLINDER = 41;
	public static final int EFFECT_CUBE = 34;

    private Context context;
    /**
     * Built once per tool instance. Its order is the order in which the panel adds the items and
     * lays them out from left to right.
     */
    private List<ScreenEffectContent2.EffectItem> effects;

    public EffectTool(Context context) {
        this.context = context;

        effects = new ArrayList<ScreenEffectContent2.EffectItem>();

        ScreenEffectContent2.EffectItem classic = new ScreenEffectContent2.EffectItem();
        classic.normalIcon = context.getResources().getDrawable(R.drawable.ic_effect_default_normal);
        classic.pressedIcon = context.getResources().getDrawable(R.drawable.ic_effect_default_pressed);
        // Each item starts out showing its normal icon. The pressed icon is swapped in only when a
        // panel marks the item selected.
        classic.setIcon(classic.normalIcon);
        classic.setTitle(getLabel(context, R.string.effect_classic));
        classic.effectId = EFFECT_CLASSIC;
        classic.clickEventName = "launcher_effects_classic_click";
        effects.add(classic);

        ScreenEffectContent2.EffectItem torsional = new ScreenEffectContent2.EffectItem();
        torsional.normalIcon = context.getResources().getDrawable(R.drawable.ic_effect_buliao_normal);
        torsional.pressedIcon = context.getResources().getDrawable(R.drawable.ic_effect_buliaol_pressed);
        torsional.setIcon(torsional.normalIcon);
        torsional.setTitle(getLabel(context, R.string.effect_reverse));
        torsional.effectId = EFFECT_TORSIONAL;
        torsional.clickEventName = "launcher_effects_torsional_click";
        effects.add(torsional);

        ScreenEffectContent2.EffectItem ball = new ScreenEffectContent2.EffectItem();
        ball.normalIcon = context.getResources().getDrawable(R.drawable.ic_effect_ball_normal);
        ball.pressedIcon = context.getResources().getDrawable(R.drawable.ic_effect_ball_pressed);
        ball.setIcon(ball.normalIcon);
        ball.setTitle(getLabel(context, R.string.effect_ball));
        ball.clickEventName = "launcher_effects_spherical_click";
        ball.effectId = EFFECT_BALL;
        effects.add(ball);

        ScreenEffectContent2.EffectItem cylinder = new ScreenEffectContent2.EffectItem();
        cylinder.normalIcon = context.getResources().getDrawable(R.drawable.ic_effect_cyclinder_normal);
        cylinder.pressedIcon = context.getResources().getDrawable(R.drawable.ic_effect_cyclinder_pressed);
        cylinder.setIcon(cylinder.normalIcon);
        cylinder.setTitle(getLabel(context, R.string.effect_cylinder));
        cylinder.clickEventName = "launcher_effects_columnar_click";
        cylinder.effectId = EFFECT_CYLINDER;
        effects.add(cylinder);

        ScreenEffectContent2.EffectItem cube = new ScreenEffectContent2.EffectItem();
        cube.normalIcon = context.getResources().getDrawable(R.drawable.ic_effect_cube_normal);
        cube.pressedIcon = context.getResources().getDrawable(R.drawable.ic_effect_cube_pressed);
        cube.setIcon(cube.normalIcon);
        cube.setTitle(getLabel(context, R.string.effect_cube));
        cube.effectId = EFFECT_CUBE;
        cube.clickEventName = "launcher_effects_cubic_click";
        effects.add(cube);
    }

    private String getLabel(Context context, @StringRes int resId) {
        Resources res = context.getResources();
        return res.getString(resId);
    }

	@Override
	public GLView createView(Context context) {
        // The cast fails unless the root of the layout is a ScreenEffectFragment. Inflating with
        // no parent leaves attaching the view to the caller.
        ScreenEffectFragment view = (ScreenEffectFragment) GLLayoutInflater.from(context).inflate(R.layout.screen_effect_fragment, null);

        view.setEffects(effects);

        return view;
	}

	@Override
	public boolean hasContent() {
		return false;
	}
	
	@Override
	public void onEnter() {
        ReportManager.getInstance().onEvent("launcher_screen_edit_effects_click");

        // Each time the tool is entered, after the analytics event, a new message with 1 in arg1
        // is sent on the event bus with fixed numeric codes.
        Message message = new Message();
		message.arg1 = 1;
		EventBus.getInstance().sendMessage(-1,
				7, 14, message);
	}
	
	@Override
	public void reset() {
		// do nothing
	}
}
