/*
 * Dagger module supplying three singleton Format instances built by
 * FormatUtils.createDecimalFormatWithGrouping with 0, 3 and 2 as the first argument and '.' as the
 * second. Each is bound under the DecimalFormatType qualifier whose Digit matches that number, so
 * injection sites choose one by annotating with @DecimalFormatType and a Digit.
 */
package com.evrozo.mobile.framework.di;

import com.evrozo.mobile.framework.util.FormatUtils;

import dagger.Provides;

import java.text.Format;

import javax.inject.Singleton;

@dagger.Module
public class FormattingModule {

    @DecimalFormatType(DecimalFormatType.Digit.ZERO)
    @Provides
    @Singleton
    Format provideDecimalFormatWithNonDecimalDigit() {
        return FormatUtils.createDecimalFormatWithGrouping(0, '.');
    }

    @DecimalFormatType(DecimalFormatType.Digit.THREE)
    @Provides
    @Singleton
    Format provideDecimalFormatWithThreeDecimalDigit() {
        return FormatUtils.createDecimalFormatWithGrouping(3, '.');
    }

    @DecimalFormatType(DecimalFormatType.Digit.TWO)
    @Provides
    @Singleton
    Format provideDecimalFormatWithTwoDecimalDigit() {
        return FormatUtils.createDecimalFormatWithGrouping(2, '.');
    }
}
