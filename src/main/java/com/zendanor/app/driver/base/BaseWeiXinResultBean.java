package com.zendanor.app.driver.base;

/**
 * Reply of the QR payment gateway (WeprocServlet): {"responseBody":{"errCode","errMsg","qrCode"}}.
 * It has no code/message envelope; WeiXinBaseObserver judges it by errCode.
 */
public class BaseWeiXinResultBean {

    private ResponseBodyBean responseBody;

    public ResponseBodyBean getResponseBody() {
        return responseBody;
    }

    public static class ResponseBodyBean {
        private String errCode;
        private String errMsg;
        private String qrCode;

        public String getErrCode() {
            return errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
