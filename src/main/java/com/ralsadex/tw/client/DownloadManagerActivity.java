/*
 * Shows the download list kept by TWDownloadHelp and lets the user pause, resume, restart or
 * batch-delete entries. The helper's map is copied into an array snapshot, and a SelectionManager
 * holds the row keys and the edit-mode state. When the helper reports a change, onDataChange
 * rebuilds the snapshot and refreshes the whole list in edit mode; otherwise it refreshes only the
 * rows whose values differ from the previous snapshot. Adapter positions, the snapshot and the
 * selection keys all follow the map's entrySet iteration order. While the delete confirmation
 * dialog is open, touch and key events reaching the activity are swallowed.
 */
package com.ralsadex.tw.client;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.views.dialog.BaseDialog;
import com.ralsadex.tw.client.views.dialog.CheckDialogBuilder;
import com.ralsadex.tw.client.views.dialog.ConfirmDialogBuilder;
import com.ralsadex.tw.client.views.dialog.InfoDialogBuilder;
import com.ralsadex.tw.core.base.BaseActivity;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.FormatUtil;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.TWDownloadHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownloadManagerActivity extends BaseActivity implements View.OnClickListener, TWDownloadHelp.DataListener {

	/**
	 * Result code set by goHomePage before the activity finishes.
	 */
	public static final int RESULT_HOME_PAGE = 201;
	/**
	 * Tags passed to prepareMobileDialog so the mobile-network dialog knows whether confirming
	 * should resume or restart the task.
	 */
	private static final int LISTENER_TYPE_DOWNLOAD_RESUME = 101;
	private static final int LISTENER_TYPE_DOWNLOAD_RESET = 102;

	/**
	 * Copies of the helper's entries, in entrySet order, kept so the next change can be compared
	 * field by field; null when there are no downloads.
	 */
	private TWDownloadHelp.DownloadData[] mDownloadArray;
	/**
	 * Live map from the helper, keyed by download key; stays null until the helper has finished
	 * initialising.
	 */
	private HashMap<String, TWDownloadHelp.DownloadData> mDownloads = null;

	private RecyclerView mRecycler;
	private DownloadListAdapter mAdapter;
	private SelectionManager mSelectionManager;

	private TWDownloadHelp mTWDownloadHelp;

	private ImageView mBackImage;
	private TextView mCancelText;
	private ImageView mDeleteImage;
	private TextView mCheckAllText;
	private TextView mDeleteText;

	private BaseDialog mConfirmDialog;
	private BaseDialog mCheckDialog;
	private BaseDialog mInfoDialog;
	private CheckDialogBuilder.OnConfirmDialogClickListener mOnCheckDialogClickListener;

	/**
	 * Both flags are set and cleared together by setHolding, around the delete confirmation
	 * dialog.
	 */
	private boolean mHoldScreenTouch;
	private boolean mHoldKeyEvent;

	private RelativeLayout mEmptyLayout;
	private Button mEmptyBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Data is read before any views exist, so the adapter's first bind already sees
		// mDownloads; if init is not finished, onDataChange fills it in later.
		mTWDownloadHelp = TWEnvHelp.getWDownloadHelp();
		if (mTWDownloadHelp.isInitFinish()) {
			mDownloads = mTWDownloadHelp.getDownloadList();
			updateDownloadItems();
			mTWDownloadHelp.safeLoadBitmap();
		}

		// Removed again in onDestroy so the helper stops calling back into a destroyed activity.
		mTWDownloadHelp.addDataListener(this);

		setTitleLayout(R.layout.tw_title_download_manager);
		setContentLayout(R.layout.tw_content_download_manager);
		setHeadBgColor(ContextCompat.getColor(this, R.color.white));
		setContentBgColor(ContextCompat.getColor(this, R.color.tw_common_bg_color));
		setFooterLayout(0);
		bindViews();
		setupRecyclerView();
		// Must run before updateEmptyState, which calls mSelectionManager.
		initSelection();
		updateEmptyState();
	}

	/**
	 * Builds a new array with a new DownloadData for each entry, so the old snapshot keeps its
	 * values after the helper's data changes; an empty or null map gives a null array.
	 */
	private void updateDownloadItems() {
		if (null == mDownloads || mDownloads.size() == 0) {
			mDownloadArray = null;
			return;
		}

		TWDownloadHelp.DownloadData[] downloadArray = new TWDownloadHelp.DownloadData[mDownloads.size()];
		int i =0;
		for (Map.Entry<String, TWDownloadHelp.DownloadData> downloadEntry : mDownloads.entrySet()) {
			TWDownloadHelp.DownloadData data = new TWDownloadHelp.DownloadData();
			TWDownloadHelp.DownloadData theData = downloadEntry.getValue();
			data.downloadId = theData.downloadId;
			data.status = theData.status;
			data.currentBytes = theData.currentBytes;
			data.totalBytes = theData.totalBytes;
			data.reason = theData.reason;
			data.thumb = theData.thumb;
			downloadArray[i++] = data;
		}
		mDownloadArray = downloadArray;
	}

	private Context getContext() {
		return this;
	}

	private void bindViews() {
		mRecycler = (RecyclerView) findViewById(R.id.rv_all);
		// Without an item animator, notifyItemChanged redraws rows without change animations.
		mRecycler.setItemAnimator(null);
		mBackImage = (ImageView) findViewById(R.id.iv_back);
		mCancelText = (TextView) findViewById(R.id.tv_edit);
		mDeleteImage = (ImageView) findViewById(R.id.iv_edit);
		mEmptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		mEmptyBtn = (Button) findViewById(R.id.btn_empty);

		Utils.setTintIcon(mBackImage, getResources(),
				R.drawable.tw_ic_back, R.color.tw_clickable_title_btn_dark);
		Utils.setTintIcon(mDeleteImage, getResources(),
				R.drawable.tw_ic_delete, R.color.tw_clickable_title_btn_dark);
	}

	private void setupRecyclerView() {

		mCancelText.setOnClickListener(this);
		mBackImage.setOnClickListener(this);
		mDeleteImage.setOnClickListener(this);
		mEmptyLayout.setOnClickListener(this);
		mEmptyBtn.setOnClickListener(this);
		mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

		mAdapter = new DownloadListAdapter();
		mRecycler.setAdapter(mAdapter);
	}

	/**
	 * Maps the manager's state codes to UI updates: 1 builds the edit footer, 2 removes it, and 3
	 * and 4 only refresh the delete and select-all labels.
	 */
	private void initSelection() {
		mSelectionManager = new SelectionManager(getDownloadKeys(), new SelectionManager.SelectionListener() {

			@Override
			public void onStateChanged(int state) {
				switch (state) {
					case 1: //进入编辑模式
						enterEditMode();
						break;
					case 2: //退出编辑模式
						exitEditMode();
						break;
					case 3:
						updateDeleteState();
						break;
					case 4:
						updateDeleteState();
						break;
					default:
						break;
				}

			}

			@Override
			public void onItemToggled(String key, boolean selected) {
				updateDeleteState();
			}
		});

	}

	/**
	 * Returns null when the map is null; otherwise the keys in the order getDownloadEntry uses, so
	 * index i in this list matches adapter position i.
	 */
	private List<String> getDownloadKeys() {
		List<String> downloadKeys;
		if (mDownloads == null) {
			downloadKeys = null;
		} else {
			downloadKeys = new ArrayList<String>();
			final Set<Map.Entry<String, TWDownloadHelp.DownloadData>> entries = mDownloads.entrySet();
			for (int i = 0; i < entries.size(); i++) {
				Map.Entry<String, TWDownloadHelp.DownloadData> entry = getDownloadEntry(i);
				downloadKeys.add(entry.getKey());
			}
		}
		return downloadKeys;

	}

	/**
	 * 点击check按钮后更新delete按钮的显示状态
	 */
	private void updateDeleteState() {
		// Full refresh so every row's checkbox matches the current selection.
		mAdapter.notifyDataSetChanged(); //刷新列表

		// With nothing selected the delete button is disabled, and an open confirmation is closed
		// because there is nothing left to delete.
		if (mSelectionManager.getSelectedCount() == 0) {
			mDeleteText.setText(getContext().getResources().getString(R.string.tw_common_delete));
			mDeleteText.setEnabled(false);

			if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
				mConfirmDialog.dismiss();
			}
		} else {
			// For example, with 3 items selected the label becomes the delete text followed by "(
			// 3 )".
			mDeleteText.setText(getContext().getResources().getString(R.string.tw_common_delete)
					+ "( " + mSelectionManager.getSelectedCount() + " )");
			mDeleteText.setEnabled(true);
		}

		updateCheckAllText();
	}

	/**
	 * 进入编辑模式
	 */
	private void enterEditMode() {
		// mCheckAllText and mDeleteText exist only in this footer, so they are looked up each time
		// it is inflated.
		setFooterLayout(R.layout.tw_footer_download_manager);
		mCheckAllText = (TextView) findViewById(R.id.tv_check_all);
		mDeleteText = (TextView) findViewById(R.id.tv_delete);

		mCheckAllText.setOnClickListener(this);
		mDeleteText.setOnClickListener(this);
		mDeleteImage.setVisibility(View.GONE);
		mCancelText.setVisibility(View.VISIBLE);

		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 退出编辑模式
	 */
	private void exitEditMode() {
		// Footer is removed, and the rebind hides the checkboxes and shows the action icons again.
		setFooterLayout(0);
		mDeleteImage.setVisibility(View.VISIBLE);
		mCancelText.setVisibility(View.GONE);
		mDeleteText.setText(getContext().getResources().getString(R.string.tw_common_delete));
		mDeleteText.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.tw_clickable_grey));

		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Called after every data change and deletion; an empty list forces edit mode off before the
	 * empty layout is shown.
	 */
	private void updateEmptyState() {
		if (mDownloads != null && mDownloads.size() > 0) {
			mEmptyLayout.setVisibility(View.GONE);
			if (!mSelectionManager.isEditMode()) {
				// In edit mode the delete icon stays hidden because the cancel text takes its
				// place.
				mDeleteImage.setVisibility(View.VISIBLE);
			}
		} else {
			if (mSelectionManager.isEditMode()) {
				mSelectionManager.exitEditMode();
			}
			mEmptyLayout.setVisibility(View.VISIBLE);
			mDeleteImage.setVisibility(View.GONE);
			mCancelText.setVisibility(View.GONE);
		}
	}

	private void updateCheckAllText() {
		if (mSelectionManager.isAllSelected()) {
			//全选后显示取消全选
			mCheckAllText.setText(R.string.tw_common_deselect_all);
		} else {
			//未全选后显示全选
			mCheckAllText.setText(R.string.tw_common_select_all);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first leaves edit mode; only a second press closes the activity.
		if (mSelectionManager.isEditMode()) {
			//退出编辑模式
			mSelectionManager.exitEditMode();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {

		// Every title and footer control routes through here; item rows use the adapter's own
		// listener.
		if (v.getId() == R.id.iv_back) { //返回按钮
			onBackPressed();
		} else if (v.getId() == R.id.tv_edit) { //取消
			//统计下载管理取消点击
			StatisticsMethod.countDownloadManagerCancel(this);
			//退出编辑模式
			mSelectionManager.exitEditMode();
		} else if (v.getId() == R.id.iv_edit) { //编辑进入按钮
			//统计下载管理批量删除点击
			StatisticsMethod.countDownloadManagerBatchDelete(this);
			//进入编辑模式
			mSelectionManager.enterEditMode();
		} else if (v.getId() == R.id.tv_check_all) {
			//统计下载管理全选点击
			StatisticsMethod.countDownloadManagerSelectAll(this);
			toggleSelectAll();
		} else if (v.getId() == R.id.tv_delete) { //删除
			//统计下载管理删除点击
			StatisticsMethod.countDownloadManagerDelete(this);
			confirmDelete();
		} else if (v.getId() == R.id.btn_empty) {
			goHomePage();
		}
	}

	/**
	 * Reports RESULT_HOME_PAGE to the caller and closes this screen.
	 */
	private void goHomePage() {
		setResult(RESULT_HOME_PAGE);
		finish();
	}

	/**
	 * Select-all acts as a toggle; the label is then updated through the selection listener.
	 */
	private void toggleSelectAll() {
		if (mSelectionManager.isAllSelected()) {
			//全选，则取消全选
			mSelectionManager.deselectAll();
		} else {
			//非全选状态
			mSelectionManager.selectAll();
		}
	}

	/**
	 * 确认删除弹框
	 */
	private void confirmDelete() {
		// The hold flag blocks a second dialog from a repeated tap; the dismiss listener clears
		// it.
		if (!isHolding()) {
			setHolding(true);

			// The dialog is built once and reused, with listeners that read the current selection
			// when clicked.
			if (null != mConfirmDialog) {
				mConfirmDialog.show();
			} else {
				ConfirmDialogBuilder.OnConfirmDialogClickListener clickListener =
						new ConfirmDialogBuilder.OnConfirmDialogClickListener() {

							@Override
							public void onConfirm() {
								mConfirmDialog.dismiss();
								// Copying the selection means the loop walks its own list even if
								// the selection changes while tasks are removed.
								final List<String> ps = new ArrayList<String>(mSelectionManager.getSelectedItems());
								for (String downloadKey : ps) {
									mTWDownloadHelp.removeTask(downloadKey);
								}
								// Refreshes the empty state at once; the list itself is refreshed
								// when the helper calls onDataChange.
								updateEmptyState();
							}

							@Override
							public void onCancel() {
								mConfirmDialog.dismiss();
							}
						};

				// The dialog is non-cancelable, so its buttons are the only way it closes, and
				// each of them ends here, releasing the input hold.
				DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						setHolding(false);
					}
				};

				mConfirmDialog = new ConfirmDialogBuilder(getContext())
						.setMessage(R.string.tw_dialog_delete_message)
						.setCancelable(false)
						.setOnDismissListener(dismissListener)
						.setOnConfirmDialogClickListener(clickListener)
						.create();
				mConfirmDialog.show();
			}
		}
	}

	/**
	 * True while the confirmation dialog is up.
	 */
	private boolean isHolding() {
		return mHoldScreenTouch || mHoldKeyEvent;
	}

	private void setHolding(boolean holding) {
		mHoldScreenTouch = holding;
		mHoldKeyEvent = holding;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes the event, so the activity's views get no touches while holding.
		return mHoldScreenTouch || super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key events, including back, are consumed the same way while holding.
		return mHoldKeyEvent || super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the listener added and the bitmaps loaded in onCreate or onDataChange.
		mTWDownloadHelp.removeDataListener(this);
		mTWDownloadHelp.safeRecycleBitmap();
	}

	/**
	 * Converts the entry set to an array on every call and indexes it, so a position only matches
	 * the same entry while the map is unchanged and iterates in the same order.
	 */
	private Map.Entry<String, TWDownloadHelp.DownloadData> getDownloadEntry(int position) {
		final Set<Map.Entry<String, TWDownloadHelp.DownloadData>> entries = mDownloads.entrySet();
		Map.Entry<String, TWDownloadHelp.DownloadData>[] entriesArray = entries.toArray(new Map.Entry[entries.size()]);
		return entriesArray[position];
	}

	@Override
	public void onDataChange() {

		// A null map means bitmaps were not loaded in onCreate, so they are loaded on the first
		// change.
		if (null == mDownloads) {
			mTWDownloadHelp.safeLoadBitmap();
		}

		// The previous snapshot is kept before updateDownloadItems replaces it, so it can be
		// diffed below.
		TWDownloadHelp.DownloadData[] tempDownloadArray = mDownloadArray;

		mDownloads = mTWDownloadHelp.getDownloadList();
		updateDownloadItems();

		// Resets the selectable keys to the new key set before the selection is pruned.
		mSelectionManager.setAllItems(getDownloadKeys());

		// In edit mode the whole list is redrawn by updateDeleteState, so there is no per-row
		// diff.
		if (mSelectionManager.isEditMode()) { //编辑模式
			final List<String> ps = mSelectionManager.getSelectedItems();
			final List<String> removedItems = new ArrayList<String>();
			for (String downloadKey : ps) {
				if (null == mTWDownloadHelp.getDownloadData(downloadKey)) { //所选择的下载任务已被的删除
					removedItems.add(downloadKey);
				}
			}
			// Drops keys whose task no longer exists, so the count shown by updateDeleteState
			// reflects the remaining tasks.
			ps.removeAll(removedItems);
			updateDeleteState();
		} else { //非编辑模式
			// Outside edit mode only the changed rows are redrawn.
			updateDownloadItems(tempDownloadArray);
		}

		// Runs last so an emptied list also leaves edit mode.
		updateEmptyState();
	}

	/**
	 * 更新下载列表上展示的数据
	 *
	 * 主要针对正常状态下载管理的下载信息，主要是下载状态信息，如已下载大小等
	 * @param tempDownloadArray 之前的下载列表
	 */
	private void updateDownloadItems(TWDownloadHelp.DownloadData[] tempDownloadArray) {
		// Returns early when both snapshots are null; if only one is null or the lengths differ,
		// the whole list is refreshed, since positions can no longer be compared.
		if (null == tempDownloadArray && null == mDownloadArray) {
			return;
		}

		if (null != tempDownloadArray && mDownloadArray == null) {
			mAdapter.notifyDataSetChanged();
			return;
		}

		if (null == tempDownloadArray && null != mDownloadArray) {
			mAdapter.notifyDataSetChanged();
			return;
		}

		if (tempDownloadArray.length != mDownloadArray.length) {
			mAdapter.notifyDataSetChanged();
			return;
		}

		// Same length, compared by index: old [A cur 10, B cur 0] and new [A cur 20, B cur 0]
		// notify only position 0.
		for (int i = 0, size = tempDownloadArray.length; i < size; i++) {
			TWDownloadHelp.DownloadData originData = mDownloadArray[i];
			TWDownloadHelp.DownloadData tempData = tempDownloadArray[i];
			if (!isSameDownload(originData, tempData)) {
				mAdapter.notifyItemChanged(i);
			}
		}

	}

	private boolean isSameDownload(TWDownloadHelp.DownloadData d1, TWDownloadHelp.DownloadData d2) {
		// The thumbnail is compared by reference, so a different bitmap object counts as a change
		// even with the same pixels.
		return d1.downloadId == d2.downloadId &&
				d1.status == d2.status &&
				d1.currentBytes == d2.currentBytes &&
				d1.totalBytes == d2.totalBytes &&
				d1.thumb == d2.thumb &&
				d1.reason == d2.reason;
	}


	/**
	 * Caches one row's views; entry is set on each bind so click handlers know which download the
	 * row shows.
	 */
	private class DownloadItemHolder extends RecyclerView.ViewHolder {
		RelativeLayout itemLayout;
		CheckBox checkBox;
		ImageView thumbnailImage;
		ProgressBar progressBar;
		TextView nameText;
		TextView statusText;
		TextView sizeText;
		ImageView actionImage;
		Map.Entry<String, TWDownloadHelp.DownloadData> entry;

		public DownloadItemHolder(View itemView) {
			super(itemView);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
			checkBox = (CheckBox) itemView.findViewById(R.id.cb_selection);
			thumbnailImage = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
			progressBar = (ProgressBar) itemView.findViewById(R.id.pb_progress);
			nameText = (TextView) itemView.findViewById(R.id.tv_name);
			statusText = (TextView) itemView.findViewById(R.id.tv_progress);
			sizeText = (TextView) itemView.findViewById(R.id.tv_secondary_progress);
			actionImage = (ImageView) itemView.findViewById(R.id.iv_play);
		}
	}


	/**
	 * Uses the activity's map and selection manager directly; one instance is the click and
	 * long-click listener for every row.
	 */
	private class DownloadListAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {



		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindItem((DownloadItemHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			DownloadItemHolder holder = inflateItemView(parent, viewType);
			return holder;
		}

		public DownloadItemHolder inflateItemView(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.tw_listitem_download_manager, parent, false);
			DownloadItemHolder holder = new DownloadItemHolder(view);
			// The holder is stored as the tag on both clickable views so onClick and onLongClick
			// can get back to its entry.
			holder.itemLayout.setTag(holder);
			holder.actionImage.setTag(holder);
			return holder;
		}

		public void bindItem(DownloadItemHolder holder, int position) {
			// Position is turned into an entry through entrySet order, the same order used by the
			// snapshot and the selection keys.
			Map.Entry<String, TWDownloadHelp.DownloadData> entry = getDownloadEntry(position);
			holder.entry = entry;
			TWDownloadHelp.DownloadData downloadData = entry.getValue();

			holder.nameText.setText(downloadData.source);
			// Without a thumbnail, type 1 gets the wallpaper placeholder and every other type gets
			// the theme placeholder.
			if (null == downloadData.thumb) {
				if (downloadData.type == 1) {
					holder.thumbnailImage.setImageResource(R.drawable.tw_ic_wallpaper_default);
				} else {
					holder.thumbnailImage.setImageResource(R.drawable.tw_ic_theme_default);
				}
			} else {
				holder.thumbnailImage.setImageBitmap(downloadData.thumb);
			}

			// Primary and secondary progress both start at the same value; the status branches
			// below clear one of them.
			int progress = TWDownloadHelp.getDownloadProgress(downloadData.currentBytes, downloadData.totalBytes);
			holder.progressBar.setProgress(progress);
			holder.progressBar.setSecondaryProgress(progress);


			holder.sizeText.setText(
					FormatUtil.formatSize(downloadData.currentBytes)
							+ "/" + FormatUtil.formatSize(downloadData.totalBytes));

			// The checkbox only shows the selection; taps go to the row, which toggles it through
			// the selection manager.
			holder.checkBox.setClickable(false);
			// Status 2 shows the percentage text and status 1 the waiting text; both show a pause
			// icon and clear the secondary bar.
			switch (downloadData.status) {
				case 2:
					Utils.setTintIcon(holder.actionImage, getResources(),
							R.drawable.tw_ic_pause, R.color.tw_clickable_blue);
					holder.statusText.setText(getContext().getResources().getString(R.string.tw_common_downloaded)
							+ " " + progress
							+ getContext().getResources().getString(R.string.tw_common_percentage));
					holder.statusText.setTextColor(ContextCompat.getColor(getContext(),
							R.color.tw_common_blue));
					holder.progressBar.setSecondaryProgress(0);
					break;
				case 1:
					Utils.setTintIcon(holder.actionImage, getResources(),
							R.drawable.tw_ic_pause, R.color.tw_clickable_blue);
					holder.statusText.setText(R.string.tw_common_download_waiting);
					holder.statusText.setTextColor(ContextCompat.getColor(getContext(),
							R.color.tw_common_blue));
					holder.progressBar.setSecondaryProgress(0);
					break;
				case 3:
					Utils.setTintIcon(holder.actionImage, getResources(),
							R.drawable.tw_ic_start, R.color.tw_clickable_orange);
					holder.statusText.setText(R.string.tw_download_paused);
					holder.statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.tw_common_orange));
					// Status 3 (start icon) and status 5 (restart icon) clear the primary bar
					// instead, so only the secondary bar shows progress.
					holder.progressBar.setProgress(0);
					break;
				case 5:
					Utils.setTintIcon(holder.actionImage, getResources(),
							R.drawable.tw_ic_restart, R.color.tw_clickable_orange);
					holder.statusText.setText(R.string.tw_download_fail);
					holder.statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.tw_common_orange));
					holder.progressBar.setProgress(0);
					break;
				// Any other status clears the icon and text but leaves both progress values set.
				default:
					holder.actionImage.setImageDrawable(null);
					holder.statusText.setText("");
					break;
			}
			// Listeners are set on every bind because a recycled holder may have been bound in the
			// other mode.
			if (mSelectionManager.isEditMode()) {
				holder.itemLayout.setOnLongClickListener(null);
				holder.itemLayout.setOnClickListener(this);
				holder.actionImage.setOnClickListener(null);
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.actionImage.setVisibility(View.GONE);
				//设置CheckBox选择状态
				final boolean selected = mSelectionManager.isSelected(entry.getKey());
				holder.checkBox.setChecked(selected);
			} else {
				holder.itemLayout.setOnClickListener(null);
				holder.itemLayout.setOnLongClickListener(this);
				holder.actionImage.setOnClickListener(this);
				holder.checkBox.setVisibility(View.GONE);
				holder.actionImage.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public int getItemCount() {
			// A null map gives an empty list.
			return mDownloads == null ? 0 : mDownloads.size();
		}

		@Override
		public void onClick(View v) {
			// Reads the tag set in inflateItemView; the entry is the one from the latest bind.
			DownloadItemHolder holder = (DownloadItemHolder) v.getTag();
			final Map.Entry<String, TWDownloadHelp.DownloadData> entry = holder.entry;

			if (v.getId() == R.id.rl_item) {
				//进入编辑之后，列表条目点击
				mSelectionManager.toggleItem(entry.getKey());
			} else if (v.getId() == R.id.iv_play) {
				TWDownloadHelp.DownloadData downloadData = entry.getValue();
				// The action picked by the play icon follows the status: 2 or 1 pauses, 3 resumes
				// with a network check, 5 restarts with a network check.
				if (downloadData.status == 2
						|| downloadData.status == 1) {
					//统计：下载管理暂停点击
					StatisticsMethod.countDownloadManagerPause(getContext());
					//点击暂停后，停止下载
					mTWDownloadHelp.pauseTask(entry.getKey());
				} else if (downloadData.status == 3) {
					//统计：下载管理开始点击
					StatisticsMethod.countDownloadManagerStart(getContext());
					//点击开始后，开始下载
					resumeWithNetworkCheck(entry.getKey());
				} else if (downloadData.status == 5) {
					//点击重新下载，重新下载
					restartWithNetworkCheck(entry.getKey());
				}
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// A long press vibrates for 100 ms, enters edit mode and toggles the pressed row's
			// key.
			if (v.getId() == R.id.rl_item) {
				//触发震动
				Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(100);
				//获取Holder中存储的Item信息
				final DownloadItemHolder holder = (DownloadItemHolder) v.getTag();
				final Map.Entry<String, TWDownloadHelp.DownloadData> entry = holder.entry;
				//进入编辑模式
				mSelectionManager.enterEditMode();
				mSelectionManager.toggleItem(entry.getKey());
			}
			// The long press is always consumed, so no click follows it.
			return true;
		}
	}

	/**
	 * 开始下载检测流量提醒
	 */
	private void resumeWithNetworkCheck(String downloadKey) {
		// The mobile-network prompt is possible only when ProjectConfig.isApkVersion is true, the
		// setting read with key 1 is false, and a mobile network is connected; in every other case
		// the task resumes at once.
		final boolean apkVersion = ProjectConfig.isApkVersion();
		if (apkVersion) {
			final boolean enableMobileNetwork = TWEnvHelp.getNetworkSP(this, 1);

			if (enableMobileNetwork) {
				//无需弹框提醒，直接下载
				doResume(downloadKey);
			} else {
				final boolean connectedMobile = NetworkConnectivityManager
						.isMobileNetWorkConnected(this);
				if (connectedMobile) {
					prepareMobileDialog(LISTENER_TYPE_DOWNLOAD_RESUME, downloadKey);
					// The listener must be prepared first, because createCheckDialog passes the
					// current listener to the builder.
					createCheckDialog();
					mCheckDialog.show();
				} else {
					doResume(downloadKey);
				}
			}
		} else {
			doResume(downloadKey);
		}
	}

	/**
	 * Resume and restart are their own methods so the dialog listener can run the same action
	 * after confirmation.
	 */
	private void doResume(String downloadKey) {
		mTWDownloadHelp.resumeTask(downloadKey);
	}

	/**
	 * 重新下载提醒流量框提醒
	 */
	private void restartWithNetworkCheck(String downloadKey) {
		// Same checks as resumeWithNetworkCheck, but the task is reset instead of resumed.
		final boolean apkVersion = ProjectConfig.isApkVersion();
		if (apkVersion) {
			final boolean enableMobileNetwork = TWEnvHelp.getNetworkSP(this, 1);

			if (enableMobileNetwork) {
				//无需弹框提醒，直接下载
				doRestart(downloadKey);
			} else {
				final boolean connectedMobile = NetworkConnectivityManager
						.isMobileNetWorkConnected(this);
				if (connectedMobile) {
					prepareMobileDialog(LISTENER_TYPE_DOWNLOAD_RESET, downloadKey);
					createCheckDialog();
					mCheckDialog.show();
				} else {
					doRestart(downloadKey);
				}
			}
		} else {
			doRestart(downloadKey);
		}
	}

	private void doRestart(String downloadKey) {
		mTWDownloadHelp.resetTask(downloadKey);
	}

	/**
	 * 准备流量提醒弹框的监听器
	 */
	private void prepareMobileDialog(final int type, final String downloadKey) {
		// A new listener is built for each prompt because it captures the action type and the
		// download key.
		mOnCheckDialogClickListener =
				new CheckDialogBuilder.OnConfirmDialogClickListener() {

					@Override
					public void onConfirm(boolean state) {
						// The checkbox state is saved under the same key 1 read by the network
						// checks, so a checked box stops later prompts.
						TWEnvHelp.setNetworkWorkSP(DownloadManagerActivity.this,
								1, state);
						mCheckDialog.dismiss();
						switch (type) {
							case LISTENER_TYPE_DOWNLOAD_RESUME:
								doResume(downloadKey);
								break;
							case LISTENER_TYPE_DOWNLOAD_RESET:
								doRestart(downloadKey);
								break;
						}
						// After the user chooses to always download on mobile data, an info dialog
						// is shown on top.
						if (state) {
							showTurnOffDialog();
						}
					}

					@Override
					public void onCancel(boolean state) {
						mCheckDialog.dismiss();
					}
				};
	}

	private void createCheckDialog() {
		// Rebuilt on each prompt so it holds the listener just prepared.
		mCheckDialog = new CheckDialogBuilder(this)
				.setMessage(R.string.tw_dialog_mobile_network_download)
				.setCheckBoxMsg(R.string.tw_dialog_always_download)
				.setConfirmText(R.string.tw_dialog_download)
				.setAlertVisible(true)
				.setCancelText(R.string.tw_dialog_cancel)
				.setOnConfirmDialogClickListener(mOnCheckDialogClickListener)
				.create();
	}

	/**
	 * 提示关闭移动网络下载
	 */
	private void showTurnOffDialog() {
		// A new info dialog is created each time, and its confirm button only closes it.
		mInfoDialog = new InfoDialogBuilder(this)
				.setMessage(R.string.tw_dialog_turn_off_mobile_network)
				.setOnConfirmDialogClickListener(new InfoDialogBuilder.OnConfirmDialogClickListener() {
					@Override
					public void onConfirm() {
						mInfoDialog.dismiss();
					}
				})
				.create();
		mInfoDialog.show();
	}

	/**
	 * 统计页面可见状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatisticsApi.onPause in onPause.
		StatisticsApi.onResume(this);
	}

	/**
	 * 统计页面不可见状态
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsApi.onPause(this);
	}

}
