/*
 * Builds informational alert dialogs with a fixed info icon, in three forms. The first two forms
 * report the positive-button press to a caller's `Handler`. The third shows the message in a
 * scrollable layout and reports nothing. Callers still create and show the dialog from the
 * returned builder.
 */
package com.drarelia.at.android.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarelia.at.hybridtemplateapplication.R;

public class InfoDialog extends AlertDialog.Builder {
	
	/**
	 * Message code sent by the first constructor's OK button.
	 */
	public static final int OK = 1000;
	
	
	private Handler mHandler = null;
	
	
	public InfoDialog(final Context context, String titletext, String message,Handler aHandler) {
		super(context);
		this.mHandler = aHandler;
		// With a null handler this constructor configures nothing, leaving a builder with no
		// title, message or button.
		if(this.mHandler != null){

			// Not cancelable, so the user can only leave through OK, and the handler always
			// receives `OK` when the dialog closes.
			this.setCancelable(false);
			this.setTitle(titletext);
			this.setMessage(message);
			this.setIcon(R.drawable.dialog_info);
			this.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					mHandler.sendEmptyMessage(InfoDialog.OK);

				}
			});
			
		}
	}
	
	
	public InfoDialog(final Context context, String titletext, String message,Handler aHandler, String okButtonText, int msgID) {
		super(context);
		this.mHandler = aHandler;
		// Copied into a final local so the anonymous listener can send whatever code the caller
		// chose.
		final int finMsgId = msgID;
		
		this.setTitle(titletext);
		this.setMessage(message);
		this.setIcon(R.drawable.dialog_info);
		this.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mHandler.sendEmptyMessage(finMsgId);

			}
		});
		
	}
	
	
	
	public InfoDialog(final Context context, String titletext, String message,String okButtonText) {
		super(context);
		
		this.setTitle(titletext);
		this.setIcon(R.drawable.dialog_info);
		
		LayoutInflater factory = LayoutInflater.from(context);
		// A scroll view holds the message, so long texts stay readable; the text is set only if
		// the layout contains the expected `TextView`.
		View adscv = factory.inflate(R.layout.alert_dialog_scrollview, null);
		
		TextView aTextView1 = (TextView) adscv.findViewById(R.id.AlertScrollviewText1);
		if(aTextView1!=null){
			aTextView1.setText(message);
		}
		this.setView(adscv);		
		
		// The empty listener relies on the platform's default dismissal when a dialog button is
		// pressed.
		this.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		
	}
	
	

}
