/*
 * Outer web-service entry: it rejects requests without input data, delegates to CustomService, and
 * turns a CustomException into a failure response.
 */
package com.norratec.web.webservice;

import com.norratec.exception.CustomException;
import com.norratec.web.webservice.impl.CustomService;

import org.apache.log4j.Logger;

public class CustomServiceEntry {
    
    private static Logger logger = Logger.getLogger(CustomServiceEntry.class);
    /**
     * 服务
     * @param sid 服务ID
     * @param param 参数
     * @return CustomEntity
     */
    public CustomEntity doService(String sid, CustomEntity param) {
        CustomEntity cust = new CustomEntity();
        try {
            if (param == null || param.getInputData() == null) {
                // A return code of "0" marks failure; "1" is the success value checked further
                // down.
                cust.setRtCode("0");
                cust.setRtMsg("请求的参数为空，请确认!");
                return cust;
            }

            // Read before delegating, because the service returns a different entity than param.
            String isDecrypt = param.getPropValue("isDecrypt");

            CustomService service = new CustomService();
            cust = service.doService(sid, param);

            if (isDecrypt != null && "1".equals(isDecrypt)) {
                boolean rtSuccess = "1".equals(cust.getRtCode());
                if (rtSuccess) {

                }
            }
        } catch (CustomException e) {
            // When the exception comes from the service call, cust is still the fresh entity
            // created above, so the failure code and message are set on that empty object.
            cust.setRtCode("0");
            cust.setRtMsg("业务处理异常：" + e.getMessage());
            logger.error("web service业务处理异常：", e);
        }
        return cust;
    }

}
