/*
 * Shows a list of frequently asked questions taken from a remote config value. The config key is
 * built from the project name and channel, and the stored JSON array is read with fastjson. Each
 * array item becomes one question and a one-item answer list, and both lists go to an expandable
 * list adapter. initContentView uses the list view that findContentView looks up, so that lookup
 * has to run first.
 */
package com.ralsadex.settings.feedback;

import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.net.core.service.config.ConfigManager;
import com.ralsadex.settings.R;
import com.ralsadex.settings.SettingUtil;
import com.ralsadex.settings.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

public class HotQuestionsActivity extends TitleActivity {

    private ExpandableListView mExpandListView;

    @Override
    protected void findContentView() {
        mExpandListView = (ExpandableListView) findViewById(R.id.expand_list_view);
    }

    @Override
    protected void initContentView() {
        initExpandListView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.content_hotquestions;
    }

    /**
     * Each array element must be an object with a "key" (the question) and a "value" (the answer).
     * Group i's child list holds just that one answer, so every question expands to exactly one
     * row.
     */
    private void initExpandListView() {
        String key = getHotQuestionsKey();
        List<String> faqList = new ArrayList<>();
        List<List<String>> typeList = new ArrayList<>();
        JSONArray jsonArray = JSON.parseArray(ConfigManager.getInstance(this).getValue(key));

        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            faqList.add(object.getString("key"));
            List<String> answers = new ArrayList<>();
            answers.add(object.getString("value"));
            typeList.add(answers);
        }
        ExpandableListViewAdapter adapter = new ExpandableListViewAdapter(this);
        adapter.setData(faqList, typeList);
        mExpandListView.setAdapter(adapter);
    }

    /**
     * For example, project name "abc" and channel key "gp" give "abc_gp_hot_questions".
     */
    private String getHotQuestionsKey() {
        String channel = SettingUtil.getChannelKey();
        String hotQuestionsKey = SettingUtil.getProjectName() + "_" + channel + "_hot_questions";
        return hotQuestionsKey;
    }
}
