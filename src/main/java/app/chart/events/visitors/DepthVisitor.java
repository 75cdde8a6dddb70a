/*
 * Flag visitor that also receives ContractListResponse depth callbacks.
 */
package app.chart.events.visitors;

import app.chart.label.ContractListResponse;

public interface DepthVisitor extends FlagVisitor {
    void onDepth(ContractListResponse response);
}
