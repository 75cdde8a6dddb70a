/*
 * Groups a header row number, a column count and a vector of header strings.
 */
package belmenex.com.dataservice.models;

import java.util.Vector;

public class DepthHeaderData {

    int headerRowNo;
    /**
     * columnCount is stored apart from headers and is not kept equal to headers.size(). setHeaders
     * keeps the given Vector reference, so later edits to that Vector show through getHeaders.
     */
    int columnCount;
    Vector<String> headers;

    public DepthHeaderData() {
        
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getHeaderRowNo() {
        return headerRowNo;
    }

    public Vector<String> getHeaders() {
        return headers;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setHeaderRowNo(int headerRowNo) {
        this.headerRowNo = headerRowNo;
    }

    public void setHeaders(Vector<String> headers) {
        this.headers = headers;
    }


}
