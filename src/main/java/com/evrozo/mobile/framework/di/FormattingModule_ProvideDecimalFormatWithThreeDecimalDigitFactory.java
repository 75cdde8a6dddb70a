/*
 * Dagger factory for the Format bound under DecimalFormatType THREE. get forwards to the static
 * provideDecimalFormatWithThreeDecimalDigit, which invokes the module and checks the result is
 * non-null. The factory stores no Format, so each get produces whatever the module returns on that
 * call.
 */
package com.evrozo.mobile.framework.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.Format;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FormattingModule_ProvideDecimalFormatWithThreeDecimalDigitFactory implements Factory<Format> {
  private final FormattingModule module;

  public FormattingModule_ProvideDecimalFormatWithThreeDecimalDigitFactory(FormattingModule module) {
    this.module = module;
  }

  @Override
  public Format get() {
    return provideDecimalFormatWithThreeDecimalDigit(module);
  }

  public static FormattingModule_ProvideDecimalFormatWithThreeDecimalDigitFactory create(
      FormattingModule module) {
    return new FormattingModule_ProvideDecimalFormatWithThreeDecimalDigitFactory(module);
  }

  // Can be called without a factory instance; checkNotNullFromProvides turns a null module result
  // into a NullPointerException.
  public static Format provideDecimalFormatWithThreeDecimalDigit(FormattingModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDecimalFormatWithThreeDecimalDigit());
  }
}
