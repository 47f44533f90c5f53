package com.ralsadex.launcherpro.common.effect.effectors;

/**
 * The slow screen transition: screens slide at the plain pace (no GL effect is drawn).
 */
public class SlowEffector {
}
