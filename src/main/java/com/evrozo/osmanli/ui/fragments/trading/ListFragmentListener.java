/*
 * Callbacks a list fragment sends to its host when it collapses or an order item is edited.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

public interface ListFragmentListener {
    void onCollapsed(boolean state);
    void onEditClicked(MTXBridgeOrderItem item);
}
