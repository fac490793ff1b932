package com.eltalin.yvliao.net;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 用 Gson 解析响应
 */
public class CuConvertFactory {
    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
