/*
 * Runtime-retained Dagger qualifier whose Digit value chooses among Format bindings. Leaving the
 * value out means TWO, so a bare @DecimalFormatType selects the TWO binding.
 */
package com.evrozo.mobile.framework.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface DecimalFormatType {

    Digit value() default Digit.TWO;

    public enum Digit {
        ZERO, TWO, THREE
    }
}
