/*
 * Builds an AlertDialog from a Dialog description and turns each button click into a Message
 * posted to the given Handler. The constructor picks a checkbox or a plain message layout, sets
 * the icon and maps up to three buttons to slots. Each button's listener calls
 * sendHandlerActionType. That method sends a "do not show again" message if the checkbox is
 * ticked, otherwise a message chosen by the button's action name. It falls back to closing the
 * dialog.
 */
package com.drarelia.at.android.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.drarelia.at.hybridtemplateapplication.R;
import com.drarelia.at.hybridtemplateapplication.statics.Statics;

public class DynamicDialog extends AlertDialog.Builder 
{
	/**
	 * Message.what codes that sendHandlerActionType posts to the handler, one for each kind of
	 * button action.
	 */
	public static final int DYNAMIC_DIALOG_ACTION_CLOSE_APPLICATON 			= 18001;
	public static final int DYNAMIC_DIALOG_ACTION_OPEN_MARKET				= 18002;
	public static final int DYNAMIC_DIALOG_ACTION_CLOSE_DIALOG 				= 18003;
	public static final int DYNAMIC_DIALOG_ACTION_OPEN_URL_INTERNAL			= 18004;
	public static final int DYNAMIC_DIALOG_ACTION_OPEN_URL_EXTERNAL			= 18005;
	public static final int DYNAMIC_DIALOG_ACTION_DO_NOT_SHOW_MESSAGE_AGAIN	= 18006;
	public static final int DYNAMIC_DIALOG_ACTION_NEXT_DIALOG				= 18007;
	public static final int YES_NO_DIALOG									= 100;
	public static final int NO 												= 5021;
	
	private Handler mHandler = null;
		 
	public DynamicDialog(Context ctx, Handler hndlr, final Dialog tmpNDialog)
    {
		super(ctx);	
		
		//store alert dialog handler
		this.mHandler = hndlr;
		
		// With a null handler nothing is configured, so the builder yields a dialog with no text
		// and no buttons. This also keeps sendHandlerActionType from ever getting a null handler.
		if(mHandler != null)
		{
			CheckBox tmpCB = null;
			if(tmpNDialog.getCheckbox() != null){
				//initialize a checkbox type AlertBuilder
				LayoutInflater factory = LayoutInflater.from(ctx);
		    	// The checkbox variant shows the content as the message with the inflated checkbox
		    	// view below it. It sets no title and keeps the builder's default cancelability.
		    	final View textEntryView = factory.inflate(R.layout.dialog_checkbox, null);
		    	tmpCB = (CheckBox) textEntryView.findViewById(R.id.checkbox);
	    		tmpCB.setText(tmpNDialog.getCheckbox().getText());
	    			      
		        setMessage(tmpNDialog.getContent());
		        setView(textEntryView);
			}else{
				//initialize a simple MessageBox
				this.setCancelable(false);
				this.setTitle(tmpNDialog.getTitle());
				this.setMessage(tmpNDialog.getContent());	
			}
			
			//set the icon
			if(tmpNDialog.getIcon_type() == Dialog.ENUM_icon_types.ALERT){
				this.setIcon(R.drawable.dialog_alert);
			}
			if(tmpNDialog.getIcon_type() == Dialog.ENUM_icon_types.INFO){
				this.setIcon(R.drawable.dialog_info);
			}
			if(tmpNDialog.getIcon_type() == Dialog.ENUM_icon_types.QUESTION){
				this.setIcon(R.drawable.dialog_question);
			}
					         
			//adding the buttons
			for(int i = 0; i < tmpNDialog.getButton_area().size(); i++)
			{
				final Dialog.Button tmpButton = tmpNDialog.getButton_area().get(i);
				// tmpCB is reassigned above, so the anonymous listeners need this final copy to
				// capture it. It is null when the dialog has no checkbox.
				final CheckBox tmpFCB = tmpCB;
				
				if(tmpButton != null)
				{
				    // The position picks the button slot: index 0 is positive, 1 is neutral and 2
				    // is negative. With four buttons the fourth is skipped, and a null entry
				    // leaves its slot empty.
				    if(i==0){	
				    	setPositiveButton(tmpButton.getText(), new DialogInterface.OnClickListener() { 
								public void onClick(DialogInterface dialog, int which) { 
									sendHandlerActionType(mHandler, tmpButton.getAction().getActionTypeText(), tmpButton, tmpNDialog, tmpFCB);
								} 					 
				    	});
				    }			  	      
				    if(i==1){			  	    	  
				    	setNeutralButton(tmpButton.getText(), new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int which) { 				            	  
								sendHandlerActionType(mHandler, tmpButton.getAction().getActionTypeText(), tmpButton, tmpNDialog, tmpFCB);
							} 					 
				    	});
				    }	    
		
				    if(i==2){			  	    	  
				    	setNegativeButton(tmpButton.getText(), new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int which) { 										            	
								sendHandlerActionType(mHandler, tmpButton.getAction().getActionTypeText(), tmpButton, tmpNDialog, tmpFCB);
							} 					 
				    	});
				    }		  
				}
			}	
		}
    }
	
	private void sendHandlerActionType(Handler tHandler, String action, Dialog.Button tmpButton, Dialog tmpDialog, CheckBox tmpFCB)
	{
		try {
        // A ticked checkbox wins over the button's own action. For example, pressing a button
        // whose action is CLOSE_DIALOG with the box ticked sends 18006 with the dialog content,
        // not 18003.
        if(tmpFCB != null){
        	if(tmpFCB.isChecked() == true){
        		Message tmpMsg = new Message();
        		Bundle tmpBundle = new Bundle();
        		tmpBundle.putString(Statics.HANDLER_DO_NOT_SHOW_MSG_AGAIN_TEXT, tmpDialog.getContent());
        		tmpMsg.setData(tmpBundle);
        		tmpMsg.what = DynamicDialog.DYNAMIC_DIALOG_ACTION_DO_NOT_SHOW_MESSAGE_AGAIN;
        		tHandler.sendMessage(tmpMsg);	
        		return;
        	}
        }
        
		// Action names are compared with the enum constant names ignoring case, and the first
		// match sends its message and returns.
		if(action.equalsIgnoreCase(Dialog.ENUM_action_types.CLOSE_APPLICATION.name())){
			tHandler.sendEmptyMessage(DynamicDialog.DYNAMIC_DIALOG_ACTION_CLOSE_APPLICATON);
			return;
		}
			
		if(action.equalsIgnoreCase(Dialog.ENUM_action_types.CLOSE_DIALOG.name())){
			tHandler.sendEmptyMessage(DynamicDialog.DYNAMIC_DIALOG_ACTION_CLOSE_DIALOG);
			return;
		}
						
		if(action.equalsIgnoreCase(Dialog.ENUM_action_types.DO_NOT_SHOW_MESSAGE_AGAIN.name())){
			Message tmpMsg = new Message();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putString(Statics.HANDLER_DO_NOT_SHOW_MSG_AGAIN_TEXT, tmpDialog.getContent());
			tmpMsg.setData(tmpBundle);
			tmpMsg.what = DynamicDialog.DYNAMIC_DIALOG_ACTION_DO_NOT_SHOW_MESSAGE_AGAIN;
			tHandler.sendMessage(tmpMsg);
			return;
		}
																				
		if(action.equalsIgnoreCase(Dialog.ENUM_action_types.NEXT_DIALOG.name())){						  	    	  	
			// If the button's action is not this subclass, the ClassCastException is swallowed by
			// the catch below and the close-dialog message is sent instead.
			Dialog.DialogButtonAction_Next_dialog tmpNDAction = (Dialog.DialogButtonAction_Next_dialog) tmpButton.getAction();
			Message tmpMsg = new Message();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putSerializable(Statics.HANDLER_DIALOG, tmpNDAction.getDialog());
			tmpMsg.setData(tmpBundle);
			tmpMsg.what = DynamicDialog.DYNAMIC_DIALOG_ACTION_NEXT_DIALOG;
			tHandler.sendMessage(tmpMsg);
			return;
		}	  
		
		if(action.equalsIgnoreCase(Dialog.ENUM_action_types.OPEN_MARKET.name())){						  	    	  	
			Message tmpMsg = new Message();
			Bundle tmpBundle = new Bundle();
			// For the market and URL actions, the button's value is passed on under a bundle key
			// specific to each action type.
			tmpBundle.putSerializable(Statics.HANDLER_OPEN_MARKET, tmpButton.getAction().getValue());
			tmpMsg.setData(tmpBundle);
			tmpMsg.what = DynamicDialog.DYNAMIC_DIALOG_ACTION_OPEN_MARKET;
			tHandler.sendMessage(tmpMsg);
			return;
		}	
		
		if(action.equalsIgnoreCase(Dialog.ENUM_action_types.OPEN_URL_EXTERNAL.name())){						  	    	  	
			Message tmpMsg = new Message();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putSerializable(Statics.HANDLER_OPEN_URL_EXTERNAL, tmpButton.getAction().getValue());
			tmpMsg.setData(tmpBundle);
			tmpMsg.what = DynamicDialog.DYNAMIC_DIALOG_ACTION_OPEN_URL_EXTERNAL;
			tHandler.sendMessage(tmpMsg);
			return;
		}	
		
		if(action.equalsIgnoreCase(Dialog.ENUM_action_types.OPEN_URL_INTERNAL.name())){						  	    	  	
			Message tmpMsg = new Message();
			Bundle tmpBundle = new Bundle();
			tmpBundle.putSerializable(Statics.HANDLER_OPEN_URL_INTERNAL, tmpButton.getAction().getValue());
			tmpMsg.setData(tmpBundle);
			tmpMsg.what = DynamicDialog.DYNAMIC_DIALOG_ACTION_OPEN_URL_INTERNAL;
			tHandler.sendMessage(tmpMsg);
			return;
		}	
		
		} catch(Exception e){}
		
		// Reached when no action name matched or an exception was swallowed, for example a null
		// action type text. This way every click that gets here posts some message.
		tHandler.sendEmptyMessage(DynamicDialog.DYNAMIC_DIALOG_ACTION_CLOSE_DIALOG);
	}
	
	
}
