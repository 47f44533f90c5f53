/*
 * Feeds the keypad labels into a grid as TextView cells, reusing recycled cells through a holder
 * kept in each view's tag. Each cell's background and text colour are picked when it is drawn,
 * from the static PasswordView.isUnlockMode flag, so a change to that flag shows only in cells
 * drawn afterwards.
 */
package com.ralsadex.launcherpro.folder.password;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvaza.launcher.R;

import java.util.ArrayList;

public class PasswordAdapter extends BaseAdapter {
    
    private Context context;
    private ArrayList<String> keys;
    private LayoutInflater inflater;
    
    public final class ViewHolder {
        public TextView label;
    }
    
    public PasswordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    
    /**
     * Must be called before the adapter is attached, because getCount and getView read this list
     * directly. The list is kept by reference, so later changes to it show up in the grid.
     */
    public void setKeys(ArrayList<String> keys) {
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        
        // A null convertView means no recycled cell is available. The item layout is then inflated
        // once and its label lookup is cached in the tag, so recycled cells skip findViewById.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.layout_gridview_item, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tx_keyboard_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        if(!PasswordView.isUnlockMode) {
            holder.label.setBackgroundResource(R.drawable.selector_gridview_item);
            holder.label.setTextColor(context.getResources().getColor(com.ralsadex.settings.R.color.setting_color_white));
        } else {
            holder.label.setBackgroundResource(R.drawable.selector_keyboard_item);
            holder.label.setTextColor(context.getResources().getColor(R.color.password_circle));
        }
        holder.label.setText(keys.get(position));
        return convertView;
    }
    
}
