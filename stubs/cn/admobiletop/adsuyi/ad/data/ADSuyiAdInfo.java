// Stand-in for the ADSuyi ad SDK (not served): what it reports about a received ad (no ad is ever received here).
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiAdInfo {
}
