/*
 * A plain stand-in for the vendor's location SDK (BDLocationListener), which is not served here.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
