/*
 * Holds one IdGenerator and exposes it through the IdSource type; the maps built in the
 * constructor are not kept.
 */
package app.usage;

import java.util.HashMap;

import app.util.holder.IdGenerator;
import app.util.holder.IdSource;

public class UsageHolder {
    public final IdSource usages;

    public UsageHolder() {
        new HashMap<>();
        usages = new IdGenerator();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    public IdSource getUsages() {
        return usages;
    }
}
