// Stand-in for the cloud-config SDK's area host service: the hosts of one domain config key.
package com.heytap.nearx.cloudconfig

import com.heytap.nearx.cloudconfig.observable.Observable

interface AreaHostService {
    fun observeHosts(): Observable<List<AreaHostEntity>>
}
