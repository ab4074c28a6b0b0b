// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta). The real SDK asks Bugly's
// servers for new versions, which this sandbox forbids. Describes an available new version.
package com.tencent.bugly.beta;

public class UpgradeInfo {
}
