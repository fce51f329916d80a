package com.drarelia.at.android.base;

import android.content.Context;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;

/**
 * Helpers for files in the app's internal files directory. Names are plain file names without a
 * path.
 */
public class FileUtils 
{	
	/**
	 * Returns 0 when the file does not exist, because File.length() does. The path is built in the
	 * same directory openFileOutput uses.
	 */
	public static long fileSize(Context ctx, String fName){
		HLog.d(Statics.TAG, "file path=" + ctx.getFilesDir() +"/"+ fName);
	    File file = new File(ctx.getFilesDir() +"/"+ fName); 
	    HLog.d(Statics.TAG, "file length=" + file.length() / 1024 + " KB");
	    return (file.length());
	}	
    
    /**
     * Writes string to an file in phone internal memory.
     * 
     * @param ctx: Calling activity context.
     * @param fName: File name without path.
     * @param content: content of the file to be written.
     */
    public static void writeFile(Context ctx, String fName, String content)
    {	
    	FileOutputStream fOut = null;
	    OutputStreamWriter osw = null;
	    
		try {			
		    // MODE_PRIVATE replaces any existing content.
		    fOut = ctx.openFileOutput(fName, Context.MODE_PRIVATE);
		    osw = new OutputStreamWriter(fOut); 
		    osw.write(content);
		    osw.flush();
		} catch (Exception e) { 
			e.printStackTrace(); 
		} finally {
			try {
				osw.close();
				fOut.close();
			} catch (Exception e) {
				e.printStackTrace();				
			}
		}
    }
    
    /**
     * Writes byte array to an file in phone internal memory.
     * 
     * @param ctx: Calling activity context.
     * @param fName: File name without path.
     * @param content: content of the file to be written.
     * @return true when the file was written.
     */
    public static boolean writeFile(Context ctx, String fName, byte[] content)
    {	
    	FileOutputStream fOut = null;
    	boolean written = false;
	    
		try {			
		    fOut = ctx.openFileOutput(fName, Context.MODE_PRIVATE);
		    fOut.write(content);
		    fOut.flush();
		    written = true;
		} catch (Exception e) { 
			e.printStackTrace(); 
		} finally {
			try {
				fOut.close();
			} catch (Exception e) {
				e.printStackTrace();				
				// A failed close also reports false, since the data may not have reached the file.
				written = false;
			}
		}
		return written;
    }
    
    /**
     * Appends string to an file in phone internal memory. If the file not exist
     * it will be created.
     * 
     * @param ctx: Calling activity context.
     * @param fName: File name without path.
     * @param content: content of the file which must be appended.
     */
    public static void appendFile(Context ctx, String fName, String content)
    {
    	FileOutputStream fOut = null;
	    OutputStreamWriter osw = null;
	    
		try {			
		    // MODE_APPEND creates the file if it is missing and writes at its end.
		    fOut = ctx.openFileOutput(fName, Context.MODE_APPEND);
		    osw = new OutputStreamWriter(fOut); 
		    osw.append(content);
		    osw.flush();
		} catch (Exception e) { 
			e.printStackTrace(); 
		} finally {
			try {
				osw.close();
				fOut.close();
			} catch (Exception e) {
				e.printStackTrace();				
			}
		}
    }
    
    /**
     * Reads the file and returned it as string.
     * 
     * @param ctx: Calling activity context
     * @param fName: File name without path.
     */
    public static String readFile(Context ctx, String fName)
    {
    	FileInputStream fIn = null;
        
    	try {
    		fIn = ctx.openFileInput(fName);
           return StreamUtils.convertInputStreamToString(fIn); 
        } catch (Exception e) {
           e.printStackTrace();
           // Any failure returns "", so a missing file and an empty file look the same to callers.
           return "";
        } finally {
			try {
				fIn.close();				
			} catch (Exception e) {
				e.printStackTrace();				
			}
	    }
    }   
    
    /**
     * Deletes the file.
     * 
     * @param ctx: Calling activity context.
     * @param fName: File name without path.
     */
    public static void deleteFile(Context ctx, String fName)
    {
    	try {
	    	// Context.deleteFile returns false for a missing file; that result is not passed on.
	    	ctx.deleteFile(fName);
	        
		} catch (Exception e) {
	           e.printStackTrace();
	    }
    }
    
    /**
     * Returns the serialized bytes only when they were also written to fName. It returns null if
     * serialization fails, including a non-Serializable object (NotSerializableException is an
     * IOException), or if the write fails.
     */
    public static byte[] serializeObject(Context ctx, String fName, Object object) 
    {  
    	byte[] ret = null;
    	
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();    
    	ObjectOutput out = null;
    	try {
    	  out = new ObjectOutputStream(bos);   
    	  out.writeObject(object);
    	  // Closing before toByteArray flushes the ObjectOutputStream's buffered bytes into bos.
    	  out.close();    	
    	  byte[] buf = bos.toByteArray();

    	  if (FileUtils.writeFile(ctx, fName, buf)) {
    		  ret = buf;
    	  }
    	} catch (IOException ioe) {
    	  HLog.e("serializeObject", "error", ioe);
    	}

    	return ret;
    }

    /**
     * Returns null when the file is missing or unreadable or its class is unknown; callers cast
     * the result.
     */
    public static Object deserializeObject(Context ctx, String fName) 
    {
		Object ret = null;
		FileInputStream fIn = null;
		
		try {
			fIn = ctx.openFileInput(fName);
			ObjectInputStream in = new ObjectInputStream(fIn);
			ret = in.readObject();
			in.close();
		} catch (ClassNotFoundException cnfe) {
		  HLog.e("deserializeObject", "class not found error", cnfe);
		} catch (IOException ioe) {
		  HLog.e("deserializeObject", "io error", ioe);
		} finally {
			try {
				if (fIn != null) fIn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return ret;
    }
}
