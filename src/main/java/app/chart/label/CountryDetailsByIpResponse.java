/*
 * Carries the location found for a request as a type 35 response: country ISO code and name,
 * region and city. All fields are final and set once in the constructor.
 */
package app.chart.label;

public class CountryDetailsByIpResponse extends Response2 {
  public final String countryIsoCode;
  public final String countryName;
  public final String region;
  public final String city;
  public final int requestId;
  
  public CountryDetailsByIpResponse(int requestId, String isoCode, String countryName, String region, String city) {
    super((byte)35);
    this.requestId = requestId;
    this.countryIsoCode = isoCode;
    this.countryName = countryName;
    this.region = region;
    this.city = city;
  }

  public int getRequestId() {
    return this.requestId;
  }
  
  /**
   * The ISO code is labelled countryISOCode in the text, and any null part prints as "null".
   */
  @Override
  public String toString() {
    return new StringBuilder("CountryDetailsByIpResponse [requestId=").append(requestId).append(
        ", countryISOCode=").append(countryIsoCode).append(", countryName=").append(countryName)
        .append(", region=").append(region).append(", city=").append(city).append("]").toString();
  }
}
