// Stand-in for the TB ad SDK (not served): what it reports about a shown ad (no ad is ever shown here).
package com.tb.mob.bean;

public class Position {
}
