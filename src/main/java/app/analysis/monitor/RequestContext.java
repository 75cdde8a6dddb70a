/*
 * Carries one request's listener, provider config and identifying strings, which RequestSession
 * compares to decide whether two requests share a session. The accessors reach the fields under
 * other names: getKey and setKey use symbol, getIsin namespace, getSymbolCode library, getRic
 * fileName and getFxSymbolCode filePath.
 */
package app.analysis.monitor;

import app.pelrefen.dto.ProviderConfigDto;

import java.util.Objects;

public class RequestContext<T extends ProviderConfigDto> implements Cloneable {
    public ResultListener listener;
    public String symbol;
    public String namespace;
    public String library;
    public String fileName;
    public String filePath;
    public T target;

    public RequestContext(final T target, final ResultListener listener) {
        this.listener = listener;
        this.target = target;
    }

    public String getKey() {
        return this.symbol;
    }

    public String getIsin() {
        return this.namespace;
    }

    public String getSymbolCode() {
        return this.library;
    }

    public String getRic() {
        return this.fileName;
    }

    public String getFxSymbolCode() {
        return this.filePath;
    }

    /**
     * symbol is the only field guarded against null here, because session equality and hashing
     * dereference it.
     */
    public void setKey(final String symbolProvider) {
        Objects.requireNonNull(symbolProvider, "symbolProvider parameter cannot be null");
        this.symbol = symbolProvider;
    }

    public void setIsin(final String namespace) {
        this.namespace = namespace;
    }

    public void setSymbolCode(final String library) {
        this.library = library;
    }

    public void setRic(final String fileName) {
        this.fileName = fileName;
    }

    public void setFxSymbolCode(final String filePath) {
        this.filePath = filePath;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same listener and target objects.
     */
    public RequestContext clone() throws CloneNotSupportedException {
        return (RequestContext)super.clone();
    }
}
