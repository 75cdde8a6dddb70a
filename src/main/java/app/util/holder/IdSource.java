/*
 * Source of int ids; QuoteSession and IdGenerator both back it with synchronized counters.
 */
package app.util.holder;

public interface IdSource {
    int nextId();
}
