/*
 * Dagger-generated factory for the Format that FormattingModule's two-decimal-digit provider
 * method builds. get and the static provide method both call that module method, and create only
 * wraps the given module instance.
 */
package com.evrozo.mobile.framework.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.Format;

@DaggerGenerated
public final class FormattingModule_ProvideDecimalFormatWithTwoDecimalDigitFactory
    implements Factory<Format> {
  private final FormattingModule module;

  public FormattingModule_ProvideDecimalFormatWithTwoDecimalDigitFactory(FormattingModule module) {
    this.module = module;
  }

  @Override
  public Format get() {
    return provideDecimalFormatWithTwoDecimalDigit(module);
  }

  public static FormattingModule_ProvideDecimalFormatWithTwoDecimalDigitFactory create(
      FormattingModule module) {
    return new FormattingModule_ProvideDecimalFormatWithTwoDecimalDigitFactory(module);
  }

  public static Format provideDecimalFormatWithTwoDecimalDigit(FormattingModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, because a provider
    // binding that is not nullable must never supply null.
    return Preconditions.checkNotNullFromProvides(instance.provideDecimalFormatWithTwoDecimalDigit());
  }
}
