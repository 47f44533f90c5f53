/*
 * Places effect entries in a paged grid of one row and four columns and marks the effect whose id
 * is stored in preferences. A click selects only the clicked item, applies its effect and stores
 * its id. Applying sends the effect id on the event bus twice: once to the workspace receiver and
 * once to a second fixed target.
 */
package com.ralsadex.launcherpro.preview.addingtool.effect;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.preview.LineContentView;
import com.ralsadex.launcherpro.preview.addingtool.AddingToolPrefs;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import java.util.List;

public class ScreenEffectContent extends LineContentView implements GLView.OnClickListener {

	public ScreenEffectContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		rowCount = 1;
		columnCount = 4;
	}

	/**
	 * Items are added in list order. If several entries share the stored id, the last one is
	 * marked; if none match, nothing is marked. The indicator gets its screen count only after
	 * every item has been added, so the count reflects the final total.
	 */
	public void populate(List<EffectEntry> effects) {
		int effectId = AddingToolPrefs.getInt(getContext(), "adding_tool_effect");
		GLView selected = null;
		int index = 0;
		for (EffectEntry entry : effects) {
			GLView item = createItemView(entry);
			item.setOnClickListener(this);
			addItem(item, index++);
			
			if (entry.effectId == effectId) {
				selected = item;
			}
		}
		indicator.setScreenCount(getScreenCount());
		
		// set selected
		if (selected != null) {
			((AddingEffectItemView) selected).setEffectSelected(true);
		}
	}

	private GLView createItemView(EffectEntry entry) {
		AddingEffectItemView itemInfo = (AddingEffectItemView) GLLayoutInflater.from(getContext()).inflate(R.layout.effect_item_view, null);
		itemInfo.bindEffect(entry);
		itemInfo.setTag(entry);
        return itemInfo;
	}
	
	private void selectView(GLView view) {
		onClick(view);
	}

	@Override
    public void onClick(GLView view) {
		// Every child is visited, so a click also deselects the item that was selected before.
		// Each child must be an AddingEffectItemView, or the cast fails.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			AddingEffectItemView itemView = (AddingEffectItemView)getChildAt(i);
			if (itemView == view) {
				itemView.setEffectSelected(true);
				Object tag = itemView.getTag();
				if (tag instanceof EffectEntry) {
					EffectEntry effectEntry = (EffectEntry) tag;
					effectEntry.apply();
					AddingToolPrefs.putInt(getContext(),
							"adding_tool_effect", effectEntry.effectId);
				}
			} else {
				itemView.setEffectSelected(false);
			}
		}
    }

	public static class EffectEntry extends ScreenEffectContent2.EffectItem {
		public int reservedValue;
		public int reservedFlag;

		public void apply() {
			Message message = new Message();
			message.arg1 = effectId;
			EventBus.getInstance().sendMessage(-1,
					Workspace.RECEIVER_ID, 11,
					message);
			
			Message m2 = new Message();
			m2.arg1 = effectId;
			EventBus.getInstance().sendMessage(-1,
					7, 11, m2);
		}
	}
}
