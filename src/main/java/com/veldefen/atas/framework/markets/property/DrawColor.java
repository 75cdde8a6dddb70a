/*
 * Packs a colour into a single int with alpha in the top byte, then red, green and blue. A fixed
 * set of shared constants covers common colours, and the DEFAULT_ names refer to the same
 * instances as their plain counterparts. The four-argument constructor packs the components first
 * and validates them second, so any component outside 0..255 makes construction throw. The channel
 * accessors recover each component from the packed value by shifting and masking.
 */
package com.veldefen.atas.framework.markets.property;

public class DrawColor
{
	// ======================================================================
	// Constants
	// ======================================================================

    public static final DrawColor WHITE = 		new DrawColor(255, 255, 255);
    public static final DrawColor LIGHT_GRAY = new DrawColor(192, 192, 192);
    public static final DrawColor GRAY =	    new DrawColor(128, 128, 128);
    public static final DrawColor DARK_GRAY =	new DrawColor( 64,  64,  64);
    public static final DrawColor BLACK = 		new DrawColor(  0,   0,   0);
    /**
     * Holds the same instance as BLACK, so a reference comparison between the two is true; the
     * other DEFAULT_ constants work the same way.
     */
    public static final DrawColor DEFAULT_BLACK = BLACK;
 
    public static final DrawColor RED = 		new DrawColor(255,   0,   0);
    public static final DrawColor DEFAULT_RED = RED;
    public static final DrawColor PINK = 		new DrawColor(255, 175, 175);
    public static final DrawColor ORANGE = 	new DrawColor(255, 200,   0);
    public static final DrawColor YELLOW = 	new DrawColor(255, 255,   0);
    public static final DrawColor DEFAULT_YELLOW= YELLOW;
    public static final DrawColor GREEN = 		new DrawColor(  0, 255,   0);
    public static final DrawColor DEFAULT_GREEN = GREEN;
    public static final DrawColor MAGENTA = 	new DrawColor(255,   0, 255);
    public static final DrawColor DEFAULT_MAGENTA = MAGENTA;
    public static final DrawColor CYAN = 		new DrawColor(  0, 255, 255);
    public static final DrawColor BLUE = 		new DrawColor(  0,   0, 255);
    public static final DrawColor DEFAULT_BLUE = BLUE;

	// ======================================================================
	// Variables
	// ======================================================================

    public int argb;

	// ======================================================================
	// Constructors
	// ======================================================================
    
    public DrawColor(int red, int green, int blue)
    {
    	// Three components give a fully opaque colour, with alpha 255.
    	this(red, green, blue, 255);
    }

    /**
     * Example: (255, 200, 0, 255) packs to 0xFFFFC800. Masking would silently wrap 256 to 0, but
     * the validation call after packing throws for it, so no object is ever returned with a
     * wrapped component.
     */
    public DrawColor(int red, int green, int blue, int alpha)
    {
        // Set the RGB value
        this.argb = (alpha & 0xff) << 24 |
        			(red   & 0xff) << 16 |
        			(green & 0xff) << 8 |
        			(blue  & 0xff) << 0;

        // Check to see whether the RGB values are in legal range [0..255]
        validateRgba(red, green, blue, alpha);
    }
	
	
//	 ======================================================================
//	 Static methods
//	 ======================================================================

    public static void validateRgba(int red, int green, int blue, int alpha) 
    {
        // Checks all four components before throwing, so the message names every bad one in the
        // order Alpha, Red, Green, Blue; red -1 with blue 300 gives " Red Blue".
        boolean invalidRgba = false;
        String description = "";
        if (alpha < 0 || alpha > 255) 
        {
            invalidRgba = true;
            description += " Alpha";
        }
        if (red < 0 || red > 255) 
        {
            invalidRgba = true;
            description += " Red";
        }
        if (green < 0 || green > 255) 
        {
            invalidRgba = true;
            description += " Green";
        }
        if (blue < 0 || blue > 255) 
        {
            invalidRgba = true;
            description += " Blue";
        }

        if (invalidRgba == true) 
        {
            throw new IllegalArgumentException("DrawColor parameter outside of expected range:" + description);
        }
    }

//	 ======================================================================
//	 Public methods
//	 ======================================================================
    public int alpha() 
    {
        // The shift is arithmetic, and an opaque colour packs to a negative int, so the mask is
        // needed: 0xFFFFC800 >> 24 is -1, and masking it gives 255.
        return (argb >> 24) & 0xff;
    }


    public int red() 
    {
        return (argb >> 16) & 0xff;
    }

    public int green() 
    {
        return (argb >> 8) & 0xff;
    }

    public int blue() 
    {
        return (argb >> 0) & 0xff;
    }
	
//	 ======================================================================
//	 Getters / Setters
//	 ======================================================================

    public int getArgb() 
    {
        // Any colour with alpha 128 or more is negative when read as a signed int, because alpha
        // fills the sign bit.
        return argb;
    }

}
