// Stand-in for the Baidu Location SDK (com.baidu.location), which Maven Central does not serve.
// The abstract listener form; LocationClient treats it as any BDLocationListener.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
