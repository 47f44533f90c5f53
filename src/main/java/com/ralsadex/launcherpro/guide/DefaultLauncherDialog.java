/*
 * Shows a themed dialog sized from the screen that inflates a tips layout. It bolds and colours
 * the app name inside the tip string and reports the user's choice through an ActionListener. The
 * constructor sizes the window before inflating the content. OK maps to onOkClick, while the later
 * button and the close image both map to onLaterClick, and each click then dismisses the dialog.
 */
package com.ralsadex.launcherpro.guide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvaza.launcher.R;

import java.util.Locale;

public class DefaultLauncherDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private Button okButton;
	private Button laterButton;
	private ImageView closeButton;
	private TextView tipsView;
	private ActionListener listener ;

	/**
	 * The cancelable argument is not read. The listener must be non-null because onClick calls it
	 * without a check.
	 */
	public DefaultLauncherDialog(Context context, boolean cancelable,
			ActionListener listener) {
		super(context, R.style.AlertDialogTheme);
		this.listener = listener ;
		this.context = context;
		updateWindowLayout();
		setContent();

	}

	private void updateWindowLayout(){
		Window window = getWindow();
		View v = window.getDecorView();
		// Padding and size come from resources and display metrics, so they are applied here,
		// once, at construction.
		if (v != null) {
			int paddingPx = getContext().getResources().getDimensionPixelSize(
			        R.dimen.default_dialog_background_padding);
			v.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
			WindowManager.LayoutParams params = window.getAttributes();
			if (params != null) {
				DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
				// The window takes 90% of the screen width and 66% of its height; on a 1080x1920
				// display that is 972 by 1267 pixels.
				params.width = (int) ((double) dm.widthPixels * 9.0 / 10.0);
				params.height = (int) ((double) dm.heightPixels * 6.6 / 10.0);
			}
		}
	}

	private void setContent(){
		LayoutInflater factory = LayoutInflater.from(context);
		View layout = factory.inflate(R.layout.default_launcher_tips, null);
		
		setContentView(layout);
		
		laterButton = (Button) layout.findViewById(R.id.btn_later);
		closeButton = (ImageView)layout.findViewById(R.id.closeView);
		tipsView = (TextView) layout.findViewById(R.id.tipsView);
		okButton = (Button) layout.findViewById(R.id.OKBtn);
		okButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		laterButton.setOnClickListener(this);

		int firstIndex =0;
		int lastIndex = 0;
		String tips = context.getResources().getString(
				R.string.set_default_launcher);
		String appName  = "JO Launcher";
		int index = tips.indexOf(appName);
		SpannableStringBuilder spanString = new SpannableStringBuilder(tips);
		// For a Chinese locale the highlight always covers characters 2 to 7 of the tip, wherever
		// the name sits. Elsewhere it follows the literal name found by indexOf: a match at 10
		// gives the range 10 to 21.
		if ("zh".equals(Locale.getDefault().getLanguage())) {
			firstIndex = 2;
			lastIndex = 7;
		} else {
			if(index!=-1){
				firstIndex = index;
				lastIndex = firstIndex +appName.length();
			}else{
				// With no match the text is shown unstyled, because a span starting at index -1
				// would throw.
				tipsView.setText(spanString);
				return ;
			}
		}
		spanString.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.hi_launcher)), firstIndex,
				lastIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spanString.setSpan(new StyleSpan(Typeface.BOLD), firstIndex, lastIndex,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		
		tipsView.setText(spanString);
	}
	
	public interface ActionListener{
		
		public void onOkClick();
		
		public void onLaterClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.OKBtn:
			listener.onOkClick();
			this.dismiss();
			break;
		// The later button and the close image share one branch, so dismissing with the close
		// image counts as "later".
		case R.id.btn_later:
		case R.id.closeView:
			listener.onLaterClick();
			this.dismiss();
			break;

		default:
			break;
		}
	}

}
