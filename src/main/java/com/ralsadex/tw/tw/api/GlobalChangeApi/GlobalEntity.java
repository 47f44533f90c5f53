/*
 * Gson model for the online/isChange reply: status comes from BaseEntity, and data.list holds
 * items with version, pointTime and module.
 */
package com.ralsadex.tw.tw.api.GlobalChangeApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

public class GlobalEntity extends BaseEntity {
    public DataInfo data;

    public class DataInfo implements NoNeedProguard {

        public List<ListItemInfo> list;

        public class ListItemInfo implements NoNeedProguard {
            public int version;
            
            public long pointTime;

            public String module;
        }
    }
}
