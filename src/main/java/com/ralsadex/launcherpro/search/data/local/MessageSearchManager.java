/*
 * Reads all text messages from the system SMS provider into a cached list, resolving each sender
 * address to a contact name, and then searches that cache by message body. The one shared instance
 * gets its context from SearchManager when it is first created. loadMessages must run before
 * search can find anything, and both methods lock the cached list so a reload and a search do not
 * overlap. release drops the shared instance, so the next getInstance starts with an empty cache.
 */
package com.ralsadex.launcherpro.search.data.local;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.search.common.SearchMatch;
import com.ralsadex.launcherpro.permission.PermissionHelper;
import com.ralsadex.launcherpro.search.view.PinyinMatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 短信搜索管理
 *
 */
public class MessageSearchManager {
	/**
	 * Content URI of the SMS provider, queried with address, body and date columns.
	 */
	public static final String SMS_URI = "content://sms/";
	private Context context;

	/**
	 * Message cache; it is replaced as a whole by each load that returns rows, and guarded by its
	 * own monitor.
	 */
	private List<MessageResult> results = new ArrayList<MessageResult>();
	/**
	 * Set after any load that had both permissions, even if that load returned no rows or hit an
	 * error.
	 */
	private boolean loaded = false;

	private static MessageSearchManager instance = null;
	
	/**
	 * Creates the instance lazily on the first call.
	 */
	public static MessageSearchManager getInstance(){
		if(instance == null){
			instance = new MessageSearchManager();
		}
		return instance;
	}

	private MessageSearchManager() {
		context = SearchManager.getContext();
	}

	/**
	 * 加载数据
	 */
	public void loadMessages() {
		// Contacts access is needed as well, because every row's sender is looked up there; if
		// either permission is missing, nothing is loaded and loaded stays false.
		boolean isEnable = PermissionHelper.hasPermission(context, "android.permission.READ_SMS")
				&& PermissionHelper.hasPermission(context, "android.permission.READ_CONTACTS");
		if (isEnable) {
			List<MessageResult> messageResultList = new ArrayList<MessageResult>();
			Cursor cursor = null;
			try {
				Uri uri = Uri.parse(SMS_URI);
				String[] projection = new String[] { "_id", "address", "body", "date" };

				ContentResolver contentResolver = context.getContentResolver();
				String sortOrder = "date desc";
				// Newest messages come first, so search results keep that order.
				cursor = contentResolver.query(uri, projection, null, null, sortOrder);
				if (cursor != null && cursor.moveToFirst()) {
					int addressColumn = cursor.getColumnIndex("address");
					int bodyColumn = cursor.getColumnIndex("body");
					int dateColuum = cursor.getColumnIndex("date");

					do {
						String body = cursor.getString(bodyColumn);
						String number = cursor.getString(addressColumn);
						// Runs one contacts query for each message row.
						String name = findContactName(number);
						long dateLong = cursor.getLong(dateColuum);
						// The stored date is epoch milliseconds; it becomes text such as
						// year-month-day followed by hours and minutes, in the default locale.
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
						String date = format.format(new Date(dateLong));
						// The name goes into the constructor's number slot and the raw address
						// into its name slot, which matches the field comments in MessageResult.
						messageResultList.add(new MessageResult(body, name, date, number));
					} while (cursor.moveToNext());
					if (!cursor.isClosed()) {
						cursor.close();
					}
				}
			} catch (SQLiteException ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
			synchronized (results) {
				// A load that finds no rows leaves the previous cache in place instead of emptying
				// it.
				if (messageResultList.size() > 0) {
					results.clear();
					results.addAll(messageResultList);
				}
			}
			loaded = true;
		}
	}

	/**
	 * Looks up a phone number with the contacts phone filter URI and takes the display name from
	 * the first row; an empty or missing name falls back to the number itself.
	 */
	private String findContactName(String phoneNum) {
		String name = null;
		Cursor cursor = null;
		try {

			String[] projection = new String[]{
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER};

			Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, phoneNum);
			cursor = context.getContentResolver().query(uri, projection, null, null, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int nameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
					name = cursor.getString(nameColumn);
				}
			}
		} catch (IllegalArgumentException illegal) {
			// An address the filter URI cannot take ends up as the returned number rather than as
			// an error.
			illegal.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (TextUtils.isEmpty(name)) {
			name = phoneNum;
		}
		return name;
	}

	/**
	 * 根据关键字搜索数据
	 * @param text 关键字
	 * @return 关键字对应的搜索结果集
	 */
	public ArrayList<MessageResult> search(String text) {
		// Returns null for null or empty text; otherwise returns a list, which may be empty.
		ArrayList<MessageResult> searchResult = null;

		if (text != null && text.length() > 0) {
			synchronized (results) {
				// 根据关键字检索
				searchResult = new ArrayList<MessageResult>();

				int size = results.size();

				for (int i = 0; i < size; i++) {
						MessageResult con = results.get(i);

						// This field is null only when the message address was null, because an
						// address always replaces a missing name.
						if (con.number != null) {
							// Only the body is matched; the sender's name and number are never
							// searched.
							SearchMatch matcher = PinyinMatcher.getInstance(this.context)
									.match(text, con.body);
							if (matcher != null && matcher.score > 0) {
								matcher.query = text;
								// This writes to the cached object itself, so a result's match
								// always reflects the most recent search that hit it.
								con.match = matcher;
								searchResult.add(con);
							}
						}

				}
			}
		}
		return searchResult;
	}

	public boolean isLoaded(){
		return loaded;
	}

	/**
	 * After this call the old object has a null context, and getInstance builds a new manager that
	 * must be loaded again.
	 */
	public void release(){
		context = null;
		instance = null;
	}
}
