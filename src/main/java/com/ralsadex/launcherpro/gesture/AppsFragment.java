/*
 * Lists the apps held by AppManager and returns the tapped app as a gesture target. As in the
 * actions list, the view is built in onCreateView and filled in onActivityCreated. A tap sends
 * type 2, the app's title and its launch action back as an OK result and finishes the host
 * activity. The inner adapter draws rows from the same list the click handler reads, reusing row
 * views through a tag-held holder.
 */
package com.ralsadex.launcherpro.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.util.ListUtils;

import java.util.List;

public class AppsFragment extends Fragment implements AdapterView.OnItemClickListener{

    private ListView listView;
    private Context context;
    private List<AppInfo> apps;
    private AppAdapter adapter;
    private LayoutInflater inflater;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        // Kept for the inner adapter, which inflates its rows with it.
        this.inflater = inflater;
        listView = new ListView(context);
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadApps();
    }
    private void loadApps() {
        AppManager appManager = AppManager.getInstance();
        // The adapter and onItemClick read this same list object, after ListUtils.sort has run, so
        // a row's position matches apps.get(position).
        apps = appManager.getAppInfos();
        ListUtils.sort(apps, 0, 0);
        adapter = new AppAdapter(apps);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo info = apps.get(position);
        Intent intent = new Intent();
        // Type 2 marks an app target; ActionsFragment sends type 1 for built-in actions.
        intent.putExtra("gesture_type", 2);
        intent.putExtra("gesture_name", info.getTitle());
        intent.putExtra("gesture_action", info.getLaunchAction());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Row ids are simply positions, since the list carries no ids of its own.
     */
    private class AppAdapter extends BaseAdapter {

        private List<AppInfo> items;
        class ViewHolder{
            ImageView icon;
            TextView title;
        }
        public AppAdapter(List<AppInfo> items){
            super();
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means there is no recycled row: inflate one without attaching it,
            // since ListView adds it, and keep its child views in the tag so later reuse skips
            // findViewById.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.gesture_apps_item, parent, false);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.gesture_apps_item_icon);
                holder.title = (TextView) convertView.findViewById(R.id.gesture_apps_item_name);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Icon and title are set on every call, because a recycled row still shows the app it
            // last held.
            AppInfo info = items.get(position);
            holder.icon.setImageDrawable(info.getIcon());
            holder.title.setText(info.getTitle());
            return convertView;
        }
    }
}
