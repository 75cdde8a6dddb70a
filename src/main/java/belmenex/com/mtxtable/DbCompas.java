/*
 * Pairs a row number with that row's color.
 */
package belmenex.com.mtxtable;

public class DbCompas {
    public int rowNo;
    public int rowColor;
}
