package app.chart.studyui;

import app.chart.plot.ChartView;

import com.veldefen.atas.framework.markets.property.DrawColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ColorUtils {

	/**
	 * A color with a usage count, used to pick the least used candidate. A fixed color is always
	 * kept as requested.
	 */
	public static class CountedColor extends DrawColor implements Comparable<CountedColor> {
		public int count;
        public boolean fixed;

		public boolean isFixed() {
			return fixed;
		}

		public void increaseCount() {
			++count;
		}

		public CountedColor(int red, int green, int blue) {
			super(red, green, blue);
            fixed = false;
		}

        public CountedColor(int red, int green, int blue, int alpha, boolean fixed) {
            super(red, green, blue, alpha);
            this.fixed = fixed;
        }

		@Override
		public String toString() {
			return CountedColor.class.getName() + "["
					+ "r="
					+ red()
					+ ",g="
                    + green()
					+ ",b="
                    + blue()
					+ ",a="
                    + alpha()
					+ ",cnt="
					+ count
                    + ",fixed="
                    + isFixed()
					+ "]";
		}

        @Override
        public CountedColor clone() {
            CountedColor result = new CountedColor(this.red(), this.green(), this.blue(), this.alpha(), this.fixed);
            result.count = this.count;
            return result;
        }

        @Override
        public int compareTo(CountedColor anotherColor) {
            // Orders by count, ascending, so sorting puts the least used color first.
            return count > anotherColor.count ? 1 : -1;
        }
    }

	// weighted RGB distance (red-mean approximation)
	public static double colorDistance(DrawColor color1, DrawColor color2) {
		// Alpha is ignored. Black against white: rmean 127, r = g = b = -255, so the sum is 162308
		// + 260100 + 162562 = 584970, a distance of about 764.8. Every nonzero term is at least 2,
		// so the 0.15 threshold matches only identical RGB.
		long rmean = ((long) color1.red() + color2.red()) / 2L;
		long r = (long) color1.red() - color2.red();
		long g = (long) color1.green() - color2.green();
		long b = (long) color1.blue() - color2.blue();
		return Math.sqrt(((512L + rmean) * r * r >> 8L) + 4L * g * g + ((767L - rmean) * b * b >> 8L));
	}

	// converts an sRGB component (0.0 to 1.0) to linear light
	public static double srgbToLinear(double c) {
		double result;
		if (c <= 0.03928f) {
			result = c / 12.92f;
		} else {
			result = Math.pow((c + 0.055f) / 1.055f, 2.4f);
		}
		return result;
	}

	/**
	 * Returns the luminance of a color on the scale 0.0 (black) to 1.0 (white).
	 * 
	 * @param color
	 *           the color
	 * 
	 * @return a double luminance value on the scale 0.0 to 1.0
	 */
	public static double luminance(DrawColor color) {
		double result = color.red() / 255.0;
		double r = srgbToLinear(result);
		result = color.green() / 255.0d;
		double g = srgbToLinear(result);
		result = color.blue() / 255.0d;
		double b = srgbToLinear(result);
		// Weights for linear red, green and blue, as in the sRGB luminance definition.
		result = 0.2126 * r + 0.7152 * g + 0.0722 * b;
		return result;
	}

	/**
	 * Returns the contrast ratio between two colors.
	 * 
	 * @param color1
	 *           the first color
	 * 
	 * @param color2
	 *           the second color
	 * 
	 * @return the contrast ratio between {@code color1} and {@code color2}
	 */
	public static double contrastRatio(DrawColor color1, DrawColor color2) {
		double lum1 = luminance(color1);
		double lum2 = luminance(color2);

		// Adding 0.05 avoids dividing by zero for black. The ratio runs from 1 for equal colors to
		// 21 for black on white.
		lum1 = lum1 + 5.0e-02d;
		lum2 = lum2 + 5.0e-02d;

		if (lum1 > lum2) {
			return lum1 / lum2;
		} else {
			return lum2 / lum1;
		}
	}

	private static final double kEuclideanDistance = 0.15;

	public static boolean isSimilarToAny(List<CountedColor> usedColors, CountedColor countedColor) {
		for (CountedColor color : usedColors) {
			double distance = ColorUtils.colorDistance(color, countedColor);
			if (distance <= kEuclideanDistance) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param newColor
	 *           the wanted color
	 * @param usedColors
	 *           list of used colors, can be empty; the chosen color is added to it
	 * @param oldColors
	 *           candidate colors to choose from when newColor is not suitable
	 * @param backgroundColor
	 *           the background color to check the contrast against
	 * @return newColor, or the least used candidate if newColor is not fixed and
	 *         has low contrast or is similar to a used color
	 */
	public static DrawColor pickDistinctColor(
			CountedColor newColor,
			List<CountedColor> usedColors, 
			List<CountedColor> oldColors,
            DrawColor backgroundColor) {

		// Works on clones, so newColor and oldColors keep their counts. Only usedColors is
		// changed.
		CountedColor recommendedColor = newColor.clone();
		List<CountedColor> oldColorz = new ArrayList<CountedColor>();

		for (CountedColor oldColor : oldColors) {
			oldColorz.add(oldColor.clone());
		}

		// loop mark similar colors in advance
		for (CountedColor used : usedColors) {
			// Candidates close to a used color get their count raised, so sorting moves them
			// behind unused ones.
			markSimilar(oldColorz, used);
		}

		if (!newColor.isFixed()) {

            double contrast = contrastRatio(newColor, backgroundColor);

			// better check also contrast ratio check against background
			if (!oldColorz.isEmpty() && (contrast <= 2.0 || isSimilarToAny(usedColors, newColor))) {

				// no matched color
				// choose non-similar color
				Collections.sort(oldColorz);

				// use least used color
				CountedColor nonSimilar = oldColorz.get(0);

				nonSimilar.increaseCount();
				recommendedColor = nonSimilar.clone();

			}		
		}

		// record the chosen color as used
		usedColors.add(recommendedColor);

		return recommendedColor;
	}

	/**
	 * Raises the count of every color in the first list that lies within the threshold of
	 * countedColor.
	 */
	public static void markSimilar(List<CountedColor> usedColors, CountedColor countedColor) {

		for (CountedColor color : usedColors) {
			if (colorDistance(color, countedColor) <= kEuclideanDistance) {
				color.increaseCount();
			}
		}
	}

	/**
	 * Drops alpha. Example: 0x80FF8000 gives {255, 128, 0}.
	 */
	public static int[] toRgb(int c) {
		return new int[] { (c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff };
	}

	/**
	 * Main study colors and usedColors both count as used. The theme's study colors are the
	 * candidates, and contrast is checked against the theme background.
	 */
	public static DrawColor pickColor(int wantedColor, List<Integer> usedColors, Set<Integer> mainStudyColors) {
		int rgb[] = toRgb(wantedColor);
		CountedColor defaultColor = new CountedColor(rgb[0], rgb[1], rgb[2]);

		List<CountedColor> oldColors = new ArrayList<CountedColor>();
        List<Integer> ini = ChartView.getTheme().getStudiesColors();
        if (ini != null) {
            for (int i = 0; i < ini.size(); i++) {
                rgb = toRgb(ini.get(i));
                oldColors.add(new CountedColor(rgb[0], rgb[1], rgb[2]));
            }
        }

        rgb = toRgb(ChartView.getTheme().getBackgroundColor());
		DrawColor bgColor = new DrawColor(rgb[0], rgb[1], rgb[2]);

		List<CountedColor> usedColors2 = new ArrayList<CountedColor>();
        
        for(Integer color : mainStudyColors) {
			rgb = ColorUtils.toRgb(color);
			usedColors2.add(new CountedColor(rgb[0], rgb[1], rgb[2]));
		}
		
		for (int i = 0; i < usedColors.size(); i++) {
			rgb = toRgb(usedColors.get(i));
			usedColors2.add(new CountedColor(rgb[0], rgb[1], rgb[2]));
		}
		return pickDistinctColor(defaultColor, usedColors2, oldColors, bgColor);
	}
}
