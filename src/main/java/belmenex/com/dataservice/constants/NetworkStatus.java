/*
 * Network reachability states: none, through carrier data, or through Wi-Fi.
 */
package belmenex.com.dataservice.constants;

public enum NetworkStatus {
    NotReachable,
    ReachableViaCarrierDataNetwork,
    ReachableViaWiFiNetwork
}
