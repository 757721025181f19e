// Stand-in for the MSP SDK's JSON helper, on fastjson.
package com.heytap.msp.sdk.base.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public final class JsonUtil {
    public static String beanToJson(Object bean) {
        return JSON.toJSONString(bean);
    }

    @SuppressWarnings("unchecked")
    public static <T> T jsonToBean(String json, Class<?> type) {
        return (T) JSON.parseObject(json, type);
    }

    public static <T> T json2Bean(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }
}
