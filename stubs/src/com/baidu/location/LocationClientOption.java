// Stand-in for the Baidu Location SDK (com.baidu.location), which Maven Central does not serve.
// The settings a LocationClient is given; the stand-in locates the same way whatever they are.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
