/*
 * Holds the settings a city-list screen reads: which top layout to show, title and search hint,
 * the texts of left, right and middle tabs, the selected tab, and flags for GPS tip, service,
 * business type, departure and ticket page. The setters for top layout, title, hint, left and
 * right text, tab, GPS tip and service return this so they can be chained. The setters for middle
 * text, middle tab, business type, depart and ticket page return void and end a chain. Being
 * Serializable, the whole object can be written and read with Java serialization.
 */
package ctrip.android.train.train6.model;

import java.io.Serializable;

public class CityListEntity implements Serializable {

    /**
     * Values meant for topLayoutType; they are distinct, and setmTopLayoutType stores any int
     * without checking it against them.
     */
    public static final int TOP_LAYOUT_SEARCH = 4097;
    public static final int TOP_LAYOUT_SWITCH = 4098;
    public static final int TOP_LAYOUT_ALL = 4099;

    /**
     * Values meant for tabType; setmTabType stores any int, so an unlisted value is kept as is.
     */
    public static final int TAB_SELECT_LEFT = 8193;
    public static final int TAB_SELECT_RIGHT = 8194;
    public static final int TAB_SELECT_NONE = 8195;
    public static final int TAB_SELECT_MIDDLE = 8196;

	/**
	 * Changing this breaks reading instances that were serialized earlier.
	 */
	private static final long serialVersionUID = 5952439741595150915L;
	/**
	 * Starts with the full top layout.
	 */
	private int topLayoutType = TOP_LAYOUT_ALL;
	/**
	 * The text fields start as empty strings rather than null, though a setter can still store
	 * null.
	 */
	private String title = "";
	private String searchHint = "";
	private String leftText = "";
	private String rightText = "";
    private String middleText = "";
	/**
	 * No tab counts as selected until setmTabType is called.
	 */
	private int tabType = TAB_SELECT_NONE;
	private boolean showGpsTipText = false;
	/**
	 * hasService, businessType, isDepart and isTicketPage have no initializer, so they start as
	 * false or 0.
	 */
	private boolean hasService;
	private boolean showMiddleTab = false;
	
	private int businessType;
	  private boolean isDepart;
	  private boolean isTicketPage;

	public int getmTopLayoutType() {
		return topLayoutType;
	}

	public CityListEntity setmTopLayoutType(int topLayoutType) {
		this.topLayoutType = topLayoutType;
		return this;
	}

	public String getmTitle() {
		return title;
	}

	public CityListEntity setmTitle(String title) {
		this.title = title;
		return this;
	}

	public String getmSearchHint() {
		return searchHint;
	}

	public CityListEntity setmSearchHint(String searchHint) {
		this.searchHint = searchHint;
		return this;
	}

	public String getmLeftText() {
		return leftText;
	}

	public CityListEntity setmLeftText(String leftText) {
		this.leftText = leftText;
		return this;
	}

	public String getmRightText() {
		return rightText;
	}

	public CityListEntity setmRightText(String rightText) {
		this.rightText = rightText;
		return this;
	}

	public int getmTabType() {
		return tabType;
	}

	public CityListEntity setmTabType(int tabType) {
		this.tabType = tabType;
		return this;
	}
	
	public boolean ismShowGpsTipText() {
		return showGpsTipText;
	}

	public CityListEntity setmShowGpsTipText(boolean showGpsTipText) {
		this.showGpsTipText = showGpsTipText;
		return this;
	}

	public boolean ismHasService() {
		return hasService;
	}

	public CityListEntity setmHasService(boolean hasService) {
		this.hasService = hasService;
		return this;
	}

    /**
     * Returns void, unlike the earlier setters, so it cannot sit inside a chain of setm calls.
     */
    public void setmMiddleText(String middleText) {
        this.middleText = middleText;
    }

    public String getmMiddleText() {
        return middleText;
    }

    public void setmShowMiddleTab(boolean showMiddleTab) {
        this.showMiddleTab = showMiddleTab;
    }

    public boolean ismShowMiddleTab() {
        return showMiddleTab;
    }
    

    public void setmBusinessType(int businessType) {
      this.businessType = businessType;
    }

    public int getmBusinessType() {
      return this.businessType;
    }

    /**
     * Stored under isDepart and read back through ismIsDepart.
     */
    public void setmIsDepart(boolean isDepart) {
      this.isDepart = isDepart;
    }

    public boolean ismIsDepart() {
      return this.isDepart;
    }

    public boolean ismIsTicketPage() {
      return this.isTicketPage;
    }

    public void setmIsTicketPage(boolean isTicketPage) {
      this.isTicketPage = isTicketPage;
    }
}
