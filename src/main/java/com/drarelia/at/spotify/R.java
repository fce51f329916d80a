package com.drarelia.at.spotify;

/**
 * Wrapper class for a list of resources. It contains resources types which in turn contain the actual resources:
 *
 * <pre>
 * R
 *  string // contains strings
 *   - app_name // name of the application, non localized
 *  etc.
 * </pre>
 *
 * Resources specified in xml are automatically detected by the build process and are used to generate the class files. 
 */
public final class R {
	
	public static final class style {
		public static final int Theme_Transparent = 0x7f090000;
		/** Base application theme. */
		public static final int AppBaseTheme = 0x7f090001;
		/** Application theme. */
		public static final int AppTheme = 0x7f090002;
	}
	
	public static final class string {
		public static final int app_name = 0x7f080003;
		/** when pulling down from top, not enough for a refresh */
		public static final int pull_to_refresh_pull_label = 0x7f080000;
		/** when pulling down from top, enough to refresh upon releasing */
		public static final int pull_to_refresh_release_label = 0x7f080001;
		/** refreshing the data */
		public static final int pull_to_refresh_refreshing_label = 0x7f080002;
		public static final int action_settings = 0x7f080004;
		public static final int hello_world = 0x7f080005;
	}
	
	public static final class id {
		public static final int AlertScrollviewCB1 = 0x7f050006;
		public static final int header = 0x7f05000b;
		public static final int AlertScrollviewLinearLayout = 0x7f050003;
		public static final int ScrollView01 = 0x7f050002;
		public static final int inside = 0x7f050000;
		public static final int AlertScrollviewText2 = 0x7f050005;
		public static final int ptr_progress = 0x7f050009;
		public static final int splashLayout = 0x7f05001c;
		public static final int BTNAnUndAbmelden = 0x7f050018;
		public static final int progressBar1 = 0x7f050015;
		public static final int shadow1 = 0x7f05001a;
		public static final int shadow_left_menu = 0x7f050017;
		public static final int menueButtonUp = 0x7f050010;
		public static final int shadow2 = 0x7f05001b;
		public static final int appNameTextView = 0x7f05000e;
		public static final int mainframelayout = 0x7f050011;
		public static final int imageView1 = 0x7f05001d;
		public static final int BTNEnd = 0x7f050019;
		public static final int AlertScrollviewText1 = 0x7f050004;
		public static final int outside = 0x7f050001;
		public static final int menuoverlay = 0x7f050016;
		public static final int ptr_text = 0x7f050008;
		public static final int ptr_content = 0x7f050007;
		public static final int logo = 0x7f05000d;
		public static final int checkbox = 0x7f05000a;
		public static final int tableRow1 = 0x7f05000c;
		public static final int overlay = 0x7f050014;
		public static final int webview = 0x7f050013;
		public static final int menueButtonDown = 0x7f05000f;
		public static final int ptr_layout = 0x7f050012;
	}
	
	public static final class attr {
		/** the color of progress bar */
		public static final int ptrProgressBarColor = 0x7f010006;
		/** corner radius of progress bar */
		public static final int ptrProgressBarCornerRadius = 0x7f010007;
		/** the text when in release state */
		public static final int ptrReleaseText = 0x7f01000c;
		/** the width of tiles */
		public static final int tileSize = 0x7f010000;
		/** the height of progress bar */
		public static final int ptrProgressBarHeight = 0x7f010009;
		/** the text when refreshing */
		public static final int ptrRefreshingText = 0x7f01000b;
		/** the text when pulling */
		public static final int ptrPullText = 0x7f01000a;
		/** the fully class name of the {@link PullToRefreshViewDelegate} to use */
		public static final int ptrViewDelegateClass = 0x7f010001;
		/** progress bar style */
		public static final int ptrProgressBarStyle = 0x7f010008;
		/** header background */
		public static final int ptrHeaderBackground = 0x7f010003;
		/** the height of tile header */
		public static final int ptrHeaderHeight = 0x7f010004;
		/** header title style */
		public static final int ptrHeaderTitleTextAppearance = 0x7f010005;
		/** header style */
		public static final int ptrHeaderStyle = 0x7f010002;
	}
	
	public static final class drawable {
		public static final int ic_launcher = 0x7f02000b;
		public static final int speedtest = 0x7f020010;
		public static final int dialog_alert = 0x7f020008;
		public static final int color_shadow = 0x7f020007;
		public static final int btn_custom = 0x7f020002;
		public static final int arrow_close = 0x7f020000;
		public static final int logo3 = 0x7f02000d;
		public static final int dialog_question = 0x7f02000a;
		public static final int buttonback2 = 0x7f020005;
		public static final int spotifylogo1 = 0x7f020013;
		public static final int splashscreen_land = 0x7f020012;
		public static final int shadow_vertical = 0x7f02000f;
		public static final int buttonback2_pressed = 0x7f020006;
		public static final int shadow = 0x7f02000e;
		public static final int icon_neu = 0x7f02000c;
		public static final int dialog_info = 0x7f020009;
		public static final int buttonback1 = 0x7f020004;
		public static final int buttonback = 0x7f020003;
		public static final int arrow_open = 0x7f020001;
		public static final int splashscreen = 0x7f020011;
	}
	
	public static final class layout {
		public static final int default_header = 0x7f030002;
		public static final int main = 0x7f030004;
		public static final int alert_dialog_scrollview = 0x7f030000;
		public static final int dialog_checkbox = 0x7f030003;
		public static final int alert_dialog_scrollview_cb = 0x7f030001;
	}
	
	public static final class dimen {
		public static final int default_corner_radius = 0x7f070000;
	}
	
	public static final class color {
		/** default color of progress */
		public static final int default_progress_bar_color = 0x7f060007;
		public static final int verydarkgrey = 0x7f060004;
		public static final int black = 0x7f060005;
		public static final int darkgrey = 0x7f060003;
		public static final int transparent = 0x7f060000;
		public static final int rwhite = 0x7f060006;
		public static final int white = 0x7f060002;
		public static final int grey = 0x7f060001;
	}
	
	public static final class anim {
		public static final int translate = 0x7f040001;
		public static final int progressbar_anim = 0x7f040000;
	}
	
	public static final class styleable {
		public static final int[] PullToRefreshHeader = new int[]{
			0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 
			0x7f01000a, 0x7f01000b, 0x7f01000c
		};
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrHeaderBackground}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrHeaderBackground = 0;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrHeaderTitleTextAppearance}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrHeaderTitleTextAppearance = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrProgressBarColor}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrProgressBarColor = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrProgressBarHeight}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrProgressBarHeight = 6;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrPullText}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrPullText = 7;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrReleaseText}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrReleaseText = 9;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrHeaderHeight}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrHeaderHeight = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrProgressBarCornerRadius}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrProgressBarCornerRadius = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrProgressBarStyle}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrProgressBarStyle = 5;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrRefreshingText}
		 * attribute's value can be found in the {@link #PullToRefreshHeader} array.
		 */
		public static final int PullToRefreshHeader_ptrRefreshingText = 8;
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#ptrViewDelegateClass}
		 * attribute's value can be found in the {@link #PullToRefreshView} array.
		 */
		public static final int PullToRefreshView_ptrViewDelegateClass = 0;
		/**
		 * Attributes that user can set for PullToRefreshView
		 *
		 * @attr ptrViewDelegateClass the fully class name of the {@link PullToRefreshViewDelegate} to use
		 */
		public static final int[] PullToRefreshView = new int[]{
			0x7f010001
		};
		public static final int[] TileView = new int[]{
			0x7f010000
		};
		/**
		 * <p>This symbol is the offset where the {@link com.drarelia.at.spotify.R.attr#tileSize}
		 * attribute's value can be found in the {@link #TileView} array.
		 */
		public static final int TileView_tileSize = 0;
	}
}
