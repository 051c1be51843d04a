// Stand-in for the ADSuyi ad SDK (not served): a received interstitial ad.
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
}
