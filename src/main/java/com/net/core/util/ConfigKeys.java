package com.net.core.util;

/**
 * The same key builder as {@link com.net.core.config.ConfigReader}, under the name some callers use.
 */
public class ConfigKeys extends com.net.core.config.ConfigReader {
}
