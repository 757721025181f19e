/*
 * Contract for components set up with a cloud config controller, a HeyCenter and a product id.
 */
package com.heytap.ipswitcher

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.taphttp.core.HeyCenter

interface ConfigListener {

    fun init(configCtrl: CloudConfigCtrl, heytapCenter: HeyCenter, productId: String)
}
