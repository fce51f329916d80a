/*
 * Downloads the file at the first given URL into the app's private files directory under a fixed
 * name, then asks the system to open it with a PDF viewer. onPreExecute shows a progress dialog
 * with a cancel button on the UI thread. doInBackground copies the stream on a worker thread and
 * returns 0 for success or 1 for failure. onPostExecute turns that code into a viewer launch or a
 * toast, and all three share the mCanceled flag and mFileName.
 */
package com.drarelia.at.android.base;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownloadPDFTask extends AsyncTask<String, Void, Integer> 
{
	protected ProgressDialog 	mWorkingDialog = null;
	protected String 			mFileName = null; 
	protected String 			mError = null;
	protected Context			mContext = null;
	/**
	 * volatile so that the worker thread sees the flag as soon as the dialog's cancel button sets
	 * it on the UI thread.
	 */
	protected volatile boolean	mCanceled = false;
	
	public DownloadPDFTask(Context context)
	{
		mContext = context;		
	}
	
	@Override
	protected Integer doInBackground(String... urls) 
	{
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			byte[] data = new byte[4096];
			
			mFileName = "3kundenzonen.pdf";
			
			is = UrlUtils.getStreamFromUrlWithHTTPClient(urls[0]);
			BufferedInputStream bis = new BufferedInputStream(is); 
			// world readable so that an external PDF viewer can open the file
			fos = mContext.openFileOutput(mFileName, Context.MODE_WORLD_READABLE);

			int count;  
			// read returns -1 at end of stream and ends the loop. A cancel is noticed after a
			// chunk of up to 4096 bytes is read but before it is written, so the file stays
			// partial and the method still returns 0.
			while ((count = bis.read(data)) > 0) 
			{	
				if(mCanceled == true){
					break;
				}
				
				fos.write(data, 0, count);          	
			}
			is.close();
			fos.close();
			
			return 0;
			
        } catch (Exception e){
        	HLog.e(Statics.TAG, e.getMessage());
        	mError = e.getMessage();
        	return 1;
        } finally {
        	try {
        		if (is != null) is.close();
        		if (fos != null) fos.close();
        	} catch (Exception e) {}
        }
	}
	
	@Override 
    protected void onPreExecute() 
	{
		mCanceled = false;
		
		mWorkingDialog = new ProgressDialog(mContext);
		mWorkingDialog.setTitle("");
		mWorkingDialog.setMessage(BaseUtils.getMessageText(Statics.MSG_KEY_PDF_DOWNLOADING_TEXT));
		mWorkingDialog.setButton(BaseUtils.getMessageText(Statics.MSG_KEY_BTN_ABBRECHEN_TEXT), new DialogInterface.OnClickListener() {			
			 public void onClick(DialogInterface dialog, int which) {
				 mWorkingDialog.dismiss();
				 mWorkingDialog = null;
				 mCanceled = true;
		       return;
		   }});
						
		mWorkingDialog.show();			 
	}
	
	@Override 
    protected void onPostExecute(Integer result) {
		try {
			// The cancel button has already dismissed and nulled the dialog, so it is dismissed
			// here only when the task ran without a cancel.
			if(mWorkingDialog != null){
				mWorkingDialog.dismiss();
				mWorkingDialog = null;
			}
			
			switch(result){
	        	case 0:
	        		Uri uri = Uri.fromFile(mContext.getFileStreamPath(mFileName));
	        		
	        		try {
	        			// A cancelled download also arrives at case 0, and it is not opened.
	        			if(mCanceled == false){
	        				Intent intentUrl = new Intent(Intent.ACTION_VIEW); 
	        				intentUrl.setDataAndType(uri, "application/pdf");
	        				intentUrl.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);         	    
	        				mContext.startActivity(intentUrl);
	        			}
	        		} catch (ActivityNotFoundException e) {			
						Toast.makeText(mContext, BaseUtils.getMessageText(Statics.MSG_KEY_PDF_KEIN_VIEWER_INSTALLIERT), Toast.LENGTH_LONG).show();
					}
					break;
	        	case 1:
	        		Toast.makeText(mContext, "PDF konnte nicht gespeichert werden.", Toast.LENGTH_LONG).show();
	        		break;	        	        		
	    	}
		} catch(Exception e){}
  	
    }
}
