package app.analysis.monitor;

import app.pelrefen.dto.ProviderConfigDto;

import java.util.Objects;

/**
 * Serves as the identity of a RequestSession. Equality there reads target, library, symbol,
 * namespace and filePath, so changing them after a session exists breaks lookup.
 */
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

    public String getSymbol() {
        return this.symbol;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getLibrary() {
        return this.library;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * Must be non-null because session equals and hashCode dereference symbol.
     */
    public void setSymbol(final String symbolProvider) {
        Objects.requireNonNull(symbolProvider, "symbolProvider parameter cannot be null");
        this.symbol = symbolProvider;
    }

    public void setNamespace(final String namespace) {
        this.namespace = namespace;
    }

    public void setLibrary(final String library) {
        this.library = library;
    }

    public void setFilePath(final String fileName) {
        this.fileName = fileName;
    }

    public void setFileName(final String filePath) {
        this.filePath = filePath;
    }

    /**
     * Object.clone is shallow, so listener and target stay shared with the copy.
     */
    public RequestContext clone() throws CloneNotSupportedException {
        return (RequestContext)super.clone();
    }
}
