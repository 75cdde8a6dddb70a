/*
 * Describes one page by id, title and a visible flag.
 */
package belmenex.com.dataservice.models;

public class PageData {

	private int pageId;
	private String pageTitle;
	private boolean visible;

	/**
	 * This is the only constructor, so every PageData starts with all three values supplied; the
	 * setters can change them afterwards.
	 */
	public PageData(int id, String title, boolean visible) {
		this.pageId = id;
		this.pageTitle = title;
		this.visible = visible;
	}

	public int getPageId() {
		return pageId;
	}

	public String getPageTitle() {
		return pageTitle;
	}
	public boolean isVisible() {
		return visible;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
