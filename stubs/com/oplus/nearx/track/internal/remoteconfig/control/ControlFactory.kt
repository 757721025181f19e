// Stand-in for the track SDK's factory of cloud-config controllers: one controller per product of a control.
package com.oplus.nearx.track.internal.remoteconfig.control

import com.heytap.nearx.cloudconfig.CloudConfigCtrl

fun createControl(control: BaseControl, businessId: Long): CloudConfigCtrl =
    CloudConfigCtrl(control.productId, control.configParser)
