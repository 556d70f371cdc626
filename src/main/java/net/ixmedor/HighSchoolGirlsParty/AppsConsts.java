/*
 * Shared constants: the project name names the photo folder, BUNDLE_ID keys parameters sent to
 * C++, and banner and interstitial ad unit IDs.
 */
package net.ixmedor.HighSchoolGirlsParty;

public class AppsConsts {
	public static AppActivity contxt;
	public static final String PROJECT_NAME = "HighSchoolGirlsParty";
	/**
	 * Key under which sendInAppMsgToCpp stores its single string parameter.
	 */
	public static final String BUNDLE_ID = "bundleid";
	public static final String LOAD_ADMOB="loadADMob";
	public static final String LOAD_ADMOB_INTER="loadAdmobInter";
	public static final String AD_MOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String AD_MOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";
}
