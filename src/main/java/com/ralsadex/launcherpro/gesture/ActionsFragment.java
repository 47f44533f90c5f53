/*
 * Shows a fixed menu of built-in launcher actions, each an icon paired with a name from a string
 * array, and hands the tapped one back to the host activity as its result. The list view is
 * created in onCreateView and filled in onActivityCreated, where setupList reads the context
 * captured earlier. A tap packs type 1, the shown name and a one-based action code into an intent,
 * sets it as an OK result and finishes the activity.
 */
package com.ralsadex.launcherpro.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.elvaza.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionsFragment extends Fragment implements AdapterView.OnItemClickListener{

    private ListView listView;
    private Context context;
    private SimpleAdapter adapter;

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so setupList can read resources and build the adapter after the view exists.
        context = getContext();
        listView = new ListView(context);
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    private void setupList() {
        Resources resources = context.getResources();
        // Icons pair with names by index, so the gesture_menu_item_names array must hold no more
        // than these eight entries, or icon_id[i] throws ArrayIndexOutOfBoundsException.
        int[] icon_id = new int[]{
                R.drawable.ic_action_not_set,
                R.drawable.ic_action_all_apps,
                R.drawable.ic_action_setting,
                R.drawable.ic_action_search,
                R.drawable.ic_action_gesture,
                R.drawable.ic_action_screen_edit,
                R.drawable.ic_action_hidden_apps,
                R.drawable.ic_action_turn_the_screen_off
        };
        String[] names = resources.getStringArray(R.array.gesture_menu_item_names);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> item = new HashMap<>();
            // These two keys must match the adapter's from-array below and the lookup in
            // onItemClick.
            item.put("itemIcon", icon_id[i]);
            item.put("itemText", names[i]);
            data.add(item);
        }
        adapter = new SimpleAdapter(
                context,
                data,
                R.layout.gesture_action_item,
                new String[]{"itemIcon","itemText"},
                new int[]{R.id.gesture_action_item_icon, R.id.gesture_action_item_name}
        );
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter hands back the map built in setupList, and its itemText value is the String
        // put there, so reading it as a String works.
        HashMap<String,String> value = (HashMap<String, String>) adapter.getItem(position);
        String name = value.get("itemText");
        Intent intent = new Intent();
        intent.putExtra("gesture_type", 1);
        intent.putExtra("gesture_name", name);
        String action = "";
        // The code is the row position plus one, as a string: the fourth row (position 3) gives
        // "4". GestureConfig's defaults use the same codes, for example "8" for turning the screen
        // off, the eighth row. A position past 7 leaves the empty string.
        switch (position){
            case 0:
                action = "1";
                break;
            case 1:
                action = "2";
                break;
            case 2:
                action = "3";
                break;
            case 3:
                action = "4";
                break;
            case 4:
                action = "5";
                break;
            case 5:
                action = "6";
                break;
            case 6:
                action = "7";
                break;
            case 7:
                action = "8";
                break;
            default:
                break;
        }
        intent.putExtra("gesture_action", action);
        // The result goes back to the activity that started the host, which reads the three
        // extras.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
