/*
 * Abstracts running one IRequest and returning its IResponse, with no callback.
 */
package heytap.net.api

import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse

interface HttpCallExecutor {
    fun execute(request: IRequest): IResponse
}
