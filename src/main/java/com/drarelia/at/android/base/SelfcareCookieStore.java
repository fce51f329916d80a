/*
 * Extends the Apache in-memory cookie store so that it survives restarts through a private app
 * file. `init` reads one cookie per line and adds it to the store. `persist` rewrites the file
 * from the current contents. Each line holds name, value, comment, domain, path and expiry,
 * separated by `|`, with the literal text `null` marking an absent field. Both methods are
 * synchronized on the store, so a load and a save never interleave.
 */
package com.drarelia.at.android.base;

import android.annotation.SuppressLint;
import android.content.Context;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Cookie store for http connections.
 * 
 * 
 */
@SuppressLint("SimpleDateFormat")
public class SelfcareCookieStore extends BasicCookieStore {
	
	
	  /**
	   * Load cookies from file
	   * 
	   * @param aContext
	   */
	  public synchronized void init(Context aContext) {
		  
		  HLog.d(Statics.TAG, "Init Cookie Store");
		  
	    try {
	      // On first run the file does not exist; the exception is swallowed below and the store
	      // simply starts empty.
	      FileInputStream fistream = aContext.openFileInput(Statics.COOKIE_FILENAME);
	      // Get the object of DataInputStream
	
	      DataInputStream in = new DataInputStream(fistream);
	
	      
	      BufferedReader br = new BufferedReader(new InputStreamReader(in));
	      String strLine;
	      //Read File Line By Line
	      while ((strLine = br.readLine()) != null) {
	        // Splitting on every `|` assumes no stored field contains that character, because
	        // field positions are fixed.
	        String[] temp = strLine.split("\\|");
	        HLog.d(Statics.TAG, "temp.size = " + temp.length);	  
	        // Lines with fewer than six fields are skipped silently rather than half-loaded.
	        if (temp.length >= 6) {
	          BasicClientCookie cookie = new BasicClientCookie(temp[0], temp[1]);
	          if (!temp[2].equals("null")) {
	            cookie.setComment(temp[2]);
	          }
	          if (!temp[3].equals("null")) {
	            cookie.setDomain(temp[3]);
	          }
	          if (!temp[4].equals("null")) {
	            cookie.setPath(temp[4]);
	          }
	          if (!temp[5].equals("null")) {
	            // The same `Statics.DFORMAT` pattern is used when writing, so dates written by
	            // `persist` parse back here.
	            SimpleDateFormat df = new SimpleDateFormat(Statics.DFORMAT);
	            try {
	              cookie.setExpiryDate(df.parse(temp[5]));
	            } catch (ParseException e) {
	              // An unparseable expiry is logged, and the cookie is still added without an
	              // expiry date.
	              HLog.e(Statics.TAG, "Error during parse cookie", e);
	            }
	          }
	          addCookie(cookie);
	        }
	      }
	      // Closing the data stream closes the wrapped file stream as well.
	      in.close();
	    } catch (Exception e) {
	      // do nothing by normal catch during init
	    }
	  }
	
	
	  /**
	   * Persist the actual loaded cookies
	   * 
	   * @param aContext
	   */
	  public synchronized void persist(Context aContext) {
	    List<Cookie> listCookies = getCookies();
	    HLog.d(Statics.TAG, "Persist Cookie Store");
	    // With no cookies the old file is left untouched, so previously saved cookies would load
	    // again on the next `init`.
	    if (listCookies.size() > 0) {
	      BufferedOutputStream bufstr = null;
	      try {
	        // Deleting first makes the following append-mode open start from an empty file, so
	        // each call fully replaces the saved set.
	        aContext.deleteFile(Statics.COOKIE_FILENAME);

	        FileOutputStream foutstr = aContext.openFileOutput(Statics.COOKIE_FILENAME, Context.MODE_APPEND);
	        bufstr = new BufferedOutputStream(foutstr);
	        for (Cookie c : listCookies) {
	          // Session cookies, which have no expiry, are not written, so only cookies meant to
	          // outlive the process are restored.
	          if (c.isPersistent()) {
	            StringBuilder strBuild = new StringBuilder();
	            // write cookie name
	            strBuild.append(c.getName() + "|");
	            // write value
	            strBuild.append(c.getValue() + "|");
	            // write comment
	            if (c.getComment() != null) {
	              strBuild.append(c.getComment() + "|");
	            } else {
	              strBuild.append("null|");
	            }
	  
	            // write domain
	            if (c.getDomain() != null) {
	              strBuild.append(c.getDomain() + "|");
	            } else {
	              strBuild.append("null|");
	            }
	            
	            // write path
	            if (c.getPath() != null) {
	              strBuild.append(c.getPath() + "|");
	            } else {
	              strBuild.append("null|");
	            }
	            // write expiry date
	            if (c.getExpiryDate() != null) {
	              SimpleDateFormat df = new SimpleDateFormat(Statics.DFORMAT);
	              strBuild.append(df.format(c.getExpiryDate()));
	            } else {
	              strBuild.append("null");
	            }
	            bufstr.write(strBuild.toString().getBytes());
	            bufstr.write("\n".getBytes());
	          }
	        }
	      } catch (Exception e) {
	        HLog.e(Statics.TAG, "Error while persisting cookie store", e);
	      } finally {
	        if (bufstr != null) {
	          try {
	            // Flushing in `finally` writes whatever lines were built before any error.
	            bufstr.flush();
	            bufstr.close();
	          } catch (Exception ex) {
	            HLog.e(Statics.TAG, "Error while close file", ex);
	          }
	        }
	      }
	    }
	  }
	
}
