/*
 * Declares one POST call that requests an authentication ticket for a transfer and bypasses
 * dynamic host selection.
 */
package com.calnotec;

import com.platform.account.net.netrequest.annotation.NoDynamicHost;
import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.movehome.ams.api.bean.AcGetTicketBean;

import http.BodyParam;
import http.PostRequest;
import retrofit2.Call;

public interface GenerateTicketApi {

    @PostRequest("api/transfer/generate-authn-ticket")
    @NoDynamicHost
    Call<CoreResponse<AcGetTicketBean.Response>> generateAuthnTicket(@BodyParam AcGetTicketBean.Request request);
}
