/*
 * A plain stand-in for the vendor's location SDK (LocationClientOption), which is not served
 * here. The stand-in's service has nothing to set, so the option holds nothing.
 */
package com.baidu.location;

public class LocationClientOption {
}
