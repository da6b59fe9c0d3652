package com.pridenex.hzzs.splash

/**
 * The app's settings that the screens read and set.
 */
object SerialConfig {
    var adNum: Int = 0
    var adBackground: Boolean = false
    /** 1 shows the Alipay choice when paying; any other value leaves WeChat alone. */
    var zfbFlag: Int = 1
}
