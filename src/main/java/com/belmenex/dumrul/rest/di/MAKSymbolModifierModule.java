/*
 * Dagger module that binds MAKSymbolModifier to DefaultMAKSymbolModifier, so injecting the
 * interface yields that implementation.
 */
package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MAKSymbolModifierModule {

    @Binds
    public abstract MAKSymbolModifier bindsConverter(DefaultMAKSymbolModifier defaultSymbolModifier);
}
