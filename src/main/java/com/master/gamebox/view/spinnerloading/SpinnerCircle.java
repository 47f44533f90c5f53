package com.master.gamebox.view.spinnerloading;

/**
 * Plain holder for one drawn circle: an {x, y} center and a radius.
 */
public class SpinnerCircle {
    public float[] center;
    public float radius;
}
