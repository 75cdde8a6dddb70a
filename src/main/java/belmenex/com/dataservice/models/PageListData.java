/*
 * Holds a page count and a list of PageData. pageCount is set separately and is not kept equal to
 * pageList.size().
 */
package belmenex.com.dataservice.models;

import java.util.List;

public class PageListData {

	private int pageCount;
	private List<PageData> pageList;

	public int getPageCount() {
		return pageCount;
	}

	public List<PageData> getPageList() {
		return pageList;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageList(List<PageData> pageList) {
		this.pageList = pageList;
	}
}
