/*
 * Click handler that runs the action of the second button of the first config entry; the response
 * must hold at least one entry with at least two buttons, or the index lookup throws.
 */
package com.oplus.encryption.main.view

import android.view.View
import com.oplus.encryption.common.repository.CloudConfigResponseData

class ConfigClickListener(
    val preference: CloudStatePreference,
    val responseData: CloudConfigResponseData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        preference.executeButtonAction(responseData.configDataList[0].buttons[1].getAction())
    }
}
