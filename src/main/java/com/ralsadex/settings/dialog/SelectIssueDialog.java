/*
 * List dialog of feedback categories. getData turns each entry of the feedback_types string array
 * into a one-key map, and a SimpleAdapter binds that key to the title view of each row. Tapping a
 * row only logs the tapped view.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ralsadex.settings.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectIssueDialog extends ACustomDialog implements AdapterView.OnItemClickListener {

    public SelectIssueDialog(Context context) {
        super(context, R.style.AlertDialogTheme);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getResId() {
        return R.layout.dialog_select_issue;
    }

    @Override
    protected void setupView() {
        ListView listView = (ListView) findViewById(R.id.listView);
        // The "title" key must match the key written in getData; the adapter copies its value into
        // R.id.title of each item_select_issue row.
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), getData(),
                R.layout.item_select_issue, new String[]{"title"}, new int[]{R.id.title});
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(this);
    }

    //填充列表数据
    private List<Map<String, Object>> getData() {
        // An empty string array yields an empty list and therefore an empty ListView.
        List<Map<String, Object>> list = new ArrayList<>();
        String[] keywords = getContext().getResources().getStringArray(R.array.feedback_types);
        for (String keyword : keywords) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", keyword);
            list.add(map);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d("kim",view.toString());
    }
}
