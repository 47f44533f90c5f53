package com.ralsadex.hawk.ts.config;

/**
 * Marker for classes and interfaces whose names must survive obfuscation; it has no members.
 */
public interface NoNeedProguard {
}
