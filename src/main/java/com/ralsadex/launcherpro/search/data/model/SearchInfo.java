package com.ralsadex.launcherpro.search.data.model;

/**
 * A recommended result the search shows (an app to get): its ad fields and the action run when
 * it is chosen.
 */
public class SearchInfo {

    /** What choosing the result does. */
    public interface IAction {
        void action();
    }

    public String id;
    public String icon;
    public String name;
    public String type;
    public String url;
    public String time;
    public String packageName;
    public IAction action;
}
