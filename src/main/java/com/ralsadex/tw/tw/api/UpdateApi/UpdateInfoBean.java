/*
 * Getter/setter model of the update-check reply: a status string, a message, a compress int and a
 * data object. The data object wraps one result that holds the offered package's name, download
 * URL, size, MD5 string, version number and name, description and type. Nothing here validates or
 * interprets the values. Callers reach the package details through getData().getResult(), and
 * either step returns null if it was never set.
 */
package com.ralsadex.tw.tw.api.UpdateApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

/**
 * 更新信息实体
 */
public class UpdateInfoBean implements NoNeedProguard {

    private String status;
    private String msg;
    private DataBean data;
    /**
     * Held as a primitive int, as are packageSize, version and type below, so an object that never
     * had it set reports 0 rather than a missing value.
     */
    private int compress;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCompress() {
        return compress;
    }

    public void setCompress(int compress) {
        this.compress = compress;
    }

    @Override
    public String toString() {
        // data.toString() is called directly, so printing this object needs data, and in turn its
        // result, to be set; the String fields may be null and then print as null.
        return "UpdateInfoBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data.toString() +
                ", compress=" + compress +
                '}';
    }

    /**
     * Static nested, so it can be created without an enclosing UpdateInfoBean instance.
     */
    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        @Override
        public String toString() {
            // result.toString() is called directly, so this throws NullPointerException when
            // result was never set.
            return "DataBean{" +
                    "result=" + result.toString() +
                    '}';
        }

        public static class ResultBean {

            private String packageName;
            private String packageUrl;
            /**
             * An int, so values above 2147483647 cannot be represented here.
             */
            private int packageSize;
            private String packageMd5;
            private int version;
            private String versionName;
            private String description;
            private int type;

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public String getPackageUrl() {
                return packageUrl;
            }

            public void setPackageUrl(String packageUrl) {
                this.packageUrl = packageUrl;
            }

            public int getPackageSize() {
                return packageSize;
            }

            public void setPackageSize(int packageSize) {
                this.packageSize = packageSize;
            }

            public String getPackageMd5() {
                return packageMd5;
            }

            public void setPackageMd5(String packageMd5) {
                this.packageMd5 = packageMd5;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * All eight fields are either primitives or Strings joined by concatenation, so this
             * method has no null case to guard against.
             */
            @Override
            public String toString() {
                return "ResultBean{" +
                        "packageName='" + packageName + '\'' +
                        ", packageUrl='" + packageUrl + '\'' +
                        ", packageSize=" + packageSize +
                        ", packageMd5='" + packageMd5 + '\'' +
                        ", version=" + version +
                        ", versionName='" + versionName + '\'' +
                        ", description='" + description + '\'' +
                        ", type=" + type +
                        '}';
            }
        }
    }
}
