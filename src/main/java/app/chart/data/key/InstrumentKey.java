/*
 * Identifies an instrument by symbol and exchange; these two alone drive equality, hash and text
 * form, and every other constructor argument is accepted and discarded.
 */
package app.chart.data.key;

import java.util.List;
import java.util.Objects;

public class InstrumentKey {

    public final String symbol;
    public final String exchange;

    public InstrumentKey(String symbol, String exchange, boolean isForexTab, List<String> currencyFilter, List<String> providerFilter, boolean bestOnly, int providerType) {
    	this.symbol=symbol;
    	this.exchange=exchange;
    }
    
    public String getSymbol() {
    	return symbol;
    }
    
    @Override
    public boolean equals(Object forComparison) {
        if (!(forComparison instanceof InstrumentKey)) {
            return false;
        }
        InstrumentKey other = (InstrumentKey) forComparison;
        // Reads the other key's symbol and exchange directly, so both must be non-null for the
        // comparison to finish.
        return (other.symbol.equals(symbol) && other.exchange.equals(exchange));
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(symbol, exchange);
    }
    
    @Override
    public String toString() {
        // Symbol EURUSD and exchange FX give [EURUSD, FX].
        return "[" + symbol + ", " + exchange + "]";
    }
}
