package com.drarelia.at.android.base;

/**
 * Holds the parsed start-up call response; StartUpCall_AsyncTask fills it through the Jackson
 * mapper, so field and accessor names set which JSON keys match.
 */
public class HybridStartUpCallResponseObject{
	
	/**
	 * Defaults apply to any key missing from the response: empty strings, zero timeouts and the
	 * "H3G" customer type.
	 */
	private String ulr = "";
	private int webViewTimeoutMS = 0;
	private int splashScreenTimeoutSec = 0;
	private String customerType = "H3G";
	private boolean recommendedUpdate = false;
	private boolean forcedUpdate = false;
	/**
	 * The spelling "Verson" is part of the accessor names, and so of the JSON key the mapper
	 * expects.
	 */
	private String actMessagesVerson = "";
	private String actLinksVersion = "";
	
	/**
	 * Not read from the response here; it is set only through its setter.
	 */
	private Dialog userMessageDialog = null;
	

	
	/**
	 * @return the actLinksVersion
	 */
	public String getActLinksVersion() {
		return actLinksVersion;
	}
	/**
	 * @param actLinksVersion the actLinksVersion to set
	 */
	public void setActLinksVersion(String actLinksVersion) {
		this.actLinksVersion = actLinksVersion;
	}
	/**
	 * @return the actMessagesVerson
	 */
	public String getActMessagesVerson() {
		return actMessagesVerson;
	}
	/**
	 * @param actMessagesVerson the actMessagesVerson to set
	 */
	public void setActMessagesVerson(String actMessagesVerson) {
		this.actMessagesVerson = actMessagesVerson;
	}
	/**
	 * @return the customerType
	 */
	public String getCustomerType() {
		return customerType;
	}
	/**
	 * @param customerType the customerType to set
	 */
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	/**
	 * @return the forcedUpdate
	 */
	public boolean isForcedUpdate() {
		return forcedUpdate;
	}
	/**
	 * @param forcedUpdate the forcedUpdate to set
	 */
	public void setForcedUpdate(boolean forcedUpdate) {
		this.forcedUpdate = forcedUpdate;
	}
	/**
	 * @return the recommendedUpdate
	 */
	public boolean isRecommendedUpdate() {
		return recommendedUpdate;
	}
	/**
	 * @param recommendedUpdate the recommendedUpdate to set
	 */
	public void setRecommendedUpdate(boolean recommendedUpdate) {
		this.recommendedUpdate = recommendedUpdate;
	}
	/**
	 * @return the splashScreenTimeoutSec
	 */
	public int getSplashScreenTimeoutSec() {
		return splashScreenTimeoutSec;
	}
	/**
	 * @param splashScreenTimeoutSec the splashScreenTimeoutSec to set
	 */
	public void setSplashScreenTimeoutSec(int splashScreenTimeoutSec) {
		this.splashScreenTimeoutSec = splashScreenTimeoutSec;
	}
	/**
	 * @return the ulr
	 */
	public String getUlr() {
		return ulr;
	}
	/**
	 * @param ulr the ulr to set
	 */
	public void setUlr(String ulr) {
		this.ulr = ulr;
	}
	/**
	 * @return the webViewTimeoutMS
	 */
	public int getWebViewTimeoutMS() {
		return webViewTimeoutMS;
	}
	/**
	 * @param webViewTimeoutMS the webViewTimeoutMS to set
	 */
	public void setWebViewTimeoutMS(int webViewTimeoutMS) {
		this.webViewTimeoutMS = webViewTimeoutMS;
	}
	

	/**
	 * @return the userMessageDialog
	 */
	public Dialog getUserMessageDialog() {
		return userMessageDialog;
	}
	/**
	 * @param userMessageDialog the userMessageDialog to set
	 */
	public void setUserMessageDialog(Dialog userMessageDialog) {
		this.userMessageDialog = userMessageDialog;
	}
	@Override
	public String toString() {
		// Prints every field, including the dialog, which is useful when logging a parsed
		// response.
		return "HybridStartUpCallResponseObject ( "
				+ super.toString() + "    ulr = " + this.ulr
				+ "    webViewTimeoutMS = " + this.webViewTimeoutMS
				+ "    splashScreenTimeoutSec = " + this.splashScreenTimeoutSec
				+ "    customerType = " + this.customerType
				+ "    recommendedUpdate = " + this.recommendedUpdate
				+ "    forcedUpdate = " + this.forcedUpdate
				+ "    actMessagesVerson = " + this.actMessagesVerson
				+ "    actLinksVersion = " + this.actLinksVersion
				+ "    userMessageDialog = " + this.userMessageDialog
				+ "     )";
	}

}
