package com.zendanor.app.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON body of WeprocServlet, which returns a payment QR code. The list and the inner object
 * exist from the start, so callers fill them in place.
 */
public class PayTypeBean {

    private List<String> channelCode = new ArrayList<>();
    private ResponseBodyBean responseBody = new ResponseBodyBean();

    public List<String> getChannelCode() {
        return channelCode;
    }

    public ResponseBodyBean getResponseBody() {
        return responseBody;
    }

    public static class ResponseBodyBean {

        private String caseId;
        private String claimsCode;
        private String amount;
        private String channel;

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public void setClaimsCode(String claimsCode) {
            this.claimsCode = claimsCode;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
