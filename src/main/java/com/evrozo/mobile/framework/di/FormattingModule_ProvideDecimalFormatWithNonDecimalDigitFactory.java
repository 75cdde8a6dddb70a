/*
 * Dagger factory for the Format bound under DecimalFormatType ZERO. get delegates to the static
 * provideDecimalFormatWithNonDecimalDigit, which calls the module and rejects a null result with
 * checkNotNullFromProvides. The factory caches nothing itself, so each get calls the module again.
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
public final class FormattingModule_ProvideDecimalFormatWithNonDecimalDigitFactory implements Factory<Format> {
  private final FormattingModule module;

  public FormattingModule_ProvideDecimalFormatWithNonDecimalDigitFactory(FormattingModule module) {
    this.module = module;
  }

  @Override
  public Format get() {
    return provideDecimalFormatWithNonDecimalDigit(module);
  }

  public static FormattingModule_ProvideDecimalFormatWithNonDecimalDigitFactory create(
      FormattingModule module) {
    return new FormattingModule_ProvideDecimalFormatWithNonDecimalDigitFactory(module);
  }

  // Static entry usable from a module instance alone; a null Format from the module becomes a
  // NullPointerException here.
  public static Format provideDecimalFormatWithNonDecimalDigit(FormattingModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDecimalFormatWithNonDecimalDigit());
  }
}
