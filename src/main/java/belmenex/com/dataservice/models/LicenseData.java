/*
 * Combines a license string, an int license type and a PageListData of page entries. The
 * PageListData reference is kept as passed, so later changes made to it through another reference
 * are seen here.
 */
package belmenex.com.dataservice.models;

public class LicenseData {

    String license;
    int licenseType;
    PageListData pageListData;

    public LicenseData() {
    }

    public String getLicense() {
        return license;
    }

    public int getLicenseType() {
        return licenseType;
    }

    public PageListData getPageListData() {
        return pageListData;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public void setPageListData(PageListData pageListData) {
        this.pageListData = pageListData;
    }
}
