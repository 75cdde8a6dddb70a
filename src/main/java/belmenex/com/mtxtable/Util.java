package belmenex.com.mtxtable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Util {

	
	/**
	 * Always uses '.' as the decimal separator, whatever the locale. There is at least one
	 * fraction digit, so scale 0 and 1 both give "0.0" and scale 3 gives "0.000".
	 */
	public static DecimalFormat createDecimalFormat(int scale) {
        // symbols we need to because the application default is automatically applied. this is not what we want.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        
        String format = "0.0";
        
        for(int i = 1; i < scale; i++){
        	format += "0";
        }
        
        return new DecimalFormat(format, symbols);
    }
	
	/**
	 * The grouping separator is whichever of '.' and ',' is not the decimal one. For example,
	 * scale 2 with ',' formats 1234567.891 as "1.234.567,89".
	 */
	public static DecimalFormat createDecimalFormatWithGrouping(int scale, char decimalSeparator) {
        // symbols we need to because the application default is automatically applied. this is not what we want.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(decimalSeparator);
        symbols.setGroupingSeparator(decimalSeparator == '.' ? ',' : '.');
        
        String format = "###,###,##0";
        
        if(scale > 0) {
        	format += ".";
        }
        
        for(int i = 0; i < scale; i++){
        	format += "0";
        }
        
        return new DecimalFormat(format, symbols);
    }
	
	/**
	 * Rounds away from zero, so with scale 2, 1.231 becomes "1.24". Scale 0 gives an integer with
	 * no point.
	 */
	public static DecimalFormat createDecimalFormatWithNonGrouping(int scale) {
        // symbols we need to because the application default is automatically applied. this is not what we want.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        
        String format = "0.0";
        
        for(int i = 1; i < scale; i++){
        	format += "0";
        }
        
        if(scale == 0)
        	format = "0";
        
        DecimalFormat df = new DecimalFormat(format, symbols);
        df.setRoundingMode(RoundingMode.UP);
        return df;
    }
	
	/**
	 * Fixed '.' decimal and ',' grouping in groups of three. Scale 0 leaves out the point, so
	 * 1234.4 becomes "1,234".
	 */
	public static DecimalFormat createDecimalFormatWithGrouping(int scale) {
        // symbols we need to because the application default is automatically applied. this is not what we want.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        
        String format = "###,###,##0";
        
        if(scale > 0) {
        	format += ".";
        }
        
        for(int i = 0; i < scale; i++){
        	format += "0";
        }
        
        return new DecimalFormat(format, symbols);
    }
	
}
