package com.ralsadex.launcherpro.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileUtilsTest {

    /** Only the last extension comes off a name with several dots. */
    @Test
    public void baseNameDropsOnlyTheExtension() {
        assertEquals("theme.v2", FileUtils.getBaseName("theme.v2.zip"));
    }
}
