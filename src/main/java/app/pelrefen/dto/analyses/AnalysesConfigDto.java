/*
 * Analyses configuration adding a size limit, a further provider list and demo settings; equality
 * and hashing still come only from the inherited provider list.
 */
package app.pelrefen.dto.analyses;

import app.pelrefen.dto.ProviderConfigDto;
import java.util.ArrayList;
import java.util.List;

public class AnalysesConfigDto extends ProviderConfigDto<AnalysesProviderDto> {

    /**
     * Defaults to 1000 until set.
     */
    public int maxAnalyses = 1000;
    public List<Object> quoteProviders = new ArrayList<>();
    public AnalysesDemoDto analysesDemoDto;

    public int getMaxAnalyses() {
        return maxAnalyses;
    }

    public void setMaxAnalyses(int maxAnalyses) {
        this.maxAnalyses = maxAnalyses;
    }

    @Override
    public String toString() {
        return "AnalysesConfigDto{" + "maxAnalyses=" + maxAnalyses + ", analysesDemoDto=" + analysesDemoDto + ", quoteProviders=" + quoteProviders + '}';
    }

}
