/*
 * Holds the update server's reply as fastjson parses it, with the envelope fields mapped by name
 * from the JSON. dataBody is filled separately from the decrypted data string. DataBody carries
 * the version details that UpdateAssist uses for the notification and the stored version.
 */
package com.ralsadex.update;

public class UpdateInfo {
	public int compress;
	public String status;
	public String msg;
	/**
	 * Base64 text of the encrypted DataBody; when it is empty, dataBody is left null.
	 */
	public String data;
	public DataBody dataBody;

	@Override
	public String toString() {
		return "UpdateInfo{" +
				"status='" + status + '\'' +
				", msg='" + msg + '\'' +
				", data='" + data + '\'' +
				", dataBody=" + dataBody +
				", compress=" + compress +
				'}';
	}

	public static class DataBody {
		public String apkName;
		public double size;
		public int forceUpdate;
		public int versionCode;
		public String versionName;
		public String downloadUrl;
		public long publishTime;
		public String description;
		public String md5;

		@Override
		public String toString() {
			return "DataBody{" +
					"apkName='" + apkName + '\'' +
					", size=" + size +
					", forceUpdate=" + forceUpdate +
					", versionCode=" + versionCode +
					", versionName='" + versionName + '\'' +
					", downloadUrl='" + downloadUrl + '\'' +
					", publishTime=" + publishTime +
					", description='" + description + '\'' +
					", md5='" + md5 + '\'' +
					'}';
		}
	}
}
