// Stand-in for an IronSource ad placement (see IronSource).
package com.ironsource.mediationsdk.model;

public class Placement {
}
