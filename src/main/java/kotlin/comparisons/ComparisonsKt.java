/*
 * Exposes static comparison helpers that each forward straight to another class: maxOf goes to
 * b_2, and the rest go to ComparisonsKt__ComparisonsKt. The class adds no logic of its own beyond
 * what it inherits from c_2.
 */
package kotlin.comparisons;

import java.util.Comparator;

import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComparisonsKt extends c_2 {
    @NotNull
    public static <T> Comparator<T> compareBy(@NotNull Function1<? super T, ? extends Comparable<?>>... selectors) {
        return ComparisonsKt__ComparisonsKt.compareBy(selectors);
    }

    public static <T extends Comparable<?>> int compareValues(@Nullable T first, @Nullable T second) {
        return ComparisonsKt__ComparisonsKt.compareValues(first, second);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static <T extends Comparable<? super T>> T maxOf(@NotNull T first, @NotNull T second) {
        return b_2.maxOf(first, second);
    }

    /**
     * The private constructor keeps the class from being instantiated, so callers use only its
     * static methods.
     */
    private ComparisonsKt() {
    }

    @NotNull
    public static <T extends Comparable<? super T>> Comparator<T> reverseOrder() {
        return ComparisonsKt__ComparisonsKt.reverseOrder();
    }

    @NotNull
    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return ComparisonsKt__ComparisonsKt.naturalOrder();
    }
}
