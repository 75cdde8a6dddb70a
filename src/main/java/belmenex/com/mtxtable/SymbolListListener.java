/*
 * Callbacks that report row clicks, buy and sell presses and group expand or collapse to the host.
 */
package belmenex.com.mtxtable;

public interface SymbolListListener {

    void OnDetailClick(ColumnData data);

    void OnBuySellClick(boolean isBuy, String symbol);

    void OnExpanded(ColumnData data, int group);

    void OnIndexChanged(int index);

    void OnCollapsed(ColumnData data);

    void OnDetailTradeClick(ColumnData obj);
}
