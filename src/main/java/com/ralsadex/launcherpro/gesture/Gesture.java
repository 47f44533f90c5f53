package com.ralsadex.launcherpro.gesture;

/**
 * One gesture's chosen action, stored as JSON by GestureConfig. type 1 is a built-in action whose
 * code is in action ("1".."8", see ActionsFragment); type 2 is an app, with its launch action.
 */
public class Gesture {
    public int type;
    public String name;
    public String action;
}
