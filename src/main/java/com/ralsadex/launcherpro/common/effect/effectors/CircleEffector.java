package com.ralsadex.launcherpro.common.effect.effectors;

/**
 * The circular screen transition, where the last screen leads back to the first: screens slide
 * at the plain pace (no GL effect is drawn).
 */
public class CircleEffector {
}
