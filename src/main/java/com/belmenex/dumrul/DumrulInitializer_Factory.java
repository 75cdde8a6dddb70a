/*
 * Dagger factory for DumrulInitializer that holds one Provider per service. get() pulls a value
 * from each provider and passes them to newInstance, which calls the package-private constructor.
 * create() wraps providers for later resolution, while newInstance builds directly from ready
 * instances. Each get() call constructs a new DumrulInitializer from whatever the providers return
 * at that moment.
 */
package com.belmenex.dumrul;

import com.belmenex.dumrul.rest.services.AkdService;
import com.belmenex.dumrul.rest.services.DiscoveryService;
import com.belmenex.dumrul.rest.services.MemberService;
import com.belmenex.dumrul.rest.services.SectorService;
import com.belmenex.dumrul.rest.services.SymbolService;
import com.belmenex.dumrul.rest.services.TopachService;
import com.belmenex.dumrul.rest.services.UnderlyingService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DumrulInitializer_Factory implements Factory<DumrulInitializer> {
  /**
   * Providers are stored, not resolved, here, so no service is created until get() is called.
   */
  private final Provider<DiscoveryService> discoveryServiceProvider;

  private final Provider<TopachService> topachServiceProvider;

  private final Provider<SymbolService> symbolServiceProvider;

  private final Provider<AkdService> akdServiceProvider;

  private final Provider<SectorService> sectorServiceProvider;

  private final Provider<MemberService> memberServiceProvider;

  private final Provider<UnderlyingService> underlyingServiceProvider;

  public DumrulInitializer_Factory(Provider<DiscoveryService> discoveryServiceProvider,
      Provider<TopachService> topachServiceProvider, Provider<SymbolService> symbolServiceProvider,
      Provider<AkdService> akdServiceProvider, Provider<SectorService> sectorServiceProvider,
      Provider<MemberService> memberServiceProvider,
      Provider<UnderlyingService> underlyingServiceProvider) {
    this.discoveryServiceProvider = discoveryServiceProvider;
    this.topachServiceProvider = topachServiceProvider;
    this.symbolServiceProvider = symbolServiceProvider;
    this.akdServiceProvider = akdServiceProvider;
    this.sectorServiceProvider = sectorServiceProvider;
    this.memberServiceProvider = memberServiceProvider;
    this.underlyingServiceProvider = underlyingServiceProvider;
  }

  @Override
  public DumrulInitializer get() {
    // Arguments follow constructor order: discovery, topach, symbol, akd, sector, member,
    // underlying. The types all differ, so a swapped argument fails to compile rather than wiring
    // the wrong service.
    return newInstance(discoveryServiceProvider.get(), topachServiceProvider.get(), symbolServiceProvider.get(), akdServiceProvider.get(), sectorServiceProvider.get(), memberServiceProvider.get(), underlyingServiceProvider.get());
  }

  public static DumrulInitializer_Factory create(
      Provider<DiscoveryService> discoveryServiceProvider,
      Provider<TopachService> topachServiceProvider, Provider<SymbolService> symbolServiceProvider,
      Provider<AkdService> akdServiceProvider, Provider<SectorService> sectorServiceProvider,
      Provider<MemberService> memberServiceProvider,
      Provider<UnderlyingService> underlyingServiceProvider) {
    // Same as calling the constructor; no provider is invoked at this point.
    return new DumrulInitializer_Factory(discoveryServiceProvider, topachServiceProvider, symbolServiceProvider, akdServiceProvider, sectorServiceProvider, memberServiceProvider, underlyingServiceProvider);
  }

  public static DumrulInitializer newInstance(DiscoveryService discoveryService,
      TopachService topachService, SymbolService symbolService, AkdService akdService,
      SectorService sectorService, MemberService memberService,
      UnderlyingService underlyingService) {
    // Living in the same package is what lets this reach DumrulInitializer's package-private
    // constructor.
    return new DumrulInitializer(discoveryService, topachService, symbolService, akdService, sectorService, memberService, underlyingService);
  }
}
