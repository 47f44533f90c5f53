package com.net.core.util;

/**
 * The same key builder as {@link com.net.core.config.ConfigReader}, under the package some callers import.
 */
public class ConfigReader extends com.net.core.config.ConfigReader {
}
