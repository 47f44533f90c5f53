/*
 * Response model for the icon list call: status comes from BaseEntity, and data wraps the returned
 * list of strings.
 */
package com.ralsadex.tw.tw.api.ApplistApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

public class IconListEntity extends BaseEntity {
    public class IconList implements NoNeedProguard {

        public List<String> list;

    }

    public IconList data;
}
