/*
 * Computes a fractal adaptive moving average of closes and writes it with an upper and a lower
 * band, each offset from it by SD.compute over the same period. The full compute clears the three
 * outputs, then walks fromIndex from the highest index whose window still fits down to 0. At each
 * index it calls the per-index compute with isTicked true, so every step appends. A live update
 * calls the per-index compute once, either appending a point or overwriting the latest one. Each
 * step blends the close at fromIndex with the previous FRAMA value, so the results depend on that
 * call order.
 */
package com.veldefen.atas.framework.markets.studies.frama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class FramaAlgo extends IndicatorAlgo {

    public FramaAlgo(String code) {
        super(code, new String[]{"SD", "SMA"});
    }

    /**
     * Compute.
     *
     * @param sourceHighs the source highs
     * @param sourceLows the source lows
     * @param sourceCloses the source closes
     * @param period the period
     * @param deviation the deviation
     * @param upper the upper
     * @param frama the frama
     * @param lower the lower
     * @param fromIndex the fromIndex
     * @param isTicked the isTicked
     */
    public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
                         final int period, final double deviation, final ModifiableSeries upper,
                         final ModifiableSeries frama, final ModifiableSeries lower, final int fromIndex,
                         final boolean isTicked) {
        // Only period points are needed, since getRequiredPoints ignores deviation; if the window
        // at fromIndex would reach past the shortest of the three inputs, nothing is written.
        int requiredHistoryPoints = getRequiredPoints(period, deviation);
        final int availableHistoryPoints = Math.min(sourceHighs.getValueCount(), Math.min(sourceLows.getValueCount(), sourceCloses.getValueCount()));
        if (fromIndex + requiredHistoryPoints > availableHistoryPoints) {
            return;
        }

        // period / 2 is already integer division, so floor changes nothing: 16 gives 8 and 15
        // gives 7.
        int period_2 = (int) Math.floor(period / 2);
        double highFirst = computeMax(sourceHighs, period, fromIndex);
        double lowFirst = computeMin(sourceLows, period, fromIndex);
        double highSecond = computeMax(sourceHighs, period_2, fromIndex);
        double lowSecond = computeMin(sourceLows, period_2, fromIndex);
        // h1 is the range of the full window per point, and h2 is the range of the first period_2
        // points per point.
        double h1 = (highFirst - lowFirst) / period;
        double h2 = (highSecond - lowSecond) / period_2;
        // Second half-window: for period 16 and fromIndex 0 the loop scans indices 8 to 15
        // inclusive, which is period - period_2 points.
        int startPos = fromIndex + period_2;
        double highFinal = sourceHighs.getValueUnchecked(startPos);
        double lowFinal = sourceLows.getValueUnchecked(startPos);
        int i = 0;
        while (i < period - period_2) {
            if (sourceHighs.getValueUnchecked(startPos + i) > highFinal) {
                highFinal = sourceHighs.getValueUnchecked(startPos + i);
            }
            if (sourceLows.getValueUnchecked(startPos + i) < lowFinal) {
                lowFinal = sourceLows.getValueUnchecked(startPos + i);
            }
            i++;
        }
        double h3 = (highFinal - lowFinal) / period_2;
        // If any range is zero or negative, for example over a flat window, dimen falls back to 0,
        // so alpha becomes exp(4.6), about 99.5, and is then clamped to 1.
        double dimen = (h1 > 0 && h2 > 0 && h3 > 0) ? (Math.log(h2 + h3) - Math.log(h1)) / Math.log(2) : 0;
        // dimen 1 gives alpha 1, so the result follows the close fully; dimen 2 gives exp(-4.6),
        // about 0.01, so the result barely moves.
        double alpha = Math.exp(-4.6 * (dimen - 1));
        if (alpha > 1) {
            alpha = 1;
        }
        // When appending, the latest stored FRAMA is the previous point; when overwriting, the
        // latest is the point being replaced, so the one before it at index 1 is used.
        double first = Double.NaN;
        if (isTicked) {
            first = frama.getLatestValue();
        } else {
            first = frama.getValueUnchecked(1);
        }
        double val = Double.NaN;
        // With no previous value, the blend reduces to the close itself, which seeds the average.
        if (!Double.isNaN(first)) {
            val = alpha * sourceCloses.getValueUnchecked(fromIndex) + (1 - alpha) * first;
        } else {
            val = alpha * sourceCloses.getValueUnchecked(fromIndex) + (1 - alpha) * sourceCloses.getValueUnchecked(fromIndex);
        }
        // The bands are symmetric, because the same SD.compute value over the closes is added and
        // subtracted.
        double sdTop = val + IndicatorAlgo.SD.compute(sourceCloses, period, deviation, fromIndex);
        double sdBot = val - IndicatorAlgo.SD.compute(sourceCloses, period, deviation, fromIndex);

        // isTicked appends one point to each output; otherwise the latest point of each is
        // replaced, which keeps all three the same length.
        if (isTicked) {
            upper.add(sdTop);
            lower.add(sdBot);
            frama.add(val);

        } else {
            upper.setLatestValue(sdTop);
            lower.setLatestValue(sdBot);
            frama.setLatestValue(val);
        }
    }

    public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
                              final int period, final double deviation, final ModifiableSeries upper,
                              final ModifiableSeries frama, final ModifiableSeries lower) {
        // The outputs are cleared first, so with too little history they stay empty.
        upper.clear();
        lower.clear();
        frama.clear();

        final int availableHistoryPoints = Math.min(sourceHighs.getValueCount(), Math.min(sourceLows.getValueCount(), sourceCloses.getValueCount()));
        // With 20 points and period 16, fromIndex starts at 4, so calls run at 4, 3, 2, 1 and 0
        // and append five values; each passes the guard because fromIndex + 16 <= 20.
        int fromIndex = availableHistoryPoints - getRequiredPoints(period, deviation);
        if (fromIndex < 0) {
            return;
        }
        while (fromIndex >= 0) {
            compute(sourceHighs, sourceLows, sourceCloses, period, deviation, upper, frama, lower, fromIndex, true);
            fromIndex--;
        }
    }

    /**
     * Depends only on period; deviation is accepted but not used.
     */
    public final int getRequiredPoints(final int period, final double deviation) {
        return period;
    }

    /**
     * Settings report one point more than the window, for example 17 for period 16.
     */
    public final int getSourceMinimumPoints(final int period, final double deviation) {
        return getRequiredPoints(period, deviation) + 1;
    }
}
