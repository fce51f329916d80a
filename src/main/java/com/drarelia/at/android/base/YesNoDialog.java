/*
 * Builds a non-cancellable yes/no alert whose buttons report back through a Handler: yes sends an
 * empty message with yesButtonMsgId, no sends one with noButtonMsgId. The receiver's switch on the
 * message code decides what happens next.
 */
package com.drarelia.at.android.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.drarelia.at.hybridtemplateapplication.R;

public class YesNoDialog extends AlertDialog.Builder{

	private Handler mHandler = null; 
	
    public YesNoDialog(Context context, String titletext, String message,final Handler handler, String textYesButton, String textNoButton, final int yesButtonMsgId, final int noButtonMsgId){
    	super(context);
    	mHandler = handler;
    	// With a null handler no title, message, icon or buttons are set, so the builder stays
    	// bare.
    	if (mHandler != null){
	   	    setCancelable(false);
	   	    setTitle(titletext);
	    	setMessage(message);
	    	setIcon(R.drawable.dialog_question);
	    		    
	    	setPositiveButton(textYesButton, new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
	    			mHandler.sendEmptyMessage(yesButtonMsgId);
	    		}
	    	});
	    	setNegativeButton(textNoButton, new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
	    			mHandler.sendEmptyMessage(noButtonMsgId);
	    		}
	    	});
    	}
     }
    
   public void setTitle(String title){
	   super.setTitle(title);
   }
   
}
