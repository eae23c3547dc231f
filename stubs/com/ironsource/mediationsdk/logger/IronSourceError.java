// Stand-in for an IronSource ad error (see IronSource).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
