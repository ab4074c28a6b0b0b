// Stand-in for the Baidu Location SDK (com.baidu.location), which Maven Central does not serve.
// A listener that LocationClient hands each fix to.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
