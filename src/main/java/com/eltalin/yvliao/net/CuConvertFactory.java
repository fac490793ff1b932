package com.eltalin.yvliao.net;

import com.google.gson.GsonBuilder;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 用 Gson 解析响应; 宽松模式: 非 JSON 的响应也是 JsonSyntaxException(格式错误)
 */
public class CuConvertFactory {
    public static Converter.Factory create() {
        return GsonConverterFactory.create(new GsonBuilder().setLenient().create());
    }
}
