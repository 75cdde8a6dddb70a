/*
 * Holds the seven REST service instances that Dagger injects through the constructor and hands
 * each one back through a getter; it makes no calls of its own. Being @Singleton, one instance is
 * shared per component scope, so callers of a getter within that scope see the same service
 * objects. DumrulManager receives it wrapped in a dagger Lazy, so building it, and with it all
 * seven services, is deferred until first use.
 */
package com.belmenex.dumrul;

import com.belmenex.dumrul.rest.services.AkdService;
import com.belmenex.dumrul.rest.services.DiscoveryService;
import com.belmenex.dumrul.rest.services.MemberService;
import com.belmenex.dumrul.rest.services.SectorService;
import com.belmenex.dumrul.rest.services.SymbolService;
import com.belmenex.dumrul.rest.services.TopachService;
import com.belmenex.dumrul.rest.services.UnderlyingService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class DumrulInitializer {

    private final DiscoveryService discoveryService;
    private final TopachService topachService;
    private final SymbolService symbolService;
    private final AkdService akdService;
    private final SectorService sectorService;
    private final MemberService memberService;
    private final UnderlyingService underlyingService;

    /**
     * The constructor is package-private, so only code in this package, such as the factory, can
     * build it.
     */
    @Inject
    DumrulInitializer(DiscoveryService discoveryService, TopachService topachService, SymbolService symbolService, AkdService akdService, SectorService sectorService, MemberService memberService, UnderlyingService underlyingService) {
        this.discoveryService = discoveryService;
        this.topachService = topachService;
        this.symbolService = symbolService;
        this.akdService = akdService;
        this.sectorService = sectorService;
        this.memberService = memberService;
        this.underlyingService = underlyingService;
    }

    AkdService getAkdService() {
        return akdService;
    }

    DiscoveryService getDiscoveryService() {
        return discoveryService;
    }

    MemberService getMemberService() {
        return memberService;
    }

    SectorService getSectorService() {
        return sectorService;
    }

    SymbolService getSymbolService() {
        return symbolService;
    }

    TopachService getTopachService() {
        return topachService;
    }

    /**
     * This getter is public, unlike the others, but the class is package-private, so it is still
     * reachable only from this package.
     */
    public UnderlyingService getUnderlyingService() {
        return underlyingService;
    }
}
